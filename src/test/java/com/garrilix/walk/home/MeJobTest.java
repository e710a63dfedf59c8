/*
 * Drives HomeActivity under Robolectric against a local Backend. Each test seeds the Backend's
 * state, opens a screen, then reads the state back to check the Me tab's counters and entries and
 * the video tab's reward circle. setUp must point NetworkClient and the SDK host at the backend's
 * URL and pick the walk tabs before any activity is built, because screens request data as soon as
 * setup() creates them. The screens load asynchronously, so the helpers look up rows, dialogs and
 * private fields and step the main looper until a condition holds. tearDown destroys the opened
 * screen and stops the backend.
 */
package com.garrilix.walk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelletia.app.AppHost.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.fragment.NewDrawVideoFragment;
import com.garrilix.walk.widget.CustomCircleProgressBar;
import com.walk.home.R;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.fragment.HomeMeFragment;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import java.util.List;
import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.Backend;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;
import unnamed.UserManager;

/** The home "Me" tab and the video page's reward circle against the backend stand-in. */
@RunWith(AppHost.class)
public class MeJobTest {

    /**
     * A fresh backend for each test, started in setUp and stopped in tearDown. Tests write its
     * state before opening a screen and read it afterwards to see what the app sent.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The backend has to be running and its URL set before any activity is built, or the first
        // requests would go elsewhere.
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        unnamed.SdkConfig.Host.setBaseUrl(backend.baseUrl()); // the content SDK's server
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        // The Me tab shows this uid: meTabShowsTheBackendCounters checks that the city field ends
        // with it.
        UserManager.getInstance().setUid("me-test");
    }

    @After
    public void tearDown() {
        // screen stays null in tests that build their own controller.
        // meTabEntriesOpenTheSettingsAndTheRain is one of them and closes its controller in its
        // own finally block.
        if (screen != null) {
            screen.pause().stop().destroy(); // no old walk tab answers a later test's events
        }
        backend.stop();
        NetworkClient.setBaseUrl(null);
    }

    /**
     * Set by openHome so that tearDown can close it.
     */
    private ActivityController<HomeActivity> screen;

    /**
     * Builds HomeActivity through create, start and resume, then makes it visible so the
     * RecyclerView lays out its rows. The controller is kept in screen for tearDown.
     */
    private HomeActivity openHome(Intent intent) {
        screen = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible();
        return screen.get();
    }

    /** The user's counters, and the marquee shows the server's lines: the latest withdrawal. */
    @Test
    public void meTabShowsTheBackendCounters() throws Exception {
        // Seed the user before the screen opens, because the Me tab reads these values on load.
        // The single 0.5 withdrawal is the line the marquee reports.
        backend.state().gold = 1234;
        backend.state().nickname = "走路达人";
        backend.state().money = 0.5;
        backend.state().aliUserId = "2088000000000001";
        backend.state().withdraw(0.5, 2, "提现");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeActivity.HOME_ME_PAGE);
        HomeActivity home = openHome(intent);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertNotNull("the Me tab is hosted", list);
        // The list fills asynchronously. userRow returns null until position 0 is bound and holds
        // the my_coin view.
        idleUntil(() -> userRow(list) != null);

