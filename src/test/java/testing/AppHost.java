/*
 * JUnit rule that readies the app under Robolectric for one screen test. before() runs its steps
 * in order: touch mode off, Picasso's provider, database singleton dropped, a new ApiServer whose
 * address goes into the host property, then the optional login. after() clears the property and
 * then stops the server, so the next test starts with neither. The static helpers need no rule
 * instance and can be called from a test body as well.
 */
package testing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.speech.RecognitionService;

import androidx.test.platform.app.InstrumentationRegistry;

import api.RequestParams;
import api.http.HostInterceptor;

import app.storage.DatabaseManager;

import com.box.imtv.App;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import server.ApiServer;

/**
 * The host's part for a test of a screen: a TV driven by keys (no touch mode), Picasso's provider
 * created as the system would, a fresh database, and the API server stand-in the app is pointed at
 * through the host setting. await lets the HTTP threads answer and the main looper run.
 */
public class AppHost extends ExternalResource {
    /** The account of the server stand-in's data (server/api-data.json) and its password. */
    public static final String ACCOUNT = "10086";
    public static final String PASSWORD = "246810";

    private ApiServer server;
    private boolean signedIn;

    /** Each test begins behind the login of the stand-in's account ({@link #signIn()}). */
    public AppHost signedIn() {
        signedIn = true;
        return this;
    }

    @Override
    protected void before() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // setupContentProvider creates the provider and runs its onCreate, which is where Picasso
        // takes the context it later works from; the authority is the app package plus the suffix
        // Picasso's provider is declared with.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        // Drops the instance left by an earlier test in the same JVM, so state kept in it does not
        // carry over.
        DatabaseManager.instance = null;
        server = new ApiServer();
        // Set before signIn and the test body, so everything from here on already sees this
        // server's address.
        System.setProperty(HostInterceptor.HOST_PROPERTY, server.start());
        // The flag is read only here, so signedIn() has to be called when the rule is built,
        // before JUnit runs before().
        if (signedIn) {
            signIn();
        }
    }

    @Override
    protected void after() {
        System.clearProperty(HostInterceptor.HOST_PROPERTY);
        server.stop();
    }

    /** As left by a login of the stand-in's account: see {@link #signIn(String, String)}. */
    public static void signIn() {
        signIn(ACCOUNT, PASSWORD);
    }

    /** As left by a login: the account and its password are stored and App has read them. */
    public static void signIn(String account, String password) {
        // Both the stored keys and the in-memory fields are written, so code reading either place
        // finds the same login.
        Hawk.put("device_account", account);
        Hawk.put("device_pwd", password);
        RequestParams.account = App.account = account;
        App.setPassword(password);
    }

    /** A device with a speech recognizer service; Robolectric's recognizer stands in for it. */
    public static void installSpeechRecognizer() {
        // The name itself matters little; what makes it a recognizer is the
        // RecognitionService.SERVICE_INTERFACE filter added below.
        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(recognizer);
        pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    /** Lets the HTTP threads answer and the main looper run until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so a condition that already holds costs no
        // wait; at most 100 rounds of 50 ms give about 5 s of wall time and 5 s of looper time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            // The sleep gives the server and HTTP threads time to answer; idleFor then moves the
            // paused main looper's clock forward and runs whatever was posted for that span.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more after the loop, so a condition that first holds on the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
