/** Stand-in for EventBus's {@code EventBus} (served: org.greenrobot:eventbus:3.2.0). */
package h.a.a;

import org.greenrobot.eventbus.EventBus;

/**
 * R8 name of {@link EventBus}. Subscribers register on the real default bus, so this hands on to
 * {@link EventBus#getDefault()} rather than being a second bus.
 */
public final class c_2 {

    private final EventBus bus;

    private c_2(EventBus bus) {
        this.bus = bus;
    }

    /** {@code EventBus.getDefault()}. */
    public static c_2 b() {
        return new c_2(EventBus.getDefault());
    }

    /** {@code post(Object)}. */
    public void f(Object event) {
        bus.post(event);
    }
}
