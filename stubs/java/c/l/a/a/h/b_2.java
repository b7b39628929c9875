package c.l.a.a.h;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

import playerkit.receiver.PlayerCover;
import playerkit.receiver.PlayerStateSource;

/**
 * Stand-in for playerbase's BaseCover under its R8 names (not served by any registry); the work
 * is done by PlayerCover. Names: a/b/c = onErrorEvent/onPlayerEvent/onReceiverEvent, q =
 * onCreateCoverView, n = cover level, d() = bound to a group, o()/p() = cover view attached/
 * detached, l = notifyReceiverEvent; fields g = cover view, c_4 = context, d = the receiver
 * event listener.
 */
public abstract class b_2 extends PlayerCover {

    public View g;
    public Context c_4;
    public k d;

    public b_2(Context context) {
        super(context);
        g = coverView;
        c_4 = context;
    }

    public abstract void a(int errorCode, Bundle bundle);

    public abstract void b(int eventCode, Bundle bundle);

    public abstract void c(int eventCode, Bundle bundle);

    public abstract View q(Context context);

    public void d() {
    }

    public int n() {
        return 0;
    }

    public void o() {
    }

    public void p() {
    }

    public final void l(int eventCode, Bundle bundle) {
        notifyReceiverEvent(eventCode, bundle);
    }

    @Override
    public final View onCreateCoverView(Context context) {
        return q(context);
    }

    @Override
    public final int getCoverLevel() {
        return n();
    }

    @Override
    public final void onPlayerEvent(int eventCode, Bundle bundle) {
        b(eventCode, bundle);
    }

    @Override
    public final void onErrorEvent(int errorCode, Bundle bundle) {
        a(errorCode, bundle);
    }

    @Override
    public final void onReceiverEvent(int eventCode, Bundle bundle) {
        c(eventCode, bundle);
    }

    @Override
    public final void onCoverAttached() {
        o();
    }

    @Override
    public final void onCoverDetached() {
        p();
    }

    @Override
    public final void onReceiverBind() {
        d();
    }

    @Override
    public void bindHost(PlayerStateSource stateSource, OnReceiverEventListener listener) {
        super.bindHost(stateSource, listener);
        if (listener == null || listener instanceof k) {
            d = (k) listener;
        } else {
            d = listener::onReceiverEvent;
        }
    }
}
