/*
 * Robolectric UI tests that drive the content SDK screens from the walk app's home activity,
 * against a Backend started fresh for each test. setUp points both SdkConfig.Host and
 * NetworkClient at that backend, sets the flag that shows the walk tabs, and stores a uid;
 * tearDown stops the server and clears the NetworkClient base url. The tests share helpers:
 * videoTab builds the home activity and waits for the draw feed's first page, and started takes
 * the next started activity of a type and builds it. label and find search view trees, and
 * idleUntil runs the main looper until a condition holds, failing the test otherwise.
 */
package com.bytedance.sdk.dp.proguard.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import backend.Backend;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.core.budraw.DPDrawFragment;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.drawad.DrawMixDialog;
import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.proguard.share.ShareCopyLinkDialog;
import com.bytedance.sdk.dp.proguard.share.ShareMoreDialog;
import com.bytedance.sdk.dp.proguard.share.ShareSimpleDialog;
import com.bytedance.sdk.dp.proguard.userprofile.UserFavoriteVideoAdapter;
import com.bytedance.sdk.dp.proguard.userprofile.UserFocusAdapter;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.fragment.NewDrawVideoFragment;
import unnamed.AdData;
import unnamed.ConfigManager;
import unnamed.ContentItem;
import unnamed.EventListener2;
import unnamed.FollowManager;
import unnamed.NetworkListenerHub;
import unnamed.SdkConfig;
import unnamed.SpHelper;
import unnamed.UserManager;

/**
 * The content SDK's screens from the walk app's video tab: the draw feed, the author page and its
 * more menu, the user's home page (liked videos, follows), the mix sheet and the share sheets,
 * against the backend stand-in's content server.
 */
@RunWith(AppHost.class)
public class ContentJobTest {

    /**
     * One server per test, started in setUp and stopped in tearDown. The retry test stops it
     * early, so tearDown calls stop a second time in that test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        SdkConfig.Host.setBaseUrl(backend.baseUrl());
        NetworkClient.setBaseUrl(backend.baseUrl());
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        // A uid is stored before any screen starts, since requests send it as the user's identity.
        UserManager.getInstance().setUid("content-test");
    }

    @After
    public void tearDown() {
        backend.stop();
        // Null resets the shared NetworkClient base url, so later tests do not send requests to a
        // stopped server.
        NetworkClient.setBaseUrl(null);
    }

    /**
     * From a video's author (the avatar on the video tab) the author page shows the works count,
     * and its more menu offers 拉黑 for an author never blocked; once blocked it offers 取消拉黑.
     * 隐私设置 opens the privacy page, whose switch stores the personal recommendation setting.
     */
    @Test
    public void theAuthorPageMoreMenuOffersBlockOrUnblockAsTheAuthorStands() {
        DPDrawFragment draw = videoTab();
        // The author's id is read from the first item's meta icon, the same field the follows list
        // exposes through getIcon, so the two can be compared.
        String authorId = ((ContentItem) draw.getItemAt(0)).getMeta().getIcon();
        // Clicking the "@" label only records a start intent, which started() then builds into an
        // activity.
        label(page(draw, 0), "@").performClick();
        DPAuthor2Activity author = started(DPAuthor2Activity.class);
        TextView works = author.findViewById(R.id.ttdp_author2_header_works);
        // 45 works is the count the backend serves for this author, the same 20 + 20 + 5 the
        // paging test loads.
        idleUntil(() -> "作品 45".equals(works.getText().toString()));
        // Also waits for the config's tag list, so the steps below run after that request has
        // answered.
        idleUntil(() -> !ConfigManager.getInstance().getTagList().isEmpty());
        // the user follows the author first
        TextView follow = author.findViewById(R.id.ttdp_author2_header_btn_follow);
        follow.performClick();
        // following() loads the server's list again, so this wait proves the follow reached the
        // backend, not just that the button changed.
        idleUntil(() -> following().contains(authorId));
        assertEquals("已关注", follow.getText().toString());

        author.findViewById(R.id.ttdp_author2_title_menu).performClick();
        // getLatestDialog returns the dialog shown last, so each lookup must come right after the
        // tap that opens it.
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more instanceof ShareMoreDialog);
        // List equality checks both the entries and their order: exactly block, then
        // privacy_setting.
        assertEquals(List.of("block", "privacy_setting"), sheet(more));

