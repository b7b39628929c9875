/*
 * Application subclass whose onCreate sets up the process: it fills the static device identity
 * fields from preferences, records the application and battery receiver in AppContext once,
 * configures the shared OkGo HTTP client and the player registry, installs the crash handler, and
 * finally copies the identity values into RequestParams. The static fields act as process-wide
 * state, and setPassword and updatePlayPass keep the play password in step with them. Order
 * matters in onCreate: Hawk is initialized before any Hawk call, and the play password is derived
 * only after account, password, channel code and device mode are loaded and cleaned.
 */
package com.box.imtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import api.RequestParams;
import api.http.Encryptor;
import api.http.HostInterceptor;

import app.AppActivityCallbacks;
import app.AppPlayerListener;
import app.ServerErrorHandler;
import app.control.ControlManager;
import app.crash.CrashHandler;
import app.device.AppContext;
import app.device.service.StartupTask;
import app.flavor.Flavors;
import app.language.LocaleHelper;
import app.ui.util.ApiUrls;
import app.ui.util.PrefUtils;
import app.ui.util.ScreenUtil;

import c.i.b.b.q0;

import com.box.imtv.bean.AD;
import com.box.imtv.bean.Update;
import com.box.imtv.player.ExoMediaPlayer;
import com.kk.taurus.playerbase.vlc.VlcMediaPlayer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.ZApplication;
import com.zy.devicelibrary.broadcast.BatteryBroadcastReceiver;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends ZApplication {

    // 实例
    public static App instance;
    // 设备tag
    public static String deviceTag;
    // 设备专属账号
    public static String account;
    // 设备密码
    public static String password;
    // 激活码
    public static String channelCode;
    // 播放密码
    public static String playPassword;
    // 调试模式
    public static boolean debugMode;
    // 设备类型
    public static int deviceMode;
    // 宽度是否大于高度
    public static boolean isLargeScreen = true;
    // 字体
    public static Typeface iconTypeface;
    public static long startTime;
    // 设备号
    public static String deviceId;
    public Update updateInfo;
    public AD splashAd;
    public AD screenAd;
    public AD channelAd;
    public AD pauseAd;
    public AD playAd;
    public AD homeAd;
    public AD floatAd;

    /**
     * The last entry is treated as the top activity and the one before it as the previous one.
     */
    public final LinkedList<Activity> activityStack = new LinkedList<>();
    public boolean initialized = false;
    public List<AD> adList = new ArrayList<>();

    /** The landscape orientation OrientationListener last chose; 0 is SCREEN_ORIENTATION_LANDSCAPE. */
    public int screenOrientation = 0;

    public boolean allowPlay = true;

    public App() {
    }

    /**
     * 更新密碼
     *
     * @param pwd 密碼
     */
    public static void setPassword(String pwd) {
        // Also pushes the new password into RequestParams and re-runs updatePlayPass, whose
        // fallback play password is built from it.
        password = pwd;
        RequestParams.password = password;
        updatePlayPass();
    }

    /**
     * 更新播放密碼
     */
    public static void updatePlayPass() {
        // The key is per account, e.g. account "abc" gives "play_passabc"; a null account gives
        // "play_passnull".
        String saveTag = "play_pass" + App.account;
        playPassword = Hawk.get(saveTag, "");
        // A stored non-empty value is used as is, without being encrypted again.
        if (!TextUtils.isEmpty(playPassword)) {
            PrefUtils.logChunked("App", "[Dev_Debug] updatePlayPass1", false);
        } else {
            // TV mode (1) builds from password, device serial, "CNCS" and token suffix; otherwise
            // e.g. password "p1" and channel code "C9" give "p1C9CNCS"; either string is then
            // encrypted.
            if (App.deviceMode == 1) {
                playPassword = App.password + RequestParams.getDeviceSerial() + "CNCS" + RequestParams.getTokenSuffix();
            } else {
                playPassword = App.password + App.channelCode + "CNCS";
            }
            PrefUtils.logChunked("App", "[Dev_Debug] updatePlayPass2", false);
            // 加密
            playPassword = Encryptor.getInstance().encrypt(playPassword);
        }

        PrefUtils.logChunked("App", "[Dev_Debug] updatePlayPass3", false);
    }

    public Activity getTopActivity() {
        // Returns null when no activity is recorded.
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.getLast();
        } else {
            return null;
        }
    }

    public Activity getPreviousActivity() {
        // Needs at least two entries; for [A, B, C] it returns B.
        if (activityStack != null && activityStack.size() > 1) {
            return activityStack.get(activityStack.size() - 2);
        }
        return null;
    }

    public boolean isAllowPlay() {
        // This is the value setPlayerConfig stores from PrefUtils.getPlayType(); any nonzero value
        // allows play regardless of allowPlay.
        if (c.l.a.a.b.a_2.a != 0) {
            return true;
        } else {
            return this.allowPlay;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because later steps in this method pass instance to ScreenUtil.isTvDevice.
        instance = this;
        // 根据实际的显示尺寸来判断
        App.isLargeScreen =
                ScreenUtil.getDisplayWidth(this) > ScreenUtil.getDisplayHeight(this);

        // Runs only while no application is recorded; sApplication must be set before the task
        // starts, since StartupTask reads it through getApplication, which throws when it is null.
        if (AppContext.sApplication == null) {
            AppContext.sApplication = this;
            // init放在线程中处理
            Executors.newSingleThreadExecutor().execute(new StartupTask());

            // 注册电池广播
            AppContext.mBatteryBroadcastReceiver = new BatteryBroadcastReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            AppContext.getApplication().registerReceiver(AppContext.mBatteryBroadcastReceiver, mIntentFilter);
        }

        // 产生对应的DeviceTag
        App.deviceTag = RequestParams.buildDeviceTag(Flavors.getInstance().isGarraRel() && !ScreenUtil.isTvDevice(instance));
        // createFromAsset throws if the font asset is missing, which would stop onCreate here.
        App.iconTypeface = Typeface.createFromAsset(getAssets(), "fonts/ArialBlack.ttf");

        q0.INSTANCE.checkNotNull("Context", this);

        // Hawk must be initialized before the Hawk.put calls below and the Hawk.get in
        // updatePlayPass.
        Hawk.init(this).build();
        App.account = PrefUtils.getDeviceAccount("");
        App.password = PrefUtils.getDevicePwd();
        App.channelCode = PrefUtils.getActivationCode();
        // 1 for TV devices, 0 otherwise; updatePlayPass and RequestParams both use this mode.
        App.deviceMode = ScreenUtil.isTvDevice(instance) ? 1 : 0;
        // An account equal to the device tag is not kept: the stored and in-memory account and
        // password are both emptied.
        if (TextUtils.equals(App.deviceTag, App.account)) {
            // 如果account就是deviceTag，清空
            Hawk.put("device_account", "");
            App.account = "";
            Hawk.put("device_pwd", "");
            App.password = "";
        }

        MultiDex.install(this);

        // http相关启动操作
        initHttpService();

        // 播放器配置
        setPlayerConfig();

        PrefUtils.logChunked("MultUtils", "[Dev_Debug] initP2P: com.tv.playback", false);

        registerActivityLifecycleCallbacks(new AppActivityCallbacks(this));

        // Double-checked creation: the second null check inside the lock stops two threads from
        // each creating a LocaleHelper.
        if (LocaleHelper.instance == null) {
            synchronized (LocaleHelper.class) {
                if (LocaleHelper.instance == null) {
                    LocaleHelper.instance = new LocaleHelper(this);
                }
            }
        }

        // Reuses an existing CrashHandler and creates one only the first time.
        if (CrashHandler.instance == null) {
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        Context applicationContext = getApplicationContext();
        // logPath points to the app's internal files directory.
        crashHandler.logPath = applicationContext.getFilesDir().getPath();
        crashHandler.context = applicationContext;
        // CrashHandler is a shared instance; logPath and context are reset on every onCreate.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        ControlManager.context = this;

        // 简繁转换
        c.h.a.a.a.d.a_2[] convertTypes = {c.h.a.a.a.d.a_2.SIMPLE_TO_HONGKONG, c.h.a.a.a.d.a_2.SIMPLE_TO_TAIWAN};
        Thread convertThread = new Thread(new c.h.a.a.a.a_2(convertTypes));
        // Daemon, so this conversion thread does not keep the process from exiting.
        convertThread.setDaemon(true);
        convertThread.start();

        initialized = false;

        if (TextUtils.equals(App.deviceTag, App.account)) {
            // 如果account就是deviceTag，清空
            Hawk.put("device_account", "");
            App.account = "";
            Hawk.put("device_pwd", "");
            App.password = "";
        }

        // Must run after account, password, channel code and device mode are loaded and cleared
        // above, since the play password is built from them.
        App.updatePlayPass();

        // 同步请求参数
        RequestParams.context = this;
        RequestParams.packageName = "com.tv.playback";
        RequestParams.port = "8899";
        RequestParams.appType = 17;
        // These are copies taken now; reassigning App.account or the other fields later does not
        // update RequestParams, except the password through setPassword.
        RequestParams.deviceTag = App.deviceTag;
        RequestParams.account = App.account;
        RequestParams.password = App.password;
        RequestParams.channelCode = App.channelCode;
        RequestParams.deviceMode = App.deviceMode;
    }

    private void initHttpService() {
        // These headers go on every OkGo request through addCommonHeaders at the end.
        HttpHeaders commonParams = new HttpHeaders();
        commonParams.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        commonParams.put("User-Agent", "com.tv.playback");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Level NONE keeps the logging interceptor from printing requests or responses.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.OFF);
        // Interceptors run in the order added, so logging comes before HostInterceptor.
        builder.addInterceptor(loggingInterceptor);

        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

        // Cookies are kept in a SharedPreferences-backed store, so they survive restarts.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));

        builder.addInterceptor(
                new HostInterceptor(this, ApiUrls.HOSTS, new ServerErrorHandler(this)));

        OkGo httpClientHolder = OkGo.getInstance();
        // init with the application comes before the client and the global options are set on the
        // OkGo singleton.
        httpClientHolder.init(this);
        OkHttpClient client = builder.build();
        Objects.requireNonNull(client, "okHttpClient == null");
        httpClientHolder.setOkHttpClient(client);
        //全局统一缓存模式
        httpClientHolder.setCacheMode(CacheMode.NO_CACHE);
        //全局统一缓存时间
        httpClientHolder.setCacheTime(-1L);
        //全局统一超时重连次数
        httpClientHolder.setRetryCount(1);
        httpClientHolder.addCommonHeaders(commonParams);
    }

    private void setPlayerConfig() {
        // Read before the registry entries are built, then stored in c.l.a.a.b.a_2.a, which
        // isAllowPlay checks.
        int inPlayType = PrefUtils.getPlayType();

        c.l.a.a.c.b_2 mPlayerInfo1 = new c.l.a.a.c.b_2(1,
                VlcMediaPlayer.class.getName(), "VlcPlayer");
        // Player entries are keyed 1 for the VLC class and 2 for the Exo class, matching the ids
        // passed into each entry.
        c.l.a.a.b.a_2.b.put(1, mPlayerInfo1);

        c.l.a.a.c.b_2 mPlayerInfo2 = new c.l.a.a.c.b_2(2,
                ExoMediaPlayer.class.getName(), "ExoPlayer");

        c.l.a.a.b.a_2.b.put(2, mPlayerInfo2);

        c.l.a.a.b.a_2.a = inPlayType;
        c.l.a.a.b.a_2.c = true;
        c.l.a.a.b.a_2.d = true;

        AppPlayerListener playerListener = new AppPlayerListener(this);
        q0.dataSource = new c.l.a.a.i.d_2(50, null, playerListener);
        q0.dataCallback = null;
        q0.appContext = getApplicationContext();
    }
}
