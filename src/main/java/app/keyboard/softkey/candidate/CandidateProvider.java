/*
 * Gathers word suggestions as a WordPredictor listener and tells whether a word counts as a
 * candidate. Predictors call addWord once per match. It keeps suggestions ranked in step with the
 * frequencies in candidateIndexes and recycles StringBuilders through buffers. Both of these are
 * sized from maxSuggest when the object is built. The main dictionary is a BinaryDictionary loaded
 * from a resource, while fallbackPredictor is null-checked and set by callers.
 */
package app.keyboard.softkey.candidate;

import android.content.Context;

import com.box.imtv.widgets.keyboard.dict.BinaryDictionary;
import com.box.imtv.widgets.keyboard.view.CandidateView;

import java.util.ArrayList;
import java.util.List;

public class CandidateProvider implements WordPredictor.Listener {
    public static final int MODE_SUGGEST = 1, MODE_COMPOSE = 2;
    public Integer maxSuggest = CandidateView.getMaxSuggest();
    /**
     * Holds frequencies, not indexes: entry i is the frequency of suggestions.get(i). It starts
     * all zero, so a new word needs a frequency of at least 1.
     */
    public int[] candidateIndexes = new int[maxSuggest];
    public List<CharSequence> suggestions = new ArrayList<>(),buffers = new ArrayList<>();
    public WordPredictor fallbackPredictor;
    public WordPredictor dictionary;
    public int mode = MODE_SUGGEST;
    public String locale;
    public boolean autoSuggest;
    public CharSequence lastInput;

    public CandidateProvider(Context context, int resId) {
        dictionary = new BinaryDictionary(context, resId);
        for (int i =0;i<maxSuggest;i++) {
            buffers.add(new StringBuilder(32));
        }
    }

    public boolean isCandidate(CharSequence word) {
        if (word != null && word.length() != 0) {
            // Compose mode tries the main dictionary first. Any positive mode then falls back to
            // fallbackPredictor, and zero or negative mode gives false.
            if (mode == MODE_COMPOSE) {
                if (dictionary.isValidWord(word)) return true;
            }
            if (mode > 0)
                return fallbackPredictor != null && fallbackPredictor.isValidWord(word);
            return false;
        }

        return false;
    }

    /**
     * Puts a dictionary word into suggestions, highest frequency first (a shorter word first on a
     * tie), keeping at most maxSuggest; the typed word itself, which locale holds lower-cased, goes
     * first. Each entry is a builder taken from the buffers pool, and a word pushed off the end
     * goes back to it.
     */
    @Override
    public void addWord(CharSequence word, int frequency) {
        // maxSuggest is a public mutable field, so clamping to the array length keeps the indexing
        // below in bounds.
        int max = Math.min(maxSuggest, candidateIndexes.length);
        int pos = 0;
        if (locale == null || !locale.equalsIgnoreCase(word.toString())) {
            // If the last slot's frequency already ties or beats this word, the list has no room
            // for it. Example: max 3 with [9,5,4]: a word at frequency 4 is rejected, while one at
            // 6 stops at pos 1.
            if (candidateIndexes[max - 1] >= frequency) return;
            while (pos < max) {
                if (candidateIndexes[pos] < frequency
                        || (candidateIndexes[pos] == frequency && pos < suggestions.size()
                        && word.length() < suggestions.get(pos).length())) {
                    break;
                }
                pos++;
            }
        } else {
            // The typed word gets the top frequency and keeps pos 0, so it always lands first.
            frequency = Integer.MAX_VALUE;
        }
        if (pos >= max) return;
        // Shifts the frequencies after pos right by one, dropping the last one. Example: [9,5,4]
        // with 6 at pos 1 becomes [9,6,5].
        System.arraycopy(candidateIndexes, pos, candidateIndexes, pos + 1, max - pos - 1);
        candidateIndexes[pos] = frequency;
        int poolSize = buffers.size();
        StringBuilder sb = poolSize > 0 ? (StringBuilder) buffers.remove(poolSize - 1) : new StringBuilder(32);
        sb.setLength(0);
        sb.append(word);
        // Clamping pos keeps the insert from landing past the end of a list that is not yet full.
        suggestions.add(Math.min(pos, suggestions.size()), sb);
        if (suggestions.size() > max) {
            // The entry pushed past max is removed, and only builders go back to the pool for
            // reuse.
            CharSequence dropped = suggestions.remove(max);
            if (dropped instanceof StringBuilder) {
                buffers.add(dropped);
            }
        }
    }
}
