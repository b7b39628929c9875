/*
 * Drives the account screens under Robolectric with an AppHost rule that serves the API and
 * account data, and waits on background replies with await. The helpers click AccountActivity's
 * settings grid by position: 0 boot start, 3 feedback, 4 customer service, 5 upgrade, 6 binding
 * and 7 logout. Other helpers fill and submit the login form and poll for the ACTION_VIEW intent
 * that opens the installer. Server-side effects are read from AccountApi's recorded lists, counted
 * before and after an action.
 */
package com.box.imtv.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppHost.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.KefuDialog;

import com.box.imtv.App;
import com.box.imtv.bean.Update;
import com.box.imtv.dialog.UpdateDialog;
import com.orhanobut.hawk.Hawk;
import com.tv.playback.R;
import com.tv.playback.ui.TVPlayBackActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;

import testing.AppHost;

/**
 * The account screens against the API server stand-in: login, the settings list, device binding,
 * feedback and the upgrade (dialog and forced download), then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AccountScreensTest {
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void clearFileProviderCache() throws Exception {
        // FileProvider keeps the roots it read in a static cache, which outlives a test under
        // Robolectric while each test gets a new data folder
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection has to open it before the map can be cleared.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static void clickSetting(AccountActivity activity, int position) {
        // Selecting the row and idling the main looper lays it out, so findViewByPosition returns
        // a view to click.
        activity.mGridSetting.setSelectedPosition(position);
        shadowOf(getMainLooper()).idle();
        activity.mGridSetting.getLayoutManager().findViewByPosition(position).performClick();
    }

    private static TVLoginActivity login(String account, String password) {
        TVLoginActivity activity = Robolectric.buildActivity(TVLoginActivity.class).setup().get();
        activity.mEtAccount.setText(account);
        activity.mEtPassword.setText(password);
        activity.mBtnLogin.performClick();
        return activity;
    }

    private static Intent installIntent(Activity activity) {
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Only a VIEW intent counts as the installer; any other started activity gives null.
        return intent != null && Intent.ACTION_VIEW.equals(intent.getAction()) ? intent : null;
    }

    /** The installer intent once the download has been checked, or null after five seconds. */
    private static Intent awaitInstall(Activity activity) throws InterruptedException {
        Intent install = null;
        // Up to 100 rounds: a real 50 ms sleep lets the download thread run, and idling the looper
        // delivers its callbacks.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            install = installIntent(activity);
        }
        return install;
    }

    @Test
    public void loginOpensTheLauncherAndKeepsThePassword() throws InterruptedException {
        TVLoginActivity activity = login(AppHost.ACCOUNT, AppHost.PASSWORD);
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVPlayBackActivity.class.getName(), next.getComponent().getClassName());
        // Login stores the typed password under device_pwd.
        assertEquals("246810", Hawk.get("device_pwd", ""));
    }

    @Test
    public void wrongPasswordAndExpiredAccountShowTheServersMessage() throws InterruptedException {
        TVLoginActivity activity = login(AppHost.ACCOUNT, "111111");
        // The toast shows the server's reply text, not a local string.
        await(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // the stand-in's second account ended in 2023
        TVLoginActivity expired = login("10010", "135790");
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("The account has expired"));
        assertFalse(expired.isFinishing());
    }

    @Test
    public void logoutUnbindsAndReturnsToLoginWithTheExtras() throws InterruptedException {
        AppHost.signIn();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Counting first makes the check independent of what earlier tests recorded.
        int unbound = AccountApi.get().unbound.size();
        clickSetting(activity, 7);
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TVLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("device_account_exit", false));
        assertFalse(next.getBooleanExtra("auto_login", true));
        // CLEAR_TASK leaves none of the account screens on the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(unbound + 1, AccountApi.get().unbound.size());

        // the login screen so started forgets the password and waits for the user
        TVLoginActivity login = Robolectric.buildActivity(TVLoginActivity.class, next).setup().get();
        // The default x proves the key holds an empty string rather than being absent.
        assertEquals("", Hawk.get("device_pwd", "x"));
        assertEquals("10086", login.mEtAccount.getText().toString());
        assertTrue(login.mEtPassword.hasFocus());
    }

    @Test
    public void bootStartToggleIsSavedAndStartsTheAppOnBoot() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        clickSetting(activity, 0);
        assertTrue(Hawk.get("device_boot_start", false));
        // With the flag set, the boot broadcast starts the launcher in a new task.
        Intent started = boot(activity);
        assertEquals(TVPlayBackActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // a new settings screen reads the saved value
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        clickSetting(again, 0);
        // The new screen starts from the saved true, so the click turns it off, and a boot then
        // starts nothing.
        assertFalse(Hawk.get("device_boot_start", true));
        assertNull(boot(again));
    }

    /** The device's boot broadcast, as the system sends it; returns the screen it started. */
    private static Intent boot(Activity activity) {
        // Cleared first so an earlier start is not taken as the boot result.
        shadowOf(activity).clearNextStartedActivities();
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling runs the receiver on the main looper before the started activity is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsEntriesOpenTheirScreensAndDialog() {
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        clickSetting(activity, 3);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The settings entry opens feedback with type 0.
        assertEquals(0, feedback.getIntExtra("feedback_type", -1));
        clickSetting(activity, 6);
        assertEquals(BindingDeviceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickSetting(activity, 4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof KefuDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unbindingTheDeviceShowsTheBindingCode() throws InterruptedException {
        AppHost.signIn();
        BindingDeviceActivity activity = Robolectric.buildActivity(BindingDeviceActivity.class).setup().get();
        // The QR code stays hidden until the unbind reply arrives.
        assertEquals(View.INVISIBLE, activity.mFlQrcode.getVisibility());
        activity.mBtnUnbind.performClick();
        // The label changes at once, before the reply comes back.
        assertEquals(activity.getString(R.string.unbinding), activity.mBtnUnbind.getText().toString());
        await(() -> activity.mFlQrcode.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.unbound), activity.mBtnUnbind.getText().toString());
        assertFalse(activity.mBtnUnbind.isEnabled());
        // The QR image is drawn into a real bitmap.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) activity.mIvQrcode.getDrawable()).getBitmap());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws InterruptedException {
        AppHost.signIn();
        Intent intent = new Intent().putExtra("feedback_type", 0);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        int received = AccountApi.get().feedback.size();
        activity.mEtContent.setText("The sound is late");
        activity.mBtnSubmit.performClick();
        await(activity::isFinishing);
        assertEquals(received + 1, AccountApi.get().feedback.size());
        assertEquals("The sound is late", AccountApi.get().feedback.get(received).get("error_content").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("received"));
    }

    @Test
    public void upgradeEntryDownloadsTheReleaseAndOpensTheInstaller() throws InterruptedException {
        AppHost.signIn();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Storage permission is granted up front so the download can write without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickSetting(activity, 5);
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        // The dialog holds the server's update, version code 18.
        assertEquals(18, dialog.update.getVersion_code());
        assertTrue(dialog.contentText.getText().toString().startsWith("Version 1.0.18"));

        dialog.findViewById(R.id.update).performClick();
        Intent install = awaitInstall(activity);
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getCacheDir(), "com.tv.playback.apk");
        // The file length equals the advertised app_size, so the whole file was written.
        assertEquals(dialog.update.getApp_size(), apk.length());
        // The dialog closes once the download starts or finishes.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateDownloadsAtOnceAndAnMd5MismatchIsRefused() throws InterruptedException {
        AppHost.signIn();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.checkUpgrade(false);
        await(() -> App.instance.updateInfo != null);
        Update update = App.instance.updateInfo;
        // The dialog shown by the check is dismissed so the later steps run without it.
        ShadowDialog.getLatestDialog().dismiss();
        File apk = new File(activity.getCacheDir(), "com.tv.playback.apk");

        // a checksum the file does not have: the download is deleted and not installed
        String md5 = update.getApp_md5();
        // Any 32 hex digits that differ from the file's digest will do.
        update.setApp_md5("0123456789abcdef0123456789abcdef");
        activity.downloadUpdate(update);
        await(() -> "com.tv.playback.apk MD5 incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // The mismatched file is deleted and no installer is opened.
        assertFalse(apk.exists());
        assertNull(installIntent(activity));

        // forced: no dialog, the download starts and the installer opens
        update.setApp_md5(md5);
        // With app_force_update 1, handleUpdate skips the dialog and starts the download directly,
        // so the test waits for the file and then for the installer.
        update.setApp_force_update(1);
        activity.handleUpdate(update);
        await(apk::exists);
        Intent install = awaitInstall(activity);
        assertNotNull(install);
    }
}
