/*
 * Keeps guide-related flags and a watched-video set in the default preferences store, behind a
 * lazily created singleton. The draw-video flag is read into memory once at construction and
 * written through on first marking, while the other flags and the set go to the store on every
 * call.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.SPFactory;
import com.bytedance.sdk.dp.utils.SPUtils;

import java.util.Set;

/**
 * 统一封装引导相关持久化状态：
 * 1) DrawVideo 标记只记录一次
 * 2) 记录“已看过的视频集合”
 * 3) 点赞/关注引导的展示标记
 */
public final class GuideStateStore {

    /**
     * volatile lets the double-checked locking in getInstance never expose a partly built
     * instance.
     */
    private static volatile GuideStateStore instance;

    private boolean drawVideoShown = false;
    private SPUtils spUtils;

    private GuideStateStore() {
        spUtils = SPFactory.getDefault();
        drawVideoShown = spUtils.getBoolean("has_draw_video", false);
    }

    public static GuideStateStore getInstance() {
        if (instance == null) {
            synchronized (GuideStateStore.class) {
                if (instance == null) {
                    instance = new GuideStateStore();
                }
            }
        }
        return instance;
    }

    /**
     * 返回此前是否已标记；首次调用时写入标记
     */
    public boolean markDrawVideoShown() {
        // The first call returns false and persists true; later calls return true without writing
        // again.
        boolean wasShown = drawVideoShown;
        if (!wasShown) {
            drawVideoShown = true;
            spUtils.put("has_draw_video", true);
        }
        return wasShown;
    }

    public Set<String> getHadWatchedVideoSet() {
        // Yields null when no set has been stored, as null is the default.
        return spUtils.getStringSet("hadWatchedVideoSet", null);
    }

    public void setHadWatchedVideoSet(Set<String> hadWatchedVideoSet) {
        spUtils.put("hadWatchedVideoSet", hadWatchedVideoSet);
    }

    public boolean getHadFollowGuideShown() {
        return spUtils.getBoolean("hadFollowGuideShown", false);
    }

    public boolean getHadLikeGuideShown() {
        return spUtils.getBoolean("hadLikeGuideShown", false);
    }

    public void markFollowGuideShown() {
        spUtils.put("hadFollowGuideShown", true);
    }

    public void markLikeGuideShown() {
        spUtils.put("hadLikeGuideShown", true);
    }

    /**
     * True only for the six listed codes; for example 2 gives true, 3 gives false.
     */
    public static boolean isEligibleContentType(int contentType) {
        return contentType == 100
                || contentType == 2
                || contentType == 16
                || contentType == 15
                || contentType == 19
                || contentType == 20;
    }
}
