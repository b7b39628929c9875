/*
 * Opens the default camera on a surface, picks a preview size and zoom from the camera's string
 * parameters, and arms single-frame preview callbacks for a handler. openDriver must run before
 * the other calls. It sets camera and fills the shared CameraConfig on the first open only. It
 * applies preview size, flash and zoom whenever it opens a camera. getFramingRect centers a
 * rectangle of the static frame size within the screen resolution. requestPreviewFrame hands a
 * handler and message to PreviewFrameCallback only while previewing is true.
 */
package camera.preview;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

 /**
 * 管理相机硬件接口。
 * 打开相机、设置预览参数，并将预览回调交给需要的handler。
 */
public final class CameraManager {

    /**
     * If the SDK string does not parse, the value falls back to 10000, so the sdkVersion == 3
     * check in openDriver fails.
     */
    public static final int sdkVersion;
    static {
        int sdkInt;
        try {
            sdkInt = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException nfe) {
            // Just to be safe
            sdkInt = 10000;
        }
        sdkVersion = sdkInt;
    }

	public final PreviewFrameCallback previewCallback;
    public final AutoFocusCallbackHandler autoFocusCallback;
    
    public final CameraConfig configManager;
	public Camera camera;
    public Rect framingRect;//视图区域框
    public Rect framingRectInPreview;//预览界面的框
    
    /**
     * This flag chooses between a one-shot callback and a persistent one that PreviewFrameCallback
     * clears after the first frame.
     */
    public final boolean useOneShotPreview;
    public boolean initialized;
    public boolean previewing;

	//框的宽度、高度和顶部位置
    public static int frameWidth = -1;
    public static int frameHeight = -1;
    /**
     * A frameTop of -1 makes getFramingRect center the frame vertically; any other value is used
     * as the top edge.
     */
    public static int frameTop = -1;

	public static CameraManager instance;
	
    public CameraManager(Context context) {

        configManager = new CameraConfig(context);

        // SDK 版本大于 3 时使用单次预览回调
        useOneShotPreview = Integer.parseInt(Build.VERSION.SDK) > 3;
        // The preview callback shares configManager, so it sees the camera resolution that
        // openDriver stores later.
        previewCallback = new PreviewFrameCallback(configManager, useOneShotPreview);
        autoFocusCallback = new AutoFocusCallbackHandler();
    }

