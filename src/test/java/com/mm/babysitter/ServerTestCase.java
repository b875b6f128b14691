/*
 * Base for tests that run real screens against a StubServer. Each test class starts its own server
 * and publishes its base url as the api.base property. The helpers log a seeded user in, build the
 * home screen, tap its entries, move to started screens, pass results back, type into, read and
 * click views, and wait on the main looper for answers that arrive from server threads.
 */
package com.mm.babysitter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.server.StubServer;
import com.mm.babysitter.util.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the stand-in server, started for each test class (a fresh store) in the test JVM on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started before any test of the class runs, so api.base is already set when the first
        // screen is built.
        server = new StubServer(0);
        System.setProperty("api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped only after the class's last test, so the tests in one class share the store they
        // change.
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits up to ten seconds of wall time, after which the assertion fails the test with
        // "timed out"; a condition that is already true returns without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs what has been posted to the main looper, then sleeps 10 ms so other
            // threads can post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Logs in as the store's user at this index; answers the stored user. */
    protected static JsonObject loginAs(int index) {
        // Reads the index-th entry of the seed's users array; an index past its end throws.
        return login(server.seed.getAsJsonArray("users").get(index).getAsJsonObject());
    }

    /** Logs in as this stored user. */
    protected static JsonObject login(JsonObject user) {
        // The JSON user is parsed into UserInfo and saved together with its token field, so a user
        // logged in this way must have a token.
        UserManager.getInstance().saveUser(new Gson().fromJson(user, UserInfo.class), user.get("token").getAsString());
        return user;
    }

    /** The stored user whose field has this value, or null. */
    protected static JsonObject storedUser(String field, String value) {
        for (JsonElement user : server.seed.getAsJsonArray("users")) {
            // Comparing against a JsonPrimitive of the string matches only string-valued fields: a
            // phone stored as the number 123 does not match "123".
            if (new JsonPrimitive(value).equals(user.getAsJsonObject().get(field))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The home screen, to start the others from. */
    protected static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps home's entry of the label: the screen it opens. */
    protected static <T extends Activity> T entry(String label, Class<T> type) {
        MainActivity home = home();
        android.view.ViewGroup entries = home.findViewById(R.id.layout_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // Every entry is read as a TextView, and every entry whose text equals the label is
            // tapped.
            if (((android.widget.TextView) entries.getChildAt(i)).getText().toString().equals(label)) {
                entries.getChildAt(i).performClick();
            }
        }
        return next(home, type);
    }

    /** Builds the screen that the given one started last, checking its type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call consumes one recorded start of this activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it. */
    protected static void passResult(Activity from, Activity finished) {
        // The finished screen must have called finish. Its result code and intent are delivered as
        // if the framework were returning them for the original request.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for this toast. */
    protected static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so if another toast follows a matching one, the wait
        // goes on.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
