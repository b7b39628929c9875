package playerkit.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

/**
 * Stand-in for playerbase's BaseCover (not served by any registry). A cover is a view laid over
 * the player (coverView, made by onCreateCoverView when the cover is built) that receives the
 * player's events, error events and the other covers' receiver events. A host (BaseVideoView)
 * binds it to its state and to the listener its notifyReceiverEvent goes to, and adds coverView
 * ordered by getCoverLevel (higher on top). onCoverAttached/onCoverDetached follow coverView's
 * window attachment.
 */
public abstract class PlayerCover {

    public final View coverView;
    private final Context context;
    private PlayerStateSource playerStateSource;
    private OnReceiverEventListener receiverEventListener;

    public PlayerCover(Context context) {
        coverView = onCreateCoverView(context);
        this.context = context;
        if (coverView != null) {
            coverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    onCoverAttached();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    onCoverDetached();
                }
            });
        }
    }

    public abstract View onCreateCoverView(Context context);

    /** The context the cover was built with (set once onCreateCoverView has returned). */
    public Context getContext() {
        return context;
    }

    /** Covers with a higher level are drawn above those with a lower one; 0 unless overridden. */
    public int getCoverLevel() {
        return 0;
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int errorCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** Called when coverView joins the window. */
    public void onCoverAttached() {
    }

    /** Called when coverView leaves the window. */
    public void onCoverDetached() {
    }

    /** Called once the cover has been added to a receiver group. */
    public void onReceiverBind() {
    }

    /** Called by the host that shows this cover; null arguments unbind it. */
    public void bindHost(PlayerStateSource stateSource, OnReceiverEventListener listener) {
        this.playerStateSource = stateSource;
        this.receiverEventListener = listener;
    }

    /** The host's state, or null while the cover is not shown by a player. */
    public PlayerStateSource getPlayerStateSource() {
        return playerStateSource;
    }

    /** Sends a receiver event to the host (and through it to the other covers). */
    public final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverEventListener != null) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }
}
