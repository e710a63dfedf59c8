/*
 * Drives a new user's first two app starts and the first home screen under Robolectric against one
 * Backend for the class, whose base URL reaches the app through a system property. The first test
 * walks splash, agreement, config load, login page and home, then starts the splash again and
 * collects every page it opens. The second builds the home screen and closes its dialogs in order
 * until the step-gold guide appears over the claim button. Both wait with idleUntil for the
 * asynchronous config load before the screens that read it.
 */
package com.walk.home.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelletia.app.AppHost.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.LoginActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.pelletia.app.AppHost;
import com.walk.home.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/**
 * A new user's first run with the app's config from the backend stand-in (the start's address):
 * the sign-in pages the config sends the user to, and the guide chain of the first home screen.
 */
@RunWith(AppHost.class)
// A sandbox of its own: the guide chain runs once per process, as its helpers keep it.
@Config(instrumentedPackages = "com.walk.home.health")
public class FirstRunJobTest {

    /**
     * Started once in startBackend and stopped in stopBackend; the second test reads its ad
     * reports under the state object's monitor.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        // The property is set before any test builds an activity, so the app's NetworkClient sends
        // its requests to this backend; stopBackend clears it again so later classes don't inherit
        // the address.
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(NetworkClient.BASE_URL_PROPERTY);
    }

    @Test
    public void theConfigSendsANewUserToTheLoginPageOnceThenToWeChatsSignInOverHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent starts the splash as a home-screen launch would; setup() takes it
        // through resume and makes it visible, by which time it has already started the agreement
        // page.
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        // On a first run the splash opens the agreement first; the intent is kept so its result
        // can be handed back to that same request later.
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get()
                .findViewById(R.id.agreement_agree).performClick();
        idleUntil(() -> AppConfigLoader.currentConfig.getUserData() != null); // the config the start asked for
        // The agreement's OK goes back to the splash only after the config is in, so the splash's
        // next step can use the loaded config.
        shadowOf(splash).receiveResult(agreement, Activity.RESULT_OK, null);
        // Advances the main looper 100 ms past the splash's ad wait, so the wait has surely run
        // out before the next started page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeSplashActivity.AD_WAIT_MILLIS + 100));
        Intent login = shadowOf(splash).getNextStartedActivity();
        // For a new user the config sends the splash to the login page rather than straight to
        // home.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // tv_btn_jump skips the login; the next assertion reads the page the login screen then
        // started.
        page.findViewById(R.id.tv_btn_jump).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the next start: the login page was seen; the user is not bound to WeChat
        splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        // This second splash opens no agreement, since the first run accepted it, so the same wait
        // past the ad timeout is all it needs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeSplashActivity.AD_WAIT_MILLIS + 100));
        Set<String> started = new HashSet<>();
        // Drains every intent the splash started, since it opens more than one page here and the
        // test does not fix their order.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        // Exactly HomeActivity and WeChatSignInActivity; a LoginActivity in the set would break
        // the equality.
        assertEquals(new HashSet<>(Arrays.asList(HomeActivity.class.getName(), WeChatSignInActivity.class.getName())), started);
    }

    @Test
    public void theFirstHomeGoesOnFromTheNewUserPacketTheSignInAndTheLimitedActivityToTheStepGoldGuide() {
        // Without this wait the home screen could be built before the config's user data arrives.
        idleUntil(() -> AppConfigLoader.currentConfig.getUserData() != null); // as the splash waits
        // visible() attaches the window, which the later getGlobalVisibleRect checks and the
        // decor-view search rely on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // the new user's red packet, opened through its reward video, whose show is reported to the server
        idleUntil(() -> home.findViewById(R.id.start_dialog_confirm) != null);
        home.findViewById(R.id.start_dialog_confirm).performClick();
        // Reads the ad reports under the state object's monitor, as the backend adds to that list
        // while the test runs; a report counts only when all three fields match.
        java.util.function.BooleanSupplier reported = () -> {
            synchronized (backend.state()) {
                return backend.state().adReports.stream().anyMatch(report -> "激励视频".equals(report.get("ad_type"))
                        && "1".equals(report.get("state")) && "新人好礼".equals(report.get("module_type")));
            }
        };
        // The assertion checks again after the wait, so a report that never comes fails with this
        // message.
        idleUntil(reported);
        assertTrue("the video's show was reported", reported.getAsBoolean());
        // the packet it granted, then the daily sign-in, each closed
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("RedPacketDialog") != null
                && home.getSupportFragmentManager().findFragmentByTag("RedPacketDialog").getView() != null);
        // The close button is searched in the fragment's own view, found by the tag
        // RedPacketDialog, once the wait above has made sure that view exists.
        home.getSupportFragmentManager().findFragmentByTag("RedPacketDialog").getView()
                .findViewById(R.id.start_dialog_close).performClick();
        idleUntil(() -> home.findViewById(R.id.iv_close) != null);
        // With the sign-in dialog still open, the guide must not be showing yet.
        assertFalse(GuideMainUtils.INSTANCE.getGuideShowing());
        home.findViewById(R.id.iv_close).performClick();
        // the limited activity the config offers a new user, closed once its close button shows
        idleUntil(() -> home.findViewById(R.id.animImage) != null);
        // Three seconds on the main looper's clock let the limited activity's close control
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ArrayList<View> close = new ArrayList<>();
        // The close control is matched by its content description, the answer_close string, across
        // the whole decor view, and the first match is clicked.
        home.getWindow().getDecorView().findViewsWithText(close, home.getString(R.string.answer_close),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();

        // GuideMainUtils.INSTANCE reports the guide as showing once the last dialog is closed.
        idleUntil(() -> GuideMainUtils.INSTANCE.getGuideShowing());
        View button = home.findViewById(R.id.clickGetGoldBtn);
        Rect guide = new Rect();
        // The guide's button must be fully on screen: getGlobalVisibleRect returns true and the
        // visible width equals the view's width, so it is not clipped sideways.
        assertTrue("the guide's button is on the screen", button.getGlobalVisibleRect(guide) && guide.width() == button.getWidth());
        Rect claim = new Rect();
        home.findViewById(R.id.stepClickGetGoldBtn).getGlobalVisibleRect(claim);
        // The claim button's visible rectangle must lie wholly inside the guide button's, so the
        // guide covers the button it points at.
        assertTrue("it lies over the claim button", guide.contains(claim));

        button.performClick();
        assertFalse(GuideMainUtils.INSTANCE.getGuideShowing());
        // Clicking hides the guide and stores KEY_WALK_MAIN_GUIDE_1 as true; the false default
        // would fail this check if the key were never written.
        assertTrue("the step-gold guide is kept as seen", SpHelper.INSTANCE.getBoolean("KEY_WALK_MAIN_GUIDE_1", false));
    }
}
