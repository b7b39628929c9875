/*
 * Base activity for the app's screens: it builds the window, keeps a Leanback background, watches
 * network and package broadcasts and holds the shared account, ad and upgrade flows. onCreate sets
 * the subclass layout, sets up the background and the receivers, then calls initData; onDestroy
 * undoes each of these steps. loadAccount and checkUpgrade post requests whose results land on the
 * App singleton, in RequestParams and in Hawk, then call the overridable hooks. Upgrades run
 * through handleUpdate, which either downloads and installs an APK or shows an UpdateDialog.
 * applyPaletteBackground uses a stored palette gradient, or sends a delayed message to
 * PaletteHandler, which loads the image with Glide and generates a Palette.
 */
package com.box.imtv.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.leanback.app.BackgroundManager;
import androidx.palette.graphics.Palette;

import butterknife.ButterKnife;

import app.base.PaletteCallback;
import app.base.SystemUiListener;
import app.detail.OrientationListener;
import app.dialog.ExitAdDialog;
import app.dialog.FloatingTextManager;
import app.dialog.KefuDialog;
import app.dialog.LoadingDialog;
import app.flavor.Flavors;
import app.http.callback.JsonCallback;
import app.http.callback.LoadingCallback;
import app.language.LocaleHelper;
import app.storage.DatabaseManager;
import app.ui.util.ApiUrls;
import app.ui.util.ApkUtils;
import app.ui.util.PaletteUtils;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import api.RequestParams;
import common.util.Md5Utils;

