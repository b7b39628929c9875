/*
 * Binds Epg items in a leanback list and drives state kept on the owning playback activity. When
 * an item gains or loses focus it calls scheduleHideList and shows the item's description. On the
 * first focus gain it also slides the list root left to make room for the description. On click,
 * choosing the entry already selected in the same week only resends handler message 1118.
 * Otherwise an entry with an archive is recorded as the activity's selection and timeshift
 * playback starts, and an entry without one shows a short notice.
 */
package app.playback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import com.tv.playback.R;
import com.tv.playback.bean.Epg;
import com.tv.playback.ui.TVPlayBackActivity;
import com.box.imtv.widgets.focus.MyItemBridgeAdapter;

public class EpgBridgeAdapter2 extends MyItemBridgeAdapter {
    /**
     * The adapter reads and writes the activity's fields directly, so it shares the activity's
     * lists, description view and selection indexes.
     */
    public final TVPlayBackActivity activity;
    public EpgBridgeAdapter2(TVPlayBackActivity activity, ObjectAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }


    @Override
    public MyItemBridgeAdapter.OnItemFocusListener getItemFocusListener() {
        return new MyItemBridgeAdapter.OnItemFocusListener() {
            @Override
            public void onItemFocusChange(View itemView, Presenter.ViewHolder holder, Object item, boolean hasFocus, int position) {
                // This runs on focus loss as well as gain, before the early return, so any focus
                // movement reaches it.
                TVPlayBackActivity.scheduleHideList(activity);
                Epg epg = (Epg) item;
                String description = epg.getDescription();
                // The text is updated even when focus is lost.
                activity.mTvDescription.setText(description);
                if (!hasFocus) {
                    return;
                }
                activity.focusedView = itemView;
                // The showDescription flag makes the slide run once; it is set right after the
                // animator starts, not when the animation ends.
                if (!activity.showDescription) {
                    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The description appears only if the list is still visible when the
                            // 300 ms slide finishes.
                            if(activity.isListVisible()){
                                activity.mTvDescription.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    // Example: lists 400 and 600 px wide slide the root left by 1000 px plus the
                    // px20 dimension, moving both lists past the left edge.
                    int listAreaWidth = activity.mListCategoryList.getWidth() + activity.mListPlaybackList.getWidth() + activity.getResources().getDimensionPixelSize(R.dimen.px20);
                    ObjectAnimator translate = ObjectAnimator.ofFloat(activity.mClListRoot, "translationX", -listAreaWidth);
                    translate.setDuration(300);
                    translate.addListener(animatorListener);
                    translate.start();
                    activity.showDescription = true;
                }
            }
        };
    }

    @Override
    public MyItemBridgeAdapter.ItemClickListener getItemClickListener() {
        return new MyItemBridgeAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Presenter.ViewHolder holder, Object item, int position) {
                // Clicking the entry that is already selected, in the same week as the last one,
                // skips the restart of playback below.
                if (activity.isOnSelectCategory() && TVPlayBackActivity.isOnSelectChannel(activity)) {
                    boolean sameWeek = activity.lastIndex == activity.selectedWeekIndex;
                    if (sameWeek && activity.selectedEpgIndex == position) {
                        // Removing pending 1118 messages before sending keeps at most one queued.
                        activity.handler.removeMessages(1118);
                        activity.handler.sendEmptyMessage(1118);
                        return;
                    }
                }

                if(!(item instanceof Epg)) {
                    return;
                }

                Epg epg = (Epg) item;
                if (epg.getHas_archive() == 1) {
                    // Category, channel and week are committed from the focused indexes before
                    // playing, so the activity's selection matches what the user browsed to.
                    activity.selectCategory(activity.focusedCategoryIndex);
                    activity.selectChannel(activity.focusedChannelIndex);
                    activity.selectWeek(activity.lastIndex);
                    activity.selectEpg(epg);
                    // Playback starts at offset 0 of the chosen entry.
                    activity.playTimeshift(epg, 0);
                    activity.selectedEpgIndex = position;
                    activity.handler.removeMessages(1118);
                    activity.handler.sendEmptyMessage(1118);

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_play), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }


}
