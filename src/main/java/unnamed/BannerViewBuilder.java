/*
 * Builds a rounded banner view that shows one content item's cover image, title and a count line,
 * or a placeholder when there is no item. create or setData stores the item and the display
 * parameters, then bindViews looks up the inflated layout's children and applies those values. The
 * layout is inflated in the constructor, so the child views exist before any binding. A click on
 * either the content or the placeholder opens the play activity with the shared PlaySession id and
 * extra, then reports the click to the banner reporter, the per-view PushLogger and the host
 * listener. Each attach to a window sends a show event to that listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.CountFormatter;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

class BannerViewBuilder extends FrameLayout {
    /**
     * Item being shown; null selects the placeholder branch in bindViews and makes reportClick and
     * onAttachedToWindow skip the host listener.
     */
    @Nullable
    private ContentItem mData;
    private DPWidgetBannerParams mParams;
    private String mKey;

    /**
     * Recreated on every setData call with the given key and the "banner" type string; it is null
     * until setData runs, which is why reportClick checks it.
     */
    private PushLogger logger;

    public BannerViewBuilder(@NonNull Context context) {
        super(context);
        // Inflating here, before any setData, is what lets bindViews find its child views by id.
        inflateView();
    }

    private void bindViews() {
        DPCornerFrameLayout root = findViewById(R.id.ttdp_banner_layout);
        FrameLayout emptyView = findViewById(R.id.ttdp_banner_empty_view);
        RelativeLayout contentContainer = findViewById(R.id.ttdp_banner_content_container);
        // Each corner radius is converted from dp to px; if mRadius is null or setRadius throws,
        // the exception is printed and the corners stay as they were.
        try {
            float[] radius = new float[mParams.mRadius.length];
            for (int i = 0; i < mParams.mRadius.length; i++) {
                radius[i] = DensityUtils.dp2px(mParams.mRadius[i]);
            }
            root.setRadius(radius);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no item, only the placeholder is shown and wired; the whole-view click listener
        // further down is not set in this branch.
        if (mData == null) {
            emptyView.setVisibility(VISIBLE);
            contentContainer.setVisibility(GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DPDrawPlayActivity.startFromBanner(null, PlaySession.getInstance().getSessionId(), PlaySession.getInstance().getSessionExtra(), mParams.mScene, mParams.mListener, mParams.mAdListener);
                    // reportClick sees a null mData here, so only the logger is notified, not the
                    // host listener.
                    reportClick();
                    BannerReporter.reportClick("video_banner", mParams.mComponentPosition, mParams.mScene, null, null);
                }
            });
            return;
        }
        emptyView.setVisibility(GONE);
        contentContainer.setVisibility(VISIBLE);
        ImageView cover = findViewById(R.id.ttdp_banner_cover);
        String coverUrl = null;
        // The cover URL comes from the volume's getTitle() when a volume is present, otherwise
        // from the first episode's URL; if both are missing, the load is started with null.
        if (mData.getVolume() != null) {
            coverUrl = mData.getVolume().getTitle();
        }
        if (coverUrl == null && mData.getEpisodes() != null
                && !mData.getEpisodes().isEmpty()) {
            coverUrl = mData.getEpisodes().get(0).getUrl();
        }
        ImageRequest request = ImageLoader.with(InnerManager.getContext()).load(coverUrl);
        request.tag("draw_video");
        // RGB_565 halves bitmap memory compared with ARGB_8888 and drops alpha, which suits an
        // opaque, center-cropped cover.
        request.config(Bitmap.Config.RGB_565);
        request.cache();
        request.centerCrop();
        request.into(cover);
        LinearLayout titleLayout = findViewById(R.id.ttdp_banner_title_layout);
        RelativeLayout.LayoutParams titleRootLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        int style = 0;
        GradientDrawable drawable;
        // Partly transparent black fading to fully transparent; the dark end is placed at the edge
        // the title strip is anchored to.
        int colors[] = {0xb3000000, 0x00000000};
        // Gravity 2 anchors the title strip to the bottom, with the gradient rising from it; any
        // other value anchors it to the top.
        if (mParams.mTitleGravity == 2) {
            titleRootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            drawable.setGradientType(style);
            titleLayout.setBackgroundDrawable(drawable);
        } else {
            titleRootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setGradientType(style);
            titleLayout.setBackgroundDrawable(drawable);
        }
        TextView title = findViewById(R.id.ttdp_banner_title);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
        titleLayoutParams.setMargins(DensityUtils.dp2px(mParams.mTitleLeftMargin), 0, 0, 0);
        title.setLayoutParams(titleLayoutParams);
        title.setText(mData.getTitle());
        title.setTextSize(mParams.mTitleTextSize);
        title.setTextColor(mParams.mTitleTextColor);
        if (mParams.mTitleTypeface != null) {
            title.setTypeface(mParams.mTitleTypeface);
        }
        TextView textUp = findViewById(R.id.ttdp_banner_up_text);
        LinearLayout.LayoutParams textUpLayoutParams = (LinearLayout.LayoutParams) textUp.getLayoutParams();
        // A fixed 16dp gap sits to the left of the count text, and the right margin comes from
        // mTitleRightMargin.
        textUpLayoutParams.setMargins(DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(mParams.mTitleRightMargin), 0);
        textUp.setLayoutParams(textUpLayoutParams);
        // The count is the value of getType() passed through CountFormatter with 2, followed by a
        // fixed like-count suffix.
        textUp.setText(CountFormatter.format(mData.getType(), 2) + "人点赞");
        textUp.setTextSize(mParams.mUpTextSize);
        textUp.setTextColor(mParams.mUpTextColor);
        if (mParams.mUpTypeface != null) {
            textUp.setTypeface(mParams.mUpTypeface);
        }
        if (!mParams.mShowUp) {
            textUp.setVisibility(GONE);
        } else {
            textUp.setVisibility(VISIBLE);
        }

        // Unlike the placeholder path, this passes the item to both the activity and the reporter,
        // so the host listener also receives the item's group id.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DPDrawPlayActivity.startFromBanner(mData, PlaySession.getInstance().getSessionId(), PlaySession.getInstance().getSessionExtra(), mParams.mScene, mParams.mListener, mParams.mAdListener);
                BannerReporter.reportClick("video_banner", mParams.mComponentPosition, mParams.mScene, mData, null);
                reportClick();
            }
        });
    }

    /**
     * Uses the context from InnerManager rather than a caller's, then binds immediately, so the
     * returned view is ready to add to a parent.
     */
    public static BannerViewBuilder create(DPWidgetBannerParams params, ContentItem contentItem, String key) {
        BannerViewBuilder bannerView = new BannerViewBuilder(InnerManager.getContext());
        bannerView.setData(contentItem, params, key);
        return bannerView;
    }

    /**
     * The logger is notified whenever it exists; the host listener gets onDPClick, with group_id
     * set from getTimestamp(), only when params, listener and item are all present.
     */
    private void reportClick() {
        if (logger != null) {
            logger.reportClick(mParams.mScene);
        }
        if (mParams == null || mParams.mListener == null || mData == null) {
            return;
        }
        Map<String, Object> dramaInfo = new HashMap<>();
        dramaInfo.put("group_id", mData.getTimestamp());
        mParams.mListener.onDPClick(dramaInfo);
    }

    private void inflateView() {
        View.inflate(InnerManager.getContext(), R.layout.ttdp_banner_view, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        // Fires on every attach, so a banner that is detached and re-attached reports its show
        // again.
        if (mParams == null || mParams.mListener == null || mData == null) {
            return;
        }
        Map<String, Object> dramaInfo = new HashMap<>();
        dramaInfo.put("group_id", mData.getTimestamp());
        mParams.mListener.onDPClientShow(dramaInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
    }

    /**
     * Fields must be assigned before bindViews, which reads them; params must be non-null when
     * data is non-null, because bindViews dereferences it outside the try block.
     */
    public void setData(ContentItem data, DPWidgetBannerParams params, String key) {
        this.mData = data;
        this.mParams = params;
        this.mKey = key;
        logger = new PushLogger(null, key, "banner", null);
        bindViews();
    }
}
