/*
 * Collects the identity of this device and account for API requests. Static fields hold the
 * account and app values set from outside. create() copies them into an OkGo HttpParams, reading
 * null as empty, together with a serial and a MAC address that are read fresh on each call. The
 * serial comes from a system property, then Build.SERIAL, then the Android id. The MAC comes from
 * a named network interface. buildDeviceTag and getMKey reuse these readers, and getContext lets
 * the Android id be read before context is set.
 */
package api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.device.AppContext;

import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Locale;

/**
 * The device and account parameters that every request to the app's API server carries.
 * App.onCreate fills the static fields once the account is read from the preference store, and the
 * login screen updates the account fields when the server answers; {@link #create()} turns them
 * into the common request parameters.
 */
public class RequestParams {

    /** MAC address Android reports when the real one is hidden. */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * Only read through getContext, which falls back to AppContext.sApplication while this is
     * still null.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static String packageName;
    public static String port;
    /**
     * Sent as the ver parameter, in decimal.
     */
    public static int appType;
    public static String deviceTag;
    public static String account;
    public static String password;
    public static String channelCode;
    /**
     * Sent as the dev_type parameter, in decimal.
     */
    public static int deviceMode;
    /** Set once the secure random source has produced its first bytes. */
    public static boolean initialized;

    /**
     * The common parameters of a request: account, device password, activation code, device type,
     * device tag, package, app type, serial and MAC address. Null values are sent as empty strings.
     */
    public static HttpParams create() {
        HttpParams params = new HttpParams();
        // valueOf turns a null field into "", so every key is always present in the parameters.
        params.put("account", valueOf(account), true);
        params.put("pwd", valueOf(password), true);
        params.put("activation_code", valueOf(channelCode), true);
        params.put("dev_type", String.valueOf(deviceMode), true);
        params.put("device_tag", valueOf(deviceTag), true);
        params.put("package", valueOf(packageName), true);
        params.put("ver", String.valueOf(appType), true);
        // Serial and MAC are read again on every call, never cached. The MAC is always the eth0
        // one, so a device without a wired interface sends 02:00:00:00:00:00 here, whereas getMKey
        // would also try wlan0.
        params.put("sn", getDeviceSerial(), true);
        params.put("mac", getMacAddress("eth0"), true);
        return params;
    }

    /**
     * The tag that names this device when it has no account of its own: the Android id on a
     * mobile device, the MAC key otherwise. Falls back to the serial when the first choice is
     * empty.
     */
    public static String buildDeviceTag(boolean mobile) {
        String tag = mobile ? getDeviceId() : getMKey();
        // getMKey gives 020000000000 when neither eth0 nor wlan0 shows an address. That counts as
        // no tag, just like an empty Android id, and in both cases the serial is used instead.
        if (TextUtils.isEmpty(tag) || TextUtils.equals(tag, DEFAULT_MAC.replace(":", "").toUpperCase(Locale.US))) {
            tag = getDeviceSerial();
        }
        // getDeviceSerial never returns null, so this cannot throw; if every source is empty the
        // tag is "".
        return tag.toUpperCase(Locale.US);
    }

    /**
     * The hardware serial number: the ro.serialno system property, else Build.SERIAL, else the
     * Android id.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        String serial = "";
        try {
            // SystemProperties is reached by reflection. get(key, default) is static, so the
            // receiver passed to invoke is ignored. Any failure only logs and leaves serial empty.
            @SuppressLint("PrivateApi") Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            serial = (String) method.invoke(clazz, "ro.serialno", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Build.UNKNOWN marks a serial the platform does not reveal; each step treats it like an
        // empty one.
        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, Build.UNKNOWN)) {
            serial = Build.SERIAL;
        }
        if (TextUtils.isEmpty(serial) || TextUtils.equals(serial, Build.UNKNOWN)) {
            serial = getDeviceId();
        }
        // getDeviceId already maps null to ""; this guard also covers a null Build.SERIAL.
        return serial == null ? "" : serial;
    }

    /**
     * The Android id of this device, or an empty string before any context is known.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        Context appContext = getContext();
        if (appContext == null) {
            return "";
        }
        String id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null from Settings is mapped to "", so callers never need a null check.
        return id == null ? "" : id;
    }

    /**
     * The MAC address of the named network interface in lower-case "aa:bb:cc:dd:ee:ff" form, or
     * 02:00:00:00:00:00 when the interface is missing or hides its address.
     */
    public static String getMacAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // getByName gives null for an unknown interface name. A missing interface and a null
            // or empty hardware address both give DEFAULT_MAC.
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null || address.length == 0) {
                return DEFAULT_MAC;
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : address) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // The mask turns the signed byte into 0 to 255, so -86 prints as "aa", and %02x
                // pads 10 to "0a".
                builder.append(String.format(Locale.US, "%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return DEFAULT_MAC;
        }
    }

    /**
     * The MAC key: the wired MAC address (the wireless one when the device has no wired
     * interface) in upper case without separators.
     */
    public static String getMKey() {
        String mac = getMacAddress("eth0");
        // Only the exact default counts as missing. wlan0 can give the default as well, so the key
        // may end up as 020000000000.
        if (TextUtils.equals(mac, DEFAULT_MAC)) {
            mac = getMacAddress("wlan0");
        }
        return mac.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * The part that closes the play password of a TV device after the serial: the MAC key.
     */
    public static String getTokenSuffix() {
        return getMKey();
    }

    private static Context getContext() {
        // App builds the device tag before it sets context, so the application is the fallback.
        return context != null ? context : AppContext.sApplication;
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
