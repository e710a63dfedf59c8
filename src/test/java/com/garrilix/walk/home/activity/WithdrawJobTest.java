/*
 * Drives login, the withdraw page, the records list and the home tabs' withdraw paths under
 * Robolectric against a local Backend. Tests assert on its state: balances, bound accounts,
 * withdraw records with their payType, the phone check and the captcha. setUp resets the app
 * config and points both NetworkClient endpoints at the backend before any screen is built.
 * tearDown closes the opened home, stops the backend and clears the hidden-ad flag, so no test
 * leaks into the next. Screens the app starts are built from their intents through startNext,
 * dialogs are found by fragment tag, and each step waits on the looper until its view exists.
 */
package com.garrilix.walk.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.withdraw.tixian.WithdrawInfoBean;
import com.common.withdraw.tixian.WithdrawViewModel;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.walk.dialog.NewLmkGoldResultDialogFragment;
import com.garrilix.walk.home.fragment.NewHomeStepFragment;
import com.walk.home.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import unnamed.AppConfigLoader;
import unnamed.SpHelper;

/** Login and the login page's Alipay payout, the withdraw page, then the withdraw records, against the backend stand-in. */
@RunWith(AppHost.class)
public class WithdrawJobTest {

    /**
     * Started fresh in every setUp, so state seeded in one test never carries into the next.
     */
    private Backend backend;
    /** The home screen a test opens, closed after it so no old walk tab answers the next test's events. */
    private ActivityController<HomeActivity> screen;

    @Before
    public void setUp() throws Exception {
        // A new config object drops values a previous test loaded, such as the RTA switches set in
        // loginPayoutMovesBalanceIntoARecord.
        AppConfigLoader.currentConfig = new AppConfigBean();
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        // WeChat requests go to the same backend, which answers the WeChat bindings in the home
        // withdraw tests.
        NetworkClient.setWechatApi(backend.baseUrl());
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        backend.stop();
        NetworkClient.setBaseUrl(null);
        NetworkClient.setWechatApi(null);
        // Clears the flag that loginWithTheAgreementUncheckedIsRefused sets to true.
        AppConstants.instance.setAdHidden(false);
    }

    @Test
    public void loginWithTheAgreementUncheckedIsRefused() {
        AppConstants.instance.setAdHidden(true); // review mode: the agreement must be ticked
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000); // taps closer than 800 ms to the last are dropped

