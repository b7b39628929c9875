package app.keyboard.softkey.candidate;

/**
 * Implementations fill suggestions for a composing buffer and judge word validity.
 */
public abstract class WordPredictor {
    public abstract void fillSuggestions(ComposingBuffer buffer, Listener listener);

    public abstract boolean isValidWord(CharSequence word);

    public interface Listener {
        /** Offers one matching word with its frequency (higher ranks first, 1 or more). */
        void addWord(CharSequence word, int frequency);
    }
}
