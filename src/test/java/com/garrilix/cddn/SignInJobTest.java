package com.garrilix.cddn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrilix.answer.fragment.AnswerIdiomNewFragment;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.cddn.signin.SignInHelper;
import com.garrilix.cddn.ui.dialog.EnterAccountDialog;
import com.garrilix.common.bean.cddn.DailyTaskBean;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.databinding.DialogNewTwoWithdrawSuccessBinding;
import com.garrilix.walk.databinding.DialogTwoNewerSignInBinding;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.garrilix.walk.plays.activity.RedEnvelopesActivity;
import com.garrilix.walk.redenveloprain.fragment.RedHomeFragment;
import com.garrilix.walk.utils.WalkSettings;
import com.lxj.xpopup.core.BasePopupView;


import com.garrilix.cddn.signin.SignInViewModel;
import com.garrilix.cddn.viewmodel.HomeViewModel;
import com.garrilix.cddn.viewmodel.TaskViewModel;
import com.garrilix.common.bean.walk.WithdrawResult;
import com.garrilix.common.bean.NewSignInResultBean;
import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;
import backend.UserState;
import kotlin.Unit;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/** The home sign-in, its calendar reminder, the task tab and the WeChat login against the backend stand-in. */
@RunWith(AppHost.class)
public class SignInJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        NetworkClient.setWechatApi(backend.baseUrl());
        ClickUtils.init(); // as a new process: the clock starts over with each test, so no earlier tap may count
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy(); // no old walk tab answers a later test's events
        }
        backend.stop();
        NetworkClient.setBaseUrl(null);
        NetworkClient.setWechatApi(null);
    }

    private ActivityController<HomeActivity> screen;

    private HomeActivity openHome(Intent intent) {
        screen = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible();
        return screen.get();
    }

    @Test
    public void signInPaysTodaysMoneyAndASecondOneTheSameDayIsRefused() {
        HomeViewModel home = new HomeViewModel();
        SignInViewModel vm = new SignInViewModel();

        // the sign-in pays out to Alipay (pay_type 2): bind it first, as the bind dialog does
        AtomicBoolean bound = new AtomicBoolean();
        ApiClient.request(vm).bindAlipayAccount("2088000000000001", "open-1", "auth-1",
                new NetworkClient.ResponseCallback<BaseRequestModel>() {
                    @Override
                    public void onSuccess(BaseRequestModel data, int code, String msg) {
                        bound.set(true);
                    }
                });
        idleUntil(bound::get);
        assertTrue("Alipay not bound", bound.get());

        home.requestSignInList();
        SignInDataHomeBean list = await(home.getSignInList());
        SignInDataHomeBean.DailyGold today = null;
        for (SignInDataHomeBean.DailyGold day : list.getDaily_gold()) {
            if (day.getIs_today()) today = day;
        }
        assertNotNull(today);

        List<NewSignInResultBean> results = new ArrayList<>();
        vm.getSignInResult().observeForever(results::add);

        // as SignInHelper.submitWithdraw: round "1", then round "2" pays out
        vm.requestAnswerSignIn(today.getType(), String.valueOf(today.getMoney()),
                String.valueOf(today.getWithdraw_id()), "2", "1");
        idleUntil(() -> results.size() >= 1);
        assertNotNull("sign-in refused", results.get(0));
        vm.requestAnswerSignIn(today.getType(), String.valueOf(today.getMoney()),
                String.valueOf(today.getWithdraw_id()), "2", "2");
        idleUntil(() -> results.size() >= 2);
        assertNotNull("payout refused", results.get(1));
        assertEquals(today.getMoney(), Float.parseFloat(results.get(1).getMoney()), 0.001f);

        home.getSignInList().setValue(null);
        home.requestSignInList();
        assertTrue(await(home.getSignInList()).getSigned_finish());

        // a second sign-in the same day: the backend refuses, the view model posts null
        vm.requestAnswerSignIn(today.getType(), String.valueOf(today.getMoney()),
                String.valueOf(today.getWithdraw_id()), "2", "1");
        idleUntil(() -> results.size() >= 3);
        assertEquals(3, results.size());
        assertNull(results.get(2));
    }

    @Test
    public void aTaskTapOpensItsScreen() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs, not the tool tabs
        backend.state().regTime = "2000-01-01 00:00:00"; // the limited activity's offer is over
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeActivity.HOME_TASK_PAGE);
        HomeActivity home = openHome(intent);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        assertEquals("the idiom task opens the idiom game", AnswerIdiomNewFragment.class.getName(),
                tapTask(home, list, 1).getStringExtra("replace_fragment_class"));
        assertEquals("the rain task opens the rain", RedHomeFragment.class.getName(),
                tapTask(home, list, 3).getStringExtra("replace_fragment_class"));
        assertEquals(RedEnvelopesActivity.class.getName(), tapTask(home, list, 4).getComponent().getClassName());
        Intent lottery = tapTask(home, list, 6);
        assertEquals("the lottery task opens the lottery", 2, lottery.getIntExtra(InnerSplashActivity.EXTRA_TYPE, -1));

        // signed up for the limited challenge: back on the page, the idiom task opens the challenge
        backend.state().signedUpActivity = true;
        screen.pause().resume();
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && ((DailyTaskBean.ItemBean)
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(row(list, 1))).getBmCgStatus() == 2);
        assertEquals(AnswerQYActivity.class.getName(), tapTask(home, list, 1).getComponent().getClassName());
    }

    @Test
    public void theIdiomTaskWithNoLivesTakesTheDaysFreeLivesThenOpensTheGame() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        backend.state().regTime = "2000-01-01 00:00:00"; // the limited activity's offer is over
        backend.state().lives = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeActivity.HOME_TASK_PAGE);
        HomeActivity home = openHome(intent);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        ClickUtils.markCached();
        list.findViewHolderForAdapterPosition(row(list, 1)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView claim = lastPopup(home).findViewById(R.id.submitTv);
        assertEquals("免费领能量", claim.getText().toString());
        ClickUtils.init();
        claim.performClick();
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(UserState.MAX_LIVES, backend.state().lives);
        Intent game = shadowOf(home).getNextStartedActivity();
        assertNotNull("the energy dialog came again", game);
        assertEquals(AnswerIdiomNewFragment.class.getName(), game.getStringExtra("replace_fragment_class"));
    }

    @Test
    public void aDoneDailyTaskIsPaidOutOnceAfterItsChecks() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        backend.state().aliUserId = "2088000000000001";
        UserState.Task rain = backend.state().tasks.get(3);
        rain.progress = rain.need; // the day's rain rounds played
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.EXTRA_PAGE, HomeActivity.HOME_TASK_PAGE);
        HomeActivity home = openHome(intent);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);

        // the tap withdraws the task's reward, not the balance: phone check, round 1, captcha, round 2
        ClickUtils.markCached();
        list.findViewHolderForAdapterPosition(row(list, 3)).itemView.performClick();
        idleUntil(() -> rain.rewarded);
        assertEquals(1, backend.state().withdraws.size());
        assertEquals(rain.money, backend.state().withdraws.get(0).money, 1e-9);
        assertEquals(0, backend.state().money, 1e-9);
        assertNotNull(backend.state().phone);
        assertFalse(backend.state().captchaDue());

        // asked again, the reward is refused
        TaskViewModel vm = new TaskViewModel();
        List<WithdrawResult> again = new ArrayList<>();
        vm.getWithdrawResult().observeForever(again::add);
        vm.requestDailyTaskWithdraw("2", "2", "3", String.valueOf(rain.money));
        idleUntil(() -> !again.isEmpty());
        assertNull(again.get(0));
        assertEquals(1, backend.state().withdraws.size());
    }

    @Test
    public void theSignInSuccessAddsTheDailyReminderToTheCalendar() {
        backend.state().aliUserId = "2088000000000001";
        // the calendar, and the phone number the first withdrawal's one-pass phone check reads
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_PHONE_NUMBERS);
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        new AppConfigLoader(null).requestAppConfig(); // as at the start: the ad switches the video step reads
        idleUntil(() -> AppConfigLoader.currentConfig.getRewardGoldAdSwitch() == 1);
        HomeViewModel home = new HomeViewModel();
        home.requestSignInList();
        SignInDataHomeBean data = await(home.getSignInList());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> done = new ArrayList<>();
        SignInHelper.Companion.getInstance().showSignInDialog(page, null, data, code -> {
            done.add(code);
            return Unit.INSTANCE;
        });

        DialogTwoNewerSignInBinding signIn = DataBindingUtil.getBinding(lastPopup(page).getPopupImplView());
        signIn.executePendingBindings();
        signIn.signInButton.performClick();
        // today's cash waits for a reward video: the account dialog runs its 3 s, the video plays
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastPopup(page) instanceof EnterAccountDialog);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        idleUntil(() -> lastPopup(page) != null
                && DataBindingUtil.getBinding(lastPopup(page).getPopupImplView()) instanceof DialogNewTwoWithdrawSuccessBinding);
        assertTrue("signed in", backend.state().signedToday("home"));
        assertNotNull("the phone was checked", backend.state().phone);

        DialogNewTwoWithdrawSuccessBinding success = DataBindingUtil.getBinding(lastPopup(page).getPopupImplView());
        success.executePendingBindings();
        assertEquals("提醒我明日签到", success.tvConfirm.getText().toString());
        success.tvConfirm.performClick();
        idleUntil(() -> done.contains(1));
        assertEquals("已成功添加至日历", ShadowToast.getTextOfLatestToast());
        assertEquals(WalkSettings.SIGN_REMIND_DAYS, CalendarProvider.rows.get("events").size());
        assertTrue(WalkSettings.Companion.getInstance().isSignRemindOn(page));
    }

    @Test
    public void weChatLoginBindsTheAccountAndClosesThePage() throws Exception {
        WeChatSignInActivity page = Robolectric.buildActivity(WeChatSignInActivity.class).setup().get();
        page.findViewById(R.id.cb_agree_protocol).performClick();
        page.findViewById(R.id.llWechat).performClick();
        // the WeChat app authorises, then hands the code back through the app's WXEntryActivity
        for (int i = 0; i < 2; i++) {
            Intent next = shadowOf(page).getNextStartedActivity();
            assertNotNull("nothing was started", next);
            Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup();
        }
        idleUntil(page::isFinishing);
        assertTrue("WeChat not bound", backend.state().wxBound());
    }

    private static Intent tapTask(Activity home, RecyclerView list, int rule) {
        int i = row(list, rule);
        ClickUtils.markCached();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("task " + rule + " opened nothing", next);
        return next;
    }

    private static int row(RecyclerView list, int rule) {
        @SuppressWarnings("unchecked")
        List<DailyTaskBean.ItemBean> rows = ((BaseQuickAdapter<DailyTaskBean.ItemBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getRule_id() == rule) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                return i;
            }
        }
        throw new AssertionError("no task " + rule);
    }

    private static BasePopupView lastPopup(Activity page) {
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof BasePopupView) {
                return (BasePopupView) child;
            }
        }
        return null;
    }

    /** The system calendar: rows kept per table (calendars, events, reminders). */
    public static class CalendarProvider extends ContentProvider {
        static final Map<String, List<ContentValues>> rows = new HashMap<>();
        private long nextId;

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        private static List<ContentValues> table(Uri uri) {
            return rows.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put("_id", ++nextId);
            table(uri).add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), nextId);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "title", "description"});
            for (ContentValues row : table(uri)) {
                cursor.addRow(new Object[] {row.get("_id"), row.get("title"), row.get("description")});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            return table(uri).removeIf(row -> row.getAsLong("_id") == id) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private interface Condition {
        boolean met();
    }

    private static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    private static <T> T await(MutableLiveData<T> field) {
        idleUntil(() -> field.getValue() != null);
        assertNotNull("no answer from the backend", field.getValue());
        return field.getValue();
    }
}
