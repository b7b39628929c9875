/*
 * Passes one camera preview frame to a handler as a message. The message carries the camera
 * resolution in arg1 and arg2 and the frame bytes as obj.
 */
package camera.preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

 /**
 * 预览帧回调，把预览数据和相机分辨率交给handler。
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    public static final String TAG = PreviewFrameCallback.class.getSimpleName();

    public final CameraConfig configManager;
    public final boolean useOneShot;
    public Handler handler;
    public int message;

     public PreviewFrameCallback(CameraConfig configManager, boolean useOneShot) {
        this.configManager = configManager;
         this.useOneShot = useOneShot;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.cameraResolution;
        // In persistent mode the callback unregisters itself on the first frame, so both modes
        // deliver one frame per request.
        if (!useOneShot) {
            camera.setPreviewCallback(null);
        }
		if (handler != null) {
			Message msg = handler.obtainMessage(message, cameraResolution.x,
					cameraResolution.y, data);
			msg.sendToTarget();
			// Clearing the handler means another frame that arrives without a new request is only
			// logged.
			handler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
    }

}
