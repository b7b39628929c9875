package app.box.core.event;

/**
 * EventBus event telling the home screen that its advertising changed; it carries no data.
 */
public class AdEvent {
}
