/*
 * Links ZXing decoding to the scan overlay: each candidate point the decoder reports is passed
 * unchanged to the ViewfinderView fixed at construction.
 */
package scan.viewfinder;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * Forwards each point reported through ZXing's ResultPointCallback to the viewfinder overlay.
 */
public final class ViewfinderCallback implements ResultPointCallback {

  public final ViewfinderView viewfinderView;

  public ViewfinderCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }
}
