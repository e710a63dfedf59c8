/*
 * Checks three of the app's timing rules against Robolectric's main looper clock, which the config
 * makes the app's own time reads follow. Each test uses a plain Activity, so any splash,
 * interstitial or tip it sees is added by the application's side and not by a screen of its own.
 * The splash and interstitial rules are driven by pausing and resuming that activity while
 * advancing the looper. Tests that need the server's config call serverConfig first; it keeps its
 * Backend in the field so stopServer can stop it after the test.
 */
package com.pelletia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.ad.msdk.presenter.RewardXrhlSinglePresenter;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.network.NetworkClient;

import com.garrilix.common.bean.AppConfigBean;
import com.walk.home.R;
import com.walk.home.health.activity.HomeSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/** App's rules: the splash on return after more than 30 s in the background; the interstitial cooldown; the video tip. */
@RunWith(AppHost.class)
// App's own clock reads (System.currentTimeMillis) follow the test's clock
@Config(application = App.class, instrumentedPackages = "com.pelletia.app")
public class StartJobTest {

    /** The server of a test that asks for the config: it takes the ad reports. */
    private Backend backend;

    @After
    public void stopServer() {
        // Only tests that called serverConfig set backend; the splash test leaves it null.
        if (backend != null) {
            backend.stop();
            NetworkClient.setBaseUrl(null);
        }
    }

    @Test
    public void splashOnReturnOnlyAfterMoreThan30SecondsInTheBackground() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertNull("no splash on the first start", shadowOf(page.get()).getNextStartedActivity());

        page.pause().stop();
        // Exactly 30 s must not bring the splash and 30 001 ms must, so the rule is strictly more
        // than 30 s in the background.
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

    @Test
    public void interstitialOnlyAfterMoreThanItsCooldown() throws Exception {
        serverConfig(); // its 60 s cooldown and its everytimecp switch
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A missing time reads as 0, so a positive value proves the first resume stored one.
        long first = SpHelper.INSTANCE.getLong("KEY_CP_LAST_SHOW_TIME", 0);
        assertTrue("the first resume starts the cooldown", first > 0);
        // a reward video played before (the new user's packet) holds back no later interstitial
        boolean[] paid = new boolean[1];
        RewardXrhlSinglePresenter.Companion.getInstance(page.get())
                .showRewardVideo(page.get(), EventCodes.NEW_USER_RED_PACKET, () -> paid[0] = true);
        // Runs the main looper so the video's completion callback sets paid before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid[0]);

        page.pause();
        // 58 s here plus 1 s earlier puts this resume about 59 s after the first show, inside the
        // 60 s cooldown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        page.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("none within the 60 s", first, SpHelper.INSTANCE.getLong("KEY_CP_LAST_SHOW_TIME", 0));

        page.pause();
        // Two more seconds plus the 1 s after the last resume puts this resume about 62 s after
        // the first show, past the cooldown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.resume();
        BooleanSupplier shown = () -> {
            // The backend's request thread appends reports, so the list is read while holding the
            // state object's lock.
            synchronized (backend.state()) {
                return backend.state().adReports.stream().anyMatch(report ->
                        "插屏".equals(report.get("ad_type")) && "1".equals(report.get("state")));
            }
        };
        // The report arrives over a real connection, so the test waits in real time while the
        // looper advances.
        AppHost.idleUntil(shown);
        assertTrue("shown after it, and reported", SpHelper.INSTANCE.getLong("KEY_CP_LAST_SHOW_TIME", 0) > first
                && shown.getAsBoolean());
    }

    @Test
    public void videoTipOnlyOverTheAdSdkScreens() throws Exception {
        serverConfig(); // its videoTextTipsSwitch

        ShadowChoreographer.setPaused(true); // frames follow the test clock, so the tip's 15 s fade is not run at once
        try {
            Activity ad = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class).setup().get();
            Activity app = Robolectric.buildActivity(Activity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

            ViewGroup overAd = ad.findViewById(android.R.id.content);
            // A count of 1 means the tip is the only view added to the stub screen's content, and
            // 0 on the plain Activity means no tip was added there.
            assertEquals("one tip over the ad screen", 1, overAd.getChildCount());
            assertEquals(ad.getString(R.string.video_tips_text), ((TextView) overAd.getChildAt(0)).getText().toString());
            assertEquals("none over the app's screens", 0, ((ViewGroup) app.findViewById(android.R.id.content)).getChildCount());
        } finally {
            // Restores normal frame timing so later tests are not left with paused frames.
            ShadowChoreographer.setPaused(false);
        }
    }

    /** The config a start asks the server for, from the backend stand-in's default state. */
    private void serverConfig() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        // Starts from an empty bean so the wait below ends only once this request's answer has set
        // the switch to 1.
        AppConfigLoader.currentConfig = new AppConfigBean();
        new AppConfigLoader(null).requestAppConfig();
        long end = System.currentTimeMillis() + 10_000;
        // Stops after 10 s of real time without failing; a config that never arrived shows up as a
        // failed assertion in the calling test.
        while (AppConfigLoader.currentConfig.getVideoTextTipsSwitch() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
