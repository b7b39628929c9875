/*
 * Holds the cap of twelve suggestions per lookup as a constant with a static getter; the private
 * constructor allows no instances.
 */
package com.box.imtv.widgets.keyboard.view;

/**
 * Candidate row of the on-screen keyboard: fixes how many suggestions one lookup keeps.
 */
public final class CandidateView {

    public static final int MAX_SUGGEST = 12;

    private CandidateView() {
    }

    public static int getMaxSuggest() {
        return MAX_SUGGEST;
    }
}
