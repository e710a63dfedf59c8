/*
 * Submits an idiom answer through a NetworkClient and relays the outcome to a ResultCallback3.
 * submitAnswer passes this object as the response callback, so the network layer later calls
 * onSuccess or onFailed here, and those forward to the wrapped callback.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerIdiomAnswerBean;
import com.garrilix.common.network.NetworkClient;

/**
 * 提交答案结果callback
 */
public class AnswerIdiomCallback implements NetworkClient.ResponseCallback<AnswerIdiomAnswerBean> {
    private NetworkClient network;
    private ResultCallback3<AnswerIdiomAnswerBean> callback;

    public AnswerIdiomCallback(ResultCallback3<AnswerIdiomAnswerBean> callback) {
        network = new NetworkClient();
        this.callback = callback;
    }

    @Override
    public void onFailed(boolean isNetworkError, int errorCode, String message) {
        // A null callback makes the failure silent, and the network-error flag is not forwarded.
        if (callback != null) {
            callback.onError(message, errorCode);
        }
    }

    public void submitAnswer(String questionId, String answer, String mIdiomType) {
        if (network != null) {
            network.postAnswer(questionId, answer, mIdiomType, this);
        }
    }

    @Override
    public void onSuccess(AnswerIdiomAnswerBean bean, int currentRound, String mIdiomType) {
        if (callback != null) {
            callback.onSuccess(bean, currentRound);
        }
    }
}
