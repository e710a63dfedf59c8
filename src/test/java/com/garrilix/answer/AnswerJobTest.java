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
import com.garrilix.answer.dialog.TxTaskDialogFragment;
import com.garrilix.answer.mvvm.ui.fragment.AnswerHomeFragment;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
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
import backend.UserState;

/** The idiom challenge through AnswerQYViewModel against the backend stand-in. */
@RunWith(AppHost.class)
public class AnswerJobTest {

    private Backend backend;
    /** Pages a test opened; closed after it, so none of them answers the next test's events. */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> pages = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        NetworkClient.setBaseUrl(backend.baseUrl());
        ClickUtils.init(); // the app-wide tap guard keeps the taps of earlier tests
        unnamed.SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0); // and the app store keeps the level whose withdraw panel showed
    }

    @After
    public void tearDown() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).pause().stop().destroy();
        }
        backend.stop();
        NetworkClient.setBaseUrl(null);
    }

    @Test
    public void eachAnswerSpendsALifeAndARightOneAdvancesTheLevel() {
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
        assertEquals(lives - 1, right.getUser_live().getLives());

        vm.getIdiom().setValue(null);
        vm.requestQuestionIdiom();
        QuestionIdiomBean next = await(vm.getIdiom());
        assertEquals(level + 1, next.getQuestions().getQuestion_num());

        // an answer that is not the current question's keeps the level
        vm.getAnswerResult().setValue(null);
        vm.loadAnswer(String.valueOf(first.getQuestions().getId()),
                String.valueOf(first.getQuestions().getQuestion_num()), "0");
        AnswerResultBean wrong = await(vm.getAnswerResult());
        assertFalse(wrong.isRight());
        assertEquals(lives - 2, wrong.getUser_live().getLives());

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

        // once the recovery time has passed one life is back and the answer counts, spending it
        backend.state().setClock(Clock.offset(Clock.systemDefaultZone(),
                Duration.ofSeconds(blocked.getLive().getNext_live_time())));
        vm.getAnswerResult().setValue(null);
        vm.loadAnswer(id, id, "0");
        AnswerResultBean right = await(vm.getAnswerResult());
        assertTrue(right.isRight());
        assertEquals(0, right.getUser_live().getLives());
    }

    @Test
    public void aWheelDrawGrantsThePrizeOfItsSlot() {
        AnswerQYViewModel challenge = new AnswerQYViewModel();
        challenge.requestQuestionIdiom();
        int passes = await(challenge.getIdiom()).getCgInfo().getFastNum();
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

        // draws go on, a day apart, until one wins the fast-pass card: the challenge has one more quick pass
        for (int day = 1; prize.getJp_pos() != 1; day++) {
            assertTrue("no fast-pass card in 200 draws", day < 200);
            backend.state().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(day)));
            wheel.lotteryResult().setValue(null);
            wheel.refreshLottery();
            prize = await(wheel.lotteryResult());
        }
        challenge.getIdiom().setValue(null);
        challenge.requestQuestionIdiom();
        assertEquals(passes + 1, await(challenge.getIdiom()).getCgInfo().getFastNum());
    }

    @Test
    public void thePrizeWheelOpensFromTheChallengePage() {
        AnswerQYActivity page = open(AnswerQYActivity.class, null);
        View draw = page.findViewById(R.id.cjLookAdButton);
        // the button is enabled before the page's draws arrive; a tap before then only says none are left
        Intent wheel = null;
        long end = System.currentTimeMillis() + 10_000;
        while (wheel == null && System.currentTimeMillis() < end) {
            idleABit();
            if (draw.isEnabled()) {
                draw.performClick();
                wheel = shadowOf(page).getNextStartedActivity();
            }
        }
        AppCompatActivity host = open(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class, wheel);
        assertTrue(host.findViewById(R.id.wheelView).isShown());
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
        AppCompatActivity host = open(AppCompatActivity.class, null);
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
        AppCompatActivity host = open(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class, open);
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
        AppCompatActivity host = open(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AnswerHomeFragment()).commitNow();
        host.findViewById(R.id.iv_action_two).performClick(); // the task tile
        RecyclerView tasks = host.findViewById(R.id.rv_task);
        long end = System.currentTimeMillis() + 10_000;
        while ((tasks.getAdapter() == null || tasks.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(4, tasks.getAdapter().getItemCount());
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
    public void theIdiomAnswerPageStaysOnAWrongKeyAndGoesOnWithTheRightOne() throws Exception {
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

        AppCompatActivity page = openIdiomAnswerPage();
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

    /** No first-commit line opens the idiom answer page: it is opened as its own page, as the plays are. */
    private AppCompatActivity openIdiomAnswerPage() {
        Intent open = com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.Companion.createIntent(
                new com.garrilix.walk.plays.fragment.AnswerIdiomFragment(), RuntimeEnvironment.getApplication());
        return open(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class, open);
    }

    @Test
    public void aLevelThatEndsARedBlockPaysItsRedPacketOnTheIdiomAnswerPage() throws Exception {
        backend.state().level = 10; // nine levels passed, the 5-level packet taken: the tenth ends the next red block
        backend.state().levelReds.add(5);
        MutableLiveData<QuestionIdiomBean> asked = new MutableLiveData<>();
        com.garrilix.common.network.ApiClient.request(null).questionIdiom(new NetworkClient.ResponseCallback<QuestionIdiomBean>() {
            public void onSuccess(QuestionIdiomBean data, int code, String msg) {
                asked.setValue(data);
            }
        });
        IdiomCharsBean idiom = await(asked).getQuestions().getIdiom().get(0);
        String rightKey = null;
        for (int i = 0; i < idiom.getGrids().size(); i++) {
            if (idiom.getGrids().get(i).isSpace()) {
                rightKey = idiom.getChars().get(i);
            }
        }
        AppCompatActivity page = openIdiomAnswerPage();
        ClickUtils.init();
        awaitKey(page.findViewById(R.id.answerLLy), rightKey).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!backend.state().levelReds.contains(10) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            idleABit();
        }
        assertEquals(11, backend.state().level);
        assertTrue("the level red packet is paid", backend.state().levelReds.contains(10));
        assertEquals(0.07, backend.state().money, 1e-9);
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
        AppCompatActivity home = open(com.garrilix.walk.home.activity.HomeActivity.class, open);
        awaitView(home, R.id.iv_action_two); // the home's task tile
        assertNotNull(home.findViewById(R.id.tv_setup));

        // its 排行榜 tile opens the ranks, whose close stands whole inside the popup
        home.findViewById(R.id.iv_action_one).performClick();
        View close = awaitView(home, R.id.rank_close);
        idleABit();
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(close.getGlobalVisibleRect(shown));
        assertEquals("the close is cut off", close.getWidth(), shown.width());
    }

    @Test
    public void theIdiomHomeSetupSwitchesTheSoundAndKeepsTheChoice() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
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
        AppCompatActivity host = openThePrizeForm();
        submitThePrizeForm(host);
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

    @Test
    public void aLifeSpentOnTheChallengeShowsAgainAfterItsCountdown() {
        AnswerQYActivity page = openChallenge();
        answerByKey(page); // the level costs one of the lives
        AnswerQYViewModel vm = challenge(page).getMViewModel();
        awaitText(vm.getMessage(), String.valueOf(UserState.MAX_LIVES - 1));
        backend.state().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(UserState.LIFE_RECOVER_SECONDS)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(UserState.LIFE_RECOVER_SECONDS + 2));
        awaitText(vm.getMessage(), String.valueOf(UserState.MAX_LIVES));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theChallengesSignInAddsItsEnergy() {
        AnswerQYActivity page = openChallenge();
        int gold = backend.state().gold;
        page.findViewById(R.id.answerSignIv).performClick();
        View signTv = awaitView(page, R.id.signTv);
        android.view.ViewGroup days = page.findViewById(R.id.daysLay);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < days.getChildCount(); i++) {
            assertEquals("each day shows its day and its whole energy", 2, ((TextView) days.getChildAt(i)).getLineCount());
        }
        signTv.performClick();
        awaitText(challenge(page).getMViewModel().getMessage(), String.valueOf(UserState.MAX_LIVES + UserState.signGold(1)));
        assertEquals(gold, backend.state().gold);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void backBeforeTheDaysSignInAsksToStayOnWordedButtonsAndTheirSignInOpensTheSignIn() {
        AnswerQYActivity page = openChallenge();
        page.findViewById(R.id.backIv).performClick();
        android.widget.ImageView signIn = (android.widget.ImageView) awaitView(page, R.id.submitBtnIv);
        for (android.widget.ImageView button : new android.widget.ImageView[] {signIn, page.findViewById(R.id.cancelBtnIv)}) {
            android.graphics.Bitmap art = ((android.graphics.drawable.BitmapDrawable) button.getDrawable()).getBitmap();
            java.util.Set<Integer> colours = new java.util.HashSet<>();
            for (int x = 0; x < art.getWidth(); x++) {
                colours.add(art.getPixel(x, art.getHeight() / 2));
            }
            assertTrue("a button without a word", colours.size() > 1);
        }
        signIn.performClick();
        awaitView(page, R.id.signTv);
    }

    @Test
    public void aQuickPassFillsTheBoardAndTheNextIdiomLoads() {
        AnswerQYActivity page = openChallenge();
        AnswerQYViewModel vm = challenge(page).getMViewModel();
        awaitText(vm.getTip(), "3"); // quick passes left
        page.findViewById(R.id.fastPassButton).performClick();
        awaitText(vm.getTip(), "2");
        awaitLevel(vm, 2);
        assertEquals(2, backend.state().level);
    }

    @Test
    public void aVideoPassesTheLevelWithOneOfTheDaysSkips() {
        AnswerQYActivity page = openChallenge();
        TextView skipsLeft = page.findViewById(R.id.adDayText);
        assertEquals("3", skipsLeft.getText().toString());
        View video = page.findViewById(R.id.cgLookAdButton);
        for (int tap = 0; tap < 2 && backend.state().level == 1; tap++) {
            // the first tap may go while the page's rewarded video still loads; the user taps again
            video.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            long end = System.currentTimeMillis() + 3_000;
            while (backend.state().level == 1 && System.currentTimeMillis() < end) {
                idleABit();
            }
        }
        awaitLevel(challenge(page).getMViewModel(), 2);
        assertEquals("2", skipsLeft.getText().toString());
    }

    @Test
    public void passingAPrizeLevelOpensTheWithdrawTasksAndItsPrizeIsPaid() {
        backend.state().level = 5; // four levels passed
        backend.state().money = 0.3;
        backend.state().aliUserId = "2088000000000001"; // paid to Alipay: the captcha and the phone check come first
        AnswerQYActivity page = openChallenge();
        answerByKey(page);
        TxTaskDialogFragment tasks = (TxTaskDialogFragment) awaitDialog(page, "TxTaskDialog"); // at the 5-level prize
        RecyclerView rows = tasks.getDialog().findViewById(R.id.taskRecyclerView);
        long end = System.currentTimeMillis() + 10_000;
        while ((rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            idleABit();
        }
        layOut(rows);
        View first = rows.getChildAt(0);
        assertEquals("0.30元", ((TextView) first.findViewById(R.id.taskTargetTipsTv)).getText().toString());
        // under the rules, the next prize's target: five of its twenty levels passed
        assertEquals("再闯15关可提现1.00元", ((TextView) tasks.getDialog().findViewById(R.id.txTargetTextTv)).getText().toString());
        android.widget.ProgressBar target = tasks.getDialog().findViewById(R.id.txTargetPb);
        assertEquals(5, target.getProgress());
        assertEquals(20, target.getMax());
        TextView withdraw = first.findViewById(R.id.txTargetTv);
        assertEquals("立即提现", withdraw.getText().toString());
        withdraw.performClick();
        end = System.currentTimeMillis() + 10_000;
        while (backend.state().withdraws.isEmpty() && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(1, backend.state().withdraws.size());
        assertEquals(0.0, backend.state().money, 1e-9);
        assertFalse("the captcha was passed", backend.state().captchaDue());
        assertNotNull("the phone was checked", backend.state().phone);
    }

    /** A prize withdrawal the server holds for review (contact_tips 0) says it was submitted, not that it failed. */
    @Test
    public void aPrizeWithdrawalHeldForReviewSaysItWasSubmitted() {
        backend.state().level = 5; // four levels passed
        backend.state().money = 0.3;
        backend.state().aliUserId = "2088000000000001";
        backend.state().phone = "13800000000"; // checked already
        backend.state().taken.put("captcha", backend.state().today()); // passed today
        backend.state().withdrawStatus = "审核中";
        AnswerQYActivity page = openChallenge();
        answerByKey(page);
        TxTaskDialogFragment tasks = (TxTaskDialogFragment) awaitDialog(page, "TxTaskDialog");
        RecyclerView rows = tasks.getDialog().findViewById(R.id.taskRecyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layOut(rows).getChildAt(0).findViewById(R.id.txTargetTv).performClick(); // 立即提现
        idleUntil(() -> !backend.state().withdraws.isEmpty());
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.contentTv) != null);
        assertEquals("提款申请提交成功\n请稍后查看你的微信余额", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void theWithdrawGameTaskOpensTheWalletWhereAPrizeIsWithdrawnOnce() {
        backend.state().level = 6; // past the 5-level prize
        backend.state().money = 0.3;
        backend.state().wxOpenid = "openid";
        // the first withdraw asks for the one-pass phone check, which reads the phone number, and the captcha
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_NUMBERS);
        RecyclerView rules = openWallet();
        TextView first = rules.getChildAt(0).findViewById(R.id.stv_status_btn);
        assertEquals("提现", first.getText().toString());
        first.performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (!"已完成".contentEquals(first.getText()) && System.currentTimeMillis() < end) {
            idleABit();
            layOut(rules);
            first = rules.getChildAt(0).findViewById(R.id.stv_status_btn);
        }
        assertEquals("the paid prize can't be withdrawn again", "已完成", first.getText().toString());
        assertFalse(first.isEnabled());
        assertEquals(1, backend.state().withdraws.size());
        assertFalse("the captcha was passed", backend.state().captchaDue());
        assertNotNull("the phone was checked", backend.state().phone);
    }

    @Test
    public void theWalletOffersTheLimitedActivityAndItsPlayOpensTheChallenge() {
        RecyclerView rules = openWallet();
        AppCompatActivity wallet = (AppCompatActivity) rules.getContext();
        rules.getChildAt(0).findViewById(R.id.stv_status_btn).performClick(); // 去答题
        View play = awaitView(wallet, R.id.animImage);
        ClickUtils.init(); // a second later than the game task's tap
        play.performClick(); // 立即参与
        long end = System.currentTimeMillis() + 10_000;
        Intent challenge = null;
        while (challenge == null && System.currentTimeMillis() < end) {
            idleABit();
            challenge = shadowOf(wallet).getNextStartedActivity();
        }
        assertTrue(backend.state().signedUpActivity);
        assertEquals(AnswerQYActivity.class.getName(), challenge.getComponent().getClassName());
    }

    @Test
    public void onceTheLimitedOfferIsOverTheWalletsPlayWithNoLivesOffersTheDaysFreeLivesThenPlays() {
        backend.state().regTime = "2000-01-01 00:00:00"; // the limited activity's offer is over
        backend.state().lives = 0;
        RecyclerView rules = openWallet();
        AppCompatActivity wallet = (AppCompatActivity) rules.getContext();
        rules.getChildAt(0).findViewById(R.id.stv_status_btn).performClick(); // 去答题
        TextView claim = (TextView) awaitView(wallet, R.id.submitTv);
        assertEquals(wallet.getString(R.string.home_energy_over_title), ((TextView) wallet.findViewById(R.id.titleTv)).getText().toString());
        boolean[] reloaded = {false};
        rules.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        ClickUtils.init();
        claim.performClick();
        idleUntil(() -> backend.state().lives == UserState.MAX_LIVES);
        idleUntil(() -> "免费领能量成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        idleUntil(() -> reloaded[0]); // the page shows the lives taken
        ClickUtils.init();
        layOut(rules).getChildAt(0).findViewById(R.id.stv_status_btn).performClick(); // 去答题 again: the game opens
        Intent game = shadowOf(wallet).getNextStartedActivity();
        assertNotNull("the energy dialog came again", game);
        assertEquals(com.garrilix.answer.fragment.AnswerIdiomNewFragment.class.getName(), game.getStringExtra("replace_fragment_class"));
    }

    @Test
    public void aLevelRedPacketShowsItsCashInYuan() {
        backend.state().level = 10; // nine levels passed, the 5-level packet taken
        backend.state().levelReds.add(5);
        AnswerQYActivity page = openChallenge();
        answerByKey(page);
        awaitDialog(page, "AnswerQYFragment").getDialog().findViewById(R.id.submitTv).performClick(); // opens the level red packet
        TextView cash = (TextView) awaitView(page, R.id.moneyTv);
        assertEquals("0.07元", cash.getText().toString());
        assertEquals(0.07, backend.state().money, 1e-9);
    }

    @Test
    public void theOlderQuizOpensALevelRedPacketItPassed() throws Exception {
        backend.state().level = 7; // the 5-level packet not yet opened
        AppCompatActivity page = openIdiomAnswerPage();
        View packet = awaitView(page, R.id.topRedPackageIv);
        TextView target = page.findViewById(R.id.redPackTipsText);
        long end = System.currentTimeMillis() + 10_000;
        while (!target.getText().toString().startsWith("闯过20关") && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals("the next withdraw level", "闯过20关可提现1元", target.getText().toString());
        end = System.currentTimeMillis() + 10_000;
        while (page.findViewById(R.id.openRedLay).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ClickUtils.init();
            packet.performClick();
            idleABit();
        }
        android.widget.GridView reds = page.findViewById(R.id.openRedGv);
        reds.performItemClick(null, 0, 0);
        end = System.currentTimeMillis() + 10_000;
        while (backend.state().money == 0 && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(0.06, backend.state().money, 1e-9);
    }

    /** The home screen of the start with its idiom tab chosen. */
    private com.garrilix.walk.home.activity.HomeActivity idiomTab() {
        com.garrilix.walk.home.activity.HomeActivity home = open(com.garrilix.walk.home.activity.HomeActivity.class, null);
        withText(home.findViewById(R.id.home_tab_bar), home.getString(R.string.home_tab_ccy)).performClick();
        awaitView(home, R.id.iv_action_three);
        return home;
    }

    /** The challenge, from the idiom tab's play tile, once its question is shown. */
    private AnswerQYActivity openChallenge() {
        com.garrilix.walk.home.activity.HomeActivity home = idiomTab();
        home.findViewById(R.id.iv_action_three).performClick();
        AnswerQYActivity page = open(AnswerQYActivity.class, started(home, AnswerQYActivity.class));
        await(challenge(page).getMViewModel().getIdiom());
        return page;
    }

    /** The wallet page, from the idiom tab's task tile and the game task that withdraws, its rules laid out. */
    private RecyclerView openWallet() {
        com.garrilix.walk.home.activity.HomeActivity home = idiomTab();
        home.findViewById(R.id.iv_action_two).performClick();
        RecyclerView tasks = awaitView(home, R.id.rv_task).findViewById(R.id.rv_task);
        long end = System.currentTimeMillis() + 10_000;
        while ((tasks.getAdapter() == null || tasks.getAdapter().getItemCount() < 4) && System.currentTimeMillis() < end) {
            idleABit();
        }
        layOut(tasks);
        tasks.getChildAt(3).findViewById(R.id.stv_btn).performClick(); // 闯关提现1次: go
        AppCompatActivity wallet = open(com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class,
                started(home, com.garrilix.mvvm.ui.BaseReplaceFragmentActivity.class));
        RecyclerView rules = awaitView(wallet, R.id.rv_task).findViewById(R.id.rv_task);
        end = System.currentTimeMillis() + 10_000;
        while ((rules.getAdapter() == null || rules.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end) {
            idleABit();
        }
        layOut(rules);
        return rules;
    }

    /** The dialog the challenge shows under this tag. */
    private static androidx.fragment.app.DialogFragment awaitDialog(AnswerQYActivity page, String tag) {
        long end = System.currentTimeMillis() + 10_000;
        while (challenge(page).getChildFragmentManager().findFragmentByTag(tag) == null && System.currentTimeMillis() < end) {
            idleABit();
        }
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) challenge(page).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog;
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> page = Robolectric.buildActivity(type, intent).setup().visible();
        pages.add(page);
        return page.get();
    }

    private static AnswerQYFragment challenge(AppCompatActivity page) {
        return (AnswerQYFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    /** Fills the challenge's blank with its right key, which submits the board. */
    private void answerByKey(AnswerQYActivity page) {
        String rightKey = null;
        for (IdiomCharsBean idiom : challenge(page).getMViewModel().getIdiom().getValue().getQuestions().getIdiom()) {
            for (int i = 0; i < idiom.getGrids().size(); i++) {
                if (idiom.getGrids().get(i).isSpace()) {
                    rightKey = idiom.getChars().get(i);
                }
            }
        }
        int level = backend.state().level;
        awaitKey(page.findViewById(R.id.keyRecyclerView), rightKey).performClick();
        long end = System.currentTimeMillis() + 10_000;
        while (backend.state().level == level && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(level + 1, backend.state().level);
    }

    /** Waits until the challenge shows the question of this level. */
    private static void awaitLevel(AnswerQYViewModel vm, int level) {
        long end = System.currentTimeMillis() + 10_000;
        while ((vm.getIdiom().getValue() == null || vm.getIdiom().getValue().getQuestions().getQuestion_num() != level)
                && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(level, vm.getIdiom().getValue().getQuestions().getQuestion_num());
    }

    private static void awaitText(androidx.lifecycle.LiveData<String> text, String expected) {
        long end = System.currentTimeMillis() + 10_000;
        while (!expected.equals(text.getValue()) && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertEquals(expected, text.getValue());
    }

    /** The intent of the activity of this class the page started, skipping others. */
    private static Intent started(android.app.Activity from, Class<?> type) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                idleABit();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    @Test
    public void alipayChosenUnboundInTheWithdrawWayIsBoundAndThePrizeGoesToIt() {
        backend.state().level = 21; // all 20 levels passed
        backend.state().money = 20; // the prize's 20 yuan
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.garrilix.walk.home.activity.HomeActivity.class)
                .putExtra(com.garrilix.walk.home.activity.HomeActivity.EXTRA_PAGE,
                        com.garrilix.common.bean.walk.HomeViewPageEvent.HOME_CCY_PAGE);
        AppCompatActivity home = open(com.garrilix.walk.home.activity.HomeActivity.class, open);
        awaitView(home, R.id.iv_action_two); // the idiom home is up
        com.garrilix.common.app.AppKT.appViewModel().getCgFinished().setValue(true); // the challenge page closed

        submitThePrizeForm(home);
        awaitView(home, R.id.alipayLayout).performClick(); // not bound: Alipay authorises, the account is bound
        long end = System.currentTimeMillis() + 10_000;
        while (!backend.state().aliBound() && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertTrue("Alipay bound", backend.state().aliBound());
        idleUntil(() -> "绑定支付宝成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())); // the page has the binding

        View wechat = awaitView(home, R.id.wechatLayout);
        withText((android.view.ViewGroup) wechat.getParent(), home.getString(R.string.answer_select_way_confirm)).performClick();
        awaitView(home, R.id.tv_count_down_num); // applied: the phone check follows
        assertEquals(1, backend.state().withdraws.size());
        assertEquals(2, backend.state().withdraws.get(0).payType);
    }

    @Test
    public void weChatChosenUnboundAndLeftUnauthorisedInTheWithdrawWayAppliesForNothing() {
        backend.state().level = 21; // all 20 levels passed
        backend.state().money = 20; // the prize's 20 yuan
        AppCompatActivity host = openThePrizeForm();
        submitThePrizeForm(host);
        View wechat = awaitView(host, R.id.wechatLayout);
        wechat.performClick(); // not bound: WeChat opens, and the user comes back without authorising
        withText((android.view.ViewGroup) wechat.getParent(), host.getString(R.string.answer_select_way_confirm)).performClick();
        idleABit();

        assertEquals("请选择提现方式授权绑定", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state().withdraws.size());
    }

    /** The idiom home on a host page, told that the challenge page closed, so that it asks for the prize's receiver. */
    private AppCompatActivity openThePrizeForm() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AnswerHomeFragment()).commitNow();
        com.garrilix.common.app.AppKT.appViewModel().getCgFinished().setValue(true); // the challenge page closed
        return host;
    }

    /** Fills in and submits the prize's receiver form that the idiom home shows once the challenge is passed. */
    private static void submitThePrizeForm(AppCompatActivity host) {
        View nameLabel = awaitView(host, R.id.tv_name);
        android.view.ViewGroup form = (android.view.ViewGroup) nameLabel.getParent();
        fieldAfter(form, R.id.tv_name).setText("张三");
        fieldAfter(form, R.id.tv_mobile).setText("13800138000");
        fieldAfter(form, R.id.tv_id_card).setText("110101199001011234");
        withText(form, host.getString(R.string.receiver_submit)).performClick();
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

    /** The home screen's bottom tab with this title. */
    private static View homeTab(AppCompatActivity home, int title) {
        return withText(home.findViewById(com.garrilix.walk.R.id.home_tab_bar), home.getString(title));
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idleABit();
        }
        assertTrue("not reached; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    @Test
    public void theAnswerTabAsksTheAnswerKingsQuestionsAndOpensTheRedPacketsRightAnswersEarn() {
        backend.state().settings.put("king.right", "3"); // three right answers earned one red packet
        AppCompatActivity home = open(com.garrilix.walk.home.activity.HomeActivity.class, null);
        homeTab(home, R.string.home_tab_dt).performClick();
        android.view.ViewGroup options = (android.view.ViewGroup) awaitView(home, R.id.ll_king_options);
        idleUntil(() -> options.getChildCount() == 4);
        assertEquals("「一心一_」中空缺的字是？", ((TextView) home.findViewById(R.id.tv_king_question)).getText().toString());
        int gold = backend.state().gold;
        withText(options, "意").performClick();
        idleUntil(() -> ((TextView) home.findViewById(R.id.tv_king_page)).getText().toString().startsWith("第2题"));
        assertEquals(home.getString(R.string.answer_king_right, 20),
                ((TextView) home.findViewById(R.id.tv_king_result)).getText().toString());
        assertEquals(gold + 20, backend.state().gold);

        TextView red = home.findViewById(R.id.tv_king_red);
        assertEquals(home.getString(R.string.answer_king_red_open, 1), red.getText().toString());
        red.performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertEquals(0.11, backend.state().money, 1e-9);
        idleUntil(() -> home.getString(R.string.answer_king_red_need, 2).contentEquals(red.getText()));
        red.performClick(); // nothing left to open
        assertEquals(home.getString(R.string.answer_king_red_need, 2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0.11, backend.state().money, 1e-9);
    }

    @Test
    public void theRedPacketGroupTabOpensAPacketOnceAndTellsTheGroup() {
        AppCompatActivity home = open(com.garrilix.walk.home.activity.HomeActivity.class, null);
        homeTab(home, R.string.home_tab_hbq).performClick();
        idleABit();
        RecyclerView chat = (RecyclerView) home.getSupportFragmentManager()
                .findFragmentByTag("home_tab_" + com.garrilix.walk.home.fragment.HongBaoQunFragment.class.getName()).getView();
        idleUntil(() -> layOut(chat).getChildCount() > 0);
        chat.getChildAt(0).findViewById(R.id.cl_red_packet).performClick();
        idleUntil(() -> backend.state().money > 0);
        assertEquals(0.01, backend.state().money, 1e-9);
        idleUntil(() -> layOut(chat).getAdapter().getItemCount() == 7); // six packets and the message of the one taken
        TextView message = layOut(chat).getChildAt(6).findViewById(R.id.tv_content);
        assertEquals("领取了红包1_1", message.getText().toString());
        chat.getChildAt(0).findViewById(R.id.cl_red_packet).performClick();
        assertEquals("红包已领取，换个红包试试！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        idleABit();
        assertEquals(0.01, backend.state().money, 1e-9);
    }

    @Test
    public void theGuessIdiomViewAsksAQuestionWhenTheCountdownEndsAndRanksTheRightAnswers() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        boolean[] left = {false};
        unnamed.GuessIdiomController controller = new unnamed.GuessIdiomController(host, () -> left[0] = true, true);
        host.setContentView(controller.getView());
        controller.onStart();
        android.view.ViewGroup options = host.findViewById(R.id.ll_guess_options);
        idleUntil(() -> options.getChildCount() == 4);
        assertEquals("一_一_", ((TextView) host.findViewById(R.id.tv_guess_question)).getText().toString());
        withText(options, "一心一意").performClick();
        idleUntil(() -> ((TextView) host.findViewById(R.id.tv_guess_countdown)).getText().length() > 0);
        assertEquals(host.getString(R.string.guess_idiom_right, 30),
                ((TextView) host.findViewById(R.id.tv_guess_result)).getText().toString());
        assertEquals(0, options.getChildCount());
        android.view.ViewGroup ranking = host.findViewById(R.id.rh_guess_rank);
        android.view.ViewGroup rows = (android.view.ViewGroup) ranking.getChildAt(1);
        assertEquals(host.getString(R.string.guess_idiom_rank_row, 1, backend.state().nickname, 1),
                ((TextView) rows.getChildAt(0)).getText().toString());

        // the next question opens five seconds after the answer, on the server's clock as on the page's
        backend.state().setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(6)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> options.getChildCount() == 4);
        assertEquals("_心_意", ((TextView) host.findViewById(R.id.tv_guess_question)).getText().toString());
        host.findViewById(R.id.tv_guess_back).performClick();
        assertTrue(left[0]);
    }
}
