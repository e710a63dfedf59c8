package com.bytedance.sdk.dp.proguard.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.userprofile.UserFocusAdapter;
import unnamed.AdData;
import unnamed.ContentItem;
import unnamed.EventListener2;
import unnamed.FollowManager;
import unnamed.NetworkListenerHub;
import unnamed.SdkConfig;

/** The author page's video grid, paged from the backend stand-in's author video list. */
@RunWith(AppHost.class)
public class ContentJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SdkConfig.Host.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The second load goes on after the first page's last video; the last page says no more. */
    @Test
    public void aPageOfTheVideoGridLoadsTheNextPage() {
        RecordingView view = new RecordingView();
        AuthorPresenterImpl presenter = new AuthorPresenterImpl();
        presenter.attachView(view);
        presenter.setUserId("author-7");

        presenter.loadVideos();
        idleUntilPages(view, 1);
        assertEquals(20, view.pages.get(0).size());
        assertTrue(view.hasMore);

        presenter.loadVideos();
        idleUntilPages(view, 2);
        List<?> second = view.pages.get(1);
        assertEquals(20, second.size());
        long lastOfFirst = ((ContentItem) view.pages.get(0).get(19)).getLastPlayed();
        long firstOfSecond = ((ContentItem) second.get(0)).getLastPlayed();
        assertTrue("second page must start after the first", firstOfSecond < lastOfFirst);

        presenter.loadVideos();
        idleUntilPages(view, 3);
        assertEquals(5, view.pages.get(2).size());
        assertFalse(view.hasMore);
        assertEquals(45, view.total);
    }

    /**
     * Following an author (the author page's follow button) puts the author in the follows list:
     * the follows page lists it from the backend; unfollowing takes the author out of the page.
     */
    @Test
    public void followingAnAuthorChangesTheFollowsList() {
        List<FollowEvent> events = new ArrayList<>();
        EventListener2 listener = event -> {
            if (event instanceof FollowEvent) {
                events.add((FollowEvent) event);
            }
        };
        NetworkListenerHub.getInstance().register(listener);
        try {
            FollowManager follows = FollowManager.getInstance();
            assertFalse(follows.isFollowed("author-9"));

            follows.followUser(0L, "author-9", 25, "hotsoon_video", null);
            idleUntil(() -> events.size() == 1);
            assertTrue(follows.isFollowed("author-9"));
            assertFalse(events.get(0).isUnfollow());
            assertEquals("author-9", events.get(0).getUserId());
            assertTrue(follows.getCachedUserInfo("author-9").isEnabled());

            // The follows page lists the backend's followed authors.
            DPHomePageActivity.launch(new DPWidgetUserProfileParam(), null);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            DPHomePageActivity page = Robolectric.buildActivity(DPHomePageActivity.class, started).setup().get();
            RecyclerView list = page.findViewById(R.id.ttdp_favorite_video_recycler_view);
            List<AdData> rows = ((UserFocusAdapter) list.getAdapter()).getData();
            idleUntil(() -> rows.size() == 1);
            assertEquals("author-9", rows.get(0).getIcon());

            follows.unfollowUser(0L, "author-9", 25, "hotsoon_video");
            idleUntil(() -> events.size() == 2);
            assertFalse(follows.isFollowed("author-9"));
            assertTrue(events.get(1).isUnfollow());
            assertTrue(rows.isEmpty());
        } finally {
            NetworkListenerHub.getInstance().unregister(listener);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idleUntilPages(RecordingView view, int pages) {
        long end = System.currentTimeMillis() + 10_000;
        while (view.pages.size() < pages && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertEquals("pages loaded (last code " + view.lastCode + ")", pages, view.pages.size());
    }

    private static class RecordingView implements AuthorView {
        final List<List<?>> pages = new ArrayList<>();
        boolean hasMore;
        int total;
        int lastCode;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showTotal(int total) {
            this.total = total;
        }

        @Override
        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        @Override
        public void showVideos(int code, List<?> videos) {
            lastCode = code;
            if (code == 0) {
                pages.add(videos);
            }
        }

        @Override
        public void showMixes(int code, List mixes) {
        }
    }
}
