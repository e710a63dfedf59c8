/*
 * Adapts a TTFeedAd from the ad SDK to the BaseAd contract, so callers read the title, images,
 * cover, logo and video through one type. Most getters check for a null wrapped ad and return an
 * empty string, null or zero instead. setVideoListener and registerView forward SDK callbacks to
 * AdContract listeners, wrapping each ad the SDK hands back in a new FeedAdWrapper or
 * NativeAdWrapper. The position and duration from progress updates are kept in fields, so that
 * later pause and complete callbacks can report them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 穿山甲信息流广告
 */
public class FeedAdWrapper extends BaseAd {

    /**
     * Wrapped SDK ad. When it is null, the getters fall back to defaults and the listener and view
     * registration do nothing.
     */
    private TTFeedAd mFeedAd;
    /**
     * Last playback position from onProgressUpdate, reported to the listener on pause.
     */
    private long mCurrentPosition;
    /**
     * Creation time given by the caller. Wrappers made inside SDK callbacks are stamped with
     * System.currentTimeMillis() instead.
     */
    private long mCreateTime;

    public FeedAdWrapper(TTFeedAd feedAd, long createTime) {
        mFeedAd = feedAd;
        mCreateTime = createTime;
    }

    @Override
    public String getTitle() {
        if (mFeedAd == null) {
            return "";
        }
        return mFeedAd.getTitle();
    }

    @Override
    public String getButtonText() {
        if (mFeedAd == null) {
            return "";
        }
        return mFeedAd.getButtonText();
    }

    @Override
    public Bitmap getAdLogo() {
        if (mFeedAd == null) {
            return null;
        }
        return mFeedAd.getAdLogo();
    }

    @Override
    public View getAdView() {
        if (mFeedAd == null) {
            return null;
        }
        return mFeedAd.getAdView();
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    @Override
    public String getSource() {
       return AdUtils.getSource(mFeedAd);
    }

    @Override
    public String getIconUrl() {
        if (mFeedAd != null && mFeedAd.getIcon() != null) {
            return mFeedAd.getIcon().getImageUrl();
        }
        return null;
    }

    @Override
    public String getDescription() {
        if (mFeedAd == null) {
            return null;
        }
        return mFeedAd.getDescription();
    }

    @Override
    public String getCoverUrl() {
        // The video cover image URL is used when present. If it is missing or empty,
        // the first non-empty URL in the image list is used instead.
        if (mFeedAd != null) {
            if (mFeedAd.getVideoCoverImage() != null
                    && !TextUtils.isEmpty(mFeedAd.getVideoCoverImage().getImageUrl())) {
                return mFeedAd.getVideoCoverImage().getImageUrl();
            }
            List<AdContract.AdImage> imageList = getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                for (AdContract.AdImage adImage : imageList) {
                    if (adImage == null || TextUtils.isEmpty(adImage.getUrl())) {
                        continue;
                    }
                    return adImage.getUrl();
                }
            }
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (mFeedAd == null) {
            return 0;
        }
        // The cast drops any fraction, and values under 1000 are treated as seconds and scaled to
        // milliseconds: 15.7 becomes 15 and then 15000, while 1500 stays 1500.
        long duration = (long) mFeedAd.getVideoDuration();
        if (duration < 1000) {
            duration = duration * 1000;
        }
        return duration;
    }

    @Override
    public AdContract.AdVideo getVideo() {
        if (mFeedAd != null && mFeedAd.getCustomVideo() != null) {
            // A new adapter is built on every call, so two calls give two separate objects.
            return new VideoReportAdapter(mFeedAd.getCustomVideo());
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdUtils.getExtraInfo(mFeedAd);
    }

    @Override
    public void setVideoListener(final AdContract.AdVideoListener listener) {
        if (mFeedAd != null && listener != null) {
            // Nothing is registered when either the ad or the listener is null.
            mFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ad) {
                    // Each callback wraps the SDK's ad in a new wrapper. That wrapper has its own
                    // creation time and fresh position fields, not this instance's values.
                    listener.onLoad(new FeedAdWrapper(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    listener.onError(errorCode, extraCode);
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ad) {
                    listener.onStartPlay(new FeedAdWrapper(ad, System.currentTimeMillis()));
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ad) {
                    // Position and duration are the values from the last progress update, or their
                    // initial values if none has arrived yet.
                    listener.onPaused(new FeedAdWrapper(ad, System.currentTimeMillis()),
                            mCurrentPosition, mDuration);
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ad) {
                    listener.onContinuePlay(new FeedAdWrapper(ad, System.currentTimeMillis()));
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    // The listener is told first, then the fields are stored for later pause and
                    // complete callbacks.
                    listener.onProgress(current, duration);
                    mCurrentPosition = current;
                    mDuration = duration;
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ad) {
                    // Completion reports the duration from the last progress update, not a value
                    // from the SDK's ad.
                    listener.onComplete(new FeedAdWrapper(ad, System.currentTimeMillis()), mDuration);
                }
            });
        }
    }

    @Override
    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                             final AdContract.AdInteractionListener listener) {
        if (mFeedAd == null) {
            return;
        }
        mFeedAd.registerViewForInteraction(container, clickViews, creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // Interaction callbacks wrap the SDK ad as NativeAdWrapper, not
                        // FeedAdWrapper.
                        listener.onClick(view, new NativeAdWrapper(ad));
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        listener.onCreativeClick(view, new NativeAdWrapper(ad));
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        listener.onShow(new NativeAdWrapper(ad));
                    }
                });
    }

    /**
     * Returns null, not an empty list, when there is no ad or its image list is null or empty.
     * Otherwise each TTImage is wrapped in ImageUrlHolder, keeping the SDK's order.
     */
    public List<AdContract.AdImage> getImageList() {
        if (mFeedAd == null || mFeedAd.getImageList() == null || mFeedAd.getImageList().isEmpty()) {
            return null;
        }
        List<AdContract.AdImage> adImageList = new ArrayList<>();
        List<TTImage> images = mFeedAd.getImageList();
        for (TTImage image : images) {
            adImageList.add(new ImageUrlHolder(image));
        }
        return adImageList;
    }

}
