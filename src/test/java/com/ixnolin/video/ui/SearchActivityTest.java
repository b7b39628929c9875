/*
 * Drives the search screen through its on-screen keyboard, direct text edits and mode buttons. It
 * then checks the delayed query, result paging, opening a result, the zhuyin candidates, the
 * CR-scoped search, the QR-code page and the system keyboard mode. A query is sent only after the
 * text has stayed unchanged for a pause, so each test advances the main looper's clock by 1800 ms
 * after typing before it awaits results. keys sends a full down/up pair per code and idles 100 ms,
 * so focus moves and clicks settle before the next key. searched bundles open, type, wait and
 * await for tests that need only a finished first page.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnolin.video.bean.Vod;
import com.weldano.xo.ui.CRActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import testing.AppHost;

/** The keyboard search against the API server stand-in: typing, the debounced query, paging, opening a result, the CR search, the QR and system keyboard modes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SearchActivityTest {
    @Rule
    public final AppHost host = new AppHost().signedIn();
    private static void keys(SearchActivity activity, int... codes) {
        for (int code : codes) {
            long now = SystemClock.uptimeMillis();
            // Down and up share one timestamp. The 100 ms idle after the pair runs focus changes
            // and posted click handlers before the next key is sent.
            activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
            activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The keyboards are walked with the D-pad. OK is the centre key, which presses the focused
     * key.
     */
    private static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
            LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;

    private static SearchActivity searched(String text) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mEtSearch.setText(text);
        // 1800 ms of looper time is past the typing pause, and the await then covers the reply.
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
        // 21 matches, shown 20 to a page, give 20 rows now and 2 pages.
        assertEquals(20, activity.resultAdapter.size());
        assertEquals("21 results, page 1 of 2", activity.mTvPageInfo.getText().toString());
    }

    @Test
    public void eachEditRestartsTheWait() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.mEtSearch.setText("ear");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // This second edit comes 1000 ms after the first, so the wait has to start again from
        // here.
        activity.mEtSearch.setText("earth");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The real-time sleep gives any request already sent a chance to come back, so the empty
        // adapter below shows that no query went out after only 1000 ms of quiet.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.resultAdapter.size());
        // 800 ms more makes 1800 ms since "earth" was set, which is past the pause, so the search
        // now runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        await(() -> activity.resultAdapter.size() > 0);
    }

    @Test
    public void loadingMoreAppendsTheNextPageUpToTheLast() throws Exception {
        SearchActivity activity = searched("earth");
        assertEquals(2, activity.pageCount);
        // Sending what=1002 to searchHandler makes it fetch page 2. That adds the one remaining
        // match to the 20 already shown.
        activity.searchHandler.sendEmptyMessage(1002);
        await(() -> activity.resultAdapter.size() == 21);
        assertEquals(2, activity.currentPage);
    }

    @Test
    public void aResultOpensItsDetail() throws Exception {
        SearchActivity activity = searched("漫长");
        assertEquals(1, activity.resultAdapter.size());
        // the focused result zooms, and OK opens it
        activity.mGridViewResult.getLayoutManager().findViewByPosition(0).requestFocus();
        keys(activity, OK);
        // Robolectric records the started intent instead of launching it, so its target and its
        // video_id extra can be read back.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((Vod) activity.resultAdapter.get(0)).getVod_id(), started.getLongExtra("video_id", 0));
        assertEquals(1004, started.getLongExtra("video_id", 0));
    }

    @Test
    public void noMatchClearsTheResultsAndSaysSo() throws Exception {
        SearchActivity activity = searched("zzzz");
        assertEquals(0, activity.resultAdapter.size());
        // A query with no match leaves the adapter empty and shows the no_data string as a toast.
        assertEquals(activity.getString(com.tv.playback.R.string.no_data), ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void zhuyinKeysShowSuggestionsAndAChosenOneIsSearched() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The phonetic-notation button swaps in the zhuyin keys. Focusing the container lets the
        // D-pad move over them.
        activity.mBtnPhoneticNotation.performClick();
        activity.mSkbContainer.requestFocus();
        // the zhuyin keys: ㄅ ㄆ ˊ ˇ ˋ ˙ / ㄇ ㄈ ㄉ ㄊ ㄋ ㄌ / ㄍ ... / ㄓ ... / ㄙ ㄧ ㄨ ...; ㄓ then ㄨ
        keys(activity, DOWN, DOWN, DOWN, OK, DOWN, RIGHT, RIGHT, OK);
        assertEquals("ㄓㄨ", activity.mTvZhuyinInput.getText().toString());
        assertEquals("中國", activity.candidateAdapter.get(0).toString());
        assertEquals("中", activity.candidateAdapter.get(1).toString());
        // Choosing a candidate writes it into the search box and empties inputBuffer, so the next
        // zhuyin entry starts fresh. The text change then goes through the same delayed search.
        activity.mGridViewCandidate.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals("中國", activity.mEtSearch.getText().toString());
        assertEquals(0, activity.inputBuffer.size());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> activity.resultAdapter.size() > 0);
        assertEquals(2, activity.resultAdapter.size());
    }

    @Test
    public void theCrSectionSearchesItsOwnVideos() throws Exception {
        CRActivity cr = Robolectric.buildActivity(CRActivity.class).setup().get();
        cr.mBtnSearch.performClick();
        // The search is built from the intent CRActivity's button recorded, so it runs the way the
        // CR section opens it, limited to that section's videos.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(cr).getNextStartedActivity()).setup().get();
        activity.mEtSearch.setText("earth");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> activity.resultAdapter.size() > 0);
        // all videos: 21 in two pages; the CR section holds 20 of them
        assertEquals(20, activity.resultAdapter.size());
        // 20 results fit on one page of 20, so the info reads page 1 of 1.
        assertEquals("20 results, page 1 of 1", activity.mTvPageInfo.getText().toString());
    }

    @Test
    public void theModeButtonsShowTheQrCodeOfAPageThatTypesAndTheSystemKeyboard() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // UP from the keyboard's top row lets the focus leave it; the window moves it to the mode buttons
        keys(activity, UP);
        activity.mBtnKeyboardInner.requestFocus();
        keys(activity, RIGHT);
        // One RIGHT from the inner keyboard button switches to QR mode. The QR frame shows, and
        // the keyboard turns INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.VISIBLE, activity.mFlQrcode.getVisibility());
        assertEquals(View.INVISIBLE, activity.mSkbContainer.getVisibility());
        // The shown bitmap is decoded back with ZXing. PURE_BARCODE tells the reader the image
        // holds only the code, with no surrounding scene to search.
        Bitmap code = ((BitmapDrawable) activity.mIvQrcode.getDrawable()).getBitmap();
        int width = code.getWidth(), height = code.getHeight();
        int[] pixels = new int[width * height];
        code.getPixels(pixels, 0, width, 0, 0, width, height);
        String address = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The tip ends with a newline followed by the same address the code encodes.
        assertTrue(activity.mTvQrcodeTip.getText().toString().endsWith("\n" + address));

        // a phone sends a title from the page at that address (here through this machine's loopback)
        HttpURLConnection phone = (HttpURLConnection) new URL("http", "localhost", new URL(address).getPort(), "/").openConnection();
        phone.setDoOutput(true);
        phone.getOutputStream().write("text=earth".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, phone.getResponseCode());
        // The text reaches mEtSearch through the main looper, so the looper is idled before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertEquals("earth", activity.mEtSearch.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1800));
        await(() -> activity.resultAdapter.size() > 0);

        // The next RIGHT selects the system keyboard mode. The QR frame hides, mBtnAosp shows, and
        // the window asks for the soft keyboard to stay visible. Masking with
        // SOFT_INPUT_MASK_STATE compares only the state bits and ignores the adjust flags.
        keys(activity, RIGHT);
        assertEquals(View.VISIBLE, activity.mBtnAosp.getVisibility());
        assertEquals(View.INVISIBLE, activity.mFlQrcode.getVisibility());
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        // Two LEFTs step back through QR mode to the inner keyboard, which is visible and selected
        // again.
        keys(activity, LEFT, LEFT);
        assertEquals(View.VISIBLE, activity.mSkbContainer.getVisibility());
        assertTrue(activity.mBtnKeyboardInner.isSelected());
    }
}
