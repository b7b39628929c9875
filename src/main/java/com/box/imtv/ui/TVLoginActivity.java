/*
 * initData reads the two extras and clears the stored password after an account exit. It prefills
 * the account name, then either logs in at once through loadAccount or focuses the first field
 * still to fill. login copies the typed values into App and RequestParams and posts to the login
 * URL with a LoginSuccessCallback. onAccountLoaded then replaces the task with the launcher, and
 * showMessage writes the server's answer under the form. Every login request carries the "login"
 * tag, so a new attempt or onDestroy cancels an earlier one.
 */
package com.box.imtv.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import api.RequestParams;

import app.ui.handlers.LoginSuccessCallback;
import app.ui.util.ApiUrls;

import com.box.imtv.App;
import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Account;
import com.box.imtv.bean.Header;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;
import com.tv.playback.ui.TVPlayBackActivity;

/**
 * Login screen. The account and its password are entered on the remote and sent to the login
 * address (the common request parameters carry them); when the server accepts them,
 * {@link LoginSuccessCallback} resets the binding state and loads the account, and the catch-up
 * launcher opens. Started with device_account_exit=true after the account has left this device
 * (logout, unbind, end of the binding period) and with auto_login=false, so the stored account is
 * not loaded again by itself; without these extras a stored account and password log in at once.
 */
public class TVLoginActivity extends BaseActivity {
    public TextView mTvHint;
    public TextView mTvDeviceTag;
    public EditText mEtAccount;
    public EditText mEtPassword;
    public Button mBtnLogin;

    /** true when the account has just left this device. */
    public boolean mAccountExit;
    /** false keeps the stored account from being loaded without the user. */
    public boolean mAutoLogin;

    @Override
    public int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    public void initData() {
        mTvHint = findViewById(R.id.tv_login_hint);
        mTvDeviceTag = findViewById(R.id.tv_login_device);
        mEtAccount = findViewById(R.id.et_login_account);
        mEtPassword = findViewById(R.id.et_login_password);
        mBtnLogin = findViewById(R.id.btn_login);

        Intent intent = getIntent();
        // The defaults make a plain start with no extras behave as an automatic login:
        // device_account_exit false, auto_login true.
        mAccountExit = intent.getBooleanExtra("device_account_exit", false);
        mAutoLogin = intent.getBooleanExtra("auto_login", true);

        if (mAccountExit) {
            // The password of the account that left no longer opens it, so it is forgotten; the
            // account name stays as a suggestion.
            App.setPassword("");
            // Clearing it both in memory and in Hawk under device_pwd means the auto-login check
            // below sees an empty password even when auto_login was not passed.
            Hawk.put("device_pwd", "");
            mTvHint.setText(R.string.login_account_exit);
        }
        if (!TextUtils.isEmpty(App.account)) {
            mEtAccount.setText(App.account);
        }
        // A null tag is shown as empty text.
        mTvDeviceTag.setText(getString(R.string.login_device_format, App.deviceTag == null ? "" : App.deviceTag));

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        // Needs the flag plus a stored account and password. Example: right after an account exit
        // the password is empty, so this falls through to the focus branches even though
        // mAutoLogin defaults to true.
        if (mAutoLogin && !TextUtils.isEmpty(App.account) && !TextUtils.isEmpty(App.password)) {
            mTvHint.setText(R.string.loading);
            loadAccount(ApiUrls.getLoginUrl(), true);
        } else if (TextUtils.isEmpty(mEtAccount.getText())) {
            mEtAccount.requestFocus();
        } else {
            mEtPassword.requestFocus();
        }
    }

    /**
     * Sends the entered account and password to the login address. JsonCallback adds the common
     * parameters to every request, so the entered values go out through RequestParams.
     */
    public void login() {
        String account = mEtAccount.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The typed values go into RequestParams and App before the request is built, because the
        // request below adds no parameters of its own.
        RequestParams.account = App.account = account;
        App.setPassword(password);

        // Drops a login still running, so repeated presses leave only the newest request and its
        // callback.
        OkGo.getInstance().cancelTag("login");
        PostRequest<Header> request = new PostRequest<>(ApiUrls.getLoginUrl());
        request.tag("login");
        request.execute(new LoginSuccessCallback(this));
    }

    /** The account is loaded: the launcher takes over as the only screen. */
    @Override
    public void onAccountLoaded(Account account) {
        Intent intent = new Intent(this, TVPlayBackActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back from the launcher
        // cannot return here; finish closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** The server's message (or the network error) stays on the screen under the form. */
    @Override
    public void showMessage(Header header) {
        if (header != null) {
            mTvHint.setText(header.msg);
        } else {
            mTvHint.setText(R.string.network_error);
        }
        // The header, which may be null, is also passed on to handleHeaderResponse.
        handleHeaderResponse(header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending login so no such request outlives the screen.
        OkGo.getInstance().cancelTag("login");
    }
}
