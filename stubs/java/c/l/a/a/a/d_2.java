package c.l.a.a.a;

import android.os.Bundle;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for playerbase's OnVideoViewEventHandler under its R8 name (not served by any
 * registry). a(...) is onAssistHandle; screens override either a(Object, ...) (the erased form)
 * or a(BaseVideoView, ...), and both end in the default handling of OnVideoViewEventHandler.
 */
public class d_2 extends OnVideoViewEventHandler {

    @Override
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        a((Object) videoView, eventCode, bundle);
    }

    public void a(Object videoView, int eventCode, Bundle bundle) {
        a((BaseVideoView) videoView, eventCode, bundle);
    }

    public void a(BaseVideoView videoView, int eventCode, Bundle bundle) {
        super.onAssistHandle(videoView, eventCode, bundle);
    }
}
