package com.pelletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.walk.home.health.activity.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** App's rule: back from the background after more than 30 s, the splash comes up again. */
@RunWith(RobolectricTestRunner.class)
// App's own clock reads (System.currentTimeMillis) follow the test's clock
@Config(application = App.class, instrumentedPackages = "com.pelletia.app")
public class StartJobTest {

    @Test
    public void splashOnReturnOnlyAfterMoreThan30SecondsInTheBackground() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertNull("no splash on the first start", shadowOf(page.get()).getNextStartedActivity());

        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        page.restart().resume();
        assertNull("none after exactly 30 s", shadowOf(page.get()).getNextStartedActivity());

        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_001));
        page.restart().resume();
        Intent splash = shadowOf(page.get()).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(HomeSplashActivity.class.getName(), splash.getComponent().getClassName());
    }
}
