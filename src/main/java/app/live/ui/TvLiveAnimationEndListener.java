/*
 * When the animation it is attached to ends, asks TvLiveActivity to fetch the channel groups, so
 * loading starts only after the animation has finished.
 */
package app.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garrarel.imlive.activity.TvLiveActivity;

public class TvLiveAnimationEndListener extends AnimatorListenerAdapter {

    public final TvLiveActivity activity;

    public TvLiveAnimationEndListener(TvLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.fetchChannelGroups();
    }
}
