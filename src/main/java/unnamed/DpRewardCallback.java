package unnamed;

/**
 * Answer of a video-reward request: the reply's data with the server's message, or the failure
 * ("done" when today's reward is already taken).
 */
public interface DpRewardCallback<T> {

    void onSuccess(T data, String msg);

    void onFailure(String msg);
}
