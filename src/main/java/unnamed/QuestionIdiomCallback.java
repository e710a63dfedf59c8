/*
 * Posts a question id to the api/questionIdiom endpoint and relays the result to an
 * AnswerCallback. The object passes itself to NetworkClient as the response callback.
 */
package unnamed;

import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.network.NetworkClient;

/**
 * Bridges a NetworkClient request for a QuestionIdiomBean to an AnswerCallback, passing through
 * success data and the failure message and code.
 */
public class QuestionIdiomCallback implements NetworkClient.ResponseCallback<QuestionIdiomBean> {

    private AnswerCallback callback;
    private NetworkClient requester;

    public QuestionIdiomCallback(AnswerCallback callback) {
        this.callback = callback;
        // Each instance creates its own NetworkClient, so requester is non-null after
        // construction.
        this.requester = new NetworkClient();
    }

    @Override
    public void onFailed(boolean cache, int errorCode, String errorMsg) {
        if (callback != null) {
            // The argument order flips to message first, then code, and the cache flag is dropped.
            callback.onFailed(errorMsg, errorCode);
        }
    }

    @Override
    public void onSuccess(QuestionIdiomBean data, int code, String msg) {
        if (callback != null) {
            // Only the data reaches AnswerCallback; the response code and message are discarded.
            callback.onSuccess(data);
        }
    }

    public void request(String questionId){
        if (requester != null) {
            // Sends one pair, question_id, with this object receiving onSuccess or onFailed.
            requester.postSimpleRequest("api/questionIdiom", "question_id", questionId, this);
        }
    }
}
