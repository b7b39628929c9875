/*
 * Gathers device, locale, build and app details into public fields when constructed, mostly from
 * Build, the default Locale and TimeZone, and RequestParams. The constructor also derives tk, an
 * upper-case hex MD5 over a concatenation of serial, device id, model, build ID, board, brand,
 * device name, a fixed "89" and the m key. getUtcTime can later replace time with a
 * wall-clock-shifted value. toString prints only a subset of the fields, leaving out account, pwd,
 * device, activation_code and others.
 */
package com.box.okgolib.utils;

import android.os.Build;

import api.RequestParams;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MD_AES_PARAM {
    private static final String TAG = "MD_AES_PARAM";
    public String md5;
    public String mac;
    public String wifi_mac;
    public String tk;
    public String appid;
    public String m_key;
    public String firmware_date;
    public String h_model;
    public String h_boarrd;
    public String h_brand;
    public String h_hardware;
    public String h_serial;
    public String h_cpu_abi;
    public String h_cpu_abi_2;
    public String h_id;
    public String gj;
    public String lag;
    public int android_sdk;
    public long time;

    public String application_id;
    public String account;
    public String pwd;
    public String device;
    public String activation_code;
    public int ver;
    public int dev_type;
    public String timezong_id;

    public MD_AES_PARAM() {
        h_serial = RequestParams.getDeviceSerial();
        h_id = Build.ID;
        String tmp_str = "unknown";
        try {
            // Reads the ro.build.date.utc system property by reflection, with "unknown" as the
            // default; the value is epoch seconds, hence the multiply by 1000 before it is
            // formatted in the default time zone.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", new Class[]{String.class, String.class});
            tmp_str = (String) method.invoke(clazz, new Object[]{"ro.build.date.utc", "unknown"});
            long ts = Long.parseLong(tmp_str);
            Date d = new Date(ts * 1000);
            SimpleDateFormat dateFormat =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tmp_str = dateFormat.format(d);
        }catch (Exception e){
            e.printStackTrace();
        }
        firmware_date = tmp_str;
        h_model = Build.MODEL;
        device = Build.DEVICE;
        h_brand = Build.BRAND;
        h_boarrd = Build.BOARD;
        h_hardware = Build.HARDWARE;
        h_cpu_abi = Build.CPU_ABI;
        h_cpu_abi_2 = Build.CPU_ABI2;

        android_sdk = Build.VERSION.SDK_INT;
        // Seconds since the epoch, not milliseconds.
        time = System.currentTimeMillis() / 1000;
        //gets the ID of the currently set time zone
        timezong_id = TimeZone.getDefault().getID();
        //Gets the ISO 3166 country code of this locale.
        gj = Locale.getDefault().getCountry();
        //Gets the ISO 639 language code of this locale.
        lag = Locale.getDefault().getLanguage();

        application_id = RequestParams.packageName;
        appid = String.valueOf(RequestParams.appType);
        mac = RequestParams.getMacAddress("eth0");
        account = RequestParams.account;
        pwd = RequestParams.password;
        activation_code = RequestParams.channelCode;
        ver = RequestParams.appType;
        dev_type = RequestParams.deviceMode;

        // If any piece throws, dal stays empty and tk is still computed, over empty input.
        String dal = "";
        try {
            dal = RequestParams.getDeviceSerial()
                    + RequestParams.getDeviceId()
                    + h_model + Build.ID + Build.BOARD
                    + h_brand
                    + device
                    + "89"
                    + RequestParams.getMKey();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Upper-case hex MD5 of the device fingerprint.
        MessageDigest md=null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md.update(dal.getBytes(), 0, dal.length());
        byte[] d=md.digest();
        String fd="";
        // Each byte is masked to 0..255 and values up to 0x0F get a leading zero, so every byte
        // gives two digits: byte -1 becomes 255 and "ff", byte 10 becomes "0a"; the 16-byte digest
        // yields 32 characters.
        for (int i=0; i<d.length; i++){
            int v=d[i]&0xFF;
            if (v <= 0x0F)
                fd = fd + "0";
            fd = fd + Integer.toHexString(v);
        }
        tk = fd.toUpperCase();
        m_key = RequestParams.getMKey();
        wifi_mac = RequestParams.getMacAddress("wlan0");
    }

    /**
     * Replaces time with the current UTC wall-clock time read back as if it were local time: the
     * UTC string is formatted, then reparsed by a formatter in the default time zone. In a UTC+8
     * zone the result is 28800 seconds below true epoch seconds, and the seconds-only pattern
     * drops sub-second precision.
     */
    public void getUtcTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        String curutctime = sdf.format(new Date());
        long longtimemillis = System.currentTimeMillis() / 1000;
        long timemillis = sdf.getCalendar().getTimeInMillis() / 1000;

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(sdf.parse(curutctime));
            MD_AES_PARAM.this.time = calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "MD_AES_PARAM{" +
                "mac='" + mac + '\'' + ", wifi_mac='" + wifi_mac + '\'' + ", appid='" + appid + '\'' + ", tk='" + tk + '\'' + ", m_key='" + m_key + '\'' + ", h_model='" + h_model + '\'' + ", h_boarrd='" + h_boarrd + '\'' + ", h_brand='" + h_brand + '\'' + ", h_hardware='" + h_hardware + '\'' + ", h_serial='" + h_serial + '\'' + ", h_cpu_abi='" + h_cpu_abi + '\'' + ", h_cpu_abi_2='" + h_cpu_abi_2 + '\'' + ", h_id='" + h_id + '\'' + ", gj='" + gj + '\'' + ", lag='" + lag + '\'' + ", android_sdk=" + android_sdk + ", time=" + time + ", ver=" + ver + '}';
    }
}
