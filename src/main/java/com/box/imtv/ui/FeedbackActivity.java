/*
 * Sends user feedback to the server. initData reads the feedback type from the intent and wires
 * the submit button. submit checks the text, builds a Feedback from the error type, the trimmed
 * text and the default locale, then posts it as JSON with this activity as the request tag. The
 * button stays disabled while the post is in flight and either callback enables it again.
 * onDestroy cancels requests carrying that tag.
 */
package com.box.imtv.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.http.callback.JsonCallback;
import app.ui.util.ApiUrls;

import com.box.imtv.base.BaseActivity;
import com.box.imtv.bean.Feedback;
import com.box.imtv.bean.Header;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tv.playback.R;

import java.util.Locale;

/**
 * Feedback form: the text the user writes is sent to /feedBack as a {@link Feedback} (JSON in the
 * "data" parameter, as the detail screens send theirs). The extra feedback_type picks its error
 * type: 0 general (from the account settings), 1 video on demand, 2 live TV. The screen closes once
 * the server has taken the feedback.
 */
public class FeedbackActivity extends BaseActivity {
    public static final int TYPE_GENERAL = 0;
    public static final int TYPE_VOD = 1;
    public static final int TYPE_LIVE = 2;
    /** Error types by feedback type; the detail screens send "点播" and the live screen "直播". */
    public static final String[] ERROR_TYPES = {"其他", "点播", "直播"};

    public TextView mTvTitle;
    public EditText mEtContent;
    public Button mBtnSubmit;

    public int feedbackType;

    @Override
    public int getLayoutId() {
        return R.layout.feedback_layout;
    }

    @Override
    public void initData() {
        mTvTitle = findViewById(R.id.tv_feedback_title);
        mEtContent = findViewById(R.id.et_feedback_content);
        mBtnSubmit = findViewById(R.id.btn_feedback_submit);

        feedbackType = getIntent().getIntExtra("feedback_type", TYPE_GENERAL);
        // An out-of-range extra such as 5 or -1 falls back to general, so
        // ERROR_TYPES[feedbackType] in submit cannot go out of bounds.
        if (feedbackType < 0 || feedbackType >= ERROR_TYPES.length) {
            feedbackType = TYPE_GENERAL;
        }
        mTvTitle.setText(R.string.button_feedback);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mEtContent.requestFocus();
    }

    /** Sends the written feedback; nothing is sent while the text is empty. */
    public void submit() {
        // Trimmed first, so text made only of spaces counts as empty.
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Feedback feedback = new Feedback();
        feedback.setError_type(ERROR_TYPES[feedbackType]);
        feedback.setError_content(content);
        // Locale.toString gives forms such as en_US.
        feedback.setClient_language(Locale.getDefault().toString());

        // Disabled before the post, so a second press cannot send the same feedback twice while
        // the first is pending.
        mBtnSubmit.setEnabled(false);
        String url = ApiUrls.getFeedbackUrl();
        PostRequest request = new PostRequest<>(url).tag(this);
        request.params("data", new GsonBuilder().create().toJson(feedback));
        request.execute(new JsonCallback<Header<String>>() {
            @Override
            public void onSuccess(Response<Header<String>> response) {
                mBtnSubmit.setEnabled(true);
                Header<String> header = response.body();
                // A missing body only leaves the screen open, with the button already enabled
                // again above.
                if (header == null) {
                    return;
                }
                // The server's message takes precedence. The local sent text appears only when the
                // server sent no message and answered with code 0.
                if (!TextUtils.isEmpty(header.msg)) {
                    Toast.makeText(FeedbackActivity.this, header.msg, Toast.LENGTH_SHORT).show();
                } else if (header.code == 0) {
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                }
                // Code 0 closes the screen whether or not a message was shown; any other code
                // keeps the typed text for another try.
                if (header.code == 0) {
                    finish();
                }
            }

            @Override
            public void onError(Response<Header<String>> response) {
                super.onError(response);
                mBtnSubmit.setEnabled(true);
                Toast.makeText(FeedbackActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity in submit, so none stays pending once the
        // screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
