/*
 * Shows an episode picker over the player: a ten-column grid inside a container that fades in and
 * out. onCreateCoverView inflates the cover view and onReceiverBind fills the fields, so
 * setupEpisodeGrid, selectEpisode and the visibility methods need both to have run. All fades go
 * through animateContainerVisibility, which owns the single alphaAnimator and switches the
 * container between VISIBLE and GONE around the fade. isContainerVisible reads that state back and
 * e() reports its inverse. A touch down on the player hides the container; player, error and
 * receiver events are ignored.
 */
package com.box.imtv.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.screen.DensityUtils;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;
import c.l.a.a.m.d_2;
import playerkit.receiver.PlayerCover;

import com.box.imtv.widgets.NoFocusOutVerticalGridView;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.tv.playback.R;

public class EpisodeCover extends PlayerCover implements OnTouchGestureListener, d_2 {

  @BindView(R.id.episode_grid_view)
  public NoFocusOutVerticalGridView mEpisode;

  @BindView(R.id.episode_cover_view)
  public View mEpisodeContainer;

  /**
   * The fade now running or last run; kept so the next call can cancel it before starting another.
   */
  public ObjectAnimator alphaAnimator;

  /**
   * Holds the binding returned by ButterKnife.bind in onReceiverBind.
   */
  public Unbinder unbinder;


  public EpisodeCover(Context context) {
    super(context);
    // The handler is created but never kept, so it never receives messages.
    new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        animateContainerVisibility(false);
      }
    };
  }

  @Override
  public void onReceiverBind() {
    // Fills the @BindView fields from coverView. Until this runs, every method that touches mEpisode or
    // mEpisodeContainer throws a NullPointerException.
    unbinder = ButterKnife.bind(this, coverView);
  }

  /**
   * Visibility changes only at fade start (show) or fade end (hide), so during a running fade-out
   * this still returns false.
   */
  @Override
  public boolean e() {
    return !isContainerVisible();
  }

  @Override
  public View onCreateCoverView(Context context) {
    return View.inflate(context, R.layout.layout_episode_cover, null);
  }

  public void setupEpisodeGrid(ItemBridgeAdapter itemBridgeAdapter) {
    // Off TV devices the grid gets a ten-column GridLayoutManager and a px30 bottom offset under
    // each item; on TV it keeps the layout manager it already has.
    if (!ScreenUtil.isTvDevice(getContext())) {
      mEpisode.setLayoutManager(new GridLayoutManager(getContext(), 10));
      mEpisode.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
          super.getItemOffsets(outRect, view, parent, state);
          outRect.bottom = getContext().getResources().getDimensionPixelOffset(R.dimen.px30);
        }
      });
    }
    // Item change animations are turned off, then ten columns with 20 dp spacing both ways are
    // set, with DensityUtils converting dp to pixels.
    mEpisode.setItemAnimator(null);
    mEpisode.setColumnNumbers(10);
    mEpisode.setVerticalSpacing(DensityUtils.dpToPx(getContext(), 20.0F));
    mEpisode.setHorizontalSpacing(DensityUtils.dpToPx(getContext(), 20.0F));
    mEpisode.setAdapter(itemBridgeAdapter);
    // Zooms the focused item by the medium factor; false turns off dimming of the unfocused items.
    FocusHighlightHelper.setupBrowseItemFocusHighlight(itemBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
  }

  public boolean isContainerVisible() {
    return mEpisodeContainer.getVisibility() == View.VISIBLE;
  }


  /**
   * Fades alpha over 300 ms: showing goes 0 to 1 and sets VISIBLE when the fade starts; hiding
   * goes 1 to 0 and sets GONE only when it ends, so the container stays on screen while fading
   * out.
   */
  public void animateContainerVisibility(final boolean visible) {
    mEpisodeContainer.clearAnimation();
    // cancel() on a running animator also fires its onAnimationEnd, so an interrupted hide still
    // sets GONE here, before its listeners are removed and the new fade begins.
    if (alphaAnimator != null) {
      alphaAnimator.cancel();
      alphaAnimator.removeAllListeners();
      alphaAnimator.removeAllUpdateListeners();
    }
    // The start value is fixed rather than read from the view, so a show that interrupts a
    // half-finished hide jumps to alpha 0 and fades up from there.
    alphaAnimator = ObjectAnimator.ofFloat(mEpisodeContainer, "alpha", visible ? 0f : 1f, visible ? 1f : 0f)
      .setDuration(300);
    alphaAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (visible) mEpisodeContainer.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!visible) mEpisodeContainer.setVisibility(View.GONE);
      }
    });
    alphaAnimator.start();
  }


  /**
   * Focuses the grid before moving the selection so the item at index can take focus; index is an
   * adapter position.
   */
  public void selectEpisode(int index) {
    mEpisode.requestFocus();
    mEpisode.setSelectedPosition(index);
  }


  /**
   * Hides the whole cover view, not just the episode container, when the cover is detached.
   */
  @Override
  public void onCoverDetached() {
    coverView.setVisibility(View.GONE);
  }

  @Override
  public void onErrorEvent(int i, Bundle bundle) {

  }

  @Override
  public void onPlayerEvent(int i, Bundle bundle) {

  }

  @Override
  public void onReceiverEvent(int i, Bundle bundle) {

  }

  @Override
  public int getCoverLevel() {
    return 66;
  }

  @Override
  public void onCoverAttached() {

  }

  @Override
  public void onEndGesture() {

  }

  @Override
  public void onSingleTapConfirmed(MotionEvent event) {

  }

  @Override
  public void onLongPress(MotionEvent event) {

  }

  /**
   * Any touch down starts a hide fade; if the container is already GONE it stays GONE, because
   * only showing sets VISIBLE, and only its alpha runs from 1 to 0.
   */
  @Override
  public void onDown(MotionEvent event) {
    PrefUtils.logChunked("EpisodeCover", "[Ciel_Debug] onDown: ", false);
    animateContainerVisibility(false);
  }

  @Override
  public void onScroll(MotionEvent event, MotionEvent event2, float distanceX, float distanceY) {

  }

  @Override
  public void onDoubleTap(MotionEvent event) {

  }
}
