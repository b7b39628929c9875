/*
 * Delays a fragment's loadData until its view exists and it is visible to the user. A visibility
 * hint queues a load 200 ms later, and hiding the fragment before then cancels it.
 * onActivityCreated tries to load straight away.
 */
package com.box.imtv.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.flavor.Flavors;
import app.language.LocaleHelper;

abstract public class BaseLazyLoadFragment extends Fragment {
    public static final int LOAD_FLAG = 0;
    public boolean pendingLoad = false;
    public boolean loaded;
    public boolean viewCreated;
    public boolean userVisible;

    public Handler handler = new Handler();

    public abstract void loadData();

    public final void tryLoad() {
        // && binds tighter than ||, so when pendingLoad is true, loadData runs on every call even
        // after a load. For example, pendingLoad true and loaded true still reload.
        if (userVisible && viewCreated && !loaded || pendingLoad) {
            loadData();
            loaded = true;
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        tryLoad();
    }
    @Override public void onAttach(Context context) {
        if (Flavors.getInstance().flavor.isCustomLocale() && !LocaleHelper.getInstance().isLocaleApplied()) {
            super.onAttach(LocaleHelper.wrapContext(context));
        } else {
            super.onAttach(context);
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();
        // Drops any queued loadRunnable so it cannot run after destruction.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public Runnable loadRunnable = new Runnable() {
        @Override public void run() {
            tryLoad();
        }
    };

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // The delay lets a page the user only passes through be hidden before it loads.
            if (!pendingLoad) handler.postDelayed(loadRunnable, 200);
            else tryLoad();
        } else {
            handler.removeCallbacks(loadRunnable);
        }
    }
}
