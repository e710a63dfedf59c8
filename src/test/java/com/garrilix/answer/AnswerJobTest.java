package com.garrilix.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.view.View;
import android.widget.TextView;

import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import androidx.lifecycle.MutableLiveData;

import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.answer.mvvm.ui.activity.WebActivity;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerLotteryViewModel;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;
import com.garrilix.common.bean.ccy.AnswerLotteryPageBean;
import com.garrilix.common.bean.ccy.AnswerLotteryResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.pelletia.app.AppHost;
import org.robolectric.RuntimeEnvironment;

import java.time.Clock;
import java.util.Collections;
import java.util.Map;
import java.time.Duration;


import backend.Backend;

/** The idiom challenge through AnswerQYViewModel against the backend stand-in. */
@RunWith(AppHost.class)
public class AnswerJobTest {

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
    public void rightAnswerAdvancesTheLevelAndWrongOneSpendsALife() {
        AnswerQYViewModel vm = new AnswerQYViewModel();

        vm.requestQuestionIdiom();
        QuestionIdiomBean first = await(vm.getIdiom());
        int level = first.getQuestions().getQuestion_num();
        int lives = first.getLive().getLives();
        assertTrue(lives > 1);

        // the grid is filled: the fragment submits the question it shows
        vm.loadAnswer(String.valueOf(first.getQuestions().getId()),
                String.valueOf(first.getQuestions().getQuestion_num()), "0");
        AnswerResultBean right = await(vm.getAnswerResult());
        assertTrue(right.isRight());
        assertEquals(lives, right.getUser_live().getLives());

        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        QuestionIdiomBean next = await(vm.getIdiom());
        assertEquals(level + 1, next.getQuestions().getQuestion_num());

        // an answer that is not the current question's costs a life and keeps the level
        vm.getAnswerResult().setValue(null);
        vm.loadAnswer(String.valueOf(first.getQuestions().getId()),
                String.valueOf(first.getQuestions().getQuestion_num()), "0");
        AnswerResultBean wrong = await(vm.getAnswerResult());
        assertFalse(wrong.isRight());
        assertEquals(lives - 1, wrong.getUser_live().getLives());

        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        assertEquals(level + 1, await(vm.getIdiom()).getQuestions().getQuestion_num());
    }

    @Test
    public void withNoLivesAnswersAreRefusedUntilALifeComesBack() {
        AnswerQYViewModel vm = new AnswerQYViewModel();
        vm.requestQuestionIdiom();
        QuestionIdiomBean question = await(vm.getIdiom());
        String id = String.valueOf(question.getQuestions().getId());
        String wrongId = String.valueOf(question.getQuestions().getId() + 1);
        for (int i = question.getLive().getLives(); i > 0; i--) {
            vm.getAnswerResult().setValue(null);
            vm.loadAnswer(wrongId, wrongId, "0");
            assertFalse(await(vm.getAnswerResult()).isRight());
        }

        vm.loadAnswer(id, id, "0");
        assertEquals("体力不足", await(vm.getAnswerError()).getErrMsg());
        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        QuestionIdiomBean blocked = await(vm.getIdiom());
        assertEquals(0, blocked.getLive().getLives());
        assertTrue(blocked.getLive().getNext_live_time() > 0);

        // once the recovery time has passed one life is back and the answer counts
        backend.state().setClock(Clock.offset(Clock.systemDefaultZone(),
                Duration.ofSeconds(blocked.getLive().getNext_live_time())));
        vm.getAnswerResult().setValue(null);
        vm.loadAnswer(id, id, "0");
        AnswerResultBean right = await(vm.getAnswerResult());
        assertTrue(right.isRight());
        assertEquals(1, right.getUser_live().getLives());
    }

    @Test
    public void aWheelDrawGrantsThePrizeOfItsSlot() {
        AnswerLotteryViewModel wheel = new AnswerLotteryViewModel();
        wheel.loadPage();
        AnswerLotteryPageBean page = await(wheel.pageBean());
        int draws = page.getCj_surplus_count();
        assertTrue(draws > 0);
        assertEquals(0, page.getCd_time());
        int lives = backend.state().lives;

        wheel.refreshLottery();
        AnswerLotteryResultBean prize = await(wheel.lotteryResult());
        int slot = prize.getJp_pos();
        if (slot == 4 || slot == 6 || slot == 8) {
            // the energy the page shows for the slot is what the player gets, and again when doubled
            int energy = slot == 4 ? 1 : slot == 6 ? 10 : 5;
            assertEquals(lives + energy, backend.state().lives);
            wheel.doubleReward(prize.getJp_str(), "1");
            await(wheel.awardResult());
            assertEquals(lives + 2 * energy, backend.state().lives);
        } else {
            wheel.doubleReward(prize.getJp_str(), "0");
            await(wheel.awardResult());
            AnswerQYViewModel vm = new AnswerQYViewModel();
            vm.requestQuestionIdiom();
            QuestionIdiomBean.CgInfo cg = await(vm.getIdiom()).getCgInfo();
            if (slot == 2) {
                assertTrue(cg.getSjjsb_time() > 0);
            } else if (slot == 7) {
                assertTrue(cg.getPartTime() > 0);
            }
        }

        // a draw uses one of the day's draws and starts the cooldown
        wheel.pageBean().setValue(null);
        wheel.loadPage();
        AnswerLotteryPageBean after = await(wheel.pageBean());
        assertEquals(draws - 1, after.getCj_surplus_count());
        assertTrue(after.getCd_time() > 0);
    }

