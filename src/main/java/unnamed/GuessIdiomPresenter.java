/*
 * Presenter that sends guess-idiom requests through one NetworkClient and passes the results to
 * GuessIdiomController. Every request method uses this object as the callback, so all responses
 * share two paths: a non-null result goes to onData, and a failure goes to onError with its code
 * and hint. Only the result's type tells the requests apart. release clears the controller so
 * later responses go nowhere.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

public class GuessIdiomPresenter implements NetworkClient.ResponseCallback<Object> {

    private NetworkClient network;

    private GuessIdiomController controller;

    /**
     * 构造函数
     */
    public GuessIdiomPresenter(GuessIdiomController controller) {
        this.controller = controller;
        network = new NetworkClient();
    }

    @Override
    public void onFailed(boolean fromCache, int code, String hint) {
        // controller is null after release, so failures that arrive late are ignored.
        if (controller != null) {
            controller.onError(code, hint);
        }
    }

    @Override
    public void onSuccess(Object result, int total, String msg) {
        // A null result is dropped, and the controller gets neither onData nor onError.
        if (result == null) {
            return;
        }
        if (controller != null) {
            controller.onData(result);
        }
    }

    /** The question now open (GIQuestionBean). */
    public void loadQuestion(String userId) {
        if (network != null) {
            network.getGuessIdiomQuestion(userId, this);
        }
    }

    /** The page (GIPageBean): the rankings and the seconds to the next question. */
    public void fetchQuestion(String userId) {
        if (network != null) {
            network.getGuessIdiomPage(userId, this);
        }
    }

    /** The answer to a question (GIAnswerBean). */
    public void submitAnswer(String userId, String questionId, String answerId) {
        if (network != null) {
            network.postGuessIdiomAnswer(userId, questionId, answerId, this);
        }
    }

    /** Drops the running request and the controller: nothing answers after the view is gone. */
    public void release() {
        // The request is cancelled before the controller is cleared; a response already under way
        // still meets the null checks and reaches no one.
        cancelRequest();
        controller = null;
    }

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
        if (network != null) {
            network.cancel();
        }
    }

    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void requestData(String url) {
        if (network == null) {
            return;
        }
        network.get(url, this);
    }

    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void postData(String url, String tag, String content) {
        if (network == null) {
            return;
        }
        // tag and content are passed to post unchanged.
        network.post(url, tag, content, this);
    }
    /**
     * 请求接口数据
     *
     * @param url 地址
     */
    public void queryData(String url) {
        if (network == null) {
            return;
        }
        network.query(url, this);
    }
}
