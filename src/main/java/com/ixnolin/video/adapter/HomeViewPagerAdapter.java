/*
 * Supplies a ViewPager with one HomeFragment for each entry of the public videoBeans list, handing
 * each entry to its fragment as a serialized argument. The inherited position map from
 * SmartFragmentStatePagerAdapter records each fragment while it is instantiated.
 */
package com.ixnolin.video.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnolin.video.bean.VideoBean;
import com.ixnolin.video.ui.fragment.HomeFragment;

import java.util.List;

public class HomeViewPagerAdapter extends SmartFragmentStatePagerAdapter {

    public List<VideoBean> videoBeans;

    public HomeViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager requests no items before videoBeans is
        // assigned.
        return videoBeans == null ? 0 : videoBeans.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        VideoBean videoBean = videoBeans.get(position);
        Fragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        // The receiving fragment must read the entry under this same key.
        bundle.putSerializable("bundleKeyData", videoBean);
        fragment.setArguments(bundle);
        return fragment;
    }
}
