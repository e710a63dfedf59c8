/*
 * Connects an AnswerIdiomFragment to the idiom quiz requests. Each public method builds its
 * request object on first use, keeps it in a field and reuses it on later calls, always sending
 * the user id read at construction. A success goes to a fragment method specific to that request,
 * and any error goes to onRequestFail with its code and message. The fragment is checked for null
 * before every call.
 */
package unnamed;

import android.content.Context;

import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.bean.walk.AnswerKingRedBean;
import com.garrilix.walk.plays.fragment.AnswerIdiomFragment;

public class IdiomAnswerPresenter {

    private AnswerConfigRequest configRequest;//请求配置
    private AnswerIdiomCallback idiomAnswerRequest;//请求提交答案
    private AnswerIdiomPageRequest idiomPageRequest;//请求首页信息
    private AnswerKingRedRequest kingRedRequest;

    private AnswerKingRedCallback2 kingRedRetryRequest;
    private AnswerIdiomFragment fragment;
    /**
     * Read once in the constructor, so a user change after creation is not picked up by this
     * presenter.
     */
    private final String userId;


    public IdiomAnswerPresenter(Context context, AnswerIdiomFragment fragment) {
        this.fragment = fragment;
        userId = UserManager.getInstance().getUserId();
    }

    /**
     * 拉去配置
     */
    public void loadConfig() {
        if (configRequest == null) {
            // The result object is ignored; the fragment is only told that loading finished.
            configRequest = new AnswerConfigRequest(new ResultCallback3<Object>() {
                @Override
                public void onSuccess(Object result, int code) {
                    if (fragment != null) {
                        fragment.onConfigLoaded();
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    if (fragment != null) {
                        fragment.onRequestFail(code, msg);
                    }
                }
            });
        }
        configRequest.request(userId);
    }

    /**
     * 拉取红包信息
     */
    public void requestKingRed(boolean isFirst) {
        // isFirst chooses between two request classes that are handled the same way: both report
        // to onKingRedLoaded or onRequestFail, and each is built once and then reused.
        if (isFirst) {
            if (kingRedRequest == null) {
                kingRedRequest = new AnswerKingRedRequest(new ResultCallback3<AnswerKingRedBean>() {
                    @Override
                    public void onError(String msg, int code) {
                        if (fragment != null) {
                            fragment.onRequestFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean kingRedBean, int code) {
                        if (fragment != null) {
                            fragment.onKingRedLoaded(kingRedBean);
                        }
                    }
                });
            }
            kingRedRequest.request(userId);
        } else {
            if (kingRedRetryRequest == null) {
                kingRedRetryRequest = new AnswerKingRedCallback2(new ResultCallback3<AnswerKingRedBean>() {
                    @Override
                    public void onError(String msg, int code) {
                        if (fragment != null) {
                            fragment.onRequestFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerKingRedBean Bean, int code) {
                        if (fragment != null) {
                            fragment.onKingRedLoaded(Bean);
                        }
                    }
                });
            }
            kingRedRetryRequest.request(userId);
        }
    }

    /**
     * 提交答案
     */
    public void submitIdiomAnswer(int index, String successStr) {
        // Handlers are attached only on the first submission; later calls reuse that request
        // object.
        if (idiomAnswerRequest == null) {
            idiomAnswerRequest = new AnswerIdiomCallback(new ResultCallback3<AnswerIdiomAnswerBean>() {
                @Override
                public void onError(String msg, int code) {
                    if (fragment != null) {
                        fragment.onRequestFail(code, msg);
                    }
                }

                @Override
                public void onSuccess(AnswerIdiomAnswerBean answerBean, int code) {
                    if (fragment != null) {
                        fragment.onAnswerSubmitted(answerBean);
                    }
                }
            });
        }
        // The index is sent as decimal text, e.g. 3 becomes "3", and the last argument is always
        // an empty string.
        idiomAnswerRequest.submitAnswer(userId, index + "", "");
    }

    /**
     * 拉取首页信息
     */
    public void loadIdiomPage() {
        // Same pattern as the others: one request object with one callback, reused by every later
        // load.
        if (idiomPageRequest == null) {
            idiomPageRequest = new AnswerIdiomPageRequest(new ResultCallback3<AnswerIdiomPageBean>() {
                @Override
                public void onError(String msg, int code) {
                    if (fragment != null) {
                        fragment.onRequestFail(code, msg);
                    }
                }

                @Override
                public void onSuccess(AnswerIdiomPageBean idiomPageBean, int code) {
                    if (fragment != null) {
                        fragment.onIdiomPageLoaded(idiomPageBean);
                    }
                }
            });
        }
        idiomPageRequest.request(userId);
    }

}
