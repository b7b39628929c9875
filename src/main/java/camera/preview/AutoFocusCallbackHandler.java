/*
 * Forwards a camera auto-focus result to a handler as a delayed message, once per arming.
 */
package camera.preview;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

 /**
 * 自动聚焦回调。
 */
public final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {

    public static final String TAG = AutoFocusCallbackHandler.class.getSimpleName();

    /**
     * The handler and message must be set before each focus request.
     */
    public Handler handler;
    public int message;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
        	Message mMessage = handler.obtainMessage(message, success);//传送内容
        	
            // Deliver the focus result after 1500 milliseconds.
            handler.sendMessageDelayed( mMessage, 1500L);
            // Clearing the handler means a later callback that was not re-armed is only logged.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }

}
