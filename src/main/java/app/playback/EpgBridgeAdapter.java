/*
 * Drives the week column. When a Week row gains focus, it fills the EPG column with that week's
 * epgs, reselecting the saved entry when this is the saved week. It also slides the list root back
 * to translationX 0 if the description is showing. It uses lastIndex, shared with the category and
 * channel adapters, to avoid refilling the EPG column for a week already shown.
 */
package app.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.tv.playback.bean.Week;
import com.tv.playback.ui.TVPlayBackActivity;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;

public class EpgBridgeAdapter extends MyItemBridgeAdapter {

    public final TVPlayBackActivity activity;

    public EpgBridgeAdapter(TVPlayBackActivity activity, ObjectAdapter adapter) {
        super(adapter);

        this.activity = activity;
    }

    @Override
    public OnItemFocusListener getItemFocusListener() {
        return new OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View itemView, Presenter.ViewHolder viewHolder, Object item, boolean hasFocus, int position) {
                if (activity.exitOnBack) {
                    return;
                }
                TVPlayBackActivity.scheduleHideList(activity);
                // The slide-back runs on any focus change, gained or lost. Clearing
                // showDescription right after start makes it run once, and the description view is
                // hidden as soon as the 300 ms animation begins.
                if (activity.showDescription) {
                    AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            activity.mTvDescription.setVisibility(View.INVISIBLE);
                        }
                    };
                    ObjectAnimator animator = ObjectAnimator.ofFloat(activity.mClListRoot,
                            "translationX", 0.0f);
                    animator.setDuration(300);
                    animator.addListener(listener);
                    animator.start();
                    activity.showDescription = false;
                }

                // This check comes before hasFocus, so even losing focus on the shown week moves
                // focusedView to this row. A week at position lastIndex is never refilled until
                // another adapter resets lastIndex to -1.
                if (activity.lastIndex == position) {
                    activity.focusedView = itemView;
                    return;
                }
                if (hasFocus) {
                    activity.focusedView = itemView;
                    if (item instanceof Week) {
                        Week week = (Week) item;
                        // A week without epgs leaves lastIndex unchanged, so the check above does
                        // not treat it as shown. The EPG column keeps whatever it held.
                        if (week.getEpgs() == null) {
                            return;
                        }
                        activity.lastIndex = position;
                        activity.epgAdapter.clear();
                        activity.epgAdapter.addAll(0, week.getEpgs());
                        if (activity.isOnSelectCategory() && TVPlayBackActivity.isOnSelectChannel(activity)) {
                        // The saved EPG entry is reselected only when the focused week is the
                        // saved week.
                        if (activity.lastIndex == activity.selectedWeekIndex) {
                                activity.mListEpgs.setSelectedPosition(activity.selectedEpgIndex);
                                activity.mListEpgs.scrollToPosition(activity.selectedEpgIndex);
                            }
                        }

                        if (activity.exitOnBack && activity.focusedCategoryIndex == 0 && activity.focusedChannelIndex == 0 && activity.lastIndex == 0) {
                            activity.mListEpgs.requestFocus();
                        }
                    }
                }
            }
        };
    }

    @Override
    public ItemClickListener getItemClickListener() {
        return new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Presenter.ViewHolder viewHolder, Object item, int position) {

            }
        };
    }
}
