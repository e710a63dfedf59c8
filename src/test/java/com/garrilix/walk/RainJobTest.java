/*
 * Runs Robolectric tests of the red envelope rain fragment and the nine-cell lottery view model
 * against a local Backend. Each test runs with NetworkClient pointed at that Backend. Each test
 * builds its page or view model, then calls idleUntil to pump the main looper until LiveData or
 * view text reaches the expected value. It then asserts on both the app state and backend.state().
 * setUp must point NetworkClient at the Backend before any page is built, or the pages' requests
 * would go elsewhere. The lottery tests open their page the way the app does: lotteryPageIntent
 * goes through the in-app splash.
 */
package com.garrilix.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.NineLotteryBean;
import com.garrilix.common.bean.RedFallPackageBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.plays.viewmodel.NineLotteryViewModel;
import com.garrilix.walk.redenveloprain.fragment.RedEnvelopRainFallingFragment;
import com.garrilix.walk.redenveloprain.view.RedPacketFallingView;
import com.garrilix.walk.redenveloprain.viewmodel.RedEnvelopRainFallingViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import com.walk.home.R;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/** The red envelope rain and the nine-cell lottery against the backend stand-in. */
@RunWith(AppHost.class)
public class RainJobTest {

    /**
     * A new Backend is started for every test, so gold, money and draw counts begin from its
     * defaults each time.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The URL is only known once start() has returned, so the order of these two lines
        // matters.
        NetworkClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        // Undoes the redirect from setUp, so no later test sends requests to the stopped Backend.
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void tapsDuringTheRainAreCountedAndSent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = BaseReplaceFragmentActivity.Companion.createIntent(new RedEnvelopRainFallingFragment(), app);
        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().get();
        // Index 0 assumes the host holds only the fragment that was put into the intent above.
        RedEnvelopRainFallingFragment rain = (RedEnvelopRainFallingFragment)
                page.getSupportFragmentManager().getFragments().get(0);
        RedEnvelopRainFallingViewModel vm = rain.getMViewModel();

        // ready, go: the rain info comes from the backend and the packets start falling
        idleUntil(() -> vm.getRedFallInfoLiveData().getValue() != null);
        assertNotNull("the rain did not start", vm.getRedFallInfoLiveData().getValue());
        RedPacketFallingView view = page.findViewById(R.id.red_falling_view);
        // The timer exists only after the rain has begun falling. Cancelling it stops the frame
        // updates, so each packet stays at the spot where the grid taps hit it.
        idleUntil(() -> view.getTimer() != null);
        // hold the frames still so the packets stay where they are tapped
        view.getTimer().cancel();

        // three packets, each spawned by the view and tapped once
        for (int round = 0; round < 3; round++) {
            // Each round calls generateItem 200 times and then taps the whole grid. The assertion
            // below expects the count to rise by one per round, so 3 after three rounds.
            for (int i = 0; i < 200; i++) {
                view.generateItem();
            }
            tapEverywhere(view);
        }
        assertEquals(3, vm.getTotalRedNum());

        // the rain ends, the result dialog asks for the video; the video's close sends the count
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(vm.getCountDownSeconds() + 3));
        View claim = page.getWindow().getDecorView().findViewById(R.id.btn_ad_text_view);
        assertNotNull("no result dialog", claim);
        claim.performClick();
        idleUntil(() -> vm.getRedPackageLiveData().getValue() != null);
        RedFallPackageBean paid = vm.getRedPackageLiveData().getValue();
        assertNotNull("the taps were not sent", paid);
        // the backend pays 10 gold per packet
        assertEquals(30, paid.getGold());
    }

    @Test
    public void aDrawWithNoChancesLeftIsRefused() {
        NineLotteryViewModel vm = new NineLotteryViewModel();
        // The view model is built with no page, so only its LiveData and the Backend's state are
        // checked.
        vm.loadData("0", "1");
        idleUntil(() -> vm.getLotteryBeanLiveData().getValue() != null);
        NineLotteryBean page = vm.getLotteryBeanLiveData().getValue();
        assertNotNull(page);
        int draws = page.getCxjdj_num();
        assertTrue(draws > 0);

        for (int i = 0; i < draws; i++) {
            vm.playDirectLottery();
            // The loop waits for the result flag to turn TRUE before reading the prize.
            // resetLuckyState clears the flag, so the next round waits for a new result.
            idleUntil(() -> Boolean.TRUE.equals(vm.getLuckyResultObserver().getValue()));
            assertNotNull("draw " + i + " gave no prize", vm.getLuckyResultLive().getValue());
            vm.resetLuckyState();
        }
        // This reads the bean fetched before the loop, so it passes only if the draws update that
        // same object.
        assertEquals(0, (int) page.getCxjdj_num());

        // Gold and money are captured before the refused draw, and both must be unchanged
        // afterwards. Money is a double, so it is compared within 0.0001.
        int gold = backend.state().gold;
        double money = backend.state().money;
        vm.playDirectLottery();
        idleUntil(() -> !vm.isLotteryRunning());
        // Five more seconds of looper time let any late posted result arrive before the asserts
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(vm.isLotteryRunning());
        assertFalse(Boolean.TRUE.equals(vm.getLuckyResultObserver().getValue()));
        assertEquals(0, (int) page.getCxjdj_num());
        assertEquals(gold, backend.state().gold);
        assertEquals(money, backend.state().money, 0.0001);
    }

    @Test
    public void withNoDrawsLeftTheStartTapPlaysTheVideoThatAddsDraws() {
        // today's free draws, played
        NineLotteryViewModel played = new NineLotteryViewModel();
        // This view model uses up the day's free draws on the Backend, so the page opened later
        // loads a count of 0.
        played.loadData("0", "1");
        idleUntil(() -> played.getLotteryBeanLiveData().getValue() != null);
        for (int i = played.getLotteryBeanLiveData().getValue().getCxjdj_num(); i > 0; i--) {
            played.playDirectLottery();
            idleUntil(() -> Boolean.TRUE.equals(played.getLuckyResultObserver().getValue()));
            played.resetLuckyState();
        }
        // Once unregistered, this view model no longer receives the events that the page's own
        // view model posts.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(played);

        FragmentActivity page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class,
                lotteryPageIntent()).setup().visible().get();
        TextView left = page.findViewById(R.id.residue_times);
        idleUntil(() -> "0".contentEquals(left.getText()));

        page.findViewById(R.id.start_iv).performClick();
        // With no draws left, the start tap plays the video. The new count must equal
        // lingqu_ad_num from the bean loaded earlier.
        idleUntil(() -> !"0".contentEquals(left.getText()));
        assertEquals("the draws the video gives", String.valueOf(played.getLotteryBeanLiveData().getValue().getLingqu_ad_num()),
                left.getText().toString());
    }

    /** Auto-draw switched off and on again while the lottery page still loads draws once the page is there. */
    @Test
    public void autoDrawSwitchedOnWhileTheLotteryLoadsDrawsOnceItIsLoaded() {
        Intent intent = lotteryPageIntent();
        FragmentActivity page;
        // Both switch clicks happen while this thread holds the monitor of backend.state(). The
        // test counts on that to hold back the page's first reply until the switch is back on.
        synchronized (backend.state()) { // the server has not answered the page yet
            page = Robolectric.buildActivity(BaseReplaceFragmentActivity.class, intent).setup().visible().get();
            page.findViewById(R.id.select_ll).performClick(); // off
            page.findViewById(R.id.select_ll).performClick(); // on again
        }
        TextView left = page.findViewById(R.id.residue_times);
        idleUntil(() -> left.getText().length() > 0);
        String loaded = left.getText().toString();
        // the loaded page draws by itself
        idleUntil(() -> !loaded.contentEquals(left.getText()));
        // Exactly one automatic draw is expected, for example "5" becomes "4".
        assertEquals(String.valueOf(Integer.parseInt(loaded) - 1), left.getText().toString());
    }