    @Test
    public void thePrizeWheelOpensFromTheChallengePage() {
        AnswerQYActivity page = Robolectric.buildActivity(AnswerQYActivity.class).setup().visible().get();
        View draw = page.findViewById(R.id.cjLookAdButton);
        long end = System.currentTimeMillis() + 10_000;
        while (!draw.isEnabled() && System.currentTimeMillis() < end) {
            idleABit();
        }
        draw.performClick();
        Intent wheel = shadowOf(page).getNextStartedActivity();
        AppCompatActivity host = Robolectric.buildActivity(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class, wheel)
                .setup().visible().get();
        assertTrue(host.findViewById(R.id.wheelView).isShown());
    }

    @Test
    public void theChallengePageFillsTheBlankByKeyTapAndGoesToTheNextLevel() {
        int level = backend.state().level;
        AnswerQYViewModel vm = new AnswerQYViewModel();
        vm.requestQuestionIdiom();
        String rightKey = null;
        for (IdiomCharsBean idiom : await(vm.getIdiom()).getQuestions().getIdiom()) {
            for (int i = 0; i < idiom.getGrids().size(); i++) {
                if (idiom.getGrids().get(i).isSpace()) {
                    rightKey = idiom.getChars().get(i);
                }
            }
        }
        assertNotNull(rightKey);

        AnswerQYActivity page = Robolectric.buildActivity(AnswerQYActivity.class).setup().visible().get();
        RecyclerView keys = page.findViewById(R.id.keyRecyclerView);
        View key = awaitKey(keys, rightKey);
        key.performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (backend.state().level == level && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(level + 1, backend.state().level);
    }

    @Test
    public void theWebPageLoadsItsUrlAndOffersARetryWhenOffline() {
        String url = backend.baseUrl() + "rules.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", url).putExtra("web_titlebar_bg_is_alpha", true);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.jl_web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View errorPage = page.findViewById(R.id.default_page);
        assertEquals(View.GONE, errorPage.getVisibility());

        WebResourceRequest request = new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorPage.getVisibility());

