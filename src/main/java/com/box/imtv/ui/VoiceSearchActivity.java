/*
 * Hosts VoiceSearchFragment in R.id.search_fragment, adding one only when the fragment manager
 * holds none, and turns the search key into a call to the fragment's startRecognition.
 */
package com.box.imtv.ui;

import androidx.fragment.app.Fragment;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.ui.fragment.VoiceSearchFragment;
import com.tv.playback.R;

/**
 * Voice search screen: hosts {@link VoiceSearchFragment}, which takes the spoken (or typed) query
 * and lists the matching live channels and videos. The search key on this screen starts listening
 * again instead of opening another search screen.
 */
public class VoiceSearchActivity extends BaseActivity {
    public VoiceSearchFragment mFragment;

    @Override
    public int getLayoutId() {
        return R.layout.search;
    }

    @Override
    public void initData() {
        // A fragment restored with the activity is kept rather than added a second time.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        if (fragment instanceof VoiceSearchFragment) {
            mFragment = (VoiceSearchFragment) fragment;
        } else {
            mFragment = new VoiceSearchFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_fragment, mFragment)
                    .commit();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // While mFragment is null nothing starts, yet the key is still reported as handled below.
        if (mFragment != null) {
            mFragment.startRecognition();
        }
        // Returning true reports the search request as handled, so the default search UI is not
        // launched.
        return true;
    }
}
