/*
 * Stacks two views in one FrameLayout, with the result page underneath and the quiz board on top.
 * Both views, and the question requester, report through the single AnswerCallback. The public on*
 * methods take results, drop null data and do nothing once the fragment is detached; the
 * requesters built in onCreateView go through result(), which does the same. A load runs onReload,
 * loadConfig, onConfigLoaded, loadNext, then the question request, and callback.onSuccess hands
 * the question to both views. requestNext and onNextQuestion swap which view is visible.
 */
package com.garrilix.walk.plays.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.mvvm.ui.activity.WebActivity;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.answer.view.AnswerIdiomView;
import com.garrilix.answer.view.AnswerResultView;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import unnamed.AnswerCallback;
import unnamed.AnswerListener;
import unnamed.IdiomAnswerPresenter;
import unnamed.QuestionIdiomCallback;
import unnamed.RedListRequester;
import unnamed.RedPackageCallback;
import unnamed.ResultCallback3;
import unnamed.ResultNavigator;

/**
 * The idiom answer page: the older quiz board (AnswerIdiomView) and, once a level is done, its
 * result page (AnswerResultView) over it. IdiomAnswerPresenter asks the config before a question,
 * the page info, the answer and the level red packet; the question, the result page's red packet
 * list and the red packet picked there go through the first-commit requests beside it.
 */
public class AnswerIdiomFragment extends Fragment implements AnswerListener, ResultNavigator {

    private IdiomAnswerPresenter presenter;
    private AnswerIdiomView idiomView;
    private AnswerResultView resultView;
    /**
     * The last question loaded. onNoLife reads its stamina url from here, so the field is null
     * until the first question arrives.
     */
    private QuestionIdiomBean question;
    /**
     * These three are built in onCreateView and stay null before the view exists.
     */
    private QuestionIdiomCallback questionRequest;
    private RedListRequester redListRequest;
    private RedPackageCallback openRedRequest;

