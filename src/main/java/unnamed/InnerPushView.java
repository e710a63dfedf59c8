/*
 * Shows a tappable in-app banner for one ContentItem, styled from DPWidgetInnerPushParams. create
 * or bind stores the item, params and scene, makes a PushLogger and runs bindViews, which styles
 * the inflated layout, loads the cover, fills the title and watch count, sets the click handler
 * and hides the view. show makes the view visible and hides it again after params.mShowDuration
 * milliseconds. A tap opens the play screen, reports the click and hides the banner at once. bind
 * has to run before show, because show reads params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.CountFormatter;

class InnerPushView extends FrameLayout {
    private ContentItem item;
    private DPWidgetInnerPushParams params;
    private String scene;
    private PushLogger logger;

    public InnerPushView(@NonNull Context context) {
        super(context);
        // The layout is inflated once, here in the constructor, using InnerManager's context
        // rather than the one passed in, so the child views exist before bind looks them up.
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(InnerManager.getContext(), R.layout.ttdp_push_view, this);
    }

    private void reportClick() {
        if (logger != null) {
            logger.reportClick(params.mScene);
        }
    }

    /**
     * Requires item and params to be set; bind always sets them before calling this.
     */
    private void bindViews() {
        RelativeLayout rootLayout = findViewById(R.id.ttdp_push_layout);
        // Background radii are given in dp and converted to px one entry at a time. Any exception
        // here, such as a background that is not a GradientDrawable or a null radius array, keeps
        // the layout's own background.
        try {
            GradientDrawable bg = (GradientDrawable) rootLayout.getBackground();
            float[] radiusDpPx = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                float radiusPx = DensityUtils.dp2px(params.mBackgroundRadius[i]);
                radiusDpPx[i] = radiusPx;
            }
            bg.setCornerRadii(radiusDpPx);
            bg.setColor(params.mBackgroundColor);
        } catch (Exception e) {
        }

        DPRoundImageView coverImageView = findViewById(R.id.ttdp_push_cover);
        String coverUrl = null;
        // The volume is tried first and then the first episode; if both are missing, null is
        // passed to the image loader.
        if (item.getVolume() != null) {
            coverUrl = item.getVolume().getTitle();
        }
        if (coverUrl == null && item.getEpisodes() != null && !item.getEpisodes().isEmpty()) {
            coverUrl = item.getEpisodes().get(0).getUrl();
        }
        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(coverUrl);
        request.tag("draw_video");
        // RGB_565 decodes at two bytes per pixel, half of ARGB_8888.
        request.config(Bitmap.Config.RGB_565);
        request.cache();
        request.centerCrop();
        request.into(coverImageView);
        // Entries 0, 2, 4 and 6 set the top-left, top-right, bottom-right and bottom-left corners,
        // cast to int with no dp conversion. A shorter array throws, the exception is ignored, and
        // the corners set before the bad index stay as set.
        try {
            coverImageView.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            coverImageView.setCornerTopRightRadius((int) params.mImageRadius[2]);
            coverImageView.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            coverImageView.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception e) {
        }

        TextView titleTextView = findViewById(R.id.ttdp_push_title);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        titleTextView.setLayoutParams(layoutParams);
        titleTextView.setText(item.getTitle());
        titleTextView.setTextSize(params.mTitleTextSize);
        titleTextView.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            titleTextView.setTypeface(params.mTitleTypeface);
        }

        TextView watchTextView = findViewById(R.id.ttdp_push_watch_text);
        // The count is formatted by CountFormatter with 2 as the second argument, followed by the
        // Chinese for "people have watched".
        watchTextView.setText(CountFormatter.format(item.getLevel(), 2) + "人看过");
        watchTextView.setTextSize(params.mWatchTextSize);
        watchTextView.setTextColor(params.mWatchTextColor);
        if (params.mWatchTypeface != null) {
            watchTextView.setTypeface(params.mWatchTypeface);
        }
        // When mShowWatch is false the watch line takes no space in the layout.
        watchTextView.setVisibility(params.mShowWatch ? VISIBLE : GONE);

        // A tap passes the current PlaySession id and extra to the play screen, reports to
        // BannerReporter and then to the PushLogger, and finally stops any animation and hides the
        // banner.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开视频详情页
                DPDrawPlayActivity.startFromInnerPush(item,
                        PlaySession.getInstance().getSessionId(),
                        PlaySession.getInstance().getSessionExtra(),
                        params.mScene,
                        params.mListener,
                        params.mAdListener);
                BannerReporter.reportClick("video_inner_push",
                        params.mComponentPosition, params.mScene, item, null);
                reportClick();
                clearAnimation();
                setVisibility(GONE);
            }
        });

        // The banner starts hidden; only show makes it visible.
        setVisibility(GONE);
    }

    public static InnerPushView create(DPWidgetInnerPushParams params, ContentItem item,
                                       String scene) {
        InnerPushView pushView = new InnerPushView(InnerManager.getContext());
        pushView.bind(item, params, scene);
        return pushView;
    }

    public void bind(ContentItem item, DPWidgetInnerPushParams params, String scene) {
        this.item = item;
        this.params = params;
        this.scene = scene;
        // A new PushLogger is made on each bind, tagged "inapp_push" with the given scene.
        this.logger = new PushLogger(null, scene, "inapp_push", null);
        bindViews();
    }

    public void show() {
        setVisibility(VISIBLE);

        // The hide is posted on this view, so it runs on the UI thread once mShowDuration
        // milliseconds have passed.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }
}
