/*
 * Loads key, word and frequency lines into an in-memory list once in the constructor, then answers
 * WordPredictor queries by linear scans of it. fillSuggestions hands the listener each entry whose
 * key begins with the composing text, with its score; isValidWord looks for an exact word match.
 * Subclasses built with the protected constructor fill mEntries through addEntry.
 */
package com.box.imtv.widgets.keyboard.dict;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.keyboard.softkey.candidate.ComposingBuffer;
import app.keyboard.softkey.candidate.WordPredictor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Main dictionary of the on-screen keyboard, read once from a raw resource. The resource is UTF-8
 * text, one entry a line: the key as typed (zhuyin symbols and tone marks, a space for the first
 * tone), a tab, the word, a tab and its frequency (1 or more); empty lines and lines starting
 * with # are skipped. Every word whose key starts with the typed text is offered, a full match
 * at twice its frequency.
 */
public class BinaryDictionary extends WordPredictor {

    public static final String TAG = "BinaryDictionary";

    /** One dictionary line. */
    public static class Entry {
        public final String key;
        public final String word;
        public final int frequency;

        public Entry(String key, String word, int frequency) {
            this.key = key;
            this.word = word;
            this.frequency = frequency;
        }
    }

    public final List<Entry> mEntries = new ArrayList<>();

    public BinaryDictionary(Context context, int resId) {
        // try-with-resources closes the reader and stream even when reading fails partway.
        try (InputStream in = context.getResources().openRawResource(resId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Fields past the third are ignored; a line with fewer than three is skipped
                // without a log.
                String[] parts = line.split("\t");
                if (parts.length < 3) continue;
                try {
                    // Only the frequency is trimmed, so it may carry spaces or a stray carriage
                    // return; key and word stay as written, since a space is part of a key.
                    addEntry(parts[0], parts[1], Integer.parseInt(parts[2].trim()));
                } catch (NumberFormatException e) {
                    // A bad line is logged and skipped, and reading goes on.
                    Log.w(TAG, "Bad frequency in line: " + line);
                }
            }
        } catch (IOException e) {
            // A read error keeps the entries loaded so far.
            Log.e(TAG, "Cannot read dictionary " + resId, e);
        }
    }

    /** For dictionaries that fill their entries themselves. */
    protected BinaryDictionary() {
    }

    public void addEntry(String key, String word, int frequency) {
        // Blank keys or words and frequencies below 1 are dropped, for entries added directly as
        // well as those from the file.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(word) || frequency < 1) return;
        mEntries.add(new Entry(key, word, frequency));
    }

    @Override
    public void fillSuggestions(ComposingBuffer buffer, Listener listener) {
        CharSequence typed = buffer.getText();
        // Empty composing text offers nothing.
        if (TextUtils.isEmpty(typed)) return;
        String prefix = typed.toString();
        for (Entry entry : mEntries) {
            if (entry.key.startsWith(prefix)) {
                // A key that starts with the prefix and has the same length equals it: typing "ab"
                // scores an entry "ab" of frequency 5 as 10, and "abc" of frequency 5 as 5.
                boolean full = entry.key.length() == prefix.length();
                listener.addWord(entry.word, full ? entry.frequency * 2 : entry.frequency);
            }
        }
    }

    @Override
    public boolean isValidWord(CharSequence word) {
        if (TextUtils.isEmpty(word)) return false;
        String text = word.toString();
        for (Entry entry : mEntries) {
            // The first match ends the scan; with no match every entry is checked.
            if (entry.word.equals(text)) return true;
        }
        return false;
    }
}
