/*
 * Full-screen splash ad view. It inflates its layout, loads the ad image, runs a five-second skip
 * countdown, and reports exposure, clicks and dismissal to a SplashAdListener. Visibility comes
 * from three sources: app-wide activity resume and pause, layout, and window focus. All three go
 * through onVisibilityChanged, which starts or stops the shake detector and drives exposure
 * timing. render() creates the countdown task that onAttachedToWindow posts, and the view joins
 * its container only after render's image load succeeds. exit() is the single teardown path.
 */
package com.valdanor.amiibo.splashAD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valdanor.amiibo.AdSlot;
import com.valdanor.amiibo.CloseType;
import com.valdanor.amiibo.R;

import unnamed.AdManager;
import unnamed.ConfigsManager;
import unnamed.AdImageLoader;
import unnamed.Logger;
import unnamed.RenderCallback;
import unnamed.RenderInfo;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

/**
 * 描述：真正 splash 广告View
 */
public class SplashAdView extends FrameLayout {
    /**
     * Package-private so that SplashRenderListener can report render failure to the host.
     */
    final SplashAdListener listener;
    private final AdSlot adData;
    private final SplashAdPresenter adResponse;
    private final View splashRootView;
    /**
     * Registered with the application in the constructor and unregistered only in exit(), so it
     * hears resume and pause from every activity in the app.
     */
    Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private CountdownTask countdownTask;
    /**
     * True while a visible period is being timed, with impressionStartTime as its start.
     */
    private boolean impressionVisible;
    /**
     * Once true, updateImpression does nothing more; both trackImpression and exit() set it.
     */
    private boolean impressionReported;
    /**
     * Set when the user leaves through a click or shake, or when the countdown ends. The next
     * "visible" event then reports a dismissal instead of restarting exposure tracking.
     */
    private boolean clicked;
    private ImageView advertIcon;
    private Button jumpButton;
    private long impressionStartTime;
    @Nullable
    private ShakeDetector shakeDetector;

    public SplashAdView(Context context, SplashAdListener listener, SplashAdPresenter presenter) {
        super(context);
        this.listener = listener;
        this.adData = presenter.getSlot();
        this.adResponse = presenter;
        this.impressionVisible = false;
        this.impressionReported = false;
        this.clicked = false;
        this.initLifecycleCallbacks();
        final Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Inflating with attachToRoot true returns the root, so splashRootView is this view
        // itself, and its width and height are this view's.
        splashRootView = LayoutInflater.from(context).inflate(R.layout.splash_view, this, true);
        // The shake detector exists only if the config enables it for this slot; otherwise it
        // stays null, and the start and stop calls skip it.
        if (ConfigsManager.getInstance().isShakeable(adData.getSlotId())) {
            initShakeDetector(context);
        }
    }

    /**
     * Any failure, such as an empty image list or a missing detail, yields an empty string instead
     * of throwing.
     */
    private String getImageUrl() {
        try {
            return adResponse.getDetail().getImageList().get(0);
        } catch (Exception e) {
            return "";
        }
    }

    private void initShakeDetector(@Nullable Context context) {
        shakeDetector = new ShakeDetector(context,
                () -> this.onShakeAction(),
                ConfigsManager.getInstance().getAccThreshold(adData.getSlotId()));
    }

    /**
     * Follows the same flow as the image click handler in render(), except that it calls
     * reportImpression where that handler calls reportRender.
     */
    private void onShakeAction() {
        Logger.d("SplashView", "onShakingAction.", null);
        AdManager.getInstance().reportImpression(adResponse, splashRootView.getWidth(), splashRootView.getHeight());
        // If the ad is valid, the splash exits with deeplink flag 1 and stays marked clicked.
        // Otherwise it exits with flag 2 and hands the slot to canShow with the same listener.
        // onADClicked fires in both cases.
        if (AdManager.getInstance().isAdValid(adResponse)) {
            clicked = true;
            exit();
            RenderInfo renderInfo = new RenderInfo();
            renderInfo.setIsDeeplinkLoad(1);
            ReportManager.getInstance().reportLandingPage(adData.getSlotId(), adResponse.getDetail().getImpId(), renderInfo);
        } else {
            exit();
            RenderInfo renderInfo = new RenderInfo();
            renderInfo.setIsDeeplinkLoad(2);
            ReportManager.getInstance().reportLandingPage(adData.getSlotId(), adResponse.getDetail().getImpId(), renderInfo);

            AdManager.getInstance().canShow(adData.getSlotId(), adResponse, listener);
        }
        if (listener != null) listener.onADClicked();
    }