    /** The lottery as its openers open it: the in-app splash, then the page it starts. */
    private static Intent lotteryPageIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // EXTRA_TYPE 2 makes the splash start the lottery page. HomeJobTest checks that the home's
        // lottery row sends the same value.
        FragmentActivity splash = Robolectric.buildActivity(InnerSplashActivity.class,
                new Intent(app, InnerSplashActivity.class).putExtra(InnerSplashActivity.EXTRA_TYPE, 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InnerSplashActivity.SPLASH_MILLIS));
        // Idling for SPLASH_MILLIS lets the splash start its next activity. That started intent is
        // returned, and callers build the page from it.
        return shadowOf(splash).getNextStartedActivity();
    }

    /** One tap on every point of a grid over the view and the band above it, where packets enter. */
    private static void tapEverywhere(View view) {
        // Views that were never laid out can report 0 size, so the grid covers at least 480×800.
        // That gives 85 columns × 125 rows = 10,625 taps at an 8 px step starting at −200.
        int width = Math.max(view.getWidth(), 480);
        int height = Math.max(view.getHeight(), 800);
        for (int y = -200; y < height; y += 8) {
            for (int x = -200; x < width; x += 8) {
                long now = SystemClock.uptimeMillis();
                // Only ACTION_DOWN events are sent, with meta state 0. Each event comes from the
                // MotionEvent pool and is recycled right after use.
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
                view.onTouchEvent(down);
                down.recycle();
            }
        }
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) {
        // The limit is 15 s of wall time. Each pass advances looper time by 100 ms and sleeps 10
        // ms so background request threads can deliver. On timeout it returns without failing, and
        // the assert that follows reports the failure.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting instead of swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                break;
            }
        }
    }
}
