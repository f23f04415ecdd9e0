package com.tortelio.ojofleet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.tortelio.ojofleet.data.local.preferences.MyPreferences;
import com.tortelio.ojofleet.data.remote.api.RetrofitWebService;
import com.tortelio.ojofleet.ui.home.HomeActivity;

import fleetserver.FleetServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against a fresh stand-in server: starts the server, points the app at it with the
 * ojofleet.server setting, and drives the main looper while the app waits for the server.
 */
public final class App {
    /** md5 of the seed accounts' password 123456, as the app stores and sends it. */
    public static final String MD5 = "e10adc3949ba59abbe56e057f20f883e";
    private static FleetServer server;

    private App() {
    }

    /**
     * Starts a fresh server with the seed data, points the app at it and empties the app's shared
     * lists, which outlive a test.
     */
    public static void startServer() {
        stopServer();
        server = FleetServer.start(0);
        System.setProperty("ojofleet.server", server.baseUrl());
        HomeActivity.clearStatics();
    }

    /** Lets every request under way be answered first, so that no answer reaches the next test. */
    public static void stopServer() {
        if (server != null) {
            settle();
            server.stop();
        }
        server = null;
    }

    /** Runs the main looper until the app has no request under way and has handled every answer. */
    public static void settle() {
        waitFor(() -> requests().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Dispatcher requests() {
        try {
            Field client = RetrofitWebService.class.getDeclaredField("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves a seed account as a login in English does, and returns the preferences. */
    public static MyPreferences signIn(String username, String role) {
        MyPreferences preferences = new MyPreferences(RuntimeEnvironment.getApplication());
        preferences.setPreference("locale", "en");
        preferences.setPreference("username", username);
        preferences.setPreference("password", MD5);
        preferences.setPreference("role", role);
        return preferences;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** Lets the given milliseconds of the app's clock pass. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