        View row = userRow(list);
        assertEquals("1234", text(row, R.id.my_coin));
        assertEquals("走路达人", text(row, R.id.user_name));
        assertTrue(text(row, R.id.city).endsWith("me-test"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.marqueeLay).getVisibility());
        // The marquee joins the nickname, the withdrawal's title and its amount written to two
        // decimals, so 0.5 appears as 0.50.
        assertEquals("走路达人 提现0.50元已到账", text(row, R.id.marquee_text));
    }

    /**
     * From the home's 我的 tab: the page keeps the agreement, privacy, update, about and service rows
     * of the server's features, its settings icon lists the others, and the 红包雨 task row opens
     * the rain.
     */
    @Test
    public void meTabEntriesOpenTheSettingsAndTheRain() throws Exception {
        ClickUtils.markCached(); // the test clock restarts: no earlier tap on record
        // Built without an extra, so the home opens on its default tab. The controller is kept
        // locally rather than in screen, which is why the finally block closes it.
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        try {
            HomeActivity home = started.get();
            ViewGroup tabs = home.findViewById(R.id.home_tab_bar);
            // The tab bar's last child is the Me tab. Idling the main looper lets the fragment
            // transaction run before the fragment is looked up by its home_tab_ tag.
            tabs.getChildAt(tabs.getChildCount() - 1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = home.getSupportFragmentManager()
                    .findFragmentByTag("home_tab_" + HomeMeFragment.class.getName());
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            // More than six items means the user row, the task rows and the feature rows have all
            // arrived from the backend.
            idleUntil(() -> list.getAdapter().getItemCount() > 6);
            // Nothing seeds gold here, so the counter shows the backend's starting value.
            assertEquals("a new user's gold", "0", text(userRow(list), R.id.my_coin));

            userRow(list).findViewById(R.id.homeMeSetIv).performClick();
            // Robolectric only records the started intent, so UserSettingActivity is built by hand
            // from that intent.
            Intent settings = shadowOf(home).getNextStartedActivity();
            UserSettingActivity set = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
            RecyclerView rows = set.findViewById(R.id.recycler_view);
            // The settings list holds two rows, starting with 应用权限说明. The five features that stay
            // on the page are read from the adapter's ListBean items in their order.
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("应用权限说明", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.title));
            assertEquals(List.of("用户协议", "隐私政策", "版本更新", "关于我们", "联系客服"), featureTitles(list));

            // Rows are bound lazily, so each position is scrolled to and laid out before its view
            // holder is read. The loop stops at the first task row titled 红包雨. If no row matches,
            // nothing is started and the next line fails on a null intent.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                // The condition is already true, so this call only lets pending main-looper work,
                // such as the scroll's layout, run.
                idleUntil(() -> true);
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (row.findViewById(R.id.task_title_tv) != null && "红包雨".equals(text(row, R.id.task_title_tv))) {
                    row.findViewById(R.id.task_action_tv).performClick();
                    break;
                }
            }
            // The rain opens in three hops: the task row starts HbyActivity, that starts
            // RedEnvelopesActivity, and that starts a screen whose replace_fragment_class extra
            // names RedHomeFragment. Each hop is built from the previous hop's intent.
            Intent rain = shadowOf(home).getNextStartedActivity();
            assertEquals(HbyActivity.class.getName(), rain.getComponent().getClassName());
            HbyActivity hby = Robolectric.buildActivity(HbyActivity.class, rain).setup().get();
            Intent host = shadowOf(hby).getNextStartedActivity();
            assertEquals(RedEnvelopesActivity.class.getName(), host.getComponent().getClassName());
            RedEnvelopesActivity red = Robolectric.buildActivity(RedEnvelopesActivity.class, host).setup().get();
            assertEquals(RedHomeFragment.class.getName(),
                    shadowOf(red).getNextStartedActivity().getStringExtra("replace_fragment_class"));
        } finally {
            // Runs even when an assertion fails, so this home's tab never answers events in later
            // tests.
            started.pause().stop().destroy();
        }
    }

    /**
     * Collects the text of each ListBean item in adapter order and skips the user row and every
     * other item type. The cast requires the Me list's adapter to be a MultiTypeAdapter.
     */
    private static List<String> featureTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                titles.add(((HomeMeFeatures.DataBean.ListBean) item).getText());
            }
        }
        return titles;
    }

    @Test
    public void aFullRewardCircleOnTheVideoTabGrantsGoldOnce() throws Exception {
        // The need of two videos is set both in the server config and in the config the app has
        // already loaded. That way the circle fills after the second video without waiting for a
        // config reload.
        backend.state().appConfig.put("red_need_news_num", 2);
        AppConfigLoader.currentConfig.setRed_need_news_num(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeViewPageEvent.HOME_VIDEO_PAGE);
        HomeActivity home = openHome(intent);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + NewDrawVideoFragment.class.getName());
        assertNotNull("the video tab is hosted", page);
        // The pager exists once the video fragment's view is built; pager searches that view tree
        // for it.
        idleUntil(() -> pager(page.getView()) != null);
        // The circle is reached by reflection through the fragment's presenter field, then its
        // view field, then rootView. Renaming any of these fields breaks this line.
        View circle = (View) field(field(field(page, "presenter"), "view"), "rootView");
        CustomCircleProgressBar progress = circle.findViewById(R.id.progressbar);
        // Gold before any reward; every later check compares against it.
        int gold = backend.state().gold;

        // the first video counted: the circle is half full, a tap grants nothing
        idleUntil(() -> progress.getProgress() > 0);
        // With a need of two, one counted video leaves the circle half full, so this tap must
        // leave gold unchanged. idle() then waits a fixed second, because there is no event to
        // poll for.
        circle.performClick();
        idle();
        assertEquals(gold, backend.state().gold);

        // the next video fills it: a tap grants the reward, shown in the dialog
        pager(page.getView()).setCurrentItem(1, false);
        idleUntil(() -> progress.getProgress() == progress.getMaxProgress());
        circle.performClick();
        idleUntil(() -> dialog(home) != null && dialog(home).getView() != null);
        // The grant is read from the server's gold, and the dialog's tv_gold must contain that
        // same number.
        int granted = backend.state().gold - gold;
        assertTrue("no gold granted", granted > 0);
        TextView shown = dialog(home).getView().findViewById(R.id.tv_gold);
        assertTrue(shown.getText().toString().contains(String.valueOf(granted)));

        // closing the dialog empties the circle: the next tap grants nothing more
        dialog(home).getView().findViewById(R.id.iv_close).performClick();
        idle();
        circle.performClick();
        idle();
        // Gold equals the start plus one grant; a second grant would show up as a larger total.
        assertEquals(gold + granted, backend.state().gold);
    }

    /**
     * Depth-first search for the first ViewPager2, which may be the view itself. Returns null when
     * there is none, so callers can poll with it.
     */
    private static ViewPager2 pager(View view) {
        if (view instanceof ViewPager2) return (ViewPager2) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns position 0's item view only when it is bound and contains my_coin. Any other first
     * row, or no row, gives null.
     */
    private static View userRow(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return first == null || first.itemView.findViewById(R.id.my_coin) == null ? null : first.itemView;
    }

    /**
     * Throws ClassCastException when the id names a view that isn't a TextView, and
     * NullPointerException when the row lacks the id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Null until a fragment is added under RewardDialog, and also when that tag holds a fragment
     * of another type.
     */
    private static DpRewardDialogFragment dialog(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("RewardDialog");
        return fragment instanceof DpRewardDialogFragment ? (DpRewardDialogFragment) fragment : null;
    }

    /**
     * getDeclaredField searches only the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Steps the main looper in 50 ms slices of fake time for about one second of wall time,
     * sleeping 20 ms between slices. This lets replies from other threads post back to the main
     * thread. At most about 50 slices run, advancing the fake clock by up to 2.5 s.
     */
    private static void idle() {
        long end = System.currentTimeMillis() + 1_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
