/*
 * Handles follow and unfollow requests for users from one process-wide instance. Each request
 * first refuses a user id that already has a request in flight. It then marks the id pending, sets
 * FollowStateStore to the wished-for state and calls FeedApi.requestFollow. On success the pending
 * mark is cleared, the returned user data is cached and a FollowEvent is posted. On failure the
 * pending mark is cleared, the store is set back and a failed FollowEvent is posted. followUser
 * reports the result code to a callback, while the silent variants show a toast on failure
 * instead.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.event.FollowEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 关注/取关管理
 * 1、先更新本地关注状态，再请求接口
 * 2、{@link #markFollowPending(String)} 标记请求中，{@link #isFollowPending(String)} 过滤重复请求
 */
public class FollowManager {

    /**
     * Holds the user ids with a follow or unfollow request in flight. Entries are only ever put as
     * true and removed when the request ends.
     */
    private final Map<String, Boolean> followedIds = new ConcurrentHashMap<>();
    /**
     * Entries are keyed by getIcon() of the stored data. getCachedUserInfo uses the string passed
     * to it as that key.
     */
    private final Map<String, AdData> followInfoCache = new ConcurrentHashMap<>();

    private static volatile FollowManager instance;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it without the lock.
     */
    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                if (instance == null) {
                    instance = new FollowManager();
                }
            }
        }
        return instance;
    }

    private FollowManager() {
    }

    public void followUser(long id, String userId, int position, String scene, ResultCallback2 callback) {
        // A second tap for the same user while a request is pending is dropped silently, and the
        // callback is never called.
        if (isFollowPending(userId)) {
            return;
        }
        markFollowPending(userId);
        // The local state changes before the network call, so the UI can show "followed" at once.
        // onError sets it back.
        FollowStateStore.getInstance().markActive(userId);

        FollowParams followParams = FollowParams.create();
        followParams.setSource(scene);
        followParams.setId(id);
        followParams.setUserId(userId);
        followParams.setType(position);

        sendFollowWithCallback(true, followParams, callback);
    }

    public void followUserSilently(long id, String userId, int position, String scene) {
        if (isFollowPending(userId)) {
            return;
        }
        markFollowPending(userId);
        FollowStateStore.getInstance().markActive(userId);

        FollowParams followParams = FollowParams.create();
        followParams.setSource(scene);
        followParams.setId(id);
        followParams.setUserId(userId);
        followParams.setType(position);

        sendFollowSilently(true, followParams);
    }

    public void unfollowUser(long id, String userId, int position, String scene) {
        if (isFollowPending(userId)) {
            return;
        }
        markFollowPending(userId);
        FollowStateStore.getInstance().markInactive(userId);

        FollowParams followParams = FollowParams.create();
        followParams.setSource(scene);
        followParams.setId(id);
        followParams.setUserId(userId);
        followParams.setType(position);

        sendFollowSilently(false, followParams);
    }

    private void sendFollowWithCallback(boolean follow, FollowParams params, ResultCallback2 callback) {
        FeedApi.requestFollow(follow, params, new ResultCallback5<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                // The pending mark is cleared first, so the user can be followed or unfollowed
                // again even if the later steps fail.
                clearFollowPending(params.userId);

                AdDataHolder userData = result.getData();
                cacheUserInfo(userData.getPayload());
                if (callback != null) {
                    // The callback gets the server's return code before the cached record is
                    // updated and the event is posted.
                    callback.onResult(result.getReturnCode());
                }

                // The cached record, when present, is set to the new follow state. The same object
                // is attached to the event as its author.
                AdData userInfo = getCachedUserInfo(params.userId);
                if (userInfo != null) {
                    userInfo.setEnabled(follow);
                }
                FollowEvent event = new FollowEvent();
                event.setSuccess(true);
                event.setUnfollow(!follow);
                event.setUserId(params.userId);
                event.setAuthor(userInfo);
                event.post();
            }

            @Override
            public void onError(int code, String msg, @Nullable ApiResult result) {
                clearFollowPending(params.userId);
                // Undoes the local state set before the request: a failed follow marks the user
                // inactive again, and a failed unfollow marks the user active again.
                if (follow) {
                    FollowStateStore.getInstance().markInactive(params.userId);
                } else {
                    FollowStateStore.getInstance().markActive(params.userId);
                }

                // Either branch passes the server's error code to the callback unchanged.
                if (code == 11) {
                    if (callback != null) {
                        callback.onResult(11);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(code);
                    }
                }

                // User data from the error response comes first, then the cached record. Either is
                // set to the state from before the request and cached again. If both are missing,
                // cacheUserInfo ignores the null.
                AdData userInfo = null;
                if (result != null && result.getData() != null) {
                    userInfo = result.getData().getPayload();
                }
                if (userInfo == null) {
                    userInfo = getCachedUserInfo(params.userId);
                }
                if (userInfo != null) {
                    userInfo.setEnabled(!follow);
                }
                cacheUserInfo(userInfo);
                FollowEvent event = new FollowEvent();
                event.setSuccess(false);
                event.setUnfollow(!follow);
                event.setUserId(params.userId);
                event.setAuthor(userInfo);
                event.post();
            }
        });
    }

    private void sendFollowSilently(boolean follow, FollowParams params) {
        FeedApi.requestFollow(follow, params, new ResultCallback5<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                clearFollowPending(params.userId);
                AdDataHolder userData = result.getData();
                cacheUserInfo(userData.getPayload());

                FollowEvent event = new FollowEvent();
                event.setSuccess(true);
                event.setUnfollow(!follow);
                event.setUserId(params.userId);
                event.setAuthor(getCachedUserInfo(params.userId));
                event.post();
            }

            @Override
            public void onError(int code, String msg, @Nullable ApiResult result) {
                clearFollowPending(params.userId);
                if (follow) {
                    FollowStateStore.getInstance().markInactive(params.userId);
                } else {
                    FollowStateStore.getInstance().markActive(params.userId);
                }
                // The silent path has no callback, so the failure is shown as a toast through the
                // inner context.
                showFollowFailToast(null, follow);

                AdData userInfo = null;
                if (result != null && result.getData() != null) {
                    userInfo = result.getData().getPayload();
                }
                if (userInfo == null) {
                    userInfo = getCachedUserInfo(params.userId);
                }
                if (userInfo != null) {
                    userInfo.setEnabled(!follow);
                }
                cacheUserInfo(userInfo);

                FollowEvent event = new FollowEvent();
                event.setSuccess(false);
                event.setUnfollow(!follow);
                event.setUserId(params.userId);
                event.setAuthor(userInfo);
                event.post();
            }
        });
    }

    public void markFollowPending(String userId) {
        // Null or empty ids are never recorded, so requests for them are never filtered as
        // duplicates.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        followedIds.put(userId, true);
    }

    public void clearFollowPending(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        followedIds.remove(userId);
    }

    public boolean isFollowPending(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        Boolean value = followedIds.get(userId);
        return value != null && value;
    }

    public boolean isFollowed(String userId) {
        return FollowStateStore.getInstance().containsActive(userId);
    }

    public void cacheUserInfo(AdData adData) {
        // Data without a non-empty icon value is not cached, because that value is the map key.
        if (adData == null || TextUtils.isEmpty(adData.getIcon())) {
            return;
        }
        followInfoCache.put(adData.getIcon(), adData);
    }

    @Nullable
    public AdData getCachedUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return followInfoCache.get(userId);
    }

    /**
     * Returns true when the network is down, after showing the failure toast. The given context is
     * used only for the toast, and the network check always uses the inner context.
     */
    public boolean checkNetworkAndToast(@Nullable Context context, boolean follow) {
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            showFollowFailToast(context, follow);
            return true;
        }
        return false;
    }

    private void showFollowFailToast(Context context, boolean follow) {
        String msg = "关注失败，请重试";
        if (!follow) {
            msg = "取关失败，请重试";
        }
        // A null context falls back to the inner context.
        ToastUtils.showToast(context == null ? InnerManager.getContext() : context, msg);
    }
}
