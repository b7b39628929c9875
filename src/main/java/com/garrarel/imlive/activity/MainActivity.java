/*
 * Startup screen that decides whether an account must be fetched, shows a loading or network-error
 * hint meanwhile, and then moves on to TvLiveActivity. initData skips loading and goes straight to
 * onAccountLoaded when pauseAd is set and the password is non-empty, or when the flavor is not
 * live TV. Otherwise it calls loadAccount if the network is connected. onNetworkAvailable retries
 * that load when connectivity returns. dataLoading and accountLoaded keep a retry from starting
 * while a load is running or after it has succeeded. showMessage clears dataLoading so that a
 * later network event can try again.
 */
package com.garrarel.imlive.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.TextView;

import butterknife.BindView;

import app.flavor.Flavors;
import app.ui.util.ApiUrls;

import com.blankj.utilcode.util.NetworkUtils;
import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Account;
import com.box.imtv.bean.Header;
import com.tv.playback.R;

public class MainActivity extends BaseActivity {
    @BindView(R.id.data_load_hint)
    public TextView data_load_hint;

    /**
     * True only between starting loadAccount and the result reaching showMessage; it keeps
     * onNetworkAvailable from starting a second load.
     */
    public boolean dataLoading = false;

    @Override
    public void onAccountLoaded(Account account) {
        //加载主页面
        int offset = getIntent().getIntExtra(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, -1);
        // The search-suggestion id is forwarded only when it is positive; the default -1 (extra
        // absent) and 0 are both dropped.
        Intent intent = new Intent(this, TvLiveActivity.class);
        if (offset > 0)
            intent.putExtra(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID, offset);
        startActivity(intent);
        MainActivity.this.overridePendingTransition(0, 0);//去除跳转过程中的转场动画
        // finish is overridden below to suppress the closing transition as well, so the switch
        // happens without animation in both directions.
        MainActivity.this.finish();
    }

    @Override
    public void showMessage(Header header) {
        // Clearing the flag here lets a later onNetworkAvailable retry the login after a failed or
        // rejected load.
        dataLoading = false;
        if (header != null) {
            data_load_hint.setText(header.msg);
        } else {
            data_load_hint.setText(getResources().getString(R.string.network_error));
        }
        // Called for both null and non-null headers, after the hint text is set.
        handleHeaderResponse(header);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_layout;
    }

    @Override
    public void initData() {
        if ((App.instance.pauseAd != null && !App.password.isEmpty()) || !Flavors.getInstance().isLiveTv()) {
            onAccountLoaded(null);
            return;
        }
        if (NetworkUtils.isConnected()) {
            // 有网，加载账号
            dataLoading = true;
            data_load_hint.setText(getResources().getString(R.string.loading));
            loadAccount(ApiUrls.getLoginUrl(),false);
        } else {
            // 无网
            dataLoading = false;
            data_load_hint.setText(getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void onNetworkAvailable(NetworkInfo info) {
        // The last clause is the negation of the skip condition in initData, so a retry happens
        // only in the cases where initData would have loaded the account.
        if (info.isAvailable() && !dataLoading && !accountLoaded && ((App.instance.pauseAd == null || App.password.isEmpty()) && Flavors.getInstance().isLiveTv())) {
            data_load_hint.setText(getResources().getString(R.string.loading));
            loadAccount(ApiUrls.getLoginUrl(),false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
    }
}
