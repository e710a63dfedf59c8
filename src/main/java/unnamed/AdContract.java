package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Contract for a single ad: its data, views, video control, dialogs and listener registration.
 */
public interface AdContract {
    String getImageUrl();

    ContentItem getAdData();

    View getAdView();

    Bitmap getIcon();

    /**
     * 广告标题
     */
    String getTitle();

    /**
     * 广告描述
     */
    String getDescription();

    /**
     * 应用包大小
     */
    long getDownloadSize();

    /**
     * 获取app的权限信息页URL
     */
    String getPrivacyUrl();

    /**
     * 若是应用类型时获取app的应用名
     *
     */
    String getAppName();

    /**
     * 若是应用类型时获取app的开发者
     */
    String getPublisher();

    /**
     * 视频广告时长
     *
     */
    long getDurationMillis();

    AdVideo getVideoController();

    /**
     * 广告来源（广告主）名称
     */
    String getSourceName();

    /**
     * 行动号召文案（如“立即下载”）
     */
    String getCtaText();

    /**
     * 按钮文案
     */
    String getActionText();



    /**
     * 其他参数
     */
    Map<String, Object> getExtraInfo();

    /**
     * 注册
     * @param context          上下文
     */
    void init(Context context);

    void destroy();

    /**
     * 设置广告播放事件监听
     *
     * @param listener 监听
     */
    void setPlayListener(AdVideoListener listener);

    /**
     * @param container    容器
     * @param clickViews   可点击的控件
     * @param listener     广告事件监听
     */
    void bindInteraction(
            ViewGroup container,
            List<View> noCsClicks,
            List<View> clickViews,
            AdInteractionListener listener);

    /**
     * 设置广告互动监听
     *
     * @param listener 监听对象
     */
    void setInteractionListener(InteractionListener listener);

    /**
     * 设置广告媒体监听
     *
     * @param listener 监听对象
     */
    void setMediaListener(MediaListener listener);

    /**
     * @param activity 依赖的Activity
     * @param listener 监听
     */
    void showDislikeDialog(Activity activity, DialogListener listener);

    /**
     * @param activity 依赖的Activity
     * @param listener 监听
     */
    void showDialog(Activity activity, DialogListener listener);

    /**
     * 广告移除/关闭监听
     *
     * @param listener 监听
     */
    void setDismissListener(DismissListener listener);

    /**
     * 广告计时监听
     *
     * @param listener 监听
     */
    void setTimingListener(TimingListener listener);

    /**
     * 广告播放监听
     */
    interface AdVideoListener {

        /**
         * @param currentMs 当前播放进度
         * @param totalMs   总时长
         */
        void onTimeUpdate(long currentMs, long totalMs);

        /**
         * 视频尺寸有变时通知
         *
         * @param width  视频宽带
         * @param height 视频高度
         */
        void onSizeChanged(int width, int height);

        /**
         * 视频播放进度回调
         *
         * @param adContract 广告数据
         * @param duration   总时长
         * @param current    当前时长
         */
        void onProgress(AdContract adContract, long duration, long current);

        /**
         * 视频拖动回调
         *
         * @param adContract 广告数据
         * @param duration   当前时长
         */
        void onSeek(AdContract adContract, long duration);

        /**
         * 视频开始播放
         *
         * @param adContract 广告数据
         */
        void onPlayStart(AdContract adContract);

        /**
         * 视频暂停播放
         *
         * @param adContract 广告数据
         */
        void onPlayPause(AdContract adContract);

        /**
         * 视频播放完成
         *
         * @param adContract 广告数据
         */
        void onPlayComplete(AdContract adContract);
    }

    /**
     * 广告视频控制
     */
    interface AdVideo {
        /**
         *
         * @return url
         */
        String getVideoUrl();

        /**
         * 视频宽高
         * @param w 宽
         * @param h 高
         */
        void setVideoSize(int w, int h);

        /**
         * 拖拽
         * @param time 时长
         */
        void seek(long time);

        void play();

        void playFrom(long seek);

        void pause();

        void setPosition(long ms);

        void onFrame(long posMs, int w, int h);
    }

    /**
     * Image ads expose nothing but a source URL.
     */
    interface AdImage {
        /**
         * @return url
         */
        String getKey();
    }

    /**
     * Show and click of an ad, without the ad or the view.
     */
    interface InteractionCallback {
        void onAdShow();

        void onAdClick();
    }

    /**
     * 广告互动监听
     */
    interface InteractionListener {
        /**
         * Each callback passes the ad it concerns, so one listener can serve several ads.
         */
        void onShow(AdContract adContract);
        void onComplete(AdContract adContract);
        void onClose(AdContract adContract);
        void onSkip(AdContract adContract);
        void onDismiss(AdContract adContract);
    }

    interface AdInteractionListener {
        void onAttach(AdContract t);

        void onViewClick(View view, AdContract adContract);

        void onViewLongClick(View view, AdContract adContract);
    }

    /**
     * A dialog ends in either a choice with position and reason, or a cancel.
     */
    interface DialogListener {
        void onShow();
        /**
         * Position comes first here, while MediaListener.onSelect takes the reason first.
         */
        void onChoose(int position, String reason);
        void onCancel();
    }

    /**
     * Neither callback passes the ad, so a listener needs its own reference to know which ad it
     * belongs to.
     */
    interface DismissListener {
        void onOpen();
        void onFinish();
    }

    /**
     * Positions come as (current, total) pairs. onPlayed takes only the current position.
     */
    interface TimingListener {
        void onStart();
        void onSizeChanged(int width, int height);
        /**
         * Current comes before total, as in onPlayProgress. AdVideoListener.onProgress takes
         * duration first.
         */
        void onBuffer(long currentMs, long totalMs);
        void onPlayProgress(long currentMs, long totalMs);
        void onPause();
        void onResume();
        void onComplete();
        void onPlayed(long currentMs);
    }

    /**
     * Implementers also have to handle onAttach, onViewClick and onViewLongClick inherited from
     * AdInteractionListener.
     */
    interface MediaListener extends AdInteractionListener {

        /**
         * @param adContract 广告对象
         * @param reason     原因
         */
        void onSelect(AdContract adContract, String reason, int position);

        /**
         * 广告触屏点击时
         *
         * @param adContract 广告数据对象
         * @param x          触点X轴
         * @param y          触点Y轴
         */
        void onTouch(AdContract adContract, float x, float y);

        /**
         * Unlike the other callbacks here, this one receives no ad argument.
         */
        void onDismissed();
    }
}
