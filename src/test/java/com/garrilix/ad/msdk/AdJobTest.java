/*
 * Plays rewarded videos through the video-ad presenter on Robolectric's main looper and checks
 * what the presenter posts on the default EventBus. setUp registers the test as a subscriber and
 * tearDown unregisters it, so each test only sees events posted while it runs. showCashPageVideo
 * lets the first load finish, moves the clock on and shows one video. Every test therefore starts
 * with that ad already spent, and the timeout test then asks again with nothing cached.
 */
package com.garrilix.ad.msdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.garrilix.ad.msdk.presenter.VideoAdPresenter;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.event.MessageEvent;
import com.garrilix.common.event.PositionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rewarded video through VideoAdPresenter / RewardSinglePresenter with the GroMore stand-in. */
@RunWith(AppHost.class)
public class AdJobTest {

    /**
     * Every event the two subscribers receive, in order of arrival; the tests read it by size and
     * by index.
     */
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onMessage(MessageEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onPosition(PositionEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void rewardPostsTheEventOfItsPosition() {
        VideoAdPresenter presenter = showCashPageVideo();
        // Exactly one event is posted. It is a MessageEvent whose type is the value passed to
        // showRewardVideo and whose code is the position set with setPosition.
        assertEquals(1, events.size());
        MessageEvent event = (MessageEvent) events.get(0);
        assertEquals(5000, event.getType());
        assertEquals(EventCodes.CASH_PAGE, event.getCode());
        // the shown ad is spent
        assertFalse(presenter.isLoadSuccess());
    }

    @Test
    public void adCachedAfterTheLoadTimeoutIsNotShownNorPaid() {
        // spend whatever ad is cached, so the next request has to load
        VideoAdPresenter presenter = showCashPageVideo();
        events.clear();

        // Nothing is cached now, so this request must load, and a loading dialog shows while it
        // does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        presenter.showRewardVideo(5000, activity);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // the network answers only after the 20 s limit
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
        // This idle runs everything due in the 21 s just skipped, which covers both the 20 s limit
        // and the late load result.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(loading.isShowing());
        // No event is posted, so the late ad paid nothing.
        assertTrue(events.isEmpty());
        // the late ad is kept for the next request
        assertTrue(presenter.isLoadSuccess());
    }

    /** A video asked for while the presenter's first load still runs plays once its own load is cached. */
    @Test
    public void aVideoAskedForDuringThePreloadPlaysAndPays() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // no earlier tap on record
        boolean[] paid = new boolean[1];
        com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter.Companion.getInstance(activity)
                .showRewardVideo(activity, EventCodes.NEW_USER_RED_PACKET, () -> paid[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paid[0]);
    }

    /**
     * getInstance is followed by an idle so the presenter's first load can finish and cache an ad
     * before anything is shown.
     */
    private VideoAdPresenter showCashPageVideo() {
        VideoAdPresenter presenter = VideoAdPresenter.getInstance(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the clock two seconds on so the show is not taken as a repeat tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        presenter.setPosition(EventCodes.CASH_PAGE, "", "");
        // With no callback set, the test sees the reward only through the bus.
        presenter.setCallback(null);
        presenter.showRewardVideo(5000, activity);
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }
}