        tap(more, "block");
        // Clicks ttdp_author_follow_no on the confirmation dialog the block entry opened, which
        // goes ahead with the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.ttdp_author_follow_no).performClick();
        RecyclerView works2 = author.findViewById(R.id.ttdp_author2_recycler);
        // The swap to AuthorBlockAdapter signals that the block finished; the checks below only
        // hold after it.
        idleUntil(() -> works2.getAdapter() instanceof AuthorBlockAdapter);
        // blocking unfollows: the page, the follow state and the server's follows list agree
        assertEquals("+关注", follow.getText().toString());
        assertFalse(FollowManager.getInstance().isFollowed(authorId));
        assertTrue(following().isEmpty());
        author.findViewById(R.id.ttdp_author2_title_menu).performClick();
        // Reopened after the block, the menu must offer unblock in place of block.
        assertEquals(List.of("unblock", "privacy_setting"), sheet(ShadowDialog.getLatestDialog()));

        tap(ShadowDialog.getLatestDialog(), "privacy_setting");
        DPPrivacySettingActivity privacy = started(DPPrivacySettingActivity.class);
        Switch personal = find(privacy.getWindow().getDecorView(), Switch.class);
        // The personal recommendation switch starts on.
        assertTrue(personal.isChecked());
        personal.performClick();
        // The first click stores 0 in ConfigManager at once, with no idling. The second click
        // turns the switch back on for the rest of the test.
        assertEquals(0, ConfigManager.getInstance().getPersonalRecommend());
        personal.performClick();

