/*
 * Turns NetworkClient callbacks for the idiom answer page data into ResultCallback3 calls; each
 * instance owns a NetworkClient and passes itself as the listener of getAnswerIdiomPage.
 */
package unnamed;

import com.garrilix.common.bean.walk.AnswerIdiomPageBean;
import com.garrilix.common.network.NetworkClient;

public class AnswerIdiomPageRequest implements NetworkClient.ResponseCallback<AnswerIdiomPageBean>
{
    public AnswerIdiomPageRequest(ResultCallback3<AnswerIdiomPageBean> callback)
    {
        this.callback = callback;
    }
    /**
     * If callback is null, both results are dropped silently.
     */
    private ResultCallback3<AnswerIdiomPageBean> callback;
    /**
     * Created with the object, so it is ready before request is first called.
     */
    private NetworkClient requester = new NetworkClient();

    /**
     * Results come back to this object's onSuccess or onFailed, which forward them to callback.
     */
    public void request(final String path)
    {
        if (requester != null)
            requester.getAnswerIdiomPage(path, this);
    }

/**
 * Forwards the message and HTTP code only. The netError flag is not passed on.
 */
@Override
    public void onFailed(boolean netError, int httpCode, String message)
    {
        if (callback != null)
        {
            callback.onError(message, httpCode);
        }
    }

    @Override
    public void onSuccess(AnswerIdiomPageBean data, int httpCode, String message)
    {
        if (callback != null)
        {
            callback.onSuccess(data, httpCode);
        }
    }
}
