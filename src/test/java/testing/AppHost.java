package testing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.platform.app.InstrumentationRegistry;

import api.http.HostInterceptor;

import app.storage.DatabaseManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

/**
 * The host's part for a test of a screen: a TV driven by keys (no touch mode), Picasso's provider
 * created as the system would, a fresh database, and the API server stand-in the app is pointed at
 * through the host setting. await lets the HTTP threads answer and the main looper run.
 */
public class AppHost extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        DatabaseManager.instance = null;
        server = new ApiServer();
        System.setProperty(HostInterceptor.HOST_PROPERTY, server.start());
    }

    @Override
    protected void after() {
        System.clearProperty(HostInterceptor.HOST_PROPERTY);
        server.stop();
    }

    /** Lets the HTTP threads answer and the main looper run until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
