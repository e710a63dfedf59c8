package com.garrilix.answer.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.mvvm.ui.activity.WebActivity;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.RedListBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.network.ApiClient;
import com.garrilix.common.network.NetworkClient;
import com.garrilix.common.utils.MoneyFormatUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import unnamed.AnswerCallback;
import unnamed.AnswerListener;
import unnamed.AnswerPageCallback;
import unnamed.QuestionIdiomCallback;
import unnamed.RedListRequester;
import unnamed.RedPackageCallback;
import unnamed.ResultCallback3;
import unnamed.ResultNavigator;
import unnamed.UserManager;

/**
 * The idiom section's older quiz page: the AnswerIdiomView board and, once a level is done, the
 * AnswerResultView page over it; the requests they ask for go through the first-commit request
 * classes (question, page info, level red packets) and ApiClient (answer, life).
 */
public class AnswerIdiomActivity extends AppCompatActivity implements AnswerListener, ResultNavigator {

    private AnswerIdiomView idiomView;
    private AnswerResultView resultView;
    private QuestionIdiomBean question;
    private QuestionIdiomCallback questionRequest;
    private AnswerPageCallback pageRequest;
    private RedListRequester redListRequest;
    private RedPackageCallback levelRedRequest;
    private RedPackageCallback openRedRequest;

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
            loadPage();
        }

        public void onReload() {
            loadNext(false);
        }

        public void onUpdate(String reason) {
            loadPage();
        }

        public void onUserInfoUpdate() {
            loadPage();
        }

        public void submit(String questionNum, String answer) {
            String id = question == null ? questionNum : String.valueOf(question.getQuestions().getId());
            ApiClient.request(null).answer(UserManager.getInstance().getUserId(), id, questionNum, answer,
                    new NetworkClient.ResponseCallback<AnswerResultBean>() {
                        public void onSuccess(AnswerResultBean data, int code, String msg) {
                            resultView.setResult(data);
                            idiomView.onAnswerResult(data);
                        }

                        public void onFailed(boolean network, int code, String msg) {
                            idiomView.onError(code, msg);
                        }
                    });
        }

        public void onAnswerDone() {
            loadPage();
        }

        /** The level is done: the result page shows until its next button. */
        public void requestNext(boolean reload) {
            idiomView.setAnswerVisible(false);
            resultView.setDoneVisible(true);
        }

        public void onNextQuestion() {
            resultView.setDoneVisible(false);
            idiomView.setAnswerVisible(true);
        }

        public void loadNext(boolean reload) {
            questionRequest.request(null);
        }

        public void onOpenRed() {
            redListRequest.requestRedList(null);
        }

        public void onFinish() {
            loadPage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        questionRequest = new QuestionIdiomCallback(callback);
        pageRequest = new AnswerPageCallback(result(page -> {
            idiomView.updatePageInfo(page);
            resultView.updateFromPage(page);
        }));
        redListRequest = new RedListRequester(result((RedListBean reds) -> resultView.setRedPackets(reds.getList())));
        levelRedRequest = new RedPackageCallback(result(red -> idiomView.onRedPackResult(red, true)));
        openRedRequest = new RedPackageCallback(result(red -> {
            resultView.onRedPackageOpened(red);
            loadPage();
        }));
        idiomView = new AnswerIdiomView(this, callback, this);
        resultView = new AnswerResultView(this, callback, this);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        resultView.createView(savedInstanceState);
        root.addView(resultView.getDoneView());
        resultView.setDoneVisible(false);
        idiomView.onCreateView(savedInstanceState);
        root.addView(idiomView.getRootLayout());
    }

    private void loadPage() {
        pageRequest.load("api/answerPage");
    }

    /** A ResultCallback3 that hands the data on and shows the error message. */
    private <T> ResultCallback3<T> result(Done<T> done) {
        return new ResultCallback3<T>() {
            public void onError(String message, int code) {
                idiomView.onError(code, message);
            }

            public void onSuccess(T data, int code) {
                if (data != null && !isFinishing()) {
                    done.accept(data);
                }
            }
        };
    }

    private interface Done<T> {
        void accept(T data);
    }

    @Override
    public void onHelp() {
        idiomView.hintAnswer();
    }

    @Override
    public void onAdShow() {
        InterFullSinglePresenter.Companion.getInstance(this).showAd(EventCodes.RED_PACK_ANSWER, null, this);
    }

    @Override
    public void onRedPack(int levelRate, boolean firstQuestionRed) {
        levelRedRequest.requestRedPackage("api/passRed", "{}");
    }

    @Override
    public void onTxDialog() {
        new AlertDialog.Builder(this).setMessage("已达成提现目标，可去提现")
                .setPositiveButton("去提现", (d, w) -> openWallet())
                .setNegativeButton("继续闯关", null)
                .setOnDismissListener(d -> {
                    if (callback.needReload) {
                        callback.needReload = false;
                        idiomView.onLevelEnd();
                    }
                }).show();
    }

    private void openWallet() {
        BaseReplaceFragmentActivity.Companion.startFragment(new UserWalletFragment(), this);
    }

    @Override
    public void onLive(LiveBean live) {
        onNoLife(live);
    }

    @Override
    public void onRedPackClaim(RedPackageBean bean) {
        ToastUtils.showToast("获得红包" + MoneyFormatUtils.format(bean.getRed()) + "元");
    }

    @Override
    public void openLifeUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, WebActivity.class).putExtra("web_url", url));
            return;
        }
        ApiClient.request(null).addLife(new NetworkClient.ResponseCallback<LiveBean>() {
            public void onSuccess(LiveBean live, int code, String msg) {
                resultView.onAddLife(live);
                loadPage();
            }

            public void onFailed(boolean network, int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onNoLife(LiveBean live) {
        new AlertDialog.Builder(this).setMessage("体力不足，补充体力后继续闯关")
                .setPositiveButton("补充体力", (d, w) -> openLifeUrl(question == null ? null : question.getTi_li_url()))
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void onRedSelected(String index) {
        openRedRequest.requestRedPackage("api/openRed", "{\"index\":" + index + "}");
    }

    @Override
    public void onLifeAdded() {
        onAdShow();
    }
}
