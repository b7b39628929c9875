/*
 * Holds camera settings shared by the manager, which fills them on the first open, and the preview
 * callback, which reads the camera resolution.
 */
package camera.preview;

import android.content.Context;
import android.graphics.Point;

import java.util.regex.Pattern;

 /**
 * 保存相机预览格式、屏幕分辨率和相机分辨率。
 */
public final class CameraConfig {

    public static final String TAG = "b";

    /**
     * Splits comma-separated camera parameter lists.
     */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");

    public final Context context;

    /** 屏幕分辨率 */
    public Point screenResolution;

    /** 相机预览分辨率 */
    public Point cameraResolution;

    /** 相机的Format类型*/
    public int previewFormat;
    public String previewFormatName;
    
    public CameraConfig(Context context) {
        this.context = context;
    }

}
