/*
 * Sizes a video view and picks its gravity from two inputs: the video size stored by setVideoSize
 * and the screen size read through DensityUtils. onMeasure starts from the measure specs. For a
 * known video size, it stretches one side to keep the video's aspect ratio, on separate paths for
 * landscape video, portrait video on screens under 2:1 (or when isForceRecommend is false), and
 * portrait video on taller screens. adjustLayoutParams then sets the gravity for FrameLayout
 * params using the same screen-ratio test.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

public class MeasureHelper {

    /**
     * These stay zero until setVideoSize is called. While either is not positive, onMeasure
     * returns the spec sizes unchanged.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * True when u97a.ᘮ() returns true, or when the values read into w and h are exactly 1920 and
     * 1080.
     */
    public static boolean isSpecialScreen() {
        int h = com.bytedance.sdk.dp.proguard.ac.u1402.ᙫ;
        int w = com.bytedance.sdk.dp.proguard.ac.u1402.ࢢ;
        return com.bytedance.sdk.dp.utils.u97a.ᘮ()
                || (w == 1920 && h == 1080);
    }

    public int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int screenWidth = com.bytedance.sdk.dp.utils.DensityUtils.getScreenWidth(InnerManager.getContext());
        int screenHeight = com.bytedance.sdk.dp.utils.DensityUtils.getScreenHeight(InnerManager.getContext());

        // Screen height over width: below 1 for a landscape screen, 2 or more for screens at least
        // twice as tall as wide.
        float ratio = screenHeight / Float.valueOf(screenWidth);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth >= videoHeight) { // 视频宽>=视频高
                LG.d("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                if (ratio < 1) {
                    width = Float.valueOf(Float.valueOf(height).floatValue() / videoHeight * videoWidth).intValue();
                } else {
                    // Portrait screen with landscape video keeps the width and derives the height.
                    // Example: width 1080 with a 1280x720 video gives 1080/1280*720 = 607.
                    height = Float.valueOf(Float.valueOf(width).floatValue() / videoWidth * videoHeight).intValue();
                }
            } else { // 视频宽<视频高
                // Portrait video takes this path on screens under 2:1, and on any screen when
                // isForceRecommend is false.
                if (ratio < 2f || !ConfigManager.getInstance().isForceRecommend()) {
                    LG.d("MeasureHelper", "screen<2: " + screenWidth + "," + screenHeight);
                    if (ratio < 1) {
                        width = Float.valueOf(Float.valueOf(height).floatValue() / videoHeight * videoWidth).intValue();
                    } else {
                        // 宽减一后按视频比例计算高度
                        width = width - 1;
                        int h = width * videoHeight / videoWidth - 1;
                        // When the ratio-fitted height h is shorter than the available height,
                        // width is multiplied by height/h so the video fills the height. On a
                        // special screen, height shrinks to h instead.
                        if (h < height && !isSpecialScreen()) { // 视频高小于控件高度且非特殊屏时放大宽度
                            width = width * height / h;
                        } else {
                            height = h;
                        }
                    }
                } else if (ratio >= 2f) {
                    // 状态栏高度
                    int statusHeight = com.bytedance.sdk.dp.utils.DensityUtils.getStatusBarHeight(InnerManager.getContext());
                    LG.d("MeasureHelper", "screen>=2: " + screenWidth + "," + screenHeight + ", bar: " + statusHeight);
                    // 宽减一，高减去状态栏高度
                    width = width - 1;
                    height = height - statusHeight;
                    int h = width * videoHeight / videoWidth - 1;
                    if (h < height) { // 视频高小于控件高度
                        // Example: 720x1280 video, starting size 1080x2340, status bar 63. Width
                        // becomes 1079 and height 2277. h = 1079*1280/720 - 1 = 1917, so width
                        // becomes 1079*2277/1917 = 1281 and height stays 2277.
                        width = width * height / h;
                    } else {
                        height = h;
                    }
                }
            }
        }

        return new int[]{width, height};
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public ViewGroup.LayoutParams adjustLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return layoutParams;
        }

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            int screenWidth = com.bytedance.sdk.dp.utils.DensityUtils.getScreenWidth(InnerManager.getContext());
            int screenHeight = com.bytedance.sdk.dp.utils.DensityUtils.getScreenHeight(InnerManager.getContext());
            float ratio = screenHeight / Float.valueOf(screenWidth);
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) layoutParams;
            p.gravity = Gravity.CENTER;
            // Portrait video on a 2:1-or-taller screen is bottom-aligned; every other case starts
            // centered.
            if (ratio >= 2f && videoWidth < videoHeight) {
                p.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
            // On a special screen this replaces the choice above. The video scaled to screen width
            // is centered if it is shorter than the screen and top-aligned otherwise. Example: a
            // 720x1280 video on a 1080-wide screen gives h = 1920.
            if (isSpecialScreen()) {
                if (videoWidth > 0 && videoHeight > 0) {
                    int h = videoHeight * screenWidth / videoWidth;
                    if (h < screenHeight) { // 缩放后的视频高小于屏幕高时居中
                        p.gravity = Gravity.CENTER;
                    } else { // 否则置顶
                        p.gravity = Gravity.TOP | Gravity.CENTER;
                    }
                }
            }
        }
        return layoutParams;
    }
}