    /**
     * 根据屏幕分辨率计算视图区域框
     */
    public Rect getFramingRect() {
    	try {
    		//重新计算框的位置
    		Point screenResolution = configManager.screenResolution;
        	// This returns null until openDriver has set camera; screenResolution is filled only
        	// at that point too.
        	if (camera == null) {
                return null;
            }
            // Despite its name, width holds the left edge: a 1080-wide screen and a 600-wide frame
            // give 240.
            int width = (screenResolution.x - frameWidth) / 2;
            
            int top = frameTop;
            if(top == -1){
            	// Example: a screen height of 1920 and a frameHeight of 600 give a top of 660.
            	top = (screenResolution.y - frameHeight) / 2;
            }
            framingRect = new Rect(width, top,
            		width + frameWidth,
            		top + frameHeight);
            return framingRect;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
    }
    
    /**
     * 打开相机驱动，并初始化硬件参数。
     * 
     * @param holder 需要打开预览的  surface.
     * @throws IOException 摄像头不可以用
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // If a camera is already open the method does nothing, so repeated calls keep the current
        // camera and settings.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                // When no camera can be opened, the method throws an IOException with no message.
                throw new IOException();
            }
           //设置当前预览视图
            camera.setPreviewDisplay(holder);

            // The initialized flag limits the resolution search to the first open; later opens
            // reuse the stored sizes.
            if (!initialized) {
                initialized = true;
                // 读取默认预览格式和屏幕分辨率，并选出最接近屏幕的预览尺寸
                Camera.Parameters parameters = camera.getParameters();
                configManager.previewFormat = parameters.getPreviewFormat();
                configManager.previewFormatName = parameters.get("preview-format");
                Log.d(CameraConfig.TAG, "Default preview format: " + configManager.previewFormat + '/' + configManager.previewFormatName);
                Display display = ((WindowManager) configManager.context.getSystemService("window")).getDefaultDisplay();
                configManager.screenResolution = new Point(display.getWidth(), display.getHeight());
                Log.d(CameraConfig.TAG, "Screen resolution: " + configManager.screenResolution);
                // 按横屏方向比较尺寸
                Point screen = new Point();
                Point screenResolution = configManager.screenResolution;
                screen.x = screenResolution.x;
                screen.y = screenResolution.y;
                // Example: a portrait 1080x1920 screen becomes 1920x1080 for the comparison.
                if (screenResolution.x < screenResolution.y) {
                    screen.x = screenResolution.y;
                    screen.y = screenResolution.x;
                }
                Log.i("#########", "screenX:" + screen.x + "   screenY:" + screen.y);
                // The singular key is used only when the plural list is absent.
                String sizeValues = parameters.get("preview-size-values");
                if (sizeValues == null) {
                    sizeValues = parameters.get("preview-size-value");
                }
                Point cameraResolution;
                if (sizeValues != null) {
                    Log.d(CameraConfig.TAG, "preview-size-values parameter: " + sizeValues);
                    // Each entry has the form WIDTHxHEIGHT; entries without an x or with
                    // non-numeric parts are logged and skipped.
                    String[] sizes = CameraConfig.COMMA_PATTERN.split(sizeValues);
                    int bestDiff = Integer.MAX_VALUE;
                    int bestX = 0;
                    int bestY = 0;
                    for (String size : sizes) {
                        String trimmed = size.trim();
                        int dimPosition = trimmed.indexOf('x');
                        if (dimPosition < 0) {
                            Log.w(CameraConfig.TAG, "Bad preview-size: " + trimmed);
                        } else {
                            int newX;
                            int newY;
                            try {
                                newX = Integer.parseInt(trimmed.substring(0, dimPosition));
                                newY = Integer.parseInt(trimmed.substring(dimPosition + 1));
                            } catch (NumberFormatException e) {
                                Log.w(CameraConfig.TAG, "Bad preview-size: " + trimmed);
                                continue;
                            }
                            // The score is the sum of the width and height differences. An exact
                            // match ends the search; otherwise the lowest score wins, and the
                            // first of equal scores is kept. Example: against a 1920x1080 screen,
                            // 1280x720 scores 1000 and 1920x1088 scores 8.
                            int diff = Math.abs(newX - screen.x) + Math.abs(newY - screen.y);
                            if (diff == 0) {
                                bestY = newY;
                                bestX = newX;
                                break;
                            }
                            if (diff < bestDiff) {
                                bestY = newY;
                                bestDiff = diff;
                                bestX = newX;
                            }
                        }
                    }
                    // If no entry parsed, bestX stays 0 and the screen-size fallback applies.
                    if (bestX > 0 && bestY > 0) {
                        cameraResolution = new Point(bestX, bestY);
                    } else {
                        cameraResolution = null;
                    }
                } else {
                    // With no size list the fallback below applies. Example: 1366x768 becomes
                    // 1360x768, because shifting right and then left by 3 clears the low three
                    // bits.
                    cameraResolution = null;
                }
                // 没有可用的预览尺寸时使用按 8 对齐的屏幕尺寸
                configManager.cameraResolution = cameraResolution == null ? new Point(screen.x >> 3 << 3, screen.y >> 3 << 3) : cameraResolution;
                Log.d(CameraConfig.TAG, "Camera resolution: " + configManager.cameraResolution);
            }
            //加载配置
            Camera.Parameters parameters = camera.getParameters();
            Log.d(CameraConfig.TAG, "Setting preview size: " + configManager.cameraResolution);
            Point cameraResolution = configManager.cameraResolution;
            // The stored size is applied on every open, including opens after the first, where it
            // comes from the earlier search.
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            // Behold II 且 SDK 为 3 时 flash-value 取 1，其余取 2；闪光灯关闭
            if (android.os.Build.MODEL.contains("Behold II") && CameraManager.sdkVersion == 3) {
                parameters.set("flash-value", 1);
            } else {
                parameters.set("flash-value", 2);
            }
            parameters.set("flash-mode", "off");

            String zoomSupported = parameters.get("zoom-supported");
            // A missing zoom-supported key is treated as supported.
            if (zoomSupported == null || Boolean.parseBoolean(zoomSupported)) {
                // The target zoom is kept in tenths: 27 is finally written as "2.7", because the
                // value is divided by 10.0.
                int tenDesiredZoom = 27;
                String maxZoom = parameters.get("max-zoom");
                if (maxZoom != null) {
                    try {
                        // Example: a max-zoom of "2.0" gives 20, which lowers the target from 27
                        // to 20; a larger maximum leaves 27.
                        int tenMaxZoom = (int) (Double.parseDouble(maxZoom) * 10.0);
                        if (27 > tenMaxZoom) {
                            tenDesiredZoom = tenMaxZoom;
                        }
                    } catch (NumberFormatException e) {
                        Log.w(CameraConfig.TAG, "Bad max-zoom: " + maxZoom);
                    }
                }
                String takingPictureZoomMax = parameters.get("taking-picture-zoom-max");
                if (takingPictureZoomMax != null) {
                    try {
                        // This value is compared directly with the tenths target and can only
                        // lower it.
                        int tenMaxZoom = Integer.parseInt(takingPictureZoomMax);
                        if (tenDesiredZoom > tenMaxZoom) {
                            tenDesiredZoom = tenMaxZoom;
                        }
                    } catch (NumberFormatException e) {
                        Log.w(CameraConfig.TAG, "Bad taking-picture-zoom-max: " + takingPictureZoomMax);
                    }
                }
                String motZoomValues = parameters.get("mot-zoom-values");
                // 任一值无法解析时保持原缩放值
                findMotZoom:
                {
                    if (motZoomValues != null) {
                        String[] values = CameraConfig.COMMA_PATTERN.split(motZoomValues);
                        int tenBestValue = 0;
                        for (String value : values) {
                            String trimmed = value.trim();
                            double parsed;
                            try {
                                parsed = Double.parseDouble(trimmed);
                            } catch (NumberFormatException e) {
                                break findMotZoom;
                            }
                            int tenValue = (int) (10.0 * parsed);
                            if (Math.abs(tenDesiredZoom - parsed) < Math.abs(tenDesiredZoom - tenBestValue)) {
                                tenBestValue = tenValue;
                            }
                        }
                        tenDesiredZoom = tenBestValue;
                    }
                }
                String motZoomStep = parameters.get("mot-zoom-step");
                if (motZoomStep != null) {
                    try {
                        // Example: a step of "0.5" gives 5, so a target of 27 rounds down to 25;
                        // steps of 1 or less in tenths leave the target unchanged.
                        int tenZoomStep = (int) (Double.parseDouble(motZoomStep.trim()) * 10.0);
                        if (tenZoomStep > 1) {
                            tenDesiredZoom -= tenDesiredZoom % tenZoomStep;
                        }
                    } catch (NumberFormatException e) {
                        // 忽略无法解析的步长
                    }
                }
                // The zoom key is written only when the camera reported max-zoom or
                // mot-zoom-values.
                if (maxZoom != null || motZoomValues != null) {
                    parameters.set("zoom", String.valueOf(tenDesiredZoom / 10.0));
                }
                if (takingPictureZoomMax != null) {
                    parameters.set("taking-picture-zoom", tenDesiredZoom);
                }
            }
            // The preview is shown rotated 90 degrees, while the size chosen above stays in
            // landscape order.
            camera.setDisplayOrientation(90);
            // All parameter changes above take effect only here, in one setParameters call.
            camera.setParameters(parameters);
            FlashlightManager.setFlashlight(false);
        }
    }
    
	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 */
    public void requestPreviewFrame(Handler handler, int message) {
        Camera theCamera = camera;
        // Frames are requested only while a camera is open and previewing is true; otherwise the
        // call does nothing.
        if (theCamera != null && previewing) {
            // The handler is stored before the callback is registered, because
            // PreviewFrameCallback sends only when a handler is present.
            previewCallback.handler=handler;
            previewCallback.message=message;
            if (useOneShotPreview) {
                theCamera.setOneShotPreviewCallback(previewCallback);
            } else {
                theCamera.setPreviewCallback(previewCallback);
            }
        }
    }
}
