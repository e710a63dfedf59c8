package com.walk.home.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.garrilix.common.app.AppKT;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.helper.CacheHomeDataUtil;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.activity.LoginActivity;
import com.valdanor.amiibo.splashAD.SplashAdView;
import com.walk.home.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.pelletia.app.AppHost;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import unnamed.AmiiboServer;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/**
 * The start: first-run agreement from the splash, then the home screen; the splash ad from the ad
 * server with its 5 s countdown, its reports and its skip button; the home list's cache.
 */
@RunWith(AppHost.class)
// A sandbox of its own (with App's test): the splash starts the ad SDK, whose crash plugin and
// engine are process-wide and must not leak into the other tests' SDK state. The ad's clock reads
// (the impression's 1 s on screen) follow the test's clock.
@Config(instrumentedPackages = {"com.pelletia.app", "com.valdanor"})
public class StartJobTest {

    /** One server for the class: the ad SDK keeps its key and engine for the process. */
    private static Backend backend;
    private ActivityController<HomeSplashActivity> shown;

    @BeforeClass
    public static void startBackend() throws Exception {
        // the crash plugin hands a crash on to the handler it finds, else it ends the process
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        backend = Backend.start();
        AmiiboServer.setBaseUrl(backend.baseUrl());
        // the app's server for each test's App start, as the launcher sets it
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        AmiiboServer.setBaseUrl(null);
        System.clearProperty(NetworkClient.BASE_URL_PROPERTY);
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void firstRunAsksForTheAgreementThenSplashGoesOn() {
        SpHelper.INSTANCE.putBoolean(AppKT.KEY_AGREEMENT_ACCEPTED, false);
        ActivityController<HomeSplashActivity> splash = Robolectric.buildActivity(HomeSplashActivity.class).setup();
        Intent agreement = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(agreement);
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());

        // nothing goes on while the agreement is open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        page.findViewById(R.id.agreement_agree).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AppKT.isAgreementAccepted());

        // no splash ad within its wait: the splash goes on by itself
        shadowOf(splash.get()).receiveResult(agreement, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeSplashActivity.AD_WAIT_MILLIS + 100));
        assertSplashGoesOn(splash.get());
    }

    @Test
    public void theStartCachesTheHomeListWithTheAppConfig() throws Exception {
        for (int i = 0; i < 400 && CacheHomeDataUtil.INSTANCE.getUserInfo() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the home list is cached", CacheHomeDataUtil.INSTANCE.getUserInfo());
        assertEquals(backend.state().nickname, CacheHomeDataUtil.INSTANCE.getUserInfo().getData().getNickname());
    }

    @Test
    public void splashAdCountdownEndsTheSplash() throws Exception {
        int from = reports().size();
        HomeSplashActivity splash = showSplashAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertSplashGoesOn(splash);
        // watched to its end: the ad server got the picture's render and the impression
        awaitReports(from, "render", "impression");
    }

    @Test
    public void splashAdCountdownEndsTheSplashAfterTheUserLeftAndCameBack() throws Exception {
        HomeSplashActivity splash = showSplashAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // away long enough for the impression to count, back before the countdown ends
        shown.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.restart().resume();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertSplashGoesOn(splash);
    }

    @Test
    public void tapOnTheSplashAdOpensItsLandingPageAndReportsAClickThenTheSplashGoesOn() throws Exception {
        int from = reports().size();
        HomeSplashActivity splash = showSplashAd();
        ViewGroup ad = splash.findViewById(R.id.splash_ad_container);
        splash.findViewById(R.id.click_hot_zone).performClick();
        Intent landing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertTrue(landing.getDataString().startsWith(backend.baseUrl() + "amiibo/landing"));
        // the click link, with the size of the ad that was tapped
        Map<String, String> click = awaitReports(from, "click").get("click");
        assertEquals(String.valueOf(ad.getChildAt(0).getWidth()), click.get("w"));

        // the landing page covers the splash; back from it, the splash goes on
        shown.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(splash.isFinishing());
        shown.restart().resume();
        assertSplashGoesOn(splash);
    }

    @Test
    public void skipEndsTheSplashAdAtOnce() throws Exception {
        HomeSplashActivity splash = showSplashAd();
        splash.findViewById(R.id.real_jump).performClick();
        assertSplashGoesOn(splash);
    }

    /**
     * Starts the splash with the agreement accepted and the server's default config (its ad ids), and
     * waits (real time) until the ad shows.
     */
    private HomeSplashActivity showSplashAd() throws InterruptedException {
        SpHelper.INSTANCE.putBoolean(AppKT.KEY_AGREEMENT_ACCEPTED, true);
        NetworkClient.setBaseUrl(backend.baseUrl());
        AppConfigLoader.currentConfig = new AppConfigBean();
        new AppConfigLoader(null).requestAppConfig();
        for (int i = 0; i < 400 && AppConfigLoader.currentConfig.getUserData() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        NetworkClient.setBaseUrl(null);
        shown = Robolectric.buildActivity(HomeSplashActivity.class).setup().visible();
        HomeSplashActivity splash = shown.get();
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        for (int i = 0; i < 400 && !(container.getChildCount() > 0 && container.getChildAt(0) instanceof SplashAdView); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        assertTrue("the splash ad shows", container.getChildAt(0) instanceof SplashAdView);
        assertFalse(splash.isFinishing());
        return splash;
    }

    private static List<Map<String, String>> reports() {
        synchronized (backend.state()) {
            return new ArrayList<>(backend.state().adReports);
        }
    }

    /** Waits (real time) until the ad server got each of the reports since from; the last of each kind. */
    private static Map<String, Map<String, String>> awaitReports(int from, String... tracks) throws InterruptedException {
        Map<String, Map<String, String>> got = new HashMap<>();
        for (int i = 0; i < 400 && !got.keySet().containsAll(Arrays.asList(tracks)); i++) {
            Thread.sleep(25);
            List<Map<String, String>> all = reports();
            for (Map<String, String> report : all.subList(from, all.size())) {
                got.put(report.get("track"), report);
            }
        }
        assertTrue("reports " + got.keySet(), got.keySet().containsAll(Arrays.asList(tracks)));
        return got;
    }

    /** The splash goes on as the server's config says: on a first run, to its sign-in page. */
    private static void assertSplashGoesOn(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
