package com.garrilix.cddn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.cddn.signin.SignInViewModel;
import com.garrilix.cddn.viewmodel.HomeViewModel;
import com.garrilix.common.bean.NewSignInResultBean;
import com.garrilix.common.bean.BaseRequestModel;
import com.garrilix.common.bean.walk.SignInDataHomeBean;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

/** The home sign-in through SignInViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
    }

    @After
    public void tearDown() {
        backend.stop();
        NetworkClient.setBaseUrl(null);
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