import com.box.imtv.App;
import com.box.imtv.bean.AD;
import com.box.imtv.bean.Account;
import com.box.imtv.bean.Header;
import com.box.imtv.bean.PaletteValue;
import com.box.imtv.bean.Update;
import com.box.imtv.dialog.UpdateDialog;
import com.box.imtv.ui.SearchActivity;
import com.box.imtv.ui.VoiceSearchActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses supply getLayoutId and initData and may override the empty hooks; rawtypes is
 * suppressed because the OkGo requests and the Glide RequestBuilder are used without type
 * arguments.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and null before it; showLoading, showMessage,
     * checkUpgrade's toast, handleUpdate and downloadUpdate rely on it.
     */
    public Context context;
    /**
     * Created lazily by showLoading or showLoadingMessage and reused; onDestroy dismisses it and
     * sets it back to null.
     */
    public volatile LoadingDialog loadingDialog;
    /**
     * Built on the first handleUpdate call that does not force an update, then shown again on
     * later calls.
     */
    public UpdateDialog updateDialog;
    /**
     * Present only when useBackground was true during onCreate; every use checks for null or for
     * useBackground first.
     */
    public BackgroundManager backgroundManager;
    /**
     * Filled with the screen size in onCreate and used by PaletteHandler as the Glide target size;
     * it is set only when useBackground is true, which is also the only case in which a palette
     * message is posted.
     */
    public DisplayMetrics displayMetrics;
    /**
     * The last drawable set on the background manager, kept so that onResume can put it back.
     */
    public Drawable backgroundDrawable;
    /**
     * Created in onCreate and set to null in onDestroy after its queued messages are cleared.
     */
    public PaletteHandler handler;
    public ConnectivityReceiver connectivityReceiver;
    public PackageReceiver packageReceiver;
    /**
     * Remembers the image most recently passed to applyPaletteBackground.
     */
    public String paletteUrl;
    public boolean dialogShown = false;
    /**
     * Read in onCreate, so a subclass must set it in a field initializer or before calling
     * super.onCreate for the change to take effect.
     */
    public boolean useBackground = true;
    public View view;

    /**
     * Becomes true whenever the account response has a body, even when that body reports a nonzero
     * code.
     */
    public boolean accountLoaded = false;
    /**
     * Requested together by requestStoragePermission under request code 1.
     */
    public static String[] permissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * True only when the permission is already granted; it never prompts the user.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called at the end of onCreate, after the layout is bound, the background is attached and the
     * receivers are registered.
     */
    public abstract void initData();
    /**
     * Inflated by setContentView before ButterKnife binds, so bound views exist by the time
     * initData runs.
     */
    public abstract int getLayoutId();

    /**
     * Wraps the base context with the helper's locale only when the flavor uses a custom locale
     * and the helper reports that no locale has been applied yet; otherwise the context is passed
     * through unchanged.
     */
    @Override public void attachBaseContext(Context newBase) {
        if (Flavors.getInstance().flavor.isCustomLocale() && !LocaleHelper.getInstance().isLocaleApplied()) {
            super.attachBaseContext(LocaleHelper.wrapContext(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }
    @Override public Resources getResources() {
        if (Flavors.getInstance().flavor.isCustomLocale()) {
            return super.getResources();
        } else {
            return super.getResources();
        }
    }
    /**
     * Writes the helper's locale into this activity's own configuration and updates the same
     * Resources object in place, so later getResources lookups also resolve with that locale.
     */
    public Resources getLocalizedResources() {
        Locale locale = LocaleHelper.getInstance().getLocale();
        Configuration configuration = super.getResources().getConfiguration();
        configuration.setLocale(locale);
        Resources resources = super.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Called from loadAccount only when the code is 0, the account is non-null and a password is
     * available, either from this response or from App.password.
     */
    public void onAccountLoaded(Account account) {
    }
    /**
     * Called by ConnectivityReceiver only when the active network exists and reports itself
     * available.
     */
    public void onNetworkAvailable(NetworkInfo networkInfo) {
    }
    /**
     * Called at the start of both receivers' onReceive, before the action is inspected.
     */
    public void onBroadcastReceived() {
    }
    /**
     * Called after checkUpgrade gets a non-null body, whether or not an update was found.
     */
    public void onUpgradeChecked() {
    }
    
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Hides the status bar on every screen; the navigation bar is handled separately by
        // hideSystemUi on non-TV devices.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = BaseActivity.this;
        handler = new PaletteHandler();
        // The background manager is attached to this window only for screens that keep
        // useBackground.
        if (useBackground) {
            backgroundManager = BackgroundManager.getInstance(this);
            backgroundManager.attach(getWindow());
            ContextCompat.getDrawable(this, R.mipmap.player_bg);
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // An existing drawable is kept so that onResume can restore it even before this screen
            // sets its own.
            if (backgroundManager.getDrawable() != null) {
                backgroundDrawable = backgroundManager.getDrawable();
            }
        }
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on every onCreate and paired with the unregisterReceiver call in onDestroy;
        // removing either side would unbalance the pair.
        registerReceiver(connectivityReceiver, intentFilter);

        packageReceiver = new PackageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme for them to
        // match.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);

        initData();

        // Only on non-TV devices are the navigation bar hidden, the orientation locked once to
        // App.instance.screenOrientation and an OrientationListener started; onDestroy disables
        // the listener.
        if (!ScreenUtil.isTvDevice(this)) {
            hideSystemUi(getWindow());
            if (!orientationLocked) {
                orientationLocked = true;
                setRequestedOrientation(App.instance.screenOrientation);
            }
            orientationListener = new OrientationListener(this, this);
            orientationListener.enable();
        }
        App.instance.allowPlay = true;
    }

    @Override public void onPause() {
        super.onPause();
        // When the floating manager still has a pending 10114 message, its floating text view is
        // hidden while this screen is paused; onResume asks the manager to show it again.
        if (Flavors.getInstance().flavor.supportsOverlayAd()) {
            FloatingTextManager pageFloatingManager = FloatingTextManager.getInstance(getApplicationContext());
            if (pageFloatingManager.handler != null &&
                    pageFloatingManager.handler.hasMessages(10114)) {
                if (pageFloatingManager.floatingTextView != null) {
                    pageFloatingManager.floatingTextView.hide();
                }
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (Flavors.getInstance().flavor.supportsOverlayAd()) {
            FloatingTextManager pageFloatingManager = FloatingTextManager.getInstance(getApplicationContext());
            pageFloatingManager.showIfPending();
        }
        // Restores this screen's own drawable on return, because other screens set the background
        // through their own manager.
        if (!isDestroyed()) {
            if (backgroundManager != null && useBackground) {
                if (backgroundDrawable != null) {
                    backgroundManager.setDrawable(backgroundDrawable);
                }
            }
        }
    }

    /**
     * Reacts to connectivity and Wi-Fi broadcasts; only the connectivity action leads to further
     * work, and the two Wi-Fi actions stop after onBroadcastReceived.
     */
    public class ConnectivityReceiver extends BroadcastReceiver{
        @Override public void onReceive(Context context, Intent intent) {
            onBroadcastReceived();
            String intentAction = intent.getAction();
            PrefUtils.logChunked("BaseActivity", "[Jaro_Debug] onReceive: " + intentAction, false);
            switch (intentAction) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        onNetworkAvailable(networkInfo);
                    }
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    break;
            }
        }
    }
    // Broadcast -- download APK
    public class PackageReceiver extends BroadcastReceiver {
        /**
         * When a package is installed, deletes the cached APK named after it, so a finished
         * download of com.tv.playback.apk is removed once com.tv.playback is installed.
         */
        @Override public void onReceive(Context context, Intent intent) {
            onBroadcastReceived();
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    String packageName = intent.getData().getSchemeSpecificPart();
                    File file = new File(getCacheDir().getPath() + "/" + packageName + ".apk");
                    if (file.exists()) file.delete();
                    break;
            }
        }
    }

    /**
     * Posts to url, tagged with this activity, and parses a Header<Account>; tryReset goes
     * straight to LoadingCallback. On success it stores update info, sorts the ads into slots and
     * then stores the account fields, in that order.
     */
    public void loadAccount(String url, boolean tryReset) {
        PostRequest request = new PostRequest<Header<Account>>(url).tag(this);
        request.execute(new LoadingCallback<Header<Account>>(this, tryReset) {
            @Override public void onSuccess(Response<Header<Account>> response) {
                Header<Account> accountHeader = response.body();
                if (accountHeader != null) {
                    accountLoaded = true;
                    Account account = accountHeader.data;
                    if (account != null) {
                        List<Update> ups = account.getUps();
                        // Only the first Update in the list is kept.
                        if (ups != null && ups.size() > 0) {
                            App.instance.updateInfo = ups.get(0);
                        }
                    }
                    // sort the ads into their slots by position
                    if (account != null && account.getAds() != null) {
                        // The list slot is cleared on every response, but the single slots are
                        // filled only while they are null. The first matching ad therefore wins
                        // and stays across later loads: if two ads both contain position 1, the
                        // first becomes splashAd.
                        App.instance.adList.clear();
                        // An ad can fill several slots when its position list holds several
                        // values; the checks are independent, not else-if.
                        for (AD ad : account.getAds()) {
                            if (ad.getAd_pos().contains(2)) {
                                if (App.instance.channelAd == null) {
                                    App.instance.channelAd = ad;
                                }
                            }
                            if (ad.getAd_pos().contains(5) || ad.getAd_pos().contains(6) || ad.getAd_pos().contains(14)) {
                                if (App.instance.screenAd == null) {
                                    App.instance.screenAd = ad;
                                }
                            }
                            if (ad.getAd_pos().contains(1)) {
                                if (App.instance.splashAd == null) {
                                    App.instance.splashAd = ad;
                                }
                            }
                            if (ad.getAd_pos().contains(3)) {
                                if (App.instance.homeAd == null) {
                                    App.instance.homeAd = ad;
                                }
                            }
                            // Every ad holding position 4, 13 or 15 is added, in server order,
                            // rather than only the first.
                            if (ad.getAd_pos().contains(4) || ad.getAd_pos().contains(13) || ad.getAd_pos().contains(15)) {
                                App.instance.adList.add(ad);
                            }
                            if (ad.getAd_pos().contains(12)) {
                                if (App.instance.pauseAd == null) {
                                    App.instance.pauseAd = ad;
                                }
                            }
                            if (ad.getAd_pos().contains(17)) {
                                if (App.instance.playAd == null) {
                                    App.instance.playAd = ad;
                                }
                            }
                            if (ad.getAd_pos().contains(16)) {
                                if (App.instance.floatAd == null) {
                                    App.instance.floatAd = ad;
                                }
                            }
                        }
                    }
                    // The account fields are stored only on code 0; any other code, a null account
                    // or a null body falls through to a toast of the header message.
                    if (accountHeader.code == 0 && account != null) {
                        App.startTime = account.getEndtime();
                        App.deviceId = account.getIp();
                        if (!TextUtils.isEmpty(account.getAccount())) {
                            // The chained assignment updates both RequestParams and App so later
                            // requests carry the value; Hawk keeps it for the next launch.
                            RequestParams.account = App.account = account.getAccount();
                            Hawk.put("device_account", account.getAccount());
                        }
                        if (!TextUtils.isEmpty(account.getActivation_code())) {
                            RequestParams.channelCode = App.channelCode = account.getActivation_code();
                            Hawk.put("activation_code", account.getActivation_code());
                        }
                        // A dev type of -1 is ignored; any other value also refreshes the play
                        // password through App.updatePlayPass.
                        if (account.getDev_type() != -1) {
                            RequestParams.deviceMode = App.deviceMode = account.getDev_type();
                            App.updatePlayPass();
                            Hawk.put("dev_type", account.getDev_type());
                        }
                        // A new password is saved and reported; with none in the response, a
                        // password already held in App.password still allows onAccountLoaded, and
                        // only when both are empty is the server message shown.
                        if (!TextUtils.isEmpty(account.getPwd())) {
                            App.setPassword(account.getPwd());
                            Hawk.put("device_pwd", account.getPwd());
                            onAccountLoaded(account);
                        } else if (!TextUtils.isEmpty(App.password)) {
                            onAccountLoaded(account);
                        } else showMessage(accountHeader);
                    } else showMessage(accountHeader);
                } else showMessage(accountHeader);
            }
            // After the callback's own error handling, the server message is shown if the error
            // response carried a body.
            @Override public void onError(Response<Header<Account>> response) {
                super.onError(response);
                showMessage(response.body());
            }
        });
    }
    /**
     * Posts RequestParams.create() to baseUrl + "/u1" under the tag "upgrade". A valid update is
     * cached on App and handed to handleUpdate; fallback only decides whether a failure message is
     * shown as a toast.
     */
    public void checkUpgrade(boolean fallback) {
        String url = ApiUrls.baseUrl + "/u1";
        PostRequest request = new PostRequest<Header<Update>>(url).tag("upgrade");
        request.params(RequestParams.create());
        request.execute(new JsonCallback<Header<Update>>() {
            @Override public void onSuccess(Response<Header<Update>> response) {
                Header<Update> updateHeader = response.body();
                if (updateHeader != null) {
                    Update updateInfo = updateHeader.data;
                    if (updateHeader.code == 0 && updateInfo != null) {
                        App.instance.updateInfo = updateInfo;
                        handleUpdate(updateInfo);
                    } else if (fallback) {
                        Toast.makeText(BaseActivity.this.context, updateHeader.msg, Toast.LENGTH_LONG).show();
                    }
                    BaseActivity.this.onUpgradeChecked();
                }
            }
        });
    }
    /**
     * Does nothing for a null header, so callers can pass a missing body directly.
     */
    public void showMessage(Header header) {
         if (header != null) {
             Toast.makeText(context, header.msg, Toast.LENGTH_SHORT).show();
         }
    }

    /**
     * Opens KefuDialog only on TV devices, only for codes -12, 100 or 80, and only when playAd
     * exists with a non-empty URL.
     */
    public void showAdDialog(int code) {
        if (ScreenUtil.isTvDevice(this)) {
            if (code == -12 || code == 100 || code == 80) {
                if (App.instance.playAd != null && !TextUtils.isEmpty(App.instance.playAd.getAd_url())) {
                    new KefuDialog(this, false).show();
                }
            }
        }
    }
    /**
     * Reuses the update cached by loadAccount or checkUpgrade; only when none is cached does it
     * ask the server, silently, with fallback false.
     */
    public void handleHeaderResponse(Header header) {
        if (header != null) {
            showAdDialog(header.code);
        }
        Update updateInfo = App.instance.updateInfo;
        if (updateInfo != null) {
            handleUpdate(updateInfo);
        } else {
            checkUpgrade(false);
        }
    }
    /**
     * Returns true when the flavor shows the exit ad dialog, so a caller can tell that the dialog
     * has taken over; with false, nothing has been shown.
     */
    public boolean showDialogIfEnabled() {
        if (Flavors.getInstance().flavor.showsExitAd()) {
            ExitAdDialog exitAdDialog = new ExitAdDialog(this);
            exitAdDialog.listener = new ExitDialogListener(this);
            exitAdDialog.show();
            return true;
        }
        return false;
    }
    /**
     * Returns true on every path, even when search is unsupported or no activity resolves; the
     * resolveActivity check keeps startActivity from being called with an intent that nothing can
     * handle.
     */
    @Override public boolean onSearchRequested() {
        if (Flavors.getInstance().flavor.supportsSearch()) {
            if (Flavors.getInstance().isGarraRel()) {
                Intent intent = new Intent(this, VoiceSearchActivity.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, SearchActivity.class);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
        return true;
    }
    /**
     * The dialog is built once with the loading text and reused; show is skipped once the activity
     * is destroyed.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            builder.message = getResources().getText(R.string.loading);
            loadingDialog = new LoadingDialog(builder);
        }
        if (!isDestroyed()) loadingDialog.show();
    }
    /**
     * Writes the message into the shared builder, so the same dialog shown later by showLoading
     * keeps this text, because showLoading sets its text only when it creates the dialog.
     */
    public void showLoadingMessage(String message) {
        if (loadingDialog == null) {
            LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(context);
            loadingDialog = new LoadingDialog(builder);
        }
        loadingDialog.builder.message = message;
        loadingDialog.show();
    }
    /**
     * Safe to call when no dialog exists or the dialog is hidden.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
    // check show overlayAd or not
    public void showOverlayAd() {
        // Needs the overlay flavor and a screenAd with content. Below Android M overlays count as
        // allowed; from M on, a missing permission opens the overlay settings screen with request
        // code 2, which onActivityResult handles. On O and later the intent carries no package
        // URI.
        if (Flavors.getInstance().flavor.supportsOverlayAd()) {
            if (App.instance.screenAd != null && !TextUtils.isEmpty(App.instance.screenAd.getContent())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(BaseActivity.this) : true) {
                    FloatingTextManager.getInstance(getApplicationContext()).startScrollText2(App.instance.screenAd.getContent(), App.instance.screenAd.getAd_show_time());
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivityForResult(intent, 2);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 2);
                    }
                }
            }
        }
    }
    /**
     * Tears down what onCreate set up: the dialog, both receivers and the orientation listener;
     * clearing the handler drops any delayed palette message so none runs after destroy.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
            loadingDialog = null;
        }
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(packageReceiver);
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        App.instance.allowPlay = true;
    }
    // replace picture
    public void applyPaletteBackground(String image) {
        if (useBackground) {
            paletteUrl = image;
            PaletteValue paletteValue = DatabaseManager.getInstance().getPaletteValue(image);
            // Returning here keeps a destroyed screen from touching the background or the handler,
            // which onDestroy has already set to null.
            if (isDestroyed()) return;
            if (backgroundManager != null && paletteValue != null) {
                Drawable drawable = PaletteUtils.randomGradient(paletteValue.getSecondDarkRgb(), paletteValue.getMostDarkRgb());
                backgroundManager.setDrawable(drawable);
                backgroundDrawable = drawable;
                return;
            }
            // no cached palette yet: load the image and extract one
            handler.removeMessages(10001);
            // Removing the earlier message first debounces rapid calls: calls at 0, 100 and 150 ms
            // leave only the last image, loaded at 350 ms.
            handler.sendMessageDelayed(handler.obtainMessage(10001, image), 200);
        }
    }
    @Override public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Checks only the write permission but, when it is missing, requests all three entries in
     * permissions together.
     */
    public static void requestStoragePermission(Activity activity) {
        int REQUEST_EXTERNAL_STORAGE = 1;
        if (!hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PrefUtils.logChunked("BaseActivity", "[Jaro_Debug] :onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]", false);
        // back from the overlay permission screen
        if (requestCode == 2) {
            // A result code of 0 equals Activity.RESULT_CANCELED; the overlay permission is
            // checked again directly instead of relying on that result.
            if (resultCode == 0) {
                if (Flavors.getInstance().flavor.supportsOverlayAd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(BaseActivity.this) : true) {
                        FloatingTextManager.getInstance(getApplicationContext()).startScrollText2(App.instance.screenAd.getContent(), App.instance.screenAd.getAd_show_time());
                    }
                }
            }
        }
    }
    /**
     * Static so other windows can use it; it hides the navigation bar and installs a
     * SystemUiListener that watches later visibility changes on the same window.
     */
    public static void hideSystemUi(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(window));
    }
    /** The exit dialog's listener: its OK button finishes this activity before the process exits. */
    public static class ExitDialogListener implements ExitAdDialog.ExitListener {
        /**
         * The activity that showDialogIfEnabled passed in when it created the dialog.
         */
        public final BaseActivity activity;

        public ExitDialogListener(BaseActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Set before the orientation is locked in onCreate, so the lock is applied once per instance.
     */
    public boolean orientationLocked = false;
    /**
     * Created only on non-TV devices; null otherwise, which onDestroy checks for.
     */
    public OrientationEventListener orientationListener = null;

    /** Palette extractor. */
    public class PaletteHandler extends Handler {

        public PaletteHandler() {
        }

        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    // The message arrives 200 ms late, so the activity may already be destroyed.
                    if (isDestroyed()) return;
                    String image = (String) msg.obj;
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;

                    RequestBuilder builder = Glide.with(BaseActivity.this).asBitmap();
                    builder.load(image);
                    ((RequestBuilder) builder.override(width, height)).into(new SimpleTarget(width, height) {
                        @Override public void onResourceReady(Object resource, Transition transition) {
                            Bitmap bitmap = (Bitmap) resource;
                            if (bitmap != null) {
                                // Palette generation runs asynchronously; PaletteCallback receives
                                // this activity and the image so it can act on the result for that
                                // image.
                                Palette.from(bitmap).generate(new PaletteCallback(BaseActivity.this, image));
                            }
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Uses one fixed file in the cache directory. A cached file whose MD5 matches app_md5 is
     * installed without any network call.
     */
    public void downloadUpdate(Update updateInfo) {
        // download apk
        String path = context.getCacheDir().getPath();
        File file = new File(path + "/" + "com.tv.playback.apk");
        // TextUtils.equals handles nulls, so a missing app_md5 never matches a computed hash and
        // leads to a fresh download.
        if (file.exists() && TextUtils.equals(Md5Utils.md5(file), updateInfo.getApp_md5())) {
            ApkUtils.install(context, file.getPath());
        } else {
            // Cancelling the tag first leaves at most one download of this APK running; a new call
            // replaces an earlier one.
            OkGo.getInstance().cancelTag("com.tv.playback");
            String url = updateInfo.getApp_url();
            GetRequest request = new GetRequest<File>(url).tag("com.tv.playback");
            request.execute(new FileCallback(path, "com.tv.playback.apk") {
                @Override public void onStart(Request<File, ? extends Request> request) {
                    super.onStart(request);
                    Log.d("BaseActivity", "[Jaro_Debug] " + "onStart: " + "com.tv.playback.apk");
                }
                @Override public void onSuccess(Response<File> response) {
                    File file = response.body();
                    if (file != null) {
                        Log.d("BaseActivity", "[Jaro_Debug] " + "onSuccess: " + file.getName());
                        // The APK is installed only after its MD5 matches; on a mismatch it is
                        // deleted, so the next attempt starts from a clean download.
                        if (TextUtils.equals(Md5Utils.md5(file), updateInfo.getApp_md5())) {
                            ApkUtils.install(BaseActivity.this, file.getPath());
                        } else {
                            file.delete();
                            Toast.makeText(BaseActivity.this, "com.tv.playback.apk MD5 incorrect", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                @Override public void downloadProgress(Progress progress) {
                    super.downloadProgress(progress);
                    if (progress != null) {
                        Log.d("BaseActivity", "[Jaro_Debug] " + "downloadProgress: " + progress.fileName + ", progress: " + (progress.fraction * 100.0F) + "%");
                    }
                }
                @Override public void onError(Response<File> response) {
                    super.onError(response);
                    if (response != null) {
                        Log.d("BaseActivity", "[Jaro_Debug] " + "onError: "+ response.getException());
                    } else {
                        Toast.makeText(BaseActivity.this, "Response empty.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Acts only when the server version code is above 17. A positive force flag downloads without
     * asking; otherwise the dialog built from the first Update passed in is shown.
     */
    public void handleUpdate(Update updateInfo) {
        // 17 is the version code of this build
        if (updateInfo.getVersion_code() > 17) {
            if (updateInfo.getApp_force_update() > 0) {
                downloadUpdate(updateInfo);
            } else {
                if (updateDialog == null) {
                    updateDialog = new UpdateDialog(context, updateInfo);
                }
                updateDialog.show();
            }
        }
    }
}
