package com.garrarel.imlive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.util.Md5Utils;
import c.i.b.b.q0;

import app.storage.DatabaseManager;
import app.live.ui.TvLiveGroupAdapter;
import com.garrarel.imlive.activity.TvLiveActivity;
import com.garrarel.imlive.bean.LiveChannelItem;
import com.tv.playback.R;

import h.a.b.g.c_2;

import java.util.List;

/**
 * Asks for a group password and, on a match, unlocks the group in the UI and clears the stored
 * passwords of its channels.
 */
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
        // The dialog only closes on submit if a callback is set; with no callback the click is
        // ignored.
        if (view.getId() == R.id.submit) {
            if (callback != null) {
                String passwordText = passwordInput.getText().toString();
                // Empty input is never hashed; the dialog just closes.
                if (!TextUtils.isEmpty(passwordText)) {
                    String md5 = Md5Utils.md5(passwordText);
                    // Compares the hash of the typed text with the expected value; a mismatch
                    // closes the dialog with no message.
                    if (md5.equals(expectedPassword)) {
                        // The callback must be this exact type, or the cast throws.
                        TvLiveGroupAdapter.UnlockCallback unlockCallback =
                                (TvLiveGroupAdapter.UnlockCallback) callback;
                        TvLiveActivity activity = unlockCallback.adapter.activity;
                        unlockCallback.view.findViewById(R.id.lock).setVisibility(View.GONE);
                        // An empty password marks the group as unlocked before the adapter row is
                        // replaced.
                        unlockCallback.group.setPassword("");
                        activity.channelGroupAdapter.replace(unlockCallback.position, unlockCallback.group);
                        List<LiveChannelItem> channels =
                                DatabaseManager.getInstance().loadLiveChannels(unlockCallback.group.getGroupIndex());
                        for (int i = 0; i < channels.size(); i++) {
                            // Clears the password only on these loaded objects; the loop below
                            // writes them to storage.
                            channels.get(i).setPassword(null);
                        }

                        // Store the cleared passwords of the group's channels in one transaction
                        h.a.b.a_2 channelDao = DatabaseManager.getInstance().liveChannelItemDao;
                        c_2 statement = channelDao.f.b();
                        // Opens the transaction before the statement lock, so both updates commit
                        // or roll back together.
                        channelDao.b.c();
                        RuntimeException txException = null;
                        try {
                            // Holding the statement lock keeps other threads from using the same
                            // compiled statement during the batch.
                            synchronized (statement) {
                                h.a.b.h.a_2 scope = channelDao.d;
                                if (scope != null) {
                                    scope.lock();
                                }
                                try {
                                    // One branch binds through the raw SQLite statement and the
                                    // other through the wrapper; both write the same items.
                                    if (channelDao.c_4) {
                                        SQLiteStatement rawStatement = (SQLiteStatement) statement.d();
                                        for (LiveChannelItem item : channels) {
                                            channelDao.s(item, rawStatement, false);
                                        }
                                    } else {
                                        for (LiveChannelItem item : channels) {
                                            channelDao.t(item, statement, false);
                                        }
                                    }
                                } finally {
                                    h.a.b.h.a_2 unlockScope = channelDao.d;
                                    if (unlockScope != null) {
                                        unlockScope.unlock();
                                    }
                                }
                            }
                            // Marks the transaction successful; this is skipped if an update
                            // throws, so the end call rolls back.
                            channelDao.b.g();
                        } catch (RuntimeException e) {
                            txException = e;
                        } finally {
                            // If ending the transaction fails after an update failed, the first
                            // exception is thrown and the second is only logged.
                            try {
                                channelDao.b.b();
                            } catch (RuntimeException e) {
                                if (txException != null) {
                                    q0.INSTANCE.logWarning("Could not end transaction (rethrowing initial exception)", e);
                                    throw txException;
                                }
                                throw e;
                            }
                        }
                        if (txException != null) {
                            throw txException;
                        }

                        // Runs only once the database writes have succeeded.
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
        passwordInput = (EditText) findViewById(R.id.password);

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard when the dialog opens.
        imm.hideSoftInputFromWindow(passwordInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