    /**
     * Shared by both views and the question requester. Most of its events just reload the page
     * info through the presenter.
     */
    private final AnswerCallback callback = new AnswerCallback() {
        public void onSuccess(QuestionIdiomBean data) {
            question = data;
            idiomView.onQuestionLoaded(data);
            resultView.setQuestion(data);
        }

        public void onFailed(String msg, int code) {
            idiomView.onError(code, msg);
        }

        public void onReady() {
            presenter.loadIdiomPage();
        }

        /** A first or repeated load: the config first, then the question (onConfigLoaded). */
        public void onReload() {
            presenter.loadConfig();
        }

        public void onUpdate(String reason) {
            presenter.loadIdiomPage();
        }

        public void onUserInfoUpdate() {
            presenter.loadIdiomPage();
        }

        public void submit(String questionNum, String answer) {
            // questionNum must be a decimal integer string; anything else throws
            // NumberFormatException here.
            presenter.submitIdiomAnswer(Integer.parseInt(questionNum), answer);
        }

        public void onAnswerDone() {
            presenter.loadIdiomPage();
        }

        /** The level is done: the result page shows until its next button. */
        public void requestNext(boolean reload) {
            // Hides the board before showing the result page, so only one of the two is visible.
            idiomView.setAnswerVisible(false);
            resultView.setDoneVisible(true);
        }

        public void onNextQuestion() {
            resultView.setDoneVisible(false);
            idiomView.setAnswerVisible(true);
        }

        public void loadNext(boolean reload) {
            // The requester was built with this callback, so its result reaches onSuccess above.
            questionRequest.request(null);
        }

        public void onOpenRed() {
            // The list lands on the result page through the handler built in onCreateView.
            redListRequest.requestRedList(null);
        }

        public void onFinish() {
            presenter.loadIdiomPage();
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The requesters are created before the views. Their lambdas read resultView only when a
        // result arrives, and by then it is set.
        presenter = new IdiomAnswerPresenter(requireContext(), this);
        questionRequest = new QuestionIdiomCallback(callback);
        // The typed lambda parameter fixes result()'s type argument to RedListBean.
        redListRequest = new RedListRequester(result((RedListBean reds) -> resultView.setRedPackets(reds.getList())));
        // After a red packet opens, the page info reloads so both views show the new counts.
        openRedRequest = new RedPackageCallback(result(red -> {
            resultView.onRedPackageOpened(red);
            presenter.loadIdiomPage();
        }));
        idiomView = new AnswerIdiomView(requireActivity(), callback, this);
        resultView = new AnswerResultView(requireActivity(), callback, this);
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The result page is added first so it lies beneath the quiz board, and it starts hidden.
        resultView.createView(savedInstanceState);
        root.addView(resultView.getDoneView());
        resultView.setDoneVisible(false);
        idiomView.onCreateView(savedInstanceState);
        root.addView(idiomView.getRootLayout());
        return root;
    }

    public void onConfigLoaded() {
        // The first question request goes out only after the config has loaded.
        callback.loadNext(false);
    }

    public void onIdiomPageLoaded(AnswerIdiomPageBean page) {
        // A late result that arrives after the fragment has left its activity is dropped.
        if (page == null || !isAdded()) {
            return;
        }
        idiomView.updatePageInfo(page);
        resultView.updateFromPage(page);
    }

    public void onAnswerSubmitted(AnswerIdiomAnswerBean answer) {
        if (answer == null || !isAdded()) {
            return;
        }
        // The result page gets the answer before the board reacts to it.
        resultView.setResult(answer);
        idiomView.onAnswerResult(answer);
    }

    public void onKingRedLoaded(AnswerKingRedBean red) {
        if (red != null && isAdded()) {
            idiomView.onRedPackResult(red, true);
        }
    }

    public void onRequestFail(int code, String msg) {
        if (isAdded()) {
            idiomView.onError(code, msg);
        }
    }

    /** A ResultCallback3 that hands the data on and shows the error message. */
    private <T> ResultCallback3<T> result(Done<T> done) {
        return new ResultCallback3<T>() {
            public void onError(String message, int code) {
                // Errors go through onRequestFail, so they show on the board only while the
                // fragment is attached.
                onRequestFail(code, message);
            }

            public void onSuccess(T data, int code) {
                // Null data, or a detached fragment, drops the success without any message.
                if (data != null && isAdded()) {
                    done.accept(data);
                }
            }
        };
    }

    /**
     * A small interface of its own, so result() can take a lambda.
     */
    private interface Done<T> {
        void accept(T data);
    }

    @Override
    public void onHelp() {
        idiomView.hintAnswer();
    }

    @Override
    public void onAdShow() {
        // Shows the full-screen ad at the RED_PACK_ANSWER position.
        InterFullSinglePresenter.Companion.getInstance(requireActivity())
                .showAd(EventCodes.RED_PACK_ANSWER, null, requireActivity());
    }

    /** The level red packet: the new user's first one (firstQuestionRed) or the level's. */
    @Override
    public void onRedPack(int levelRate, boolean firstQuestionRed) {
        // Only firstQuestionRed goes to the presenter; the answer comes back through
        // onKingRedLoaded.
        presenter.requestKingRed(firstQuestionRed);
    }

    @Override
    public void onTxDialog() {
        // Both buttons dismiss the dialog, so the dismiss listener runs whichever one is chosen.
        new AlertDialog.Builder(requireActivity()).setMessage("已达成提现目标，可去提现")
                .setPositiveButton("去提现", (d, w) ->
                        BaseReplaceFragmentActivity.Companion.startFragment(new UserWalletFragment(), getActivity()))
                .setNegativeButton("继续闯关", null)
                .setOnDismissListener(d -> {
                    // The flag on the shared callback is reset before onLevelEnd, so one pending
                    // level end is handled once.
                    if (callback.needReload) {
                        callback.needReload = false;
                        idiomView.onLevelEnd();
                    }
                }).show();
    }

    @Override
    public void onLive(LiveBean live) {
        // Stamina info goes straight to the no-stamina dialog.
        onNoLife(live);
    }

    @Override
    public void onRedPackClaim(RedPackageBean bean) {
        ToastUtils.showToast("获得红包" + MoneyFormatUtils.format(bean.getRed()) + "元");
    }

    @Override
    public void openLifeUrl(String url) {
        // A stamina url opens in the web page. Without one, stamina is added directly by request.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(requireContext(), WebActivity.class).putExtra("web_url", url));
            return;
        }
        ApiClient.request(null).addLife(new NetworkClient.ResponseCallback<LiveBean>() {
            public void onSuccess(LiveBean live, int code, String msg) {
                // On success the result page shows the new stamina and the page info reloads, but
                // only while the fragment is attached.
                if (isAdded()) {
                    resultView.onAddLife(live);
                    presenter.loadIdiomPage();
                }
            }

            public void onFailed(boolean network, int code, String msg) {
                // The failure message is shown even if the fragment has left.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onNoLife(LiveBean live) {
        // The positive button passes the question's stamina url to openLifeUrl, or null before any
        // question. A null or empty url leads to the direct request.
        new AlertDialog.Builder(requireActivity()).setMessage("体力不足，补充体力后继续闯关")
                .setPositiveButton("补充体力", (d, w) -> openLifeUrl(question == null ? null : question.getTi_li_url()))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onRedSelected(String index) {
        // index goes into the JSON body as it is, without quotes; an index of "2" sends
        // {"index":2}.
        openRedRequest.requestRedPackage("api/openRed", "{\"index\":" + index + "}");
    }

    @Override
    public void onLifeAdded() {
        // Adding stamina is followed by the full-screen ad of onAdShow.
        onAdShow();
    }
}