    private RenderCallback createRenderListener(final ViewGroup container, final long startTime) {

        final String adId = adData == null ? "" : adData.getSlotId();
        final String requestId = adResponse != null ? adResponse.getDetail().getImpId() : "";
        return new SplashRenderListener(this, adId, requestId, startTime, container);
    }

    /**
     * Calls reportClick and onADExposure, then latches impressionReported, so this runs at most
     * once per view.
     */
    private void trackImpression() {
        Logger.d("SplashView", "onImpression", null);
        AdManager.getInstance().reportClick(adResponse);
        listener.onADExposure();
        impressionReported = true;
    }

    /**
     * Returns true when at least half of the view's area is on screen. Example: a 1080×1920 view
     * showing 1080×960 gives a full area of 2073600 against 1036800 doubled, which is 2073600, so
     * it passes; one row less fails. A size of zero, before layout, is never visible.
     */
    private boolean isVisibleEnough() {
        final int width = getWidth();
        final int height = getHeight();
        if (width == 0 || height == 0) {
            return false;
        }

        Rect visibleRect = new Rect();
        boolean isVisible = (isShown() && getLocalVisibleRect(visibleRect));
        if (!isVisible) {
            return false;
        }

        final int visibleArea = (visibleRect.right - visibleRect.left) * (visibleRect.bottom - visibleRect.top);
        final int fullArea = width * height;
        return fullArea <= (visibleArea << 1);
    }

    /**
     * A "visible" event starts timing only if timing has not started and the view is at least half
     * shown. An "invisible" event ends the timed period and reports exposure if it lasted at least
     * 1000 ms.
     */
    private void updateImpression(boolean visible) {

        if (impressionReported) {
            return;
        }

        boolean nextState = false;

        if (visible) {
            if (impressionVisible || !isVisibleEnough()) {
                return;
            }
            Logger.d("SplashView", "doImpression becomeVisible", null);
            impressionStartTime = System.currentTimeMillis();
            nextState = true;
        } else {
            if (!impressionVisible) return;

            final long elapsedTime = System.currentTimeMillis() - impressionStartTime;
            Logger.d("SplashView", "trackImpression" + elapsedTime, null);
            // Example: shown at 0 ms and paused at 1200 ms reports exposure. Paused at 800 ms
            // reports nothing, and the next visible event starts timing from zero.
            if (elapsedTime >= 1000) {
                trackImpression();
            }
        }

        // The state always returns to false after an invisible event, whether or not exposure was
        // reported.
        impressionVisible = nextState;
    }

    private void onVisibilityChanged(boolean visible) {
        if (visible) {
            // After the user has left through a click, shake or countdown end, coming back reports
            // dismissal once, clears the flag, and skips exposure tracking.
            if (clicked) {
                listener.onADDismissed(CloseType.OTHER);
                clicked = false;
                return;
            } else if (shakeDetector != null) {
                shakeDetector.start();
            }
        } else if (shakeDetector != null) {
            shakeDetector.stop();
        }

        updateImpression(visible);
    }

