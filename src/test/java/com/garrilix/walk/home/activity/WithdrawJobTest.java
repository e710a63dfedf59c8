package com.garrilix.walk.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.withdraw.tixian.WithdrawInfoBean;
import com.common.withdraw.tixian.WithdrawViewModel;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.network.NetworkClient;
import com.walk.home.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import me.hgj.jetpackmvvm.base.Ktx;
import unnamed.AppConfigLoader;

/** Login and the login page's Alipay payout, the withdraw page, then the withdraw records, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Ktx.Companion.setApp(RuntimeEnvironment.getApplication());
        AppConfigLoader.currentConfig = new AppConfigBean();
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        NetworkClient.setBaseUrl(null);
        AppConstants.instance.setAdHidden(false);
    }

    @Test
    public void loginWithTheAgreementUncheckedIsRefused() {
        AppConstants.instance.setAdHidden(true); // review mode: the agreement must be ticked
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle(1000); // taps closer than 800 ms to the last are dropped

        login.findViewById(R.id.dctv_alipay_login).performClick();
        idle(1000);
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.state().aliBound());
        assertNull(shadowOf(login).getNextStartedActivity());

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
        assertEquals(1.0, backend.state().money, 1e-9);
        assertEquals(1, backend.state().withdraws.size());
        assertTrue(AppConfigLoader.currentConfig.isRta_is_tx());

        NewWithDrawDataActivity records = Robolectric.buildActivity(NewWithDrawDataActivity.class).setup().visible().get();
        ListView list = records.findViewById(R.id.tx_result_lv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // the record row, then the footer
        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("1.00元", ((TextView) row.findViewById(R.id.tv_record_money)).getText().toString());
    }

    @Test
    public void aWithdrawWaitsForItsAccountToBeBound() {
        backend.state().money = 1.0;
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
        vm.withdraw(info);
        idleUntil(() -> !bindAsked.isEmpty());
        assertEquals(2, (int) bindAsked.get(0)); // the page is asked to offer the Alipay binding
        assertTrue(amountShown.isEmpty());

        vm.bindType2(); // taken in the page's bind dialog
        idleUntil(() -> !amountShown.isEmpty());
        assertTrue(backend.state().aliBound());
        assertTrue(backend.state().withdraws.isEmpty());

        vm.withdraw(vm.withdrawInfo()); // after the reward video
        idleUntil(() -> !paid.isEmpty());
        assertEquals(0.5, backend.state().money, 1e-9);
        assertEquals(1, backend.state().withdraws.size());
    }

    @Test
    public void theRecordsListPagesTwentyAtATime() throws Exception {
        backend.state().money = 30.0;
        backend.state().aliUserId = "2088000000000001";
        for (int i = 0; i < 25; i++) {
            backend.state().withdraw(1.0, 2, "提现");
        }
        NewWithDrawDataActivity records = Robolectric.buildActivity(NewWithDrawDataActivity.class).setup().visible().get();
        ListView list = records.findViewById(R.id.tx_result_lv);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(20 + 1, list.getAdapter().getCount()); // a full first page, then the footer

        idle(500);
        if (list.getAdapter().getCount() == 21) { // the list did not reach its end by itself
            records.loadData(unnamed.UserManager.getInstance().getUserId(), false);
        }
        idleUntil(() -> list.getAdapter().getCount() > 21);
        assertEquals(25 + 1, list.getAdapter().getCount());
    }

    @Test
    public void theWithdrawPageShowsItsAmountAndPaysItOut() {
        backend.state().money = 1.0;
        backend.state().aliUserId = "2088000000000001";
        AtmWithDrawActivity page = Robolectric.buildActivity(AtmWithDrawActivity.class).setup().get();
        TextView amount = page.findViewById(R.id.tv_money);
        idleUntil(() -> amount.getText().toString().contains(" 0.3 "));

        page.findViewById(R.id.tv_action).performClick();
        idleUntil(() -> backend.state().withdraws.size() == 1);
        assertEquals(0.7, backend.state().money, 1e-9);
    }

    private interface Condition {
        boolean met();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.met());
    }
}
