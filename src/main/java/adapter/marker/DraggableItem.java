/*
 * Empty marker interface that tags a type and declares no methods.
 */
package adapter.marker;

public interface DraggableItem {
}