        // With the box unticked the tap only shows a toast: no binding reaches the server and no
        // screen starts.
        login.findViewById(R.id.dctv_alipay_login).performClick();
        idle(1000);
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.state().aliBound());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Tick the box, then tap: the login binds Alipay on the server, finishes and starts
        // HomeActivity.
        login.findViewById(R.id.cb_agree_protocol).performClick();
        login.findViewById(R.id.dctv_alipay_login).performClick();
        idleUntil(() -> login.isFinishing());
        assertTrue("Alipay not bound", backend.state().aliBound());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginPayoutMovesBalanceIntoARecord() {
        backend.state().money = 2.0;
        // Both RTA flags are served in the app config and loaded into currentConfig before the
        // login page opens, because the login reads them from there.
        backend.state().appConfig.put("is_rta_target", true);
        backend.state().appConfig.put("zfb_rta_switch", true);
        new AppConfigLoader(null).requestAppConfig();
        idleUntil(() -> AppConfigLoader.currentConfig.isZfb_rta_switch());
        assertTrue(AppConfigLoader.currentConfig.isIs_rta_target());

        // RTA mode: logging in with Alipay pays rta_money (1 yuan) out at once
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000);
        login.findViewById(R.id.dctv_alipay_login).performClick();
        idleUntil(() -> login.isFinishing());
        // The 2.0 balance minus the 1.0 payout leaves 1.0, stored as one withdraw record, and the
        // loaded config is marked rta_is_tx.
        assertEquals(1.0, backend.state().money, 1e-9);
        assertEquals(1, backend.state().withdraws.size());
        assertTrue(AppConfigLoader.currentConfig.isRta_is_tx());

        NewWithDrawDataActivity records = Robolectric.buildActivity(NewWithDrawDataActivity.class).setup().visible().get();
        ListView list = records.findViewById(R.id.tx_result_lv);
        // A count above 1 means the record has loaded and the list holds more than the footer.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // the record row, then the footer
        assertEquals(2, list.getAdapter().getCount());
        // getView with no convertView inflates a fresh row, so its text can be read without a
        // layout pass.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("1.00元", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
    }

    @Test
    public void aWithdrawWaitsForItsAccountToBeBound() {
        backend.state().money = 1.0;
        // The view model is driven directly with a bare FragmentActivity. The three observers
        // record, in order, the bind request, the amount display and the paid result.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WithdrawViewModel vm = new WithdrawViewModel();
        vm.init(page);
        List<Integer> bindAsked = new ArrayList<>();
        vm.txTypeLiveData().observeForever(bindAsked::add);
        List<Boolean> amountShown = new ArrayList<>();
        vm.moneyLiveData().observeForever(amountShown::add);
        List<WithdrawInfoBean> paid = new ArrayList<>();
        vm.infoLiveData().observeForever(paid::add);

        WithdrawInfoBean info = new WithdrawInfoBean();
        info.setMoney("0.50");
        info.setTxType(2);
        // With no account bound, this asks for a binding of txType 2 and shows no amount yet.
        vm.withdraw(info);
        idleUntil(() -> !bindAsked.isEmpty());
        assertEquals(2, (int) bindAsked.get(0)); // the page is asked to offer the Alipay binding
        assertTrue(amountShown.isEmpty());

        vm.bindType2(); // taken in the page's bind dialog
        // Binding alone pays nothing, so the withdraws list stays empty.
        idleUntil(() -> !amountShown.isEmpty());
        assertTrue(backend.state().aliBound());
        assertTrue(backend.state().withdraws.isEmpty());

        vm.withdraw(vm.withdrawInfo()); // after the reward video
        // 1.0 minus 0.50 leaves 0.5, with one record.
        idleUntil(() -> !paid.isEmpty());
        assertEquals(0.5, backend.state().money, 1e-9);
        assertEquals(1, backend.state().withdraws.size());
    }

    @Test
    public void theRecordsListPagesTwentyAtATime() throws Exception {
        // Twenty-five records of 1.0 each go to the seeded Alipay account, which is more than one
        // page of 20.
        backend.state().money = 30.0;
        backend.state().aliUserId = "2088000000000001";
        for (int i = 0; i < 25; i++) {
            backend.state().withdraw(1.0, 2, "提现");
        }
        NewWithDrawDataActivity records = Robolectric.buildActivity(NewWithDrawDataActivity.class).setup().visible().get();
        ListView list = records.findViewById(R.id.tx_result_lv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(20 + 1, list.getAdapter().getCount()); // a full first page, then the footer

        // scrolled to the footer: the next page loads
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < 20; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        idleUntil(() -> list.getAdapter().getCount() > 21);
        // The second page brings the remaining 5: 25 records plus the footer.
        assertEquals(25 + 1, list.getAdapter().getCount());
    }

    @Test
    public void theWithdrawPageShowsItsAmountAndPaysItOut() {
        backend.state().money = 1.0;
        backend.state().aliUserId = "2088000000000001";
        AtmWithDrawActivity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        TextView amount = page.findViewById(R.id.tv_money);
        idleUntil(() -> amount.getText().toString().contains(" 1 ")); // the whole balance

        // Alipay is already seeded, so the tap pays at once and the whole 1.0 leaves the balance.
        page.findViewById(R.id.tv_action).performClick();
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertEquals(0, backend.state().money, 1e-9);
    }

    @Test
    public void theWithdrawPageWithNothingBoundBindsWeChatThenPaysIt() throws Exception {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        backend.state().money = 1.0;
        // Kept in screen so that tearDown destroys this home.
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = screen.get();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> row(list, R.id.atmLay, null) != null);
        row(list, R.id.atmLay, null).performClick(); // the daily withdraw banner
        // The banner starts the withdraw page, which startNext builds from its intent.
        android.app.Activity page = startNext(home);
        TextView amount = page.findViewById(R.id.tv_money);
        idleUntil(() -> amount.getText().toString().contains(" 1 ")); // the whole balance

        page.findViewById(R.id.tv_action).performClick(); // nothing bound: WeChat's sign-in
        startNext(page); // the WeChat app
        startNext(page); // the app's WXEntryActivity: bound, then paid
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertTrue(backend.state().wxBound());
        // Here payType 1 is the WeChat record, as 2 is the Alipay record in the other tests.
        assertEquals(1, backend.state().withdraws.get(0).payType);
        assertEquals(0, backend.state().money, 1e-9);
    }

    @Test
    public void aFinishedHomeTaskRowPaysItsMoneyToTheBoundAccountOnce() throws Exception {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        backend.state().aliUserId = "2088000000000001";
        // the first withdraw asks for the one-pass phone check, which reads the phone state, and the captcha
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // tasks index 2 is the row titled 观看5个视频. Setting its progress to need marks it finished
        // before the home loads.
        backend.state().tasks.get(2).progress = backend.state().tasks.get(2).need; // the day's videos watched
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = screen.get();
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recycler_view);
        idleUntil(() -> row(list, R.id.task_title_tv, "观看5个视频") != null);

        row(list, R.id.task_title_tv, "观看5个视频").findViewById(R.id.task_action_tv).performClick();
        idleUntil(() -> backend.state().withdraws.size() == 1);
        // The 0.3 reward goes to Alipay (payType 2), and the task is marked rewarded so the row
        // can't pay twice.
        assertEquals(2, backend.state().withdraws.get(0).payType);
        assertEquals(0.3, backend.state().withdraws.get(0).money, 1e-9);
        assertTrue(backend.state().tasks.get(2).rewarded);
        assertNotNull("the phone was checked", backend.state().phone);
        assertFalse("the captcha was passed", backend.state().captchaDue());
        // the reloaded row offers it no more
        idleUntil(() -> !row(list, R.id.task_title_tv, "观看5个视频").findViewById(R.id.task_action_tv).isEnabled());
    }

    /** The row holding a view with this id (and this text, if given), scrolled to. */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int id, String text) {
        // The adapter check runs on every pass; with no adapter the method returns null at once.
        // After each scroll only the attached children are searched. When text is given, the id
        // must name a TextView, and its CharSequence is compared with contentEquals.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            // 100 ms of looper time lets the scroll lay the row out.
            idle(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View view = list.getChildAt(i).findViewById(id);
                if (view != null && (text == null || text.contentEquals(((TextView) view).getText()))) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Test
    public void aHomeWithdrawPaysTheChosenAccountAndARefusedOneReachesItsDialog() throws Exception {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        // A balance of 0.5 and no gold, so the balance dialog shows 0.5元 as withdrawAllToAlipay
        // asserts.
        backend.state().money = 0.5;
        backend.state().gold = 0;
        backend.state().aliUserId = "2088000000000001"; // Alipay only
        // the first withdraw asks for the captcha and the one-pass phone check, which reads the phone state
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        Fragment walk = screen.get().getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + NewHomeStepFragment.class.getName());
        // The walk tab's header withdraw button exists once that tab's view is built.
        idleUntil(() -> walk.getView() != null && walk.getView().findViewById(R.id.withdrawTv) != null);

        // the header's 提现, the balance's "全部提现" to Alipay: the whole balance, shown and paid
        withdrawAllToAlipay(walk, () -> { });
        // One 0.5 record goes to Alipay and the balance is 0. The first withdraw also recorded the
        // phone and cleared the captcha. The success text is then searched across the whole
        // window.
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertEquals(2, backend.state().withdraws.get(0).payType);
        assertEquals(0.5, backend.state().withdraws.get(0).money, 1e-9);
        assertEquals(0, backend.state().money, 1e-9);
        assertNotNull("the phone was checked", backend.state().phone);
        assertFalse("the captcha was passed", backend.state().captchaDue());
        idleUntil(() -> hasText(screen.get().getWindow().getDecorView(), "提现已到账"));

        // the balance is gone before the request: refused, the failure dialog shows
        backend.state().money = 0.5;
        // The balance is restored so the dialog shows it, then the hook zeroes it after the
        // account choice opens but before the request. The server refuses, and no second record
        // appears.
        withdrawAllToAlipay(walk, () -> backend.state().money = 0);
        // text returns null until the latest dialog is showing, so this comparison stays false
        // until then.
        idleUntil(() -> "提现失败，请联系客服".equals(
                text(ShadowDialog.getLatestDialog(), android.R.id.message)));
        assertEquals(1, backend.state().withdraws.size());

        // a risky account: the risk dialog shows the server's tips, nothing is paid
        backend.state().money = 0.5;
        // risk 2 makes the server flag the account; its riskTips appear in the dialog's tv_msg.
        backend.state().risk = 2;
        backend.state().riskTips = "账号异常";
        withdrawAllToAlipay(walk, () -> { });
        idleUntil(() -> "账号异常".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_msg)));
        assertEquals(1, backend.state().withdraws.size());
    }

    @Test
    public void theMeTabsWithdrawBindsWeChatThroughTheWeChatAppAndPaysIt() throws Exception {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        backend.state().money = 0.5;
        backend.state().gold = 0;
        // the first withdraw asks for the captcha and the one-pass phone check, which reads the phone state
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = screen.get();
        // The balance dialogs are children of the walk tab even when reached from the Me tab, so
        // they are looked up under walk.
        Fragment walk = home.getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + NewHomeStepFragment.class.getName());
        android.view.ViewGroup tabs = home.findViewById(R.id.home_tab_bar);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick(); // the Me tab
        idleUntil(() -> home.findViewById(R.id.check_rmb) != null);

        // check_rmb exists once the Me tab's rows load. After the splash, MoneyWithdrawDialog
        // shows the balance.
        home.findViewById(R.id.check_rmb).performClick(); // 去提现
        startNext(home); // the in-app splash, then the balance's dialog
        idleUntil(() -> dialogView(walk, "MoneyWithdrawDialog") != null);
        dialogView(walk, "MoneyWithdrawDialog").findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> dialogView(walk, "WithdrawSelectDialog") != null);
        // tv_confirm picks WeChat in this choice, where withdrawAllToAlipay's tv_cancel picks
        // Alipay.
        dialogView(walk, "WithdrawSelectDialog").findViewById(R.id.tv_confirm).performClick(); // WeChat

        startNext(home); // the WeChat app authorises the sign-in
        startNext(home); // and answers through the app's WXEntryActivity
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertTrue("WeChat bound", backend.state().wxBound());
        assertEquals(1, backend.state().withdraws.get(0).payType);
        assertEquals(0, backend.state().money, 1e-9);
        assertNotNull("the phone was checked", backend.state().phone);
        assertFalse("the captcha was passed", backend.state().captchaDue());
    }

    @Test
    public void theZeroThresholdRedPacketPaysCashThatItsWithdrawPaysOut() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        Fragment walk = screen.get().getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + NewHomeStepFragment.class.getName());
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // Position 0 holds the tile grid; the wait ends when its left-top name reads 零门槛红包.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && "零门槛红包".equals(((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_name_left_top)).getText().toString()));

        // the tile's packet opens to cash in the balance
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_lay_left_top).performClick();
        idleUntil(() -> dialogView(walk, "NewLmkHongbaoDialogFragment") != null);
        // Confirming opens the packet. The cash it credits is read from the server for the
        // comparison below.
        dialogView(walk, "NewLmkHongbaoDialogFragment").findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> backend.state().money > 0);
        double cash = backend.state().money;

        // nothing bound yet: its result offers the withdraw, which binds Alipay, passes the captcha and
        // the phone check, then pays the whole cash out below the 0.3 threshold
        idleUntil(() -> shown(walk, NewLmkGoldResultDialogFragment.class) != null);
        shown(walk, NewLmkGoldResultDialogFragment.class).findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> backend.state().withdraws.size() == 1);
        // The single record carries the whole cash.
        assertEquals(cash, backend.state().withdraws.get(0).money, 1e-9);
        assertEquals(2, backend.state().withdraws.get(0).payType);
        assertTrue(backend.state().aliBound());
        assertNotNull("the phone was checked", backend.state().phone);
        assertFalse("the captcha was passed", backend.state().captchaDue());
        assertEquals(0, backend.state().money, 1e-9);
    }

    @Test
    public void theRandomTileBindsAlipayPassesTheChecksAndPaysItsPrize() {
        SpHelper.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1); // the walk tabs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS);
        screen = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = screen.get();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The wait ends when the grid's left-bottom tile is named 随机提现.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null && "随机提现".equals(((TextView) list
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_name_left_bottom)).getText().toString()));

        // the prize's withdraw, the account dialog and its video, then the Alipay binding it offers
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_lay_left_bottom).performClick();
        idleUntil(() -> home.findViewById(R.id.tv_withdraw) != null);
        home.findViewById(R.id.tv_withdraw).performClick();
        // Four seconds of looper time pass the account dialog's video before the bind button is
        // looked for.
        idle(4000);
        idleUntil(() -> home.findViewById(R.id.bind_confirm) != null);
        home.findViewById(R.id.bind_confirm).performClick();

        // bound, the phone checked, the captcha passed: the prize is paid out to Alipay
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertTrue(backend.state().aliBound());
        assertEquals(2, backend.state().withdraws.get(0).payType);
        assertNotNull("the phone was checked", backend.state().phone);
        assertFalse("the captcha was passed", backend.state().captchaDue());
        idleUntil(() -> home.findViewById(R.id.tv_withdraw_tip) != null);
        // The shown amount is a plus sign followed by the paid money to two decimals; a prize of
        // 0.3 is expected as +0.30.
        assertEquals("+" + yuan(backend.state().withdraws.get(0).money),
                ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("奖励已到账，明天还能再领", ((TextView) home.findViewById(R.id.tv_withdraw_tip)).getText().toString());
    }

    /**
     * Depth-first search for a TextView whose text is exactly the given string. Returns true at
     * the first match.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Locale.US keeps the decimal separator a dot whatever the default locale, so 0.3 becomes
     * 0.30.
     */
    private static String yuan(double money) {
        return String.format(java.util.Locale.US, "%.2f", money);
    }

    /**
     * Finds a dialog by its class rather than by tag: the first child fragment of walk of that
     * type that has a built view.
     */
    private static android.view.View shown(Fragment walk, Class<? extends Fragment> type) {
        for (Fragment dialog : walk.getChildFragmentManager().getFragments()) {
            if (type.isInstance(dialog) && dialog.getView() != null) {
                return dialog.getView();
            }
        }
        return null;
    }

    /** The header's 提现, then the balance's dialogs: "全部提现", then Alipay in the account choice. */
    private static void withdrawAllToAlipay(Fragment walk, Runnable beforeChoice) throws Exception {
        walk.getView().findViewById(R.id.withdrawTv).performClick();
        startNext(walk.requireActivity()); // the in-app splash
        idleUntil(() -> dialogView(walk, "MoneyWithdrawDialog") != null);
        assertTrue("the balance of 0.5 each caller holds", hasText(dialogView(walk, "MoneyWithdrawDialog"), "0.5元"));
        dialogView(walk, "MoneyWithdrawDialog").findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> dialogView(walk, "WithdrawSelectDialog") != null);
        beforeChoice.run();
        dialogView(walk, "WithdrawSelectDialog").findViewById(R.id.tv_cancel).performClick();
    }

    /** Starts the screen the app asked for last, as Android would. */
    private static android.app.Activity startNext(android.app.Activity from) throws Exception {
        // The activity's own started intents are checked first, then the application's, since some
        // screens start from the app context. The method fails when neither holds one, then builds
        // the named class with setup and idles one second.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing was started", next);
        Class<? extends android.app.Activity> type =
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        android.app.Activity started = Robolectric.buildActivity(type, next).setup().get();
        idle(1000); // the in-app splash's wait
        return started;
    }

    /**
     * Null when the tag is missing or the fragment isn't added, so polling is unaffected by
     * dialogs that were dismissed.
     */
    private static android.view.View dialogView(Fragment walk, String tag) {
        Fragment dialog = walk.getChildFragmentManager().findFragmentByTag(tag);
        return dialog == null || !dialog.isAdded() ? null : dialog.getView();
    }

    /**
     * Null for no dialog, a dialog that isn't showing, or a missing view.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Advances the main looper's fake clock by millis and runs what falls due. No wall time
     * passes, so work on other threads is not waited for.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Delegates the wait to AppHost.idleUntil, then asserts, so a timeout fails here with a clear
     * message instead of at a later step.
     */
    private static void idleUntil(BooleanSupplier condition) {
        AppHost.idleUntil(condition);
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
