/*
 * Applies like and unlike actions on a content item optimistically, keyed by the item's timestamp.
 * It first marks the item pending and flips its local like state in LikeManager, then sends an
 * action report and calls FeedApi. On success only the pending mark is cleared. On error the local
 * state is reverted, a failure toast is shown and a report with the opposite value is sent. While
 * the pending mark is set, further taps on the same item are ignored; showFailToastIfOffline lets
 * callers stop early when the network is down.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.proguard.report.ItemActionReport;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.NetworkUtils;

import unnamed.DiggResultBean;
import unnamed.ContentItem;
import unnamed.FeedApi;
import unnamed.LikeManager;
import unnamed.ResultCallback5;
import unnamed.ToastUtils;

public class DrawItemLikeHelper {

    /**
     * Returns true after showing the failure toast when the network check fails, so the caller can
     * skip the action; the check always uses the SDK context, not the passed one.
     */
    public static boolean showFailToastIfOffline(@Nullable Context context, boolean like) {
        if (!NetworkUtils.isActive(InnerManager.getContext())) {
            showOperationFailedToast(context, like);
            return true;
        }

        return false;
    }

    private static void applyLikeAction(boolean like, final ContentItem item, final String scene) {
        // The timestamp is the key for all LikeManager state and API calls, so items without a
        // positive one are dropped.
        if (item == null || item.getTimestamp() <= 0) {
            return;
        }

        // 正在操作中，忽略后续操作
        if (isActionPending(item.getTimestamp())) {
            return;
        }

        // 标识操作中
        LikeManager.getInstance().setPending(item.getTimestamp());

        // Local state is changed before the request so the UI shows the new state at once; each
        // onError below flips it back.
        if (like) {
            LikeManager.getInstance().setLiked(item.getTimestamp());
        } else {
            LikeManager.getInstance().setDisliked(item.getTimestamp());
        }
        ItemActionReport report = new ItemActionReport(item);
        report.setItemId(item.getTimestamp());
        report.setLike(like);
        // The report's count comes from the item's type value as it stands.
        report.setCount(item.getType());
        report.send();

        if (like) {
            FeedApi.getInstance().like(scene, item.getTimestamp(), new ResultCallback5<DiggResultBean>() {
                @Override
                public void onSuccess(DiggResultBean data) {
                    // Only the pending mark is cleared; the liked state set before the request
                    // stays.
                    LikeManager.getInstance().clearPending(item.getTimestamp());
                }

                @Override
                public void onError(int code, String msg, @Nullable DiggResultBean data) {
                    LikeManager.getInstance().clearPending(item.getTimestamp());
                    // Reverts the optimistic like.
                    LikeManager.getInstance().setDisliked(item.getTimestamp());

                    showOperationFailedToast(null, true);

                    // 取消点赞
                    ItemActionReport report = new ItemActionReport(item);
                    report.setItemId(item.getTimestamp());
                    report.setLike(false);
                    // The compensating report lowers the count by one, e.g. a type value of 5 is
                    // reported as 4 with like false.
                    report.setCount(item.getType() - 1);
                    report.send();
                }
            });
        } else {
            FeedApi.getInstance().dislike(scene, item.getTimestamp(), new ResultCallback5<DiggResultBean>() {
                @Override
                public void onSuccess(DiggResultBean data) {
                    // Only the pending mark is cleared; the disliked state set before the request
                    // stays.
                    LikeManager.getInstance().clearPending(item.getTimestamp());
                }

                @Override
                public void onError(int code, String msg, @Nullable DiggResultBean data) {
                    LikeManager.getInstance().clearPending(item.getTimestamp());
                    // Reverts the optimistic unlike.
                    LikeManager.getInstance().setLiked(item.getTimestamp());

                    showOperationFailedToast(null, false);

                    // 点赞
                    ItemActionReport report = new ItemActionReport(item);
                    report.setItemId(item.getTimestamp());
                    report.setLike(true);
                    // The compensating report raises the count by one, e.g. 5 becomes 6 with like
                    // true.
                    report.setCount(item.getType() + 1);
                    report.send();
                }
            });
        }
    }

    /**
     * The error callbacks pass null, so the SDK context is used in that case.
     */
    private static void showOperationFailedToast(Context context, boolean like) {
        String toastText = "操作失败，请重试";
        if (context == null) {
            context = InnerManager.getContext();
        }

        ToastUtils.showToast(context, toastText);
    }

    public static void dislike(ContentItem item, String scene) {
        applyLikeAction(false, item, scene);
    }

    /**
     * itemId is the same timestamp key that applyLikeAction uses to set and clear the pending
     * mark.
     */
    public static boolean isActionPending(long itemId) {
        return LikeManager.getInstance().isPending(itemId);
    }

    public static void like(ContentItem item, String scene) {
        applyLikeAction(true, item, scene);
    }

    public static boolean isLiked(long timestamp) {
        return LikeManager.getInstance().isLiked(timestamp);
    }
}
