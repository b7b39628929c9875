/*
 * Checks that a channel's name is converted to the Chinese script of the locale set by each test's
 * qualifier before getName returns it: Taiwan and Hong Kong get traditional forms, mainland China
 * gets simplified.
 */
package com.tv.playback.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Channel names from the server are shown in the script of the app's locale. */
@RunWith(RobolectricTestRunner.class)
public class ScriptConversionTest {

    /**
     * Sets only the name, so getName returns whatever setName stored after converting it.
     */
    private static PlaybackChannel channel(String name) {
        PlaybackChannel channel = new PlaybackChannel();
        channel.setName(name);
        return channel;
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void taiwanLocaleGetsTaiwanScript() {
        // The same simplified input is expected to give a different string here than under Hong
        // Kong.
        assertEquals("軟體頻道", channel("软件频道").getName());
    }

    @Test
    @Config(qualifiers = "zh-rHK")
    public void hongKongLocaleGetsTraditionalScript() {
        assertEquals("軟件頻道", channel("软件频道").getName());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void otherLocalesGetSimplifiedScript() {
        assertEquals("软件频道", channel("軟件頻道").getName());
    }
}