    private void initLifecycleCallbacks() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.d("SplashView", "onActivityResumed", null);
                // Fired for every activity in the app, not only the one that hosts this view.
                onVisibilityChanged(true);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.d("SplashView", "onActivityPaused", null);
                onVisibilityChanged(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };

    }

    private void exit() {
        Logger.d("SplashView", "exit", null);
        // Removing the countdown here stops further ticks; skipping already calls exit(), so no
        // later dismissal is sent.
        TaskExecutor.getMainHandler().removeCallbacks(countdownTask);
        AdImageLoader.getInstance().cancel(getImageUrl());
        // This must run before impressionReported is set, so that an open visible period of 1000
        // ms or more is still reported as exposure.
        onVisibilityChanged(false);
        impressionReported = true;
        final Application app = (Application) getContext().getApplicationContext();
        app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADPresent();
        // The first tick runs at once and shows 5 on the skip button.
        TaskExecutor.getMainHandler().post(countdownTask);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout passes are ignored after a click, so that they cannot restart exposure timing
        // while the user is away.
        if (!clicked) {
            onVisibilityChanged(isVisibleEnough());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.d("SplashView", "onWindowFocusChanged: " + hasWindowFocus, null);
        super.onWindowFocusChanged(hasWindowFocus);
        onVisibilityChanged(hasWindowFocus);
    }

    /**
     * Records the start time for the render timing report, then chooses click targets from the
     * slot config. Safe-jump makes click_hot_zone the click area instead of the image, and hotspot
     * makes real_jump the skip button instead of jump.
     */
    public void render(ViewGroup container) {
        final long startTime = System.currentTimeMillis();
        ImageView adImg = splashRootView.findViewById(R.id.splash_img);
        LinearLayout focusArea = splashRootView.findViewById(R.id.click_hot_zone);
        Button realJumpBtn = splashRootView.findViewById(R.id.real_jump);
        jumpButton = splashRootView.findViewById(R.id.jump);
        advertIcon = splashRootView.findViewById(R.id.advert_icon);
        this.countdownTask = new CountdownTask(5);
        if (null != this.adResponse.getDetail().getBrand()) {
            TextView textView = splashRootView.findViewById(R.id.advert_name);
            textView.setText(this.adResponse.getDetail().getBrand());
        }

        View hotArea = adImg;
        View jumpAction = jumpButton;
        if (ConfigsManager.getInstance().isSafeJump(adData.getSlotId())) {
            hotArea = focusArea;
        }
        if (ConfigsManager.getInstance().isHotspot(adData.getSlotId())) {
            jumpAction = realJumpBtn;
        }
        hotArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().reportRender(adResponse, splashRootView.getWidth(), splashRootView.getHeight());
                if (AdManager.getInstance().isAdValid(adResponse)) {
                    clicked = true;
                    exit();
                    RenderInfo renderInfo = new RenderInfo();
                    renderInfo.setIsDeeplinkLoad(1);
                    ReportManager.getInstance().reportLandingPage(adData.getSlotId(), adResponse.getDetail().getImpId(), renderInfo);
                } else {
                    exit();
                    RenderInfo renderInfo = new RenderInfo();
                    renderInfo.setIsDeeplinkLoad(2);
                    ReportManager.getInstance().reportLandingPage(adData.getSlotId(), adResponse.getDetail().getImpId(), renderInfo);
                    AdManager.getInstance().canShow(adData.getSlotId(), adResponse, listener);

                }
                listener.onADClicked();
            }
        });

        jumpAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("SplashView", "jump", null);
                exit();
                // clicked stays false on this path, so a later resume does not report a second
                // dismissal.
                listener.onADDismissed(CloseType.USER_CLOSE);
            }
        });
        // The icon is loaded at size 0×0 with no callback; only the main image load drives render
        // reporting.
        if (null != this.adResponse.getDetail().getIconUrl()) {
            AdImageLoader.getInstance().load(this.adResponse.getDetail().getIconUrl(), advertIcon, 0, 0, null);
        }
        // The main image uses the slot's size, and its callback adds this view to the container
        // once the image has loaded.
        AdImageLoader.getInstance().load(getImageUrl(), adImg, adData.getImageWidth(), adData.getImageHeight(), createRenderListener(container, startTime));
    }

    /**
     * Ticks once a second on the main handler. At 0 it marks clicked and calls exit(); it reports
     * dismissal now if the splash is shown, else when its window gets the focus back.
     */
    class CountdownTask implements Runnable {
        int remainingSeconds;

        CountdownTask(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void run() {
            if (this.remainingSeconds == 0) {
                clicked = true;
                if (isShown())
                    listener.onADDismissed(CloseType.OTHER);
                exit();
            } else {
                // The post-decrement shows the current value before lowering it. Starting from 5,
                // the labels read 5 to 1, one second apart, and the sixth run, at 0, ends the
                // splash.
                jumpButton.setText("跳过  " + remainingSeconds--);
                TaskExecutor.getMainHandler().postDelayed(this, 1000);
            }
        }
    }
}