        web.loadUrl("about:blank");
        ((android.view.ViewGroup) errorPage).getChildAt(1).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLimitedActivityPopupRollsTheBroadcastAndPlayGoesOn() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] chosen = {null};
        LimitedActivityDialog dialog = new LimitedActivityDialog(host, new LimitedActivityDialog.LimitedActivityListener() {
            @Override
            public void onPlay() {
                chosen[0] = "play";
            }

            @Override
            public void onClose() {
                chosen[0] = "close";
            }

            @Override
            public void onClaim() {
                chosen[0] = "claim";
            }
        });
        new XPopup.Builder(host).asCustom(dialog).show();
        ViewFlipper rolling = dialog.findViewById(R.id.vf_rolling_info);
        long end = System.currentTimeMillis() + 10_000;
        while (rolling.getChildCount() == 0 && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertTrue(rolling.getChildCount() > 0);

        dialog.findViewById(R.id.animImage).performClick();
        assertEquals("play", chosen[0]);
    }

    @Test
    public void theWalletListsTheBackendsWithdrawTasksByTheLevelReached() {
        backend.state().level = 21; // past the 5- and 20-level rules, short of the 50 and 100 ones
        // the page as the app opens it, laid out on the screen
        Intent open = com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.Companion.createIntent(new UserWalletFragment(), null);
        AppCompatActivity host = Robolectric.buildActivity(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class, open)
                .setup().visible().get();
        RecyclerView tasks = host.findViewById(R.id.rv_task);
        long end = System.currentTimeMillis() + 10_000;
        while (tasks.getChildCount() < 4 && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(4, tasks.getAdapter().getItemCount());
        assertTrue("the rule list shows under the header", tasks.getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("提现", ((TextView) tasks.getChildAt(1).findViewById(R.id.stv_status_btn)).getText().toString());
        assertEquals("去答题", ((TextView) tasks.getChildAt(2).findViewById(R.id.stv_status_btn)).getText().toString());

        // its routes: the withdraw records and the withdraw page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a moment after the page shows
        host.findViewById(R.id.tv_withdraw_detail).performClick();
        assertEquals("com.garrilix.walk.home.activity.NewWithDrawDataActivity", startedPage(host));
        host.findViewById(R.id.tv_btn_withdraw).performClick();
        assertEquals("com.garrilix.walk.home.activity.AtmWithDrawActivity", startedPage(host));
    }

    /** The page a tap opened, from the activity or (a route) from the application. */
    private static String startedPage(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next.getComponent().getClassName();
    }

    @Test
    public void aFinishedGameTaskIsClaimedFromTheIdiomHomeForItsRedPacket() throws Exception {
        backend.state().tasks.get(11).progress = 5; // "闯过5关" is done, its 0.30 yuan not yet taken
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AnswerHomeFragment()).commitNow();
        host.findViewById(R.id.iv_action_two).performClick(); // the task tile
        RecyclerView tasks = host.findViewById(R.id.rv_task);
        long end = System.currentTimeMillis() + 10_000;
        while ((tasks.getAdapter() == null || tasks.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(3, tasks.getAdapter().getItemCount());
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tasks.layout(0, 0, tasks.getMeasuredWidth(), tasks.getMeasuredHeight());
        TextView claim = tasks.getChildAt(0).findViewById(R.id.stv_btn);
        assertEquals("领取", claim.getText().toString());

        claim.performClick();
        end = System.currentTimeMillis() + 10_000;
        while (host.findViewById(R.id.rv_task) != null && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertNull("no other reward was ready, so the dialog closes", host.findViewById(R.id.rv_task));
        assertTrue(backend.state().tasks.get(11).rewarded);
        assertEquals(0.3, backend.state().money, 1e-9);
    }

    @Test
    public void theOlderWalletPageWithdrawsTheChosenAmountOnceAfterThePreCheck() {
        backend.state().wxOpenid = "openid";
        backend.state().money = 1.0;
        AppCompatActivity page = Robolectric.buildActivity(com.garrilix.answer.view.WalletActivity.class).setup().get();
        RecyclerView amounts = page.findViewById(R.id.gridView);
        long end = System.currentTimeMillis() + 10_000;
        while ((amounts.getAdapter() == null || amounts.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            idleABit();
        }
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        amounts.layout(0, 0, amounts.getMeasuredWidth(), amounts.getMeasuredHeight()); // binds the amounts; the first is chosen
        page.findViewById(R.id.normalTxTv).performClick();
        end = System.currentTimeMillis() + 10_000;
        while (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals("the pre-withdraw took nothing", 1, backend.state().withdraws.size());
        assertEquals(0.7, backend.state().money, 1e-9);
        TextView tip = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.contentTv);
        assertTrue(tip.getText().toString().startsWith("提款申请提交成功"));
    }

    @Test
    public void theOlderQuizPageStaysOnAWrongKeyAndGoesOnWithTheRightOne() throws Exception {
        int level = backend.state().level;
        MutableLiveData<QuestionIdiomBean> asked = new MutableLiveData<>();
        com.garrilix.common.network.ApiClient.request(null).questionIdiom(new NetworkClient.ResponseCallback<QuestionIdiomBean>() {
            public void onSuccess(QuestionIdiomBean data, int code, String msg) {
                asked.setValue(data);
            }

            public void onFailed(boolean network, int code, String msg) {
            }
        });
        IdiomCharsBean idiom = await(asked).getQuestions().getIdiom().get(0);
        String rightKey = null;
        for (int i = 0; i < idiom.getGrids().size(); i++) {
            if (idiom.getGrids().get(i).isSpace()) {
                rightKey = idiom.getChars().get(i);
            }
        }
        java.util.List<String> keys = new java.util.ArrayList<>(asked.getValue().getQuestions().getAnswer_str());
        keys.remove(rightKey);

        AppCompatActivity page = Robolectric.buildActivity(com.garrilix.answer.view.AnswerIdiomActivity.class).setup().visible().get();
        RecyclerView pad = page.findViewById(R.id.answerLLy);
        View wrong = awaitKey(pad, keys.get(0));
        View title = page.findViewById(R.id.levelTv);
        int[] padAt = new int[2];
        int[] titleAt = new int[2];
        pad.getLocationOnScreen(padAt);
        title.getLocationOnScreen(titleAt);
        assertTrue("the key pad lies under the level title", padAt[1] >= titleAt[1] + title.getHeight());
        wrong.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("a wrong key is not sent", level, backend.state().level);

        awaitKey(pad, rightKey).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long end = System.currentTimeMillis() + 10_000;
        while (backend.state().level == level && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(level + 1, backend.state().level);
        end = System.currentTimeMillis() + 10_000;
        while (!page.findViewById(R.id.toNextIv).isShown() && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertTrue("the result page follows the level", page.findViewById(R.id.toNextIv).isShown());
    }

    /** The key showing text, once the page has laid out the question's keys. */
    private static View awaitKey(RecyclerView keys, String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                View item = keys.getChildAt(i);
                TextView tv = item.findViewById(R.id.idiomKeyTv);
                if (tv != null && text.contentEquals(tv.getText())) {
                    return item;
                }
            }
            idleABit();
        }
        throw new AssertionError("no key " + text);
    }

    private static void idleABit() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the request has published into the field. */
    private static <T> T await(MutableLiveData<T> field) {
        long end = System.currentTimeMillis() + 10_000;
        while (field.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertNotNull("no answer from the backend", field.getValue());
        return field.getValue();
    }

    @Test
    public void theIdiomTabOfTheHomeScreenIsTheIdiomHome() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.garrilix.walk.home.activity.HomeActivity.class)
                .putExtra(com.garrilix.walk.home.activity.HomeActivity.EXTRA_PAGE,
                        com.garrilix.common.bean.walk.HomeViewPageEvent.HOME_CCY_PAGE);
        AppCompatActivity home = Robolectric.buildActivity(com.garrilix.walk.home.activity.HomeActivity.class, open)
                .setup().get();
        awaitView(home, R.id.iv_action_two); // the home's task tile
        assertNotNull(home.findViewById(R.id.tv_setup));
    }

    @Test
    public void theIdiomHomeSetupSwitchesTheSoundAndKeepsTheChoice() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AnswerHomeFragment()).commitNow();
        boolean before = unnamed.SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true);
        host.findViewById(R.id.tv_setup).performClick();
        awaitView(host, R.id.voiceTextView).performClick();
        assertEquals(!before, unnamed.SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true));
        host.findViewById(R.id.voiceTextView).performClick();
        assertEquals(before, unnamed.SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true));
    }

    @Test
    public void aPassedChallengeAppliesForThePrizeByTheWithdrawWayThenVerifiesThePhoneBySms() {
        backend.state().level = 21; // all 20 levels passed
        backend.state().money = 20; // the prize's 20 yuan
        backend.state().wxOpenid = "openid";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AnswerHomeFragment()).commitNow();
        com.garrilix.common.app.AppKT.appViewModel().getCgFinished().setValue(true); // the challenge page closed

        View nameLabel = awaitView(host, R.id.tv_name);
        android.view.ViewGroup form = (android.view.ViewGroup) nameLabel.getParent();
        fieldAfter(form, R.id.tv_name).setText("张三");
        fieldAfter(form, R.id.tv_mobile).setText("13800138000");
        fieldAfter(form, R.id.tv_id_card).setText("110101199001011234");
        withText(form, host.getString(R.string.receiver_submit)).performClick();
        View wechat = awaitView(host, R.id.wechatLayout); // bound WeChat is chosen
        withText((android.view.ViewGroup) wechat.getParent(), host.getString(R.string.answer_select_way_confirm)).performClick();

        View countDown = awaitView(host, R.id.tv_count_down_num);
        assertEquals(1, backend.state().withdraws.size());
        assertEquals("审核中", backend.state().withdraws.get(0).status);
        android.view.ViewGroup codeRow = (android.view.ViewGroup) countDown.getParent();
        android.view.ViewGroup sheet = (android.view.ViewGroup) codeRow.getParent();
        ((TextView) sheet.getChildAt(sheet.indexOfChild(codeRow) - 1)).setText("13800138000");
        ClickUtils.init();
        withText(codeRow, host.getString(R.string.answer_security_get_code)).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!backend.state().smsCodes.containsKey("13800138000") && System.currentTimeMillis() < end) {
            idleABit();
        }
        ((TextView) codeRow.getChildAt(0)).setText(backend.state().smsCodes.get("13800138000"));
        ClickUtils.init();
        withText(sheet, host.getString(R.string.answer_security_submit)).performClick();
        end = System.currentTimeMillis() + 10_000;
        while (host.findViewById(R.id.tv_count_down_num) != null && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals("13800138000", backend.state().phone);
        assertNull("the check closes once the phone is bound", host.findViewById(R.id.tv_count_down_num));
    }

    private static View awaitView(AppCompatActivity host, int id) {
        long end = System.currentTimeMillis() + 10_000;
        while (host.findViewById(id) == null && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertNotNull("nothing shows " + host.getResources().getResourceEntryName(id) + "; last toast: "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), host.findViewById(id));
        return host.findViewById(id);
    }

    /** The text field right after the label with this id. */
    private static TextView fieldAfter(android.view.ViewGroup form, int labelId) {
        return (TextView) form.getChildAt(form.indexOfChild(form.findViewById(labelId)) + 1);
    }

    private static View withText(android.view.ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }
}
