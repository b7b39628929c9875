/*
 * Checks the global state App.onCreate leaves once Robolectric starts the application from the
 * manifest. That state covers the singleton, the request parameters, the locale helper and OkGo's
 * client carrying a HostInterceptor. The second test fixes deviceMode and channelCode before
 * setPassword, because the play password is built from them.
 */
package com.box.imtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import api.RequestParams;
import api.http.Encryptor;
import api.http.HostInterceptor;

import app.language.LocaleHelper;

import c.l.a.a.b.a_2;

import com.lzy.okgo.OkGo;

import okhttp3.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App starts from the manifest and leaves the state its onCreate sets. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsFromTheManifestAndSetsItsState() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertEquals("com.tv.playback", RequestParams.packageName);
        assertEquals(17, RequestParams.appType);
        assertEquals(app, RequestParams.context);
        assertTrue(LocaleHelper.instance != null);
        assertEquals(2, a_2.b.size());
        boolean hostSetting = false;
        // All application interceptors are scanned; one HostInterceptor anywhere is enough.
        for (Interceptor interceptor : OkGo.getInstance().getOkHttpClient().interceptors()) {
            hostSetting |= interceptor instanceof HostInterceptor;
        }
        assertTrue(hostSetting);
    }

    @Test
    public void playPasswordIsBuiltFromTheAccountPassword() {
        App.deviceMode = 0;
        App.channelCode = "TV0001";
        App.setPassword("246810");
        // The expected value is the encryption of the password, then the channel code, then a
        // fixed suffix.
        assertEquals(Encryptor.getInstance().encrypt("246810TV0001CNCS"), App.playPassword);
        assertEquals("246810", RequestParams.password);
    }
}
