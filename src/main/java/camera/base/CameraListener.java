/*
 * Declares an empty camera listener interface that has no methods.
 */
package camera.base;

public interface CameraListener {
}
