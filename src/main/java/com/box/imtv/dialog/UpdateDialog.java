/*
 * A dialog that offers an app update, downloads the APK into the cache directory, checks its MD5
 * against the Update record, and hands it to the installer. startDownload first reuses a cached
 * file whose digest matches. Otherwise it downloads under a fixed tag, and the callbacks swap the
 * divider line for a progress bar and keep the downloading flag current. The button handlers read
 * that flag, so a second download is not started while one is running.
 */
package com.box.imtv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.util.ApkUtils;
import app.ui.util.PrefUtils;
import common.util.Md5Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import com.box.imtv.bean.Update;
import com.box.imtv.widgets.NumberProgressBar;
import com.box.imtv.widgets.ScaleConstraintLayout;
import com.tv.playback.R;

import java.io.File;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class UpdateDialog extends Dialog {
    public View line;
    public Context context;
    /**
     * Set true by onStart and downloadProgress, and cleared on error, success and finish, so it is
     * true only while a transfer is in flight.
     */
    public boolean downloading = false;
    public Update update;
    public TextView contentText;
    public NumberProgressBar progressBar;
    public ScaleConstraintLayout updateButton;

    public UpdateDialog(Context context, Update update) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.update = update;
    }

    /**
     * Before closing, cancels every queued or running OkHttp call whose request tag equals this
     * dialog's context.
     */
    @Override
    public void dismiss() {
        // Cancel call
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (client != null && context != null) {
            for (Call call : client.dispatcher().queuedCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : client.dispatcher().runningCalls()) {
                if (context.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }

        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        // Binding only wires the three click handlers; the fields are looked up separately with
        // findViewById below.
        ButterKnife.bind(this);
        contentText = findViewById(R.id.update_content);
        progressBar = findViewById(R.id.progress);
        updateButton = findViewById(R.id.update);
        line = findViewById(R.id.line1);

        contentText.setText(update.getApp_content());
        // Focus starts on the update button so a remote's OK key triggers the download.
        updateButton.requestFocus();
    }

    @OnClick({R.id.cancel, R.id.update, R.id.background_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Restores the idle layout (line shown, bar hidden and zeroed) before the download
                // is cancelled and the dialog closed.
                line.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.setProgress(0);
                OkGo.getInstance().cancelTag("com.tv.playback");
                dismiss();
                break;
            case R.id.update:
                PrefUtils.logChunked("UpdateDialog", "[Ciel_Debug] onClick: update", false);
                if (!downloading) {
                    startDownload();
                    //防止引起多次点击导致多次下载任务
                    updateButton.setClickable(false);
                }
                break;
            case R.id.background_update:
                if (!downloading) {
                    startDownload();
                }
                // Closes at once without waiting; the download continues only as far as dismiss()
                // leaves it running.
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Resets the button and progress state on every show, because the same dialog can be
        // reopened after a cancel.
        updateButton.setClickable(true);
        line.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
    }

    public final void startDownload() {
        String apkPath = getContext().getCacheDir().getPath();
        // The same directory and name that FileCallback writes to below, so a finished earlier
        // download is found here.
        File apkFile = new File(apkPath + '/' + "com.tv.playback.apk");
        if (apkFile.exists()) {
            String md5 = Md5Utils.md5(apkFile);
            // A digest mismatch means the file is partial or stale; it is deleted and downloaded
            // again.
            if (md5.equals(update.getApp_md5())) {
                ApkUtils.install(context, apkFile.getPath());
                dismiss();
                return;
            } else {
                apkFile.delete();
            }
        }
        // Drops any earlier request with the same tag, so only one transfer writes the file.
        OkGo.getInstance().cancelTag("com.tv.playback");
        GetRequest<File> request = OkGo
                .<File>get(update.getApp_url())
                .tag("com.tv.playback");
        request.execute(new FileCallback(apkPath, "com.tv.playback.apk") {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                downloading = false;
                // A failure with a response is only logged; a null response shows a toast.
                if (response != null) {
                    Log.d("UpdateDialog", "[Ciel_Debug] onError: " + response.getException());
                } else {
                    Toast.makeText(context, "Response empty.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Log.d("UpdateDialog", "[Ciel_Debug] onStart: com.tv.playback.apk");
                downloading = true;
                line.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress(0);

            }

            @Override
            public void onSuccess(Response<File> response) {
                downloading = false;
                File file = response.body();
                // With no file in the body nothing happens, and the dialog stays open.
                if (file != null) {
                    Log.d("UpdateDialog", "[Ciel_Debug] onSuccess: " + file.getName());
                    String md5 = Md5Utils.md5(file);
                    // The fresh file is checked again; on mismatch it is deleted and a toast is
                    // shown, and either way the dialog then closes.
                    if (TextUtils.equals(md5, update.getApp_md5())) {
                        line.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                        ApkUtils.install(context, file.getPath());
                    } else {
                        file.delete();
                        Toast.makeText(context, "com.tv.playback.apk MD5 incorrect", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error alike, so the flag is always cleared when the
                // request ends.
                downloading = false;
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                if (progress != null) {
                    downloading = true;
                    // fraction runs from 0 to 1; for example 0.437 gives 43.7, which the cast
                    // truncates to 43 for the bar.
                    float currentProgress = progress.fraction * 100;
                    int p = (int) currentProgress;
                    line.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(p);
                    Log.d("UpdateDialog", "[Ciel_Debug] downloadProgress: " + progress.fileName + ", progress: " + currentProgress + "%");
                } else {
                    Toast.makeText(context, "Progress empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
