/*
 * Adds live-streaming operations on top of IDPLiveService. These cover setup from a live config,
 * preview covers that are started and stopped, and card views bound to a room and user. They also
 * cover a follow-list view with its own error and empty listeners.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.ILiveListener;

public interface ExtendedLiveService extends IDPLiveService {
    void init(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context context);

    boolean isLiveInitialized();

    void onTokenRefresh();

    void prepareLive(@NonNull ILiveListener listener);

    @Nullable
    LivePreviewCoverView makePreviewCoverView(@Nullable Context context, @NonNull String roomId, @NonNull String userId);

    void startPreview(@Nullable View previewCoverView);

    void stopPreview(@Nullable View previewView, boolean isEnterRoom);

    boolean isLive();

    @Nullable
    View getLiveCardView(@Nullable Context context, int position, int oneScreenCount);

    /**
     * Every reference argument is nullable, so implementations must accept a missing view, room,
     * user, name or avatar.
     */
    void bindRoom(@Nullable View cardView, @Nullable String roomId, @Nullable String userId, @Nullable String nickname, @Nullable String avatar, boolean isAnchor, boolean autoOpenFollowList, boolean isInit);

    void refreshFollowListView();
    View getFollowListView(@Nullable String showBalanceWithdraw);

    void setFollowListViewErrorListener(@NonNull BooleanListener<Boolean> listener);

    void setFollowListViewEmptyListener(@NonNull BooleanListener<Boolean> listener);
    void enterRoomWithDraw();
}
