/*
 * Implements ExtendedLiveService with no behaviour, for when live streaming is not available. Each
 * void method returns at once, each boolean query returns false, and each method that returns a
 * view returns null. Callers get no live views and see the service as never initialised and never
 * live.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.ILiveListener;

/**
 * 直播服务占位类
 */
public class NoOpLiveService implements ExtendedLiveService {

    @Override
    public void init(@NonNull DPSdkConfig.LiveConfig liveConfig, @NonNull Context context) {
        // 直播服务不可用，不做任何操作
    }

    /**
     * Both initialisation checks return false even after init, because init stores nothing.
     */
    @Override
    public boolean isLiveInitialized() {
        return false;
    }

    @Override
    public void registerLiveListener(@NonNull ILiveListener iLiveListener) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void prepareLive(@NonNull ILiveListener iLiveListener) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void onTokenRefresh() {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public boolean isLiveInited() {
        return false;
    }

    /**
     * No card view is made; the result is null whatever the context and sizes.
     */
    @Nullable
    @Override
    public View getLiveCardView(@Nullable Context context, int i, int i1) {
        return null;
    }

    @Override
    public void bindRoom(@Nullable View view, @Nullable String s, @Nullable String s1, @Nullable String s2, @Nullable String s3, boolean b, boolean b1, boolean b2) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void setPersonalRec(boolean b) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void startPreview(@Nullable View view) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void stopPreview(@Nullable View view, boolean b) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public boolean isLive() {
        // Reports not live for every caller.
        return false;
    }

    @Override
    public void enterRoomWithDraw() {
        // 直播服务不可用，不做任何操作
    }

    /**
     * The result is null for any id.
     */
    @Override
    public View getFollowListView(@Nullable String s) {
        return null;
    }

    /**
     * The listeners are never stored, so they are never called back.
     */
    @Override
    public void setFollowListViewEmptyListener(@NonNull BooleanListener<Boolean> boolCallback) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void setFollowListViewErrorListener(@NonNull BooleanListener<Boolean> boolCallback) {
        // 直播服务不可用，不做任何操作
    }

    @Override
    public void refreshFollowListView() {
        // 直播服务不可用，不做任何操作
    }

    @Nullable
    @Override
    public LivePreviewCoverView makePreviewCoverView(@Nullable Context context, @NonNull String s, @NonNull String s1) {
        return null;
    }
}
