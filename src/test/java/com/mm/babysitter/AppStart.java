/*
 * Drives the app from one starting Intent through at most ten screens. Each screen is built and
 * set up, its looper is run until it has drawn, and its window is saved as a PNG. The looper clock
 * is then advanced so delayed starts fire, and the next started Intent, if any, becomes the next
 * step. System properties choose the starting screen, its extras and an optional logged-in user
 * before the first step. The guide, which starts nothing by itself, is left by tapping its enter
 * button on the last page.
 */
package com.mm.babysitter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.Gson;
import com.mm.babysitter.ui.launcher.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (its host here), against the stand-in server: launches
 * LauncherActivity, lets its delay pass and follows the screens it reaches, saving a PNG of each
 * under target/screens/. With -Dscreen=<Activity class> it opens that screen instead, with the
 * extras of its home entry and those given as -Dextra.<name>=<text> or -Dextra.<name>=<Model>{json};
 * with -Dlogin=<phone> as the seeded user of that phone.
 * Run: see README.md.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTestCase {

    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // plays any sound
        if (System.getProperty("login") != null) {
            // The login happens before any screen is built, so the first screen already sees the
            // stored user.
            login(storedUser("phone", System.getProperty("login")));
        }
        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
            // When several entries point at the class, the last one's intent wins; when none does,
            // the bare intent for the class is kept.
            for (Object[] entry : MainActivity.ENTRIES) {
                if (entry[1] == Class.forName(screen)) {
                    intent = MainActivity.entryIntent(RuntimeEnvironment.getApplication(), entry);
                }
            }
            // Extras are applied after the entry intent, so a -Dextra replaces an entry extra of
            // the same name.
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("extra.")) {
                    putExtra(intent, name.substring("extra.".length()), System.getProperty(name));
                }
            }
            // Returns here so the launcher walk below does not also run.
            follow(intent, 10);
            return;
        }
        follow(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class), 10);
    }

    /** A text, or a model given as its class's simple name and its JSON. */
    private static void putExtra(Intent intent, String name, String value) throws ClassNotFoundException {
        // Only a value with at least one word character before its first brace counts as a model.
        // UserInfo{"id":1} becomes a Gson-parsed com.mm.babysitter.model.UserInfo, while {"id":1}
        // or a plain word stays text.
        int json = value.indexOf('{');
        if (json > 0 && value.substring(0, json).matches("\\w+")) {
            Object model = new Gson().fromJson(value.substring(json), Class.forName("com.mm.babysitter.model." + value.substring(0, json)));
            // Parcelable wins when a model is both; anything else is cast to Serializable, so the
            // model class must be one of the two.
            if (model instanceof Parcelable) {
                intent.putExtra(name, (Parcelable) model);
            } else {
                intent.putExtra(name, (Serializable) model);
            }
        } else {
            intent.putExtra(name, value);
        }
    }

    /** Opens the screen, saves it, then follows the screens it starts itself. */
    private void follow(Intent intent, int steps) throws Exception {
        // The step counter caps the walk at ten screens, so a chain of screens that loops still
        // ends; a null intent ends it sooner.
        for (int step = 1; intent != null && step <= steps; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Fifty idles with 20 ms sleeps give about a second of real time for replies from
            // other threads to be posted and handled before the screen is saved.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            save(activity, step + "-" + type.getSimpleName());
            // Advancing the main looper's clock by three seconds fires delayed posts, such as the
            // launcher's timed start, without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Read from the application, so starts made by any activity are seen; each read
            // consumes that start.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null && type.getSimpleName().equals("GuideActivity")) {
                intent = enterFromGuide(activity);
            }
        }
    }

    /** On the guide, goes to the last page, saves it and taps its enter button. */
    private Intent enterFromGuide(Activity guide) throws Exception {
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.page_guide);
        // false jumps straight to the last page, so there is no scroll animation to wait for.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        save(guide, "guide-last-page");
        // The pager may hold several pages as children, so only the visible enter button is
        // tapped.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, and a bitmap needs at least 1 by 1, so the minimum
        // keeps the save from failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file);
    }
}
