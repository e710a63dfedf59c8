/*
 * Extends the shared application base class to start the ad SDK, install a crash screen in debug
 * builds, and watch every activity's lifecycle. A counter of started activities detects when the
 * app moves to the background and back. On a return after more than 30 seconds away, it opens
 * HomeSplashActivity on top of the returning activity. One second after any activity resumes, it
 * may show an interstitial ad if the remote config, a feature switch, the activity type and a
 * cooldown kept in preferences all allow it. When one of six ad SDK activities is created, a tips
 * view is laid over its content and faded out.
 */
package com.pelletia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.baidu.mobads.sdk.api.MobRewardVideoActivity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.garrilix.ad.msdk.AdMsdk;
import com.garrilix.ad.msdk.presenter.InterstitialPresenter;
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.UserSession;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.utils.FeatureSwitch;
import com.garrilix.walk.guide.GuideHomeHelper;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.WeChatSignInActivity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.walk.home.R;
import com.walk.home.health.activity.AgreementActivity;
import com.walk.home.health.activity.HomeSplashActivity;

import unnamed.AdStatistics;
import unnamed.AppConfigLoader;
import unnamed.DimensionUtils;
import unnamed.NamedRunnable;
import unnamed.SpHelper;
import unnamed.ThreadUtils;

public class App extends AppKT {
    /**
     * Built only once, from the first activity that passes every interstitial check; later shows
     * reuse it and pass their own activity to show().
     */
    private InterstitialPresenter splashAdPresenter;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callbacks maintain the inherited activity counter and the start and stop times that
        // the splash-on-return and interstitial logic read.
        registerActivityCallbacks();
    }


    @Override
    public void onInit() {
        super.onInit();
        // The ad SDK is started before the crash screen is configured, and both read the inherited
        // isDebug flag.
        initAd();
        initBugReport();
    }


    private void initBugReport() {
        Log.i(TAG, "initBugReport isDebug = " + isDebug);
        // Release builds install no crash screen. In debug, an uncaught crash opens
        // DefaultErrorActivity with details and a restart button that leads to HomeSplashActivity.
        if (isDebug) {
            CaocConfig.Builder.create()
                    .backgroundMode(0)
                    .enabled(true)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .logErrorOnRestart(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(3000)
                    .errorDrawable(R.drawable.customactivityoncrash_error_image)
                    .restartActivity(HomeSplashActivity.class)
                    .errorActivity(DefaultErrorActivity.class)
                    .eventListener(null)
                    .apply();
        }
    }

    private void initAd() {
        AdMsdk.init(this, isDebug);
    }

    /**
     * Gets its result from the time between the last move to the background (stopTime) and the
     * latest return (startTime). Example: stopped at 100000 ms and started at 145000 ms gives
     * 45000, which is over 30000, so it returns true; a return at 120000 gives 20000 and false.
     * While stopTime is still 0, the gap stays 0 and the result is false.
     */
    private boolean shouldShowSplash() {
        long showTime = 0;
        if (stopTime != 0) {
            showTime = startTime - stopTime;
        }

        // One-shot flag: it forces a false result for this return only and is cleared here.
        if (skipNextSplash) {
            skipNextSplash = false;
            showTime = 0;
        }
        // The gap is consumed here; the next move to the background writes stopTime again in
        // onActivityStopped.
        stopTime = startTime;

        Log.d(TAG, "showSplash time = " + showTime);

        // The test is strictly greater, so a gap of exactly 30000 ms shows no splash.
        if (showTime > 30 * 1000) {
            return  true;
        }
        return false;
    }

    private void registerActivityCallbacks() {
        long start = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Every created activity is added to UserSession and removed again in
                // onActivityDestroyed.
                UserSession.getInstance().addActivity(activity);


                // These six ad SDK activity classes get the tips overlay; the same six are also
                // excluded from interstitials in showInterstitialAd.
                if (activity instanceof Stub_Standard_Portrait_Activity
                        || activity instanceof PortraitADActivity
                        || activity instanceof KsRewardVideoActivity
                        || activity instanceof RewardvideoPortraitADActivity
                        || activity instanceof FeedDownloadActivity
                        || activity instanceof MobRewardVideoActivity) {
                    showVideoTextTips(activity);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                UserSession.getInstance().removeActivity(activity);

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Log.d(TAG, " onActivityResumed  activity = " + activity);

                // Each resume schedules its own delayed check, and nothing cancels it on pause.
                // The activity may finish or be destroyed within that second, so it is checked
                // again before any ad is shown.
                ThreadUtils.postDelayed(new NamedRunnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        showInterstitialAd(activity);
                    }
                }, 1000L);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

                // The counter holds the number of started but not yet stopped activities. It
                // reaching 0 means none is visible, so the app has gone to the background.
                mActivityCount--;
                if (mActivityCount == 0) {
                    // Home visibility is cleared only when HomeActivity is the last one stopped.
                    // If Home opens another screen, that screen starts first (count 2), then Home
                    // stops (count 1), so the flag stays true.
                    if (activity instanceof HomeActivity) {
                        setHomeVisible(false);
                    }
                    // This timestamp is what shouldShowSplash measures the time away from.
                    stopTime = System.currentTimeMillis();
                    Log.d(TAG, " 前台回到了后台 ");
                    AdStatistics.INSTANCE.reportPending();
                }
                Log.d(TAG, " onActivityStopped  mActivityCount = " + mActivityCount);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }


            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // HomeActivity is marked visible on every start, whether or not the counter shows
                // a return to the foreground.
                if (activity instanceof HomeActivity) {
                    setHomeVisible(true);
                }
                mActivityCount++;
                //数值从0变到1说明是从后台切到前台
                if (mActivityCount == 1) {
                    //从后台切到前台，判断是否展示开屏广告
                    startTime = System.currentTimeMillis();
                    // startTime must be set before this call, because shouldShowSplash reads it.
                    // Starting HomeSplashActivity then raises the counter to 2, so its own start
                    // does not trigger another splash.
                    if (shouldShowSplash()) {
                        Log.d(TAG, " 从后台到前台  HomeSplashActivity ");
                        Intent intent = new Intent(activity, HomeSplashActivity.class);
                        activity.startActivity(intent);
                    }

                    Log.d(TAG, " 从后台到前台  ");

                }
                Log.d(TAG, " onActivityStarted  mActivityCount = " + mActivityCount);

            }

        });

        long end = System.currentTimeMillis();
        Log.e(TAG, "registerActivity init time  = " + (end - start));

    }

    /**
     * The checks run in this order: the config has a positive cooldown, ads are allowed, the
     * "everytimecp" switch is on, the activity is not an ad, splash, agreement, sign-in or answer
     * screen, no guide is showing, and the cooldown has passed.
     */
    private void showInterstitialAd(Activity activity) {
        AppConfigBean config = AppConfigLoader.currentConfig;
        // The negated test also rejects a cooldown of zero or less, so such a config turns
        // interstitials off.
        if (null == config || !(config.getApp_cp_cd_time() > 0)) {
            return;
        }
        if (!isAdAllowed()) {
            return;
        }

        if (!FeatureSwitch.INSTANCE.isOn("everytimecp")) {
            return;
        }
        if (activity instanceof Stub_Standard_Portrait_Activity
                || activity instanceof PortraitADActivity
                || activity instanceof KsRewardVideoActivity
                || activity instanceof RewardvideoPortraitADActivity
                || activity instanceof FeedDownloadActivity
                || activity instanceof MobRewardVideoActivity
                || activity instanceof AnswerQYActivity
                || activity instanceof HomeSplashActivity
                || activity instanceof AgreementActivity
                || activity instanceof WeChatSignInActivity
                || GuideMainUtils.INSTANCE.getGuideShowing()
                || GuideHomeHelper.Companion.isGuideActive()) {
            return;
        }

        // The first check ever only seeds the stored time with now, so the first interstitial
        // waits one full cooldown. With a cooldown of 60, resumes before seed plus 60000 ms do
        // nothing, and the first resume after that shows the ad.
        if (SpHelper.INSTANCE.getLong("KEY_CP_LAST_SHOW_TIME", 0) == 0) {
            SpHelper.INSTANCE.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());
        }


        // The cooldown is in seconds and is multiplied by 1000L into milliseconds. The config is
        // read again here rather than through the local config variable.
        if (System.currentTimeMillis() - SpHelper.INSTANCE.getLong("KEY_CP_LAST_SHOW_TIME", 0) >
                AppConfigLoader.currentConfig.getApp_cp_cd_time() * 1000L) {
            // The stamp is written before show() is called, so the cooldown restarts from this
            // attempt.
            SpHelper.INSTANCE.putLong("KEY_CP_LAST_SHOW_TIME", System.currentTimeMillis());

            Log.e(TAG, "显示插屏广告 time==" + System.currentTimeMillis());

            if (splashAdPresenter == null) {
                splashAdPresenter = new InterstitialPresenter(activity);
            }
            // The listener is set to null before every show, so no ad callbacks are handled here.
            splashAdPresenter.setListener(null);
            splashAdPresenter.show(activity, 0);
        }
    }

    /**
     * Runs only when the inherited videoTextTipsEnabled flag is on. Pending statistics are
     * reported before the window checks, so they are sent even when the overlay is not added.
     */
    public void showVideoTextTips(Activity activity) {
        if (activity == null) {
            return;
        }

        if (!videoTextTipsEnabled) {
            return;
        }
        AdStatistics.INSTANCE.reportPending();
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        // Posting to the decor view defers the work until after the current message, by which
        // point the content frame can be looked up.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (activity == null) {
                        return;
                    }
                    // Despite the name, this is the activity's content FrameLayout, and it shadows
                    // the outer decorView.
                    FrameLayout decorView = (FrameLayout) activity.findViewById(android.R.id.content);

                    if (decorView == null) {
                        return;
                    }
                    // The config is read without a null check; any exception here is caught by the
                    // outer catch, and no tip is shown.
                    if ((AppConfigLoader.currentConfig.getVideoTextTipsSwitch() == 1)) {
                        View view = View.inflate(activity, R.layout.video_tips_view, null);
                        if (null == view) {
                            return;
                        }

                        if (null == decorView) {
                            return;
                        }

                        if (null == activity) {
                            return;
                        }

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER;
                        // Under FrameLayout's centre gravity, the top margin is added to the
                        // centred position, so the tip sits 100dp below the middle.
                        layoutParams.topMargin = DimensionUtils.dpToPx(activity, 100);
                        view.setLayoutParams(layoutParams);
                        decorView.addView(view);

                        try {
                            // The view fades from opaque to clear over 3000 ms, and 4 reverse
                            // repeats make 5 passes (out, in, out, in, out), so it ends clear
                            // after 15000 ms.
                            AlphaAnimation aa = new AlphaAnimation(1, 0);
                            aa.setDuration(3000);
                            aa.setRepeatCount(4);
                            aa.setRepeatMode(Animation.REVERSE);
                            aa.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    try {
                                        if (view != null) {
                                            view.setVisibility(View.GONE);
                                        }
                                        if (decorView != null && view != null) {
                                            decorView.removeView(view);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            view.startAnimation(aa);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
