/*
 * Drives the language picker through Robolectric on a landscape TV configuration. open starts the
 * screen with a language_type extra: 0 for the app language, 1 for the speech language. choose
 * clicks one row of its grid. The app-language test checks that a chosen locale reaches
 * LocaleHelper and the activity's resources, that it is still chosen when the screen opens again,
 * and that row 0 goes back to following the system. The speech test checks that the chosen
 * language and country are written to Hawk.
 */
package com.ixnolin.video.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.language.LocaleHelper;

import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Choosing the app language and the speech language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LanguageSelectActivityTest {

    /**
     * setup() runs create, start and resume, so the grid exists before choose looks into it.
     */
    private static LanguageSelectActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectActivity.class)
                .putExtra("language_type", type);
        return Robolectric.buildActivity(LanguageSelectActivity.class, intent).setup().get();
    }

    /**
     * The first idle lets the grid lay out its rows, because findViewByPosition returns null for a
     * row that is not laid out yet. The second idle runs whatever the click posted.
     */
    private static void choose(LanguageSelectActivity activity, int row) {
        shadowOf(getMainLooper()).idle();
        activity.mGridViewLanguage.getLayoutManager().findViewByPosition(row).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theChosenAppLanguageIsAppliedAndKept() {
        LanguageSelectActivity activity = open(0);
        Locale hongKong = new Locale("zh", "HK");
        // Row 2 of the app-language list is the zh-HK entry, as the assertions below require.
        choose(activity, 2);
        assertFalse(LocaleHelper.getInstance().isFollowSystem());
        assertEquals(hongKong, LocaleHelper.getInstance().getLocale());
        assertEquals(hongKong, activity.getResources().getConfiguration().getLocales().get(0));
        // The title changing to traditional Chinese shows that the new locale reached the
        // activity's own resources, not only the helper.
        assertEquals("應用語言", activity.mTvTitle.getText().toString());
        // the screen opened again shows the kept choice
        assertEquals("HK", open(0).selectedLanguage.getCountry());

        // Row 0 undoes the choice: the helper follows the system again and reports the system
        // locale.
        choose(activity, 0);
        assertTrue(LocaleHelper.getInstance().isFollowSystem());
        assertEquals(LocaleHelper.getSystemLocale(), LocaleHelper.getInstance().getLocale());
    }

    @Test
    public void theChosenSpeechLanguageIsSaved() {
        // Row 1 of the speech list is expected to save the language zh and the country CN.
        choose(open(1), 1);
        assertEquals("zh", Hawk.get("speech_language", ""));
        assertEquals("CN", Hawk.get("speech_country", ""));
    }
}
