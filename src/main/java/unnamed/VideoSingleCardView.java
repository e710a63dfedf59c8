/*
 * FrameLayout that shows one video content item as a card, with the layout chosen by mode.
 * create() builds the view and calls bind(), which stores mode, item, params and channel and then
 * runs setupView(): bindView() inflates and fills a layout, then createReporter() makes a
 * PushLogger once. Clicking the card or the empty placeholder opens DPDrawPlayActivity through
 * openDrawPlay(), which also reports a banner click. A card click also logs through the PushLogger
 * and passes the item's timestamp as group_id to the params listener. Attaching to a window sends
 * the same group_id to the listener's show callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.CountFormatter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

class VideoSingleCardView extends FrameLayout
{
    /**
     * Only 1 picks the news layout, and only 0 picks the pop paths in openDrawPlay and
     * reportEvent; createReporter treats any value other than 1 as pop.
     */
    private int mode = 0;
    /**
     * May be null, in which case only the clickable empty placeholder is shown.
     */
    private ContentItem item;
    /**
     * Set by bind(); openDrawPlay and reportEvent read it without a null check, so bind() must run
     * before any click.
     */
    @NonNull
    private DPWidgetVideoSingleCardParams params;
    /**
     * Made once and kept across rebinds, so a later bind with another mode or channel keeps the
     * first page and channel.
     */
    private PushLogger reporter;
    private String channel;

    public VideoSingleCardView(@NonNull Context context)
    {
        super(context);
    }

    private void bindNewsView()
    {
        // Clearing first means a rebind replaces the inflated layout instead of stacking a second
        // one.
        removeAllViews();
        inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_news_view, this);
        FrameLayout vEmpty = findViewById(R.id.ttdp_video_single_card_empty_view);
        LinearLayout vContainer = findViewById(R.id.ttdp_video_single_card_content_container);
        // Without an item the placeholder still opens the player, passing the null item through.
        if (item == null)
        {
            vEmpty.setVisibility(VISIBLE);
            vContainer.setVisibility(GONE);
            vEmpty.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDrawPlay();
                }
            });
        }
        else
        {
            vEmpty.setVisibility(GONE);
            vContainer.setVisibility(VISIBLE);
            DPRoundImageView vImg = findViewById(R.id.ttdp_video_single_card_news_cover);
            ImageView vPlay = findViewById(R.id.ttdp_video_single_card_news_play);
            TextView vTitle = findViewById(R.id.ttdp_video_single_card_news_title);
            TextView vDuration = findViewById(R.id.ttdp_video_single_card_news_duration);
            TextView vOtherTvVideo = findViewById(R.id.ttdp_video_single_card_news_other);
            if (item == null) 
            {
                return;
            }
            // The image URL comes from getVolume().getTitle() when that is present, and otherwise
            // from the first episode's URL; if neither exists, url stays null.
            String url = null;
            if (item.getVolume() != null)
            {
                url = item.getVolume().getTitle();
            }
            if (url == null && item.getEpisodes() != null && !item.getEpisodes().isEmpty()) {
                url = item.getEpisodes().get(0).getUrl();
            }

            ImageRequest request = ImageLoader.with(InnerManager.getContext())
                    .load(url);
            request.tag("draw_video");
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves the
            // bitmap memory.
            request.config(Bitmap.Config.RGB_565);
			request.cache();
            // The request and the ImageView get matching scale modes: center-crop by default, and
            // center-inside when isCoverCenterInside() is true.
            if (!ConfigManager.getInstance().isCoverCenterInside()) 
            {
				request.centerCrop();
                vImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            else
            {
				request.centerInside();
                vImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            request.into(vImg);
            vImg.setCornerRadius(ConfigManager.getInstance().getCornerRadius());

            // The hide flags only hide views; the text is still set on them afterwards.
            if (params != null && params.mIsHidePlay)
            {
                vPlay.setVisibility(GONE);
            }
            if (params != null && params.mIsHideTitle)
            {
                vTitle.setVisibility(GONE);
            }
            vTitle.setText(item.getTitle());
            vDuration.setText(CountFormatter.formatDuration(item.getProgress()));
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Builds the bottom line: a meta title "A" and a sort index of 12 give "小视频 A 12评论 ",
            // and with no meta title the result is "小视频 12评论 ".
            StringBuilder sb = new StringBuilder();
            sb.append("小视频");
            sb.append(" ");
            if (item.getMeta() != null && !TextUtils.isEmpty(item.getMeta().getTitle()))
            {
                sb.append(item.getMeta().getTitle());
                sb.append(" ");
            }
            sb.append(item.getSortIndex()).append("评论 ");
			if(params != null && params.mIsHideBottomInfo)
			{
				vOtherTvVideo.setVisibility(GONE);
			}			
			vOtherTvVideo.setText(sb.toString());
            // Click order: open the player, which reports a banner click, then log a PushLogger
            // click, then call the listener with group_id taken from getTimestamp().
            setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDrawPlay();
                    if (reporter != null) {
                        reporter.reportClick(params.mScene);
                    }
                    if (params != null && params.mListener != null) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("group_id", item.getTimestamp());
					    params.mListener.onDPClick(extra);
				    }
                }
            });
        }
    }
    /**
     * The layout is bound before the reporter exists; the click handlers read reporter only when a
     * click happens.
     */
    private void setupView()
    {
        bindView();
        createReporter();
    }
    /**
     * Mode 0 uses startFromPop and any other mode uses startFromSingleCard, both with the same
     * item and params fields; the click is then reported through reportEvent.
     */
    private void openDrawPlay()
    {
        if (mode == 0)
        {
            DPDrawPlayActivity.startFromPop(
                    item,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId,
                    params.mScene,
                    params.mListener,
                    params.mAdListener,
                    params.mReportTopPadding,
                    params.mDisableLuckView);
        }
        else
        {
            DPDrawPlayActivity.startFromSingleCard(
                    item,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId,
                    params.mScene,
                    params.mListener,
                    params.mAdListener,
                    params.mReportTopPadding,
                    params.mDisableLuckView);
        }
        reportEvent();
    }
    /**
     * The event name is "video_pop" for mode 0 and "video_single_card" otherwise, logged with the
     * component position and scene.
     */
    private void reportEvent()
    {
        String event = mode == 0 ? "video_pop" : "video_single_card";
        BannerReporter.reportClick(
                event,
                params.mComponentPosition,
                params.mScene,
                item,
                null
        );
    }
    /**
     * Does anything only while reporter is null; the page is "inflow_single_card" for mode 1 and
     * "pop_single_card" for every other mode.
     */
    private void createReporter()
    {
        if (reporter == null)
        {
            String page;
            switch (mode)
            {
                case 0:
                    page = "pop_single_card";
                    break;
                case 1:
                    page = "inflow_single_card";
                    break;
                default:
                    page = "pop_single_card";
                    break;
            }
            reporter = new PushLogger(null, channel, page, null);
        }
    }
    /**
     * Only mode 1 gets the news layout; every other value, including 0, gets the default one.
     */
    private void bindView()
    {
        if (mode == 1)
        {
            bindNewsView();
        }
        else
        {
            bindDefaultView();
        }
    }
    /**
     * Same flow as bindNewsView on a simpler layout: the cover is always center-cropped with no
     * corner radius, the title hides together with its background, and no duration or bottom line
     * is shown.
     */
    private void bindDefaultView()
    {
        removeAllViews();
        inflate(InnerManager.getContext(), R.layout.ttdp_video_single_card_view, this);
        FrameLayout vEmpty = findViewById(R.id.ttdp_video_single_card_empty_view);
        FrameLayout vContainer = findViewById(R.id.ttdp_video_single_card_content_container);
        if (item == null)
        {
            vEmpty.setVisibility(VISIBLE);
            vContainer.setVisibility(GONE);
            vEmpty.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDrawPlay();
                }
            });
        }
        else
        {
            vEmpty.setVisibility(GONE);
            vContainer.setVisibility(VISIBLE);
            ImageView iv= findViewById(R.id.ttdp_video_single_card_iv);
            TextView tv = findViewById(R.id.ttdp_video_single_card_tv);
			RelativeLayout tvBg = findViewById(R.id.ttdp_video_single_card_tv_bg);			
            ImageView vPlay = findViewById(R.id.ttdp_video_single_card_play);
            if (item == null) {
                return;
            }
            String url = null;
            if (item.getVolume() != null) {
                url = item.getVolume().getTitle();
            }
            if (url == null && item.getEpisodes() != null && !item.getEpisodes().isEmpty()) {
                url = item.getEpisodes().get(0).getUrl();
            }
            ImageRequest request = ImageLoader.with(InnerManager.getContext())
                    .load(url);
            request.tag("draw_video");
            request.config(Bitmap.Config.RGB_565);
            request.cache();
            request.centerCrop();
            request.into(iv);

            if (params != null && params.mIsHidePlay)
            {
                vPlay.setVisibility(GONE);
            }
            if (params != null && params.mIsHideTitle)
            {
                tv.setVisibility(GONE);
				tvBg.setVisibility(GONE);
            }
            tv.setText(item.getTitle());
            setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    openDrawPlay();
                    if (reporter != null) {
                        reporter.reportClick(params.mScene);
                    }
                    if (params != null && params.mListener != null) {
                        Map<String, Object> extra = new HashMap<>();
                        extra.put("group_id", item.getTimestamp());
					    params.mListener.onDPClick(extra);
				    }
                }
            });
        }
    }

    /**
     * Uses the InnerManager context rather than one from the caller, and binds at once, so the
     * returned view is already filled.
     */
    public static VideoSingleCardView create(DPWidgetVideoSingleCardParams params, ContentItem item, int mode,
                                             String channel)
    {
        VideoSingleCardView videoSingleCardView = new VideoSingleCardView(InnerManager.getContext());
        videoSingleCardView.bind(mode, item, params, channel);
        return videoSingleCardView;
    }

    /**
     * Reports a show each time the view attaches, but only when params, its listener and item are
     * all present.
     */
    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        LG.d("onAttachedToWindow");
        if (params != null && params.mListener != null && item != null)
        {
            Map<String, Object> extra = new HashMap<>();
            extra.put("group_id", item.getTimestamp());
            params.mListener.onDPClientShow(extra);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        LG.d("onDetachedFromWindow");
    }

    /**
     * The fields are assigned before setupView() because bindView and createReporter read them;
     * calling bind again rebuilds the layout but keeps the existing reporter.
     */
    public void bind(
            int mode,
            ContentItem item,
            @NonNull DPWidgetVideoSingleCardParams params,
            String channel)
    {
        this.mode = mode;
        this.item = item;
        this.params = params;
        this.channel = channel;
        setupView();
    }
}
