package scan.viewfinder;

import c.i.d.o;
import c.i.d.p;

import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * Forwards each point reported through the one-letter callback to the viewfinder overlay.
 */
public final class ViewfinderCallback implements p {

  public final ViewfinderView viewfinderView;

  public ViewfinderCallback(ViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void a(o point) {
    viewfinderView.addPossibleResultPoint(point);
  }
}
