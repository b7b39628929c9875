package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.ixnolin.video.bean.Vod;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppHost;

/** The keyboard search against the API server stand-in: typing, the debounced query, paging, opening a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SearchActivityTest {
    @Rule
    public final AppHost host = new AppHost();
    private static void keys(SearchActivity activity, int... codes) {
        for (int code : codes) {
            long now = SystemClock.uptimeMillis();
            activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
            activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;

    private static SearchActivity searched(String text) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mEtSearch.setText(text);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> !activity.isLoading);
        return activity;
    }

    @Test
    public void keysTypeAQueryThatIsSearchedAfterThePause() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // the on-screen keyboard: a b c d e f / g h i j k l / m n o p q r / s t u v w x
        keys(activity, RIGHT, RIGHT, RIGHT, OK, DOWN, LEFT, OK, DOWN, RIGHT, RIGHT, OK, UP, LEFT, LEFT, OK, DOWN, DOWN, OK);
        assertEquals("diqiu", activity.mEtSearch.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> activity.resultAdapter.size() > 0);
        assertEquals(20, activity.resultAdapter.size());
        assertEquals("21 results, page 1 of 2", activity.mTvPageInfo.getText().toString());
    }

    @Test
    public void eachEditRestartsTheWait() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mEtSearch.setText("ear");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        activity.mEtSearch.setText("earth");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.resultAdapter.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> activity.resultAdapter.size() > 0);
    }

    @Test
    public void loadingMoreAppendsTheNextPageUpToTheLast() throws Exception {
        SearchActivity activity = searched("earth");
        assertEquals(2, activity.pageCount);
        activity.searchHandler.sendEmptyMessage(1002);
        await(() -> activity.resultAdapter.size() == 21);
        assertEquals(2, activity.currentPage);
    }

    @Test
    public void aResultOpensItsDetail() throws Exception {
        SearchActivity activity = searched("漫长");
        assertEquals(1, activity.resultAdapter.size());
        activity.mGridViewResult.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((Vod) activity.resultAdapter.get(0)).getVod_id(), started.getLongExtra("video_id", 0));
        assertEquals(1004, started.getLongExtra("video_id", 0));
    }

    @Test
    public void noMatchClearsTheResultsAndSaysSo() throws Exception {
        SearchActivity activity = searched("zzzz");
        assertEquals(0, activity.resultAdapter.size());
        assertEquals(activity.getString(com.tv.playback.R.string.no_data), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void zhuyinKeysShowSuggestionsAndAChosenOneIsSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mBtnPhoneticNotation.performClick();
        activity.mSkbContainer.requestFocus();
        // the zhuyin keys: ㄅ ㄆ ˊ ˇ ˋ ˙ / ㄇ ㄈ ㄉ ㄊ ㄋ ㄌ / ㄍ ... / ㄓ ... / ㄙ ㄧ ㄨ ...; ㄓ then ㄨ
        keys(activity, DOWN, DOWN, DOWN, OK, DOWN, RIGHT, RIGHT, OK);
        assertEquals("ㄓㄨ", activity.mTvZhuyinInput.getText().toString());
        assertEquals("中國", activity.candidateAdapter.get(0).toString());
        assertEquals("中", activity.candidateAdapter.get(1).toString());
        activity.mGridViewCandidate.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("中國", activity.mEtSearch.getText().toString());
        assertEquals(0, activity.inputBuffer.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> activity.resultAdapter.size() > 0);
        assertEquals(2, activity.resultAdapter.size());
    }
}
