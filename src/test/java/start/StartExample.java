/*
 * Runs as a single Robolectric test that scripts the app from a system property and prints what a
 * user would see. start reads the arguments and launches the first screen. It then alternates one
 * step, opening a screen or pressing a key, with settle, which advances the looper, prints new
 * toasts, grants permission requests and keeps stack in step with started and finished activities.
 * current, press and report all act on the top of stack. report walks the final screen's views and
 * draws it, with any showing dialog centred over it, into a bitmap.
 */
package start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import api.http.HostInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import testing.AppHost;

/**
 * The start command: does the host's part and no more. It starts the API server stand-in, points the
 * app at it through the host setting, launches the activity the manifest names as launcher (or the
 * one named first in -Dstart.args, followed by extras as key=value, key=long:N or key=int:N), presses the keys given in
 * start.args (UP, DOWN, LEFT, RIGHT, OK, LONG_OK (OK held for a long press), MENU, BACK, SEARCH, digits 0-9, WAIT; to a dialog while one shows;
 * SAY:words, the words the device's speech recognizer hears; BOOT, the device's boot broadcast; an activity's class name among them, with its extras,
 * opens it on top),
 * follows the activities the screen starts and returns to the previous one when one finishes, allows the permissions
 * a screen asks for, prints each toast as it shows, then prints the visible texts of the screen (and of a dialog over
 * it) and writes target/start.png. Surefire leaves it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    /**
     * The top is the foreground activity. Each one below was paused and stopped when the one above
     * it launched, and is restarted when that one finishes.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The request already granted, so each request is answered once even though
     * getLastRequestedPermission keeps returning it.
     */
    private ShadowActivity.PermissionsRequest allowed;
    /**
     * The number of toasts already printed, compared with shownToastCount to spot new ones.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // a TV is driven by keys: its windows are not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ApiServer server = new ApiServer();
        // Points the app's requests at the address start returns for the whole run, and the
        // finally block clears it.
        System.setProperty(HostInterceptor.HOST_PROPERTY, server.start());
        try {
            // An unset property gives one empty string. isScreen rejects it, so the launcher is
            // used, and the key loop skips it.
            String[] args = System.getProperty("start.args", "").trim().split("\\s+");
            int next = 0;
            Intent intent;
            if (isScreen(args[0])) {
                // A leading class name is consumed here, and its extras are read right after.
                intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[next++]);
            } else {
                intent = launcherIntent();
            }
            next = putExtras(args, next, intent);
            // the system creates the manifest's providers before the app runs; Robolectric only on demand
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                    RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
            AppHost.installSpeechRecognizer();
            // The first screen settles before any key, so its first load has run before input
            // arrives.
            launch(intent);
            settle();
            // Each step is a screen with its extras or a single key; empty entries still advance
            // next without a press, and settle follows every step.
            while (next < args.length) {
                if (isScreen(args[next])) {
                    // a screen named among the keys is opened on top, as the user opens one from the system
                    Intent screen = new Intent().setClassName(RuntimeEnvironment.getApplication(), args[next]);
                    next = putExtras(args, next + 1, screen);
                    // The covered screen is paused and stopped, as it would be under a new
                    // activity.
                    stack.peek().pause().stop();
                    launch(screen);
                } else if (!args[next++].isEmpty()) {
                    press(args[next - 1]);
                }
                settle();
            }
            report();
        } finally {
            System.clearProperty(HostInterceptor.HOST_PROPERTY);
            server.stop();
        }
    }

    /**
     * A screen name has a dot and is neither a key=value extra nor a SAY: phrase, whose words may
     * contain dots; keys such as OK or 5 have no dot.
     */
    private static boolean isScreen(String arg) {
        return arg.contains(".") && !arg.contains("=") && !arg.startsWith("SAY:");
    }

    /** Puts the extras that follow a screen's name into its intent; returns the index after them. */
    private static int putExtras(String[] args, int next, Intent intent) {
        while (next < args.length && args[next].contains("=")) {
            // Splits at the first = only, so values may contain =: q=a=b gives key q and value
            // a=b.
            String[] extra = args[next++].split("=", 2);
            if (extra[1].startsWith("long:")) {
                // a typed extra, e.g. video_id=long:1001 for getLongExtra
                intent.putExtra(extra[0], Long.parseLong(extra[1].substring(5)));
            } else if (extra[1].startsWith("int:")) {
                // for getIntExtra, e.g. suggest_intent_data_id=int:2002
                intent.putExtra(extra[0], Integer.parseInt(extra[1].substring(4)));
            } else {
                // Any value without a type prefix goes in as a String extra.
                intent.putExtra(extra[0], extra[1]);
            }
        }
        return next;
    }

    private static Intent launcherIntent() {
        // Resolves this package's launcher activity through the package manager, and takes the
        // first match when several declare it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher");
        }
        return main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, and setup drives the activity through create, start, postCreate,
        // resume and visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start: " + type.getName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** Lets the main looper and the HTTP threads run, following started and finished activities. */
    private void settle() throws Exception {
        // Runs up to 30 rounds of 100 ms real sleep plus 100 ms of looper time, about 3 s. Each
        // new or returning screen resets the count, so a further 3 s follow it.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            printToast();
            allowPermissions();
            // Only one started intent is taken per round, and an explicit one becomes the new top.
            Intent started = shadowOf(current()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                stack.peek().pause().stop();
                launch(started);
                i = 0;
            } else if (started != null) {
                // an intent for another app (installer, settings): the system would open that app
                System.out.println("started: " + started.getAction() + " " + started.getData() + " " + started.getType());
            } else if (current().isFinishing() && stack.size() > 1) {
                // The finishing screen is destroyed and the one beneath is resumed. The bottom
                // screen is never popped, so current always has an activity.
                stack.pop().pause().stop().destroy();
                System.out.println("back to: " + current().getClass().getName());
                stack.peek().restart().start().resume();
                i = 0;
            }
        }
    }

    /** The system shows toasts over the screen: the text of the latest one, once it has shown. */
    private void printToast() {
        // Several toasts shown within one round are counted, but only the latest is printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The system's permission dialog, where the user allows what the screen asks for. */
    private void allowPermissions() {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        if (asked != null && asked != allowed) {
            allowed = asked;
            shadowOf(current().getApplication()).grantPermissions(asked.requestedPermissions);
            // Grants in the shadow application, then reports the result to the activity. A new int
            // array is all zeros, which is PERMISSION_GRANTED for every entry.
            current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        }
    }

    private void press(String key) throws Exception {
        if (key.equals("WAIT")) {
            // WAIT advances ten seconds of looper time with no real sleep, so timers fire.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            return;
        }
        if (key.startsWith("SAY:")) {
            // the device's speech recognizer hears the words and hands them to the screen listening
            System.out.println("key: " + key);
            Bundle results = new Bundle();
            // Everything after SAY: is one recognition result, delivered to the most recently
            // created recognizer.
            results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(key.substring(4))));
            shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
            return;
        }
        if (key.equals("BOOT")) {
            // the device has started: the system's broadcast to the receivers that asked for it
            System.out.println("key: " + key);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            return;
        }
        if (key.equals("LONG_OK")) {
            System.out.println("key: " + key);
            longPress(KeyEvent.KEYCODE_DPAD_CENTER);
            return;
        }
        int code;
        switch (key) {
            case "UP": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "DOWN": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "LEFT": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "RIGHT": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "OK": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "MENU": code = KeyEvent.KEYCODE_MENU; break;
            case "BACK": code = KeyEvent.KEYCODE_BACK; break;
            case "SEARCH": code = KeyEvent.KEYCODE_SEARCH; break;
            default:
                if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
                    // Digit key codes follow on from KEYCODE_0, so 7 maps to KEYCODE_0 + 7.
                    code = KeyEvent.KEYCODE_0 + (key.charAt(0) - '0');
                    break;
                }
                throw new IllegalArgumentException("unknown key " + key);
        }
        System.out.println("key: " + key);
        long now = SystemClock.uptimeMillis();
        Activity activity = current();
        // a dialog that shows has the focused window: it gets the keys
        Dialog dialog = shownDialog();
        Window.Callback target = dialog != null ? dialog : activity;
        // Only the result of the down event decides the fallbacks below.
        boolean handled = target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        target.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, code, 0));
        // An unhandled BACK goes to the activity's onBackPressed even when a dialog received the
        // keys.
        if (!handled && code == KeyEvent.KEYCODE_BACK) {
            activity.onBackPressed();
        } else if (!handled && code == KeyEvent.KEYCODE_SEARCH) {
            // the window's part of a search key the screen leaves
            activity.onSearchRequested();
        } else if (!handled) {
            // Other unhandled keys move focus in the window that received them, and non-D-pad
            // codes stop there.
            moveFocus(dialog != null ? dialog.getWindow() : activity.getWindow(), code);
        }
    }

    /**
     * A key held down, as Android sends it: the first down event, the long-press timeout passing (a
     * focused view's long click fires then), a repeated down event flagged FLAG_LONG_PRESS, then up.
     */
    private void longPress(int code) {
        long now = SystemClock.uptimeMillis();
        Dialog dialog = shownDialog();
        Window.Callback target = dialog != null ? dialog : current();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
        // Advancing by the long-press timeout lets any posted long-click check run before the
        // repeat arrives.
        target.dispatchKeyEvent(down);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        long later = SystemClock.uptimeMillis();
        // changeTimeRepeat copies the down event with the later time, repeat count 1 and
        // FLAG_LONG_PRESS.
        target.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, later, 1, KeyEvent.FLAG_LONG_PRESS));
        // The up event keeps the first down time, so the key spans the whole hold.
        target.dispatchKeyEvent(new KeyEvent(now, later, KeyEvent.ACTION_UP, code, 0));
    }

    /** The dialog showing over the screen, or null. */
    private static Dialog shownDialog() {
        // Only the latest created dialog is considered, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The system's part of a D-pad key nobody handled: focus moves to the next view that way. */
    private static void moveFocus(Window window, int code) {
        int direction;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            default: return;
        }
        // With nothing focused there is nowhere to search from, so the key does nothing.
        View focused = window.getDecorView().findFocus();
        View next = focused != null ? focused.focusSearch(direction) : null;
        if (next != null) {
            next.requestFocus(direction);
        }
    }

    private void report() throws Exception {
        Activity activity = current();
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(decor);
        // The bitmap matches the decor's size, and the native graphics mode on the class lets draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + dialog.getClass().getName());
            printTexts(dialogDecor);
            // Centres the dialog: a 400-wide dialog on the 960-wide decor shifts right by (960 -
            // 400) / 2 = 280.
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File png = new File("target/start.png");
        // The path is relative to the working directory, and its parent is created if needed.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden view stops the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and buttons and edit fields are TextViews, so their texts print
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
