/*
 * Runs Robolectric tests of HomeActivity's walk tab against a local Backend: the header tiles, the
 * task rows, the charging reward and the pages those rows open. setUp marks the user as a walk
 * user in SpHelper and in the Backend's app config before any activity is built. open() keeps the
 * ActivityController in screen so that tearDown can take the activity through pause, stop and
 * destroy. The static helpers find bound RecyclerView rows by adapter position, view id or title
 * text. They find dialogs as child fragments of the hosted pages, and tabs by their fragment tag.
 * The tests wait with AppHost.idleUntil.
 */
package com.garrilix.walk.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelletia.app.AppHost.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.NewHomeDoubleTask;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment;
import com.garrilix.walk.dialog.ShowGoldDialogFragment;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.gold.model.ChargeRewardBean;
import com.garrilix.walk.home.fragment.NewDrawVideoFragment;
import com.garrilix.walk.home.presenter.NewHomeStepPresenter;
import com.walk.home.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.SpHelper;

/** The walk home tab of the home screen against the backend stand-in. */
@RunWith(AppHost.class)
public class HomeJobTest {

    private Backend backend;
    /**
     * Set only by open(). It stays null in any test that never opens the home, which is why
     * tearDown checks it.
     */
    private ActivityController<HomeActivity> screen;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        // a walk user: the walk view keeps 1, the walk mode of the server's config (App asks for it at start)
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        // Both this and the SpHelper value must be set before open(), because the mode is read
        // when the app starts.
        backend.state().appConfig.put("toolSwitch", 1);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            // Runs the lifecycle in order, so the tab's teardown code runs before the Backend
            // stops.
            screen.pause().stop().destroy(); // the walk tab leaves the event bus
        }
        backend.stop();
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void homeListShowsTheBackendRowsAndAStepClaimAddsTheGrantedGold() {
        HomeActivity home = open();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertNotNull("the walk tab is hosted", list);
        // The wait needs more than one item and a bound header. A header alone would leave the
        // rest of the reply unchecked.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && header(list) != null);

        // header, list title, task rows, video task and divider of the reply
        assertTrue(list.getAdapter().getItemCount() >= 4);
        int gold = backend.state().gold;
        // The header shows the Backend's gold as a plain number.
        assertEquals(String.valueOf(gold), header(list).getText().toString());

        // the step red packet's claim: the gold the backend adds shows in the gold dialog
        EventBus.getDefault().post(new YunDongEvent("", true, YunDongEvent.POSITION_STEP));
        idleUntil(() -> child(home, ShowGoldDialogFragment.class) != null);
        // The gold granted is read after the dialog appears, so the Backend must have paid first.
        // For example, 0 becoming 50 means "50" must appear in tv_gold; contains allows other text
        // around it.
        int granted = backend.state().gold - gold;
        assertTrue("no gold granted", granted > 0);
        TextView shown = child(home, ShowGoldDialogFragment.class).getView().findViewById(R.id.tv_gold);
        assertTrue(shown.getText().toString().contains(String.valueOf(granted)));
    }

    @Test
    public void theHeaderTilesShowTheirJobsAndTheGoldTileCoolsDownAfterItsClaim() {
        HomeActivity home = open();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The header may be bound before the reply arrives. Waiting for the right-top label
        // ensures all four slots hold loaded text.
        idleUntil(() -> header(list) != null && "走路领金币".equals(text(list, 0, R.id.task_name_right_top)));

        // the four slots, positions 1 to 4, with the types the binder acts on
        assertEquals("零门槛红包", text(list, 0, R.id.task_name_left_top));
        assertEquals("随机提现", text(list, 0, R.id.task_name_left_bottom));
        assertEquals("签到领现金", text(list, 0, R.id.task_name_right_bottom));

        // the gold tile's red packet pays the tile's gold, then the tile counts its cooldown down
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_lay_right_top).performClick();
        idleUntil(() -> child(home, NewYunDongRedDialogFragment.class) != null);
        child(home, NewYunDongRedDialogFragment.class).getView().findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> backend.state().gold > 0);
        // Since the test first waits for gold above 0, this equality holds only because the user
        // starts with no gold.
        assertEquals(backend.state().tasks.get(21).gold, backend.state().gold);
        idleUntil(() -> child(home, ShowGoldDialogFragment.class) != null);
        child(home, ShowGoldDialogFragment.class).getView().findViewById(R.id.tv_confirm).performClick(); // closing reloads the home
        // A cooldown shows as mm:ss. For strings of equal length, string order matches time order,
        // so "04:59" sorts before "05:00".
        idleUntil(() -> text(list, 0, R.id.task_name_right_top).matches("\\d\\d:\\d\\d"));
        String shown = text(list, 0, R.id.task_name_right_top);
        // a late reply may redraw the header from the loaded value once; the countdown then runs on from it
        idleUntil(() -> text(list, 0, R.id.task_name_right_top).compareTo(shown) < 0);
        assertTrue("the countdown runs", text(list, 0, R.id.task_name_right_top).compareTo(shown) < 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_lay_right_top).performClick();
        // A tap during the cooldown gives only this toast.
        assertEquals("红包冷却中，请稍后再来!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSignInTileOpensTheSignIn() {
        HomeActivity home = open();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> header(list) != null && "签到领现金".equals(text(list, 0, R.id.task_name_right_bottom)));
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The sign-in dialog is found as a direct child view of the decor view, not as a fragment.
        java.util.function.BooleanSupplier shown = () -> java.util.stream.IntStream.range(0, decor.getChildCount())
                .anyMatch(i -> decor.getChildAt(i) instanceof TwoNewerSignInDialog);
        idleUntil(shown::getAsBoolean); // the first home's own sign-in, closed
        // Removing from the back to the front keeps the remaining indices valid during the loop.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof TwoNewerSignInDialog) ((TwoNewerSignInDialog) decor.getChildAt(i)).dismiss();
        }
        idleUntil(() -> !shown.getAsBoolean());
        assertFalse(shown.getAsBoolean());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_lay_right_bottom).performClick();
        idleUntil(shown::getAsBoolean);
        assertTrue("the sign-in did not open", shown.getAsBoolean());
    }

    @Test
    public void chargingEarnsGoldTheButtonCollectsAndAStatusReplyAsksForNothingMore() {
        List<ChargeRewardBean> replies = new ArrayList<>();
        // the server's replies are new values; the charge tile's own accrual sets the shown value again
        Observer<ChargeRewardBean> observer = r -> {
            if (replies.isEmpty() || replies.get(replies.size() - 1) != r) {
                replies.add(r);
            }
        };
        // The LiveData is static, so the observer is removed in finally. Otherwise it would keep
        // collecting during later tests.
        NewHomeStepPresenter.chargeRewardLiveData.observeForever(observer);
        // observeForever delivers any value already set right away, so that earlier value is
        // excluded from the counts.
        int earlier = replies.size(); // the value an earlier home left
        try {
            battery(BatteryManager.BATTERY_STATUS_CHARGING);
            HomeActivity home = open();
            RecyclerView list = home.findViewById(R.id.recycler_view);
            // the first status reply has reached the app (a later request must not overtake it)
            idleUntil(() -> header(list) != null && backend.state().settings.containsKey("chargeStart")
                    && replies.size() > earlier);

            // two minutes on the charger: the next status (a battery broadcast asks for it) has the gold earned
            backend.state().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofMinutes(2)));
            battery(BatteryManager.BATTERY_STATUS_CHARGING);
            idleUntil(NewHomeStepPresenter::hasRewardGold);
            int earned = NewHomeStepPresenter.chargeRewardLiveData.getValue().getReward_gold();
            assertTrue("no gold earned while charging", earned > 0);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap within 1 s of the last one is dropped
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.stepClickGetGoldBtn).performClick();
            idleUntil(() -> backend.state().gold > 0);
            // Equality holds because the user starts with 0 gold.
            assertEquals(earned, backend.state().gold);

            // the replies stop: one asks for nothing more
            idleUntil(() -> !NewHomeStepPresenter.hasRewardGold());
            int seen = replies.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // When no reply comes, this wait runs its full timeout. The assert then shows the
            // count did not grow.
            idleUntil(() -> replies.size() > seen);
            assertEquals(seen, replies.size());
        } finally {
            NewHomeStepPresenter.chargeRewardLiveData.removeObserver(observer);
        }
    }

    /** The system's sticky battery broadcast, plugged in while charging. */
    private static void battery(int status) {
        // A sticky broadcast also reaches receivers registered later. The plug is AC only for the
        // charging status, and the level is 50 of 100.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED,
                        status == BatteryManager.BATTERY_STATUS_CHARGING ? BatteryManager.BATTERY_PLUGGED_AC : 0));
    }

    @Test
    public void theLotteryBannerAndTaskRowsOpenTheirPages() {
        HomeActivity home = open();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);

        // the header's 如何赚钱 opens the help page the home reply names
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.helpTv).performClick();
        // getNextStartedActivity consumes the intent, so later reads see only activities started
        // after this one.
        assertEquals("如何赚钱", shadowOf(home).getNextStartedActivity().getStringExtra("Title"));

        // the nine-cell lottery row opens the lottery through the in-app splash
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> row(list, R.id.flowLotteryLay) != null);
        row(list, R.id.flowLotteryLay).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InnerSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1));

        // the idiom banner opens the idiom tab; back on the walk tab, the video task row opens the video tab
        scrollTo(list, item -> item instanceof NewHomeDoubleTask);
        idleUntil(() -> idiomBanner(list) != null);
        idiomBanner(list).performClick();
        idleUntil(() -> tabShown(home, AnswerHomeFragment.class));
        assertTrue(tabShown(home, AnswerHomeFragment.class));
        // Returns to the walk tab so that its list can be scrolled again.
        home.selectPage(HomeActivity.HOME_STEP_PAGE); // the 首页 tab
        scrollTo(list, item -> item instanceof HomeTask.DataBean.ListBean
                && "观看5个视频".equals(((HomeTask.DataBean.ListBean) item).getTitle()));
        idleUntil(() -> taskRow(list, "观看5个视频") != null);
        taskRow(list, "观看5个视频").findViewById(R.id.task_action_tv).performClick();
        idleUntil(() -> tabShown(home, NewDrawVideoFragment.class));
        assertTrue(tabShown(home, NewDrawVideoFragment.class));
    }

    @Test
    public void theIdiomRowWithNoLivesPaysALifeForTheEnergyVideoThenOpensTheGame() {
        // The registration time far in the past ends the limited offer. With 0 lives, the idiom
        // row asks for the energy video.
        backend.state().regTime = "2000-01-01 00:00:00"; // the limited activity's offer is over
        backend.state().lives = 0;
        HomeActivity home = open();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5);
        scrollTo(list, item -> item instanceof HomeTask.DataBean.ListBean
                && ((HomeTask.DataBean.ListBean) item).getRule_id() == 1);
        idleUntil(() -> taskRow(list, "答对10题") != null);
        taskRow(list, "答对10题").findViewById(R.id.task_action_tv).performClick();
        idleUntil(() -> home.getWindow().getDecorView().findViewById(R.id.submitTv) != null);
        TextView video = home.getWindow().getDecorView().findViewById(R.id.submitTv);
        assertEquals(home.getString(R.string.home_energy_over_video), video.getText().toString());
        // Called before each click that closely follows another, so ClickUtils does not drop the
        // click.
        ClickUtils.init(); // a moment later
        video.performClick();
        idleUntil(() -> backend.state().lives > 0);
        assertEquals("the video paid no life", 1, backend.state().lives);

        // the reloaded row has the life: the game opens
        java.util.function.Predicate<Object> livesRow = item -> item instanceof HomeTask.DataBean.ListBean
                && ((HomeTask.DataBean.ListBean) item).getRule_id() == 1 && ((HomeTask.DataBean.ListBean) item).getLives() > 0;
        // The test waits until the reloaded items contain the idiom row with lives before it
        // scrolls and taps.
        idleUntil(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(livesRow));
        scrollTo(list, livesRow);
        idleUntil(() -> taskRow(list, "答对10题") != null);
        ClickUtils.init();
        taskRow(list, "答对10题").findViewById(R.id.task_action_tv).performClick();
        // peek leaves the intent in place, and the get below then consumes it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent game = shadowOf(home).getNextStartedActivity();
        assertNotNull("the energy dialog came again", game);
        assertEquals(AnswerIdiomNewFragment.class.getName(), game.getStringExtra("replace_fragment_class"));
    }

    private HomeActivity open() {
        // visible() attaches the window, so that decor-view lookups and dialogs work.
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        return screen.get();
    }

    private static TextView header(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Returns null while the first row is unbound, so callers can poll it with idleUntil.
        return first == null ? null : first.itemView.findViewById(R.id.user_gold_tv);
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns "" for an unbound row, so conditions compare strings without a null check. The
        // view with that id must be a TextView.
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void scrollTo(RecyclerView list, java.util.function.Predicate<Object> item) {
        // Scrolls to the first matching item and idles the looper so the row is bound. If nothing
        // matches, it does nothing.
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (item.test(items.get(i))) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** The view of that id in the first row on screen that has one. */
    private static View row(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View taskRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(R.id.task_title_tv);
            if (view != null && title.equals(view.getText().toString())) {
                // Returns the whole row, so the caller can find its action button inside it.
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The banner marquee's idiom card. */
    private static View idiomBanner(RecyclerView list) {
        ViewGroup marquee = (ViewGroup) row(list, R.id.image_marquee_view);
        // Looks at the first child of the marquee's first child. The result is null unless that
        // view is a TextView whose text is home_banner_chengyu.
        View page = marquee == null ? null : ((ViewGroup) marquee.getChildAt(0)).getChildAt(0);
        return page instanceof TextView && ((TextView) page).getText().toString()
                .equals(list.getContext().getString(R.string.home_banner_chengyu)) ? page : null;
    }

    private static boolean tabShown(HomeActivity home, Class<?> page) {
        // Tabs are tagged "home_tab_" plus the class name. A tab counts as shown only when it is
        // added and not hidden.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_" + page.getName());
        return tab != null && tab.isAdded() && !tab.isHidden();
    }

    /** A dialog the walk tab shows, once its view is there. */
    private static <T extends Fragment> T child(HomeActivity home, Class<T> type) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                // Searches one level of child fragments and skips any fragment whose view does not
                // exist yet.
                if (type.isInstance(child) && child.getView() != null) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }
}