        // the server keeps the block: the feed leaves the author out
        DPDrawFragment again = videoTab();
        // Checks every loaded item until getItemAt returns null, asserting that none belongs to
        // the blocked author.
        for (int i = 0; again.getItemAt(i) != null; i++) {
            assertFalse(authorId.equals(((ContentItem) again.getItemAt(i)).getMeta().getIcon()));
        }
    }

    /**
     * A video liked on the video tab is listed among the liked videos of the user's home page
     * (更多 → 我的), where a tap plays it on the draw page, whose more menu is the short sheet; the
     * feed's 分享 offers copying the video's link.
     */
    @Test
    public void aVideoLikedOnTheVideoTabIsListedOnTheHomePage() {
        DPDrawFragment draw = videoTab();
        ContentItem video = (ContentItem) draw.getItemAt(0);
        // ♡ marks a video not yet liked; after the click the page must show ♥, which the wait
        // below checks.
        TextView like = label(page(draw, 0), "♡");
        like.performClick();
        idleUntil(() -> label(page(draw, 0), "♥") != null);

        label(page(draw, 0), "···").performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        // containsAll rather than equals, so other entries may appear in the feed's menu; only
        // these four are required.
        assertTrue(sheet(more).containsAll(List.of("me", "share", "copy_link", "privacy_setting")));
        tap(more, "share");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareCopyLinkDialog);
        tap(share, "copy_link");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must contain the item's timestamp, which these tests use to identify the
        // same video across screens.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains(String.valueOf(video.getTimestamp())));

        // The menu is opened again to reach its me entry.
        label(page(draw, 0), "···").performClick();
        tap(ShadowDialog.getLatestDialog(), "me");
        DPHomePageActivity home = started(DPHomePageActivity.class);
        RecyclerView grid = home.findViewById(R.id.ttdp_favorite_video_recycler_view);
        UserFavoriteVideoAdapter liked = (UserFavoriteVideoAdapter) grid.getAdapter();
        // The liked grid must hold exactly one item, the video liked above, compared next by
        // timestamp.
        idleUntil(() -> liked.getData().size() == 1);
        assertEquals(video.getTimestamp(), liked.getData().get(0).getTimestamp());

        // The grid lays out later; until the looper runs there is no holder at position 0.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_grid_item_cover).performClick();
        DPDrawPlayActivity play = started(DPDrawPlayActivity.class);
        // The draw page hosts its DPDrawFragment as the first fragment in its manager.
        DPDrawFragment played = (DPDrawFragment) play.getSupportFragmentManager().getFragments().get(0);
        assertEquals(video.getTimestamp(), ((ContentItem) played.getItemAt(0)).getTimestamp());
        label(page(played, 0), "···").performClick();
        // Opened from the home page, the draw page's menu is the short ShareSimpleDialog rather
        // than the feed's fuller sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareSimpleDialog);
    }

    /** The mix bar of a video lists the mix's episodes; the one chosen plays on the draw page. */
    @Test
    public void theMixSheetPlaysTheChosenEpisode() {
        DPDrawFragment draw = videoTab();
        // The mix sheet appears only after some looper work, so the test waits for it rather than
        // reading the latest dialog at once.
        label(page(draw, 0), "合集 ·").performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DrawMixDialog);
        Dialog mix = ShadowDialog.getLatestDialog();
        RecyclerView episodes = mix.findViewById(R.id.ttdp_recycler_view);
        idleUntil(() -> episodes.findViewHolderForAdapterPosition(2) != null);
        View third = episodes.findViewHolderForAdapterPosition(2).itemView;
        // Position 2 is the third row, labelled 第3集, so episodes are numbered from 1.
        assertEquals("第3集", ((TextView) third.findViewById(R.id.ttdp_draw_mix_episode_index)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row drops taps within 500 ms of boot
        third.performClick();
        DPDrawPlayActivity play = started(DPDrawPlayActivity.class);
        DPDrawFragment played = (DPDrawFragment) play.getSupportFragmentManager().getFragments().get(0);
        idleUntil(() -> played.getItemAt(2) != null);
        // The chosen episode opens at position 2 of the new draw page, and its item's index is 3,
        // the same one-based number the row showed.
        assertEquals(2, played.getFirstVisiblePosition());
        assertEquals(3, ((ContentItem) played.getItemAt(2)).getIndex());
    }

    /**
     * With the server out of reach the author page's works fail to load and the error view shows;
     * a tap on it retries, and when that fails too the error view shows again, not the spinner.
     */
    @Test
    public void aRetryOfTheAuthorsWorksThatFailsAgainShowsTheErrorViewAgain() {
        DPDrawFragment draw = videoTab();
        label(page(draw, 0), "@").performClick();
        backend.stop(); // the connection drops before the author page loads
        DPAuthor2Activity author = started(DPAuthor2Activity.class);
        View loading = author.findViewById(R.id.ttdp_author2_loading);
        View error = author.findViewById(R.id.ttdp_author2_error);
        // Loading fails against the stopped server, so the error view shows and the spinner is
        // hidden.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());

        error.performClick();
        // The tap shows the spinner at once, before the retry answers, so this check runs without
        // idling.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The retry fails too, and the page must go back to the error view with the spinner
        // hidden, not stay loading.
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** The second load goes on after the first page's last video; the last page says no more. */
    @Test
    public void aPageOfTheVideoGridLoadsTheNextPage() {
        // RecordingView stands in for the author page and keeps every page that a successful
        // showVideos delivers.
        RecordingView view = new RecordingView();
        AuthorPresenterImpl presenter = new AuthorPresenterImpl();
        presenter.attachView(view);
        // The presenter loads by author id, so setUserId must come before the first loadVideos.
        presenter.setUserId("author-7");

        presenter.loadVideos();
        // Each load is awaited before the next, so the presenter has the previous page's position
        // when it asks for more.
        idleUntilPages(view, 1);
        // A full page is 20 items, with more still to come.
        assertEquals(20, view.pages.get(0).size());
        assertTrue(view.hasMore);

        presenter.loadVideos();
        idleUntilPages(view, 2);
        List<?> second = view.pages.get(1);
        assertEquals(20, second.size());
        long lastOfFirst = ((ContentItem) view.pages.get(0).get(19)).getLastPlayed();
        long firstOfSecond = ((ContentItem) second.get(0)).getLastPlayed();
        // getLastPlayed falls from page to page: the second page's first item is older than the
        // first page's last, so the pages neither overlap nor restart.
        assertTrue("second page must start after the first", firstOfSecond < lastOfFirst);

        presenter.loadVideos();
        idleUntilPages(view, 3);
        // The third page holds the remaining 5 of 45 (20 + 20 + 5); hasMore turns false and total
        // reports 45.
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
        // Collects only FollowEvents, so each follow or unfollow answer counts as one event.
        EventListener2 listener = event -> {
            if (event instanceof FollowEvent) {
                events.add((FollowEvent) event);
            }
        };
        // Registered before any follow so no event is missed. The finally block unregisters it so
        // the listener does not reach other tests.
        NetworkListenerHub.getInstance().register(listener);
        try {
            FollowManager follows = FollowManager.getInstance();
            assertFalse(follows.isFollowed("author-9"));

            // The arrival of an event marks the end of the request, so the checks after the wait
            // see its outcome.
            follows.followUser(0L, "author-9", 25, "hotsoon_video", null);
            idleUntil(() -> events.size() == 1);
            assertTrue(follows.isFollowed("author-9"));
            assertFalse(events.get(0).isUnfollow());
            assertEquals("author-9", events.get(0).getUserId());
            // After the follow, the cached user info for the author is enabled.
            assertTrue(follows.getCachedUserInfo("author-9").isEnabled());

            // The follows tab of the home page lists the backend's followed authors.
            DPDrawFragment draw = videoTab();
            label(page(draw, 0), "···").performClick();
            tap(ShadowDialog.getLatestDialog(), "me");
            DPHomePageActivity page = started(DPHomePageActivity.class);
            // The 关注 label opens the follows tab, whose list lives in fragment 1 of the home
            // page's manager.
            label(page.getWindow().getDecorView(), "关注").performClick();
            idle();
            RecyclerView list = page.getSupportFragmentManager().getFragments().get(1).getView()
                    .findViewById(R.id.ttdp_favorite_video_recycler_view);
            // rows is read once and checked again after the unfollow, so the final isEmpty relies
            // on the adapter updating this same list.
            List<AdData> rows = ((UserFocusAdapter) list.getAdapter()).getData();
            idleUntil(() -> rows.size() == 1);
            assertEquals("author-9", rows.get(0).getIcon());

            follows.unfollowUser(0L, "author-9", 25, "hotsoon_video");
            idleUntil(() -> events.size() == 2);
            assertFalse(follows.isFollowed("author-9"));
            assertTrue(events.get(1).isUnfollow());
            // The unfollow removes the author from the tab's list while the page stays open.
            assertTrue(rows.isEmpty());
        } finally {
            NetworkListenerHub.getInstance().unregister(listener);
        }
    }

    /** The ids of the server's follows list, as the home page's follows tab loads it. */
    private static List<String> following() {
        // A fresh view model on every call, so the ids come from a new load rather than from
        // earlier screen state.
        DPHomePageViewModel model = new DPHomePageViewModel();
        model.loadData(true);
        idleUntil(() -> model.favoriteData.getValue() != null);
        List<String> ids = new ArrayList<>();
        for (AdData author : model.favoriteData.getValue().getData()) {
            ids.add(author.getIcon());
        }
        return ids;
    }

    /** The walk app's video tab, once its draw feed shows its first video. */
    private static DPDrawFragment videoTab() {
        // The video page extra makes HomeActivity show the video tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeViewPageEvent.HOME_VIDEO_PAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        // The tab's fragment tag is "home_tab_" followed by the NewDrawVideoFragment class name.
        Fragment tab = home.getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + NewDrawVideoFragment.class.getName());
        assertNotNull("the video tab is hosted", tab);
        // The draw fragment is added to the tab later, so the test first waits for a child
        // fragment, then for its first page view.
        idleUntil(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        DPDrawFragment draw = (DPDrawFragment) tab.getChildFragmentManager().getFragments().get(0);
        idleUntil(() -> page(draw, 0) != null);
        return draw;
    }

    /** The draw page's index-th page view, once laid out. */
    private static View page(DPDrawFragment draw, int index) {
        ViewPager2 pager = find(draw.getView(), ViewPager2.class);
        // ViewPager2's first child is its inner RecyclerView; the holder is null until that
        // position is laid out, which callers wait for.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    /** The activity of this type the app started last, shown. */
    private static <T extends Activity> T started(Class<T> type) {
        Intent intent;
        // Skips intents started for other activity types; running out of intents fails with the
        // wanted type's name.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // Robolectric does not launch started activities, so the intent is built into an activity
        // here, then set up and made visible.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The keys a share sheet offers. */
    private static List<Object> sheet(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.ttdp_recycler_view);
        // The sheet's items are the keys themselves, so tap finds an entry's position with
        // indexOf.
        return ((MultiTypeAdapter2) list.getAdapter()).getItems();
    }

    /** Taps the entry of a share sheet. */
    private static void tap(Dialog dialog, String key) {
        RecyclerView list = dialog.findViewById(R.id.ttdp_recycler_view);
        // A missing key gives -1, which never has a holder, so the wait times out and the test
        // fails.
        int index = sheet(dialog).indexOf(key);
        idleUntil(() -> list.findViewHolderForAdapterPosition(index) != null);
        // The click lands on the row's ttdp_ll_channel child rather than the row itself.
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ttdp_ll_channel).performClick();
        // Idles afterwards so the dialog or activity start the entry triggers has already happened
        // when tap returns.
        idle();
    }

    /** The first TextView under root whose text starts with prefix, or null. */
    private static TextView label(View root, String prefix) {
        // Depth-first, children in order, so the first match in layout order wins; for example,
        // the prefix "@" matches a label "@name".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first view of the given type, root included; returns null when
     * there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Ten rounds of 50 ms looper time and a 20 ms real sleep, 500 ms simulated in all, letting
        // background threads post back to the main looper between rounds.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops idling early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        // The condition is checked again after AppHost.idleUntil returns, so a wait that ends
        // without the condition holding fails with "timed out".
        AppHost.idleUntil(done);
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void idleUntilPages(RecordingView view, int pages) {
        AppHost.idleUntil(() -> view.pages.size() >= pages);
        // The message carries the last showVideos code, so a failed load shows its code rather
        // than only a page count.
        assertEquals("pages loaded (last code " + view.lastCode + ")", pages, view.pages.size());
    }

    /**
     * Fake AuthorView that records what the presenter reports instead of showing it.
     */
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
            // Only code 0 adds a page; any code is kept in lastCode for the failure message.
            if (code == 0) {
                pages.add(videos);
            }
        }

        /**
         * Mixes play no part in these tests, so they are ignored.
         */
        @Override
        public void showMixes(int code, List mixes) {
        }
    }
}
