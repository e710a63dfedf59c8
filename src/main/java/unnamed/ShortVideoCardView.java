/*
 * Wraps a short-video card as a feed element, holding the lists, params and listeners given at
 * construction. The VideoCardLayout is built lazily on the first getView and reused after that.
 * pauseVideo and resumeVideo forward to that layout only once it exists. destroy releases an entry
 * keyed by the params' hash code, and reportShow reports the show using the first video item.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.dp.DPComponentPosition;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.host.core.base.BaseElement;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

public class ShortVideoCardView extends BaseElement {

    private VideoCardLayout cardView;
    //数据源
    private List<Object> videoList;
    private List<Object> extraList;

    private DPWidgetVideoCardParams cardParams;
    private u849 listener;

    private String scene;
    private int position;
    private VideoCardHelper.Listener callback;

    public ShortVideoCardView(List<Object> videoList, List<Object> extraList, DPWidgetVideoCardParams cardParams, int position,
            u849 listener, String scene, VideoCardHelper.Listener callback) {
        this.videoList = videoList;
        this.extraList = extraList;
        this.listener = listener;
        this.position = position;

        this.cardParams = cardParams;
        this.scene = scene;
        this.callback = callback;
    }

    @Override
    public void destroy() {
        if (cardParams != null) {
            // Release is keyed by the params object's hash code, and nothing happens when the
            // params are null.
            BannerManager.getInstance().release(cardParams.hashCode());
        }
    }

    @Override
    public View getView() {
        if (cardView == null) {
            // Built only once; every later call returns the same layout.
            cardView = VideoCardLayout.create(InnerManager.getContext(), cardParams, videoList, extraList, position, listener, scene, callback);
        }
        return cardView;
    }

    @Override
    public void reportShow() {
        super.reportShow();
        // Position and scene come from cardParams, not from the constructor's scene or position.
        // Unlike destroy, this assumes cardParams is non-null.
        DPComponentPosition position = cardParams.mComponentPosition;
        String scene = cardParams.mScene;
        ContentItem item = null;
        if (videoList != null && !videoList.isEmpty()) {
            // Only the first entry is reported, cast to ContentItem. A null or empty list reports
            // a null item.
            item = (ContentItem) videoList.get(0);
        }
        ReportUtil.reportShow("video_short_card", position, scene, item, null);
    }

    @Override
    public String getTitle() {
        return "";
    }

    public void pauseVideo() {
        // Before getView has built the layout, pause and resume do nothing.
        if (cardView != null) {
            cardView.pause();
        }
    }

    public void resumeVideo() {
        if (cardView != null) {
            cardView.resume();
        }
    }

    @Override
    public long getPublishTime() {
        // Fixed placeholder metadata: publish time 0, a null user name, 0 comments and an empty
        // title.
        return 0;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public int getCommentCount() {
        return 0;
    }
}
