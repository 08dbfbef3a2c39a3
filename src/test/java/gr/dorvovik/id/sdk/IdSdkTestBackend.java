/*
 * Starts a local backend for each test, points the SDK's base URL at it, and resets static SDK
 * state through reflection so the next use rebuilds its services for that URL. Tests call start in
 * setup and stop in teardown. waitFor is used after a UI action or request, pumping the main
 * looper until its condition holds.
 */
package gr.dorvovik.id.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import gr.dorvovik.box.stubserver.StandInBackendServer;
import gr.dorvovik.id.sdk.core.URLHelper;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.flow.initialisation.ActivateAccountManager;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;

/**
 * A fresh stand-in backend for one test of the SDK, always at the same address. The SDK keeps its services, built once
 * with the base URL of that moment, for the whole process, as an app process would; so each test's backend takes the
 * port of the one before it, and the SDK's services are built anew for it.
 */
public final class IdSdkTestBackend {

    /**
     * Port of the last server started; 0 before the first start, after which each start passes the
     * previous port in.
     */
    private static int port;

    private IdSdkTestBackend() {
    }

    public static StandInBackendServer start() throws Exception {
        StandInBackendServer server = new StandInBackendServer();
        String baseUrl = server.start(port);
        // The regex keeps the digits between the last colon and the trailing slash, so a base URL
        // ending in ":8123/" gives 8123; a URL without that trailing slash is left unchanged and
        // parseInt throws.
        port = Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/$", "$1"));
        URLHelper.setBaseUrlOverride(baseUrl);
        // services another test built with another address (the app's own start builds them too) are built anew
        clear(DIProvider.class, "diComponent", null);
        clear(SignIn.class, "initialized", false);
        clear(ActivateAccountManager.class, "sharedInstance", null);
        return server;
    }

    public static void stop(StandInBackendServer server) {
        server.stop();
    }

    /**
     * Writes a static field (the null target in set), so a renamed or removed field throws
     * NoSuchFieldException and fails the test's setup.
     */
    private static void clear(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the backend's answer has been handled. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives the condition 20 seconds; the assert below fails the test if it is still false
        // then.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle runs the main thread's queued tasks, where the replies are handled; the sleep
            // gives the server and request threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
