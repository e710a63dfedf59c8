/*
 * IView contract adding a callback for video list updates with loading and no-more flags.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.IView;

import java.util.List;

public interface VideoListListener extends IView {
    @Override
    Context getContext();

    void onVideoListUpdated(int i, boolean isLoading, boolean noMore, List videoList);
}
