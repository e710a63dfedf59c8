/*
 * Drives a whole cold start of the app for inspection; it prints results and asserts nothing. A
 * local Backend starts before the application exists and its URL goes where the app reads it. The
 * test then points the other clients at the same URL and follows the chain of screens that each
 * started screen asks for. It keeps the last one still open, prints its text and renders it to a
 * PNG. The main looper is advanced after every start so the splash's and ad's timers can fire, and
 * finally stops the backend and clears the URL whatever happens.
 */
package com.pelletia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.garrilix.common.network.NetworkClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Starts the app under Robolectric: the backend stand-in, the application from the manifest, the
 * manifest's launcher activity and every activity it goes on to start; then prints the visible
 * screen's text and saves its picture to target/app-launch.png.
 * <pre>mvn -q test -Dtest=AppLaunch</pre>
 * With -Dlaunch.agree=true the first-run agreement counts as accepted (the flag the agreement
 * page stores), so the start goes on past it.
 */
@RunWith(AppHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    /** Time the main looper is run for after each start: covers the splash's wait (3 s) and then its ad's 5 s countdown. */
    private static final Duration SETTLE = Duration.ofSeconds(10);
    /**
     * Caps the chain so screens that keep starting one another stop after ten starts.
     */
    private static final int MAX_SCREENS = 10;

    private static Backend backend;

    /**
     * Runs before Robolectric creates the application; the app's first requests read the stand-in's
     * address from the backend.url setting.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @Test
    public void launch() throws Exception {
        // Points the remaining network clients' hosts at the same backend before any screen
        // starts.
        NetworkClient.setWechatApi(backend.baseUrl());
        unnamed.AmiiboServer.setBaseUrl(backend.baseUrl());
        unnamed.SdkConfig.Host.setBaseUrl(backend.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("[launch] application: " + app.getClass().getName());
            if (Boolean.getBoolean("launch.agree")) {
                // Must be stored before the launcher activity is built, so that its setup already
                // sees the flag.
                unnamed.SpHelper.INSTANCE.putBoolean("KEY_AGREEMENT_ACCEPTED", true);
            }

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                throw new IllegalStateException("the manifest declares no launcher activity");
            }
            List<Activity> started = new ArrayList<>();
            Intent next = launch;
            // Each turn starts one intent, lets it settle, then takes the next start the
            // application recorded. If there is none, it asks each started activity's shadow in
            // start order. The loop ends when no screen asked for another or after MAX_SCREENS
            // starts.
            for (int i = 0; next != null && i < MAX_SCREENS; i++) {
                Activity activity = start(next);
                started.add(activity);
                System.out.println("[launch] started " + activity.getClass().getName());
                settle();
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    for (Activity a : started) {
                        next = shadowOf(a).getNextStartedActivity();
                        if (next != null) break;
                    }
                }
            }
            // One more settle so the last screen's own timers run out too.
            settle();

            Activity visible = null;
            // Searches newest first, so the last started screen that is neither finishing nor
            // destroyed counts as visible. For example, a splash that finished after starting the
            // home screen leaves the home screen.
            for (int i = started.size() - 1; i >= 0; i--) {
                Activity a = started.get(i);
                if (!a.isFinishing() && !a.isDestroyed()) {
                    visible = a;
                    break;
                }
            }
            if (visible == null) {
                System.out.println("[launch] no screen left open");
                return;
            }
            System.out.println("[launch] visible screen: " + visible.getClass().getName());
            View decor = visible.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectText(decor, texts);
            for (String t : texts) {
                System.out.println("[launch]   " + t);
            }
            File png = screenshot(visible, decor, new File("target/app-launch.png"));
            System.out.println("[launch] screenshot: " + png.getAbsolutePath());
        } finally {
            // Clears the base URL as well, so later code in the same JVM does not reach a stopped
            // server.
            backend.stop();
            NetworkClient.setBaseUrl(null);
        }
    }

    /** Creates, starts and resumes the activity the intent names. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        if (component == null) {
            throw new IllegalStateException("intent without component: " + intent);
        }
        // Class.forName uses this class's loader, which under the runner is the sandbox's, so the
        // activity class is the one Robolectric prepared.
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and makes the window visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for the splash time, letting network answers arrive meanwhile. */
    private static void settle() throws InterruptedException {
        // 10 s in 250 ms steps is 40 turns, each sleeping 20 ms of real time so network answers
        // can be posted between steps.
        long step = 250;
        for (long t = 0; t < SETTLE.toMillis(); t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectText(View view, List<String> out) {
        // A hidden or gone view is skipped with its whole subtree. Text is gathered depth first in
        // child order, trimmed, and blank entries are dropped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static File screenshot(Activity activity, View decor, File file) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Forces a layout pass at the full screen size before drawing; for w360dp-h640dp at xhdpi
        // (density 2) that is 720 by 1280 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
