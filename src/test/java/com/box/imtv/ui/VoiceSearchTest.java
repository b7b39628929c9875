package com.box.imtv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;

import app.flavor.Flavors;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import testing.AppHost;

/**
 * The voice search screen against the API server stand-in; Robolectric's speech recognizer shadow
 * stands in for the device's recognizer service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VoiceSearchTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void installRecognizer() {
        // a device with a speech recognizer service
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(recognizer);
        pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    @After
    public void restoreFlavor() {
        Flavors.instance = null;
    }

    @Test
    public void aRecognizedQueryListsTheMatchingVideos() throws Exception {
        // Under this app's id handleQuery searches nothing (Flavors: isVideo, isLiveTv and isGarraRel
        // are all false); the video build's path is the one that asks the server.
        Flavors.instance = new Flavors() {
            @Override
            public boolean isVideo() {
                return true;
            }
        };
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("中国")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        await(() -> activity.vodAdapter != null);
        assertEquals(View.VISIBLE, activity.vodResultLayout.getVisibility());
        assertEquals("中国", activity.resultText.getText().toString());
        assertEquals(2, activity.vodAdapter.size());
        assertEquals("2 results for “中国”", activity.resultHint.getText().toString());
    }

    @Test
    public void eightSecondsWithoutAKeyCloseTheScreen() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
