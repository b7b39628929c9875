/*
 * Asks for a password to unlock a locked channel group and, on a match, updates the list, the
 * database and the activity. onCreate inflates the layout and lets ButterKnife wire the submit
 * button to onClick. onClick hashes the input with Md5Utils and compares the result with
 * expectedPassword. A match clears the group's password, replaces its row in the activity's
 * adapter, clears and stores the password on each of its channels, then calls onGroupUnlocked.
 */
package com.garrarel.imlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.Md5Utils;

import app.storage.DatabaseManager;
import app.live.ui.TvLiveGroupAdapter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

public class PasswordDialog extends Dialog {

    public PasswordCallback callback;
    public Context context;
    public String expectedPassword;

    public EditText passwordInput;

    public interface PasswordCallback {

    }

    public PasswordDialog(Context context, String expectedPassword, PasswordCallback callback) {
        super(context, R.style.custom_dialog);
        this.expectedPassword = expectedPassword;
        this.context = context;
        this.callback = callback;
    }

    @OnClick({R.id.submit})
    public void onClick(View view) {
        // With no callback, a submit does nothing and the dialog stays open. Otherwise it closes
        // after every submit, whether or not the password matched.
        if (view.getId() == R.id.submit) {
            if (callback != null) {
                String passwordText = passwordInput.getText().toString();
                // An empty entry skips the check and only dismisses.
                if (!TextUtils.isEmpty(passwordText)) {
                    String md5 = Md5Utils.md5(passwordText);
                    // The comparison is a plain equals, so expectedPassword must be in exactly the
                    // form Md5Utils.md5 returns.
                    if (md5.equals(expectedPassword)) {
                        // Callers must pass a TvLiveGroupAdapter.UnlockCallback. It supplies the
                        // row view, the group, its position and the adapter whose activity is
                        // updated.
                        TvLiveGroupAdapter.UnlockCallback unlockCallback =
                                (TvLiveGroupAdapter.UnlockCallback) callback;
                        TvLiveActivity activity = unlockCallback.adapter.activity;
                        unlockCallback.view.findViewById(R.id.lock).setVisibility(View.GONE);
                        // The empty string marks the group as unlocked in memory before its
                        // adapter row is replaced with it.
                        unlockCallback.group.setPassword("");
                        activity.channelGroupAdapter.replace(unlockCallback.position, unlockCallback.group);
                        // Channels are loaded fresh by group index, so the cleared passwords reach
                        // storage through updateInTx, not through objects the adapter holds.
                        List<LiveChannelItem> channels =
                                DatabaseManager.getInstance().loadLiveChannels(unlockCallback.group.getGroupIndex());
                        for (int i = 0; i < channels.size(); i++) {
                            // Clears the password only on these loaded objects; the call below
                            // writes them to storage.
                            channels.get(i).setPassword(null);
                        }

                        // Store the cleared passwords of the group's channels in one transaction
                        AbstractDao channelDao = DatabaseManager.getInstance().liveChannelItemDao;
                        channelDao.updateInTx(channels);

                        // Runs only after the channel rows have been written.
                        activity.onGroupUnlocked(unlockCallback.position);
                    }
                }
                dismiss();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_dialog_layout);
        ButterKnife.bind(this);
        // Looked up by id after binding, because ButterKnife binds only the submit click here.
        passwordInput = (EditText) findViewById(R.id.password);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides any soft keyboard for this window as the dialog is created; HIDE_NOT_ALWAYS leaves
        // a keyboard that was opened explicitly.
        imm.hideSoftInputFromWindow(passwordInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
