/*
 * Shows a draggable floating reward icon with a circular progress bar. It sits on the current
 * activity's window, or on a system overlay when the context is not an activity. The host drives
 * it: onCreate inflates and attaches the view, showView and hideView move it between activities,
 * and setCircleProgress feeds progress. Fetch results arriving at onFetchSuccess or onFetchFail
 * set the daily goal and the finished-today state. When the bar reports full through
 * onProgressFull, the icon animates, and a tap is forwarded to the listener, which can open the
 * reward dialog whose buttons start video ads. After a drag, a background thread slides the view
 * to the nearest edge, sharing layoutParams and the isMoving flag with the UI thread.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.ad.msdk.presenter.VideoAdPresenter;
import com.garrilix.common.app.AppConstants;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventCodes;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AdUtils;
import com.garrilix.common.utils.FeatureSwitch;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.DpRewardPresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import unnamed.SpHelper;
import unnamed.OnProgressFullListener;
import unnamed.DpRewardListener;
import unnamed.Analytics;
import unnamed.LogUtil;
import unnamed.AppConfigLoader;
import unnamed.DisplayUtils2;
import unnamed.RewardDialogListener;

/*
 * 阅读奖励悬浮窗
 * */
public class DpRewardView implements OnProgressFullListener, View.OnClickListener {
    private Context context;
    /**
     * Doubles as the "already added" marker: addFloatingView returns early while it is non-null,
     * and hideView and removeView set it back to null.
     */
    private WindowManager windowManager;
    private View rootView;
    /**
     * Shared by the touch handler, the edge-sliding thread and addFloatingView, so the last drag
     * or slide position is what the next update or re-add uses.
     */
    private WindowManager.LayoutParams layoutParams;
    private ImageView redPacketImg;
    private OrientationEventListener orientationListener;
    private LottieAnimationView animationView, guideAnimView;
    private RelativeLayout guideLayout;
    private DpRewardDialogFragment rewardDialog;
    private CustomCircleProgressBar progressBar;

    private int screenWidth;  // 屏幕宽度
    /**
     * Pixels per 10 ms tick of the edge slide: -80 toward the left edge, +80 toward the right.
     */
    private int moveStep;   //贴边移动的步长
    private float downX, downY;
    private float moveX, moveY;
    /**
     * Stop flag for the edge-sliding loop; hideView and removeView clear it so a running slide
     * ends.
     */
    private boolean isMoving;
    private Runnable moveRunnable;

    /**
     * isTaskDone means the progress bar filled in the current round and a tap may claim it.
     * isTodayDone means the fetched data reported the whole day finished, which blocks taps and
     * showView.
     */
    private boolean isTaskDone, isTodayDone;  //true-代表阅读奖励任务已完成（或视频领取）
    private int rotation; //旋转角度，用以适配红包任务图标显示位置
    private ObjectAnimator rotationAnimator; // 旋转动画实例
    //记录悬浮窗的位置
    private int savedX, savedY;
    private int guidePadding;
    private String gold;
    private String redAmount;
    /**
     * Public and static, so every instance and outside code share the one value passed to
     * progressBar.setProgress.
     */
    public static int addProgress = 6;
    private int adCount = 0;
    private DpRewardListener rewardListener;
    private DpRewardPresenter presenter;
    /**
     * Activity the view is currently shown on; while it is null, finishing or destroyed,
     * isActivityInvalid makes fetch callbacks, ads and the dialog do nothing.
     */
    private FragmentActivity preActivity;

    public DpRewardView(Context context, DpRewardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Results are ignored until showView has recorded a live activity. A null rewardData is also
     * ignored.
     */
    public void onFetchSuccess(DpRewardData rewardData, String errMsg) {
        if (isActivityInvalid()) {
            return;
        }
        if (rewardData == null) {
            return;
        }
        // Stops any pending task request on the presenter once a result has arrived.
        presenter.cancelTaskRequest();
        gold = rewardData.getGold();
        redAmount = rewardData.getRedAmount();
        isTaskDone = false;
        SpHelper.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);  //数据同步的标志
        //需要同步本地缓存的读取新闻次数的数据
        int needNewsNum = rewardData.getRedNeedNewsNum();
        // Writes the required article count into the shared config before updateMaxProgress reads
        // it back to size the bar.
        AppConfigLoader.currentConfig.setRed_need_news_num(needNewsNum);
        // This also clears isTaskDone, so a fetch always starts a fresh round even if the bar had
        // been full.
        updateMaxProgress();
        if (rewardData.isFinish()) {  //true-代表阅读奖励任务已完成 , 更新提示View显示
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils.showToast("今天的奖励任务已完成！");
            // removeView also nulls rootView, so after a finished-today result the floating view
            // cannot be shown again by this instance.
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e("DpRewardView", "onFetchSuccess money = " + redAmount + " msg = " + gold
                + " isTodayDone = " + isTodayDone + " data.getRedNeedNewsNum() = " + needNewsNum);
    }

    public void onFetchFail(String errorMsg) {
        if (isActivityInvalid()) {
            return;
        }
        // Only the "done" message is treated as finished: it hides the view, marks the round as
        // full and stores today's date under KEY_DP_REWARD. Other messages are only logged.
        if ("done".equals(errorMsg)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            SpHelper.putString("KEY_DP_REWARD", AdUtils.getCurrentDate());
            ToastUtils.showToast("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + errorMsg);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (context == null) return;
        // Inflated with no parent because the view is attached straight to a window, not to a
        // layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimView = rootView.findViewById(R.id.animation_guide);
        guideLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        guidePadding = ScreenUtils.dp2px(context, 4);  //阅读引导的边距


        // Sizes the bar from the config as it stands at creation; onFetchSuccess resizes it once
        // fetched data arrives.
        updateMaxProgress();
        // Registers this object so the bar's full callback reaches onProgressFull.
        progressBar.setRewardListener(DpRewardView.this);
        isTaskDone = false;
        // windowManager is still null here, so this call always attaches the view. isTaskDone was
        // just cleared, so no animation starts yet.
        addFloatingView();
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotate = 0;
                if (orientation == ORIENTATION_UNKNOWN) {
                    orientation = 0;
                }

                if (orientation <= 315 && orientation >= 45) {
                    if (orientation > 45 && orientation < 135) {
                        rotate = 90;
                    } else if (orientation > 135 && orientation < 225) {
                        rotate = 180;
                    } else if (orientation > 225 && orientation < 315) {
                        rotate = 270;
                    }
                }

                rotateView(rotate);
            }
        };
        // If the device cannot report orientation, the listener stays disabled and the icon never
        // rotates.
        if (orientationListener.canDetectOrientation()) {
            LogUtil.i("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else {
            LogUtil.i("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addFloatingView() {
        if (windowManager != null) return;
        // Cached here so moveToEdge can split left from right and clamp the slide.
        screenWidth = DisplayUtils2.getScreenWidth(context);  // 获取屏幕宽度
        //初始化参数
        layoutParams = new WindowManager.LayoutParams();

        // An Activity context uses that activity's own window manager with TYPE_APPLICATION, so
        // no overlay permission is needed. Any other context needs a system
        // overlay type, chosen by API level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //8.0+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0+
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4+
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {//4.4-
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and input focus stay with the app underneath while the icon still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Restores the last slid-to position. A negative x falls back to 0, and a y of 0 or less
        // falls back to two thirds of the real screen height, e.g. 1600 for a 2400 px tall screen.
        layoutParams.x = Math.max(savedX, 0);
        layoutParams.y = savedY <= 0
                ? DisplayUtils2.getRealScreenHeight(context) * 2 / 3 : savedY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//默认
        // Measuring with UNSPECIFIED specs gives measured width and height before any layout pass,
        // which the touch handler needs to centre the view under the finger.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // A failed addView is only logged; the listeners below are still installed, and a later
        // drag or slide re-adds the view when it finds it detached.
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float x = event.getRawX();
                final float y = event.getRawY();
                // Recomputed on every event so the view's centre follows the raw finger position,
                // lifted 25 px above it.
                layoutParams.x = (int) event.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moveX = x;
                        moveY = y;
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = x;
                        moveY = y;
                        // Movement of more than 20 px on either axis counts as a drag; smaller
                        // jitter leaves the window where it is so a tap stays a tap.
                        if (Math.abs(moveX - downX) > 20 || Math.abs(moveY - downY) > 20) {
                            if (!isViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //拖动过才滑到边缘
                        if (!(Math.abs(moveX - downX) < 20) || !(Math.abs(moveY - downY) < 20)) {
                            moveToEdge((int) x);
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run, so the click listener
                // still receives taps.
                return false;
            }
        });
        rootView.setOnClickListener(this);  //领取奖励
        // Only true when the view is re-added after the bar filled, e.g. showView on a new
        // activity mid-round, so the animations restart on the new window.
        if (isTaskDone) {
            startRewardAnimation();   //开始红包飞入飞出动画
            startGuideAnimation();
        }
    }

    private void updateMaxProgress() {
        if (progressBar == null) return;
        // Six progress units per required article. Example: a required count of 5 gives 30; a
        // count of 0 or less would give 0 or less, so it falls back to 6.
        int maxValue = AppConfigLoader.currentConfig.getRed_need_news_num() * 6;
        LogUtil.d("DpRewardView", "maxProgress = " + maxValue);
        if (maxValue <= 0) {
            maxValue = 6;
        }
        // Clears the full state too, so every caller, including the dialog's close handler, starts
        // a new round.
        isTaskDone = false;
        progressBar.setMaxProgress(maxValue);
    }

    private void showInterstitialAd() {  //显示插屏
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InterFullSinglePresenter.Companion.getInstance(activity)
                    .showAd(1069, null, activity);
        }
    }

    private void showRewardVideoAd() {
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            VideoAdPresenter.getInstance((Activity) context)
                    .showRewardVideo(1050, (Activity) context);
        }
    }

    private boolean isActivityInvalid() {
        // Treats "no activity recorded yet" the same as a finishing or destroyed one.
        if (preActivity == null || preActivity.isFinishing() || preActivity.isDestroyed()) {
            return true;
        }
        return false;
    }

    private void showDoubleRewardAd() {  //翻倍奖励视频
        if (isActivityInvalid()) return;
        if (context instanceof Activity) {
            VideoAdPresenter videoAdPresenter = VideoAdPresenter.getInstance((Activity) context);
            // Tags the video with the double-reward event code and clears any earlier callback on
            // the shared presenter before showing it.
            videoAdPresenter.setPosition(EventCodes.DOUBLE_REWARD, "", "");
            videoAdPresenter.setCallback(null);
            videoAdPresenter.showRewardVideo(16000, (Activity) context);
        }
    }

    private void startGuideAnimation() {
        if (guideAnimView == null) {
            return;
        }
        // Adds top and side padding around the guide layout while the guide animation plays;
        // resetState removes it.
        guideLayout.setPadding(guidePadding, guidePadding, guidePadding, 0);
        guideAnimView.setVisibility(View.VISIBLE);
        guideAnimView.loop(true);
        guideAnimView.setImageAssetsFolder("rewardguide");
        guideAnimView.setAnimation("reward_guide.json");
        guideAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        guideAnimView.playAnimation();
    }

    private void rotateView(int rotate) {
        if (rootView == null) {
            return;
        }
        // Starts an animation only when the quarter turn changes, so the stream of sensor
        // callbacks does not restart it on each reading.
        if (rotation != rotate) {
            // 记录当前旋转角度
            rotation = rotate;
            if (rotate == 90) { //旋转90度
                // The view turns opposite to the reported device angle: 90 becomes -90 degrees,
                // 270 becomes +90, and 180 stays 180, each over 300 ms.
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (rotate == 180) { //旋转180度
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (rotate == 270) { //旋转270度
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else { //正常显示
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0f);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    //判断View是否被添加到window上
    @TargetApi(19)
    private boolean isViewAttached() {
        if (rootView == null) {
            return false;
        }
        return rootView.isAttachedToWindow();
    }

    //start gold flying icon animation;
    private void startRewardAnimation() {
        if (animationView == null) {
            return;
        }
        // Hides the static red packet while the looping gold animation plays. When the animation
        // ends, the packet is shown again and the bar is zeroed.
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (redPacketImg != null) {
                    redPacketImg.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animationView.playAnimation();
    }

    private void moveToEdge(final int x) {
        // Example: on a 1080 px screen, releasing at x 700 picks the right edge. x then grows by
        // 80 each tick until it reaches 1080 or more, and is clamped to 1080.
        if (x < screenWidth / 2) {  //靠近左边，则向左移动
            moveStep = -80;
        } else {        //靠近右边，则向右移动
            moveStep = 80;
        }
        isMoving = true;
        // The runnable is built once and reused, but every call starts it on a new thread.
        if (moveRunnable == null) {
            moveRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isMoving) {
                        layoutParams.x = layoutParams.x + moveStep;
                        // 如果位置超出边界，则直接靠边显示
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isMoving = false;
                        } else if (layoutParams.x >= screenWidth) {
                            layoutParams.x = screenWidth;
                            isMoving = false;
                        }
                        // If the view or window manager has been dropped, the loop exits without
                        // clearing isMoving.
                        if (rootView != null && windowManager != null) {
                            if (!isViewAttached()) { //被windowManager删除过
                                windowManager.addView(rootView, layoutParams);
                            }
                            //不能使用addView方法,会重复添加该rootView
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    WindowManager wm = windowManager;
                                    View view = rootView;
                                    if (wm != null && view != null) {
                                        wm.updateViewLayout(view, layoutParams);
                                    }
                                }
                            });
                            // Remembers the position so the next addFloatingView re-adds the view
                            // where the slide left it.
                            savedX = layoutParams.x;
                            savedY = layoutParams.y;
                        } else {
                            return;
                        }
                        //每隔10毫秒进行一次边缘检测
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        new Thread(moveRunnable).start();
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("DpRewardView", "isTaskDone = " + isTaskDone + " isTodayDone = " + isTodayDone);
        // A finished day only shows a toast. Before the bar is full, taps are ignored. After that,
        // the listener is told and an analytics event is recorded.
        if (isTodayDone) {
            ToastUtils.showToast("今天的奖励任务已完成！");
            return;
        }
        //任务未完成
        if (!isTaskDone) {
            return;
        }
        if (rewardListener != null) {
            rewardListener.onRewardClick();
        }
        Analytics.getInstance().onEvent(AppConstants.instance, "vediopg_circle_click");
    }

    /**
     * Detaches the view but keeps rootView, so a later addFloatingView can attach it again. Any
     * exception from the window manager is logged and swallowed.
     */
    public void hideView() {
        try {
            Log.e("DpRewardView", "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isMoving = false;
            if (windowManager != null && rootView != null) {
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }

    public void showView(FragmentActivity activity) {
        Log.d("DpRewardView", "showView isTodayDone = " + isTodayDone + " activity = " + activity
                + " mPreActivity = " + preActivity);
        // Once the day is finished the view is never shown again.
        if (isTodayDone) return;
        try {
            // On a new activity the view is detached from the old window first, and context is
            // switched, so addFloatingView picks up the new activity's window manager. On the same
            // activity, addFloatingView returns at once if still attached. A null activity throws
            // here, and the exception is caught.
            if (!activity.equals(preActivity)) {
                hideView();
                preActivity = activity;
                context = activity;
            }
            addFloatingView();  //更新界面
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTaskResult(DailyTaskResultBean.Result mTaskResultBean) {  //每日提现任务完成返回
        if (mTaskResultBean == null)
            return;
        DailyTaskResultBean.Result.Task zqrwtx = mTaskResultBean.getZqrwtx();
        if (zqrwtx != null) {
            int finishNum = zqrwtx.getFinish_num();
            int need_num = zqrwtx.getNeed_num();
            // Shows the toast only when a positive finish count exactly equals the required count
            // and is_tx is false.
            if (finishNum > 0 && finishNum == need_num && !zqrwtx.is_tx()) {
                ToastHelper.showToast("恭喜完成提现任务！\n返回每日任务可领取提现奖励", false, true);
            }
        }
    }

    public void setRewardListener(DpRewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Unlike hideView, it also drops rootView, so the view cannot be re-added afterwards.
     */
    public void removeView() {
        isMoving = false;
        if (windowManager != null && rootView != null) {
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    /**
     * Stops the sensor listener and any rotation animation before removing the view, so no
     * callback touches the removed view.
     */
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        try {
            removeView();
            LogUtil.d("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCircleProgress() {
        LogUtil.i("DpRewardView", "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + addProgress);
        // Ignored once the bar is full, so no progress is passed until resetState or
        // updateMaxProgress starts a new round.
        if (progressBar != null && !isTaskDone) {
            progressBar.setProgress(addProgress);
        }
    }

    /**
     * Returns the icon to its empty-round look: progress 0, static packet visible, and both
     * looping animations stopped and hidden.
     */
    public void resetState() {
        isTaskDone = false;
        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.cancelAnimation();
        }
        if (guideAnimView != null) {
            guideLayout.setPadding(0, 0, 0, 0);
            guideAnimView.setVisibility(View.GONE);
            guideAnimView.loop(false);
            guideAnimView.cancelAnimation();
        }
    }

    public void showRewardDialog(String isReadRequest) {
        if (isActivityInvalid()) return;
        // Debounced through ClickUtils.canClick, so rapid repeated calls open the dialog at most
        // once.
        if (!ClickUtils.canClick())
            return;
        // The dialog is created once and reused; it is shown again only if it is not already
        // showing.
        if (rewardDialog == null) {
            rewardDialog = DpRewardDialogFragment.newInstance();
            rewardDialog.showDialog(preActivity.getSupportFragmentManager(), "RewardDialog", isReadRequest);
        } else if (!rewardDialog.isShowing()) {
            rewardDialog.showDialog(preActivity.getSupportFragmentManager(), "RewardDialog", isReadRequest);
        }
        // Installed on every call and replaces the previous listener, so the handlers below always
        // refer to this view.
        rewardDialog.setDialogListener(new RewardDialogListener() {
            @Override
            public void onNormalClick() {   // 普通奖励
                DpRewardView.this.adCount = 0;
                showRewardVideoAd();  //加载奖励视频
                Analytics.getInstance().onEvent(AppConstants.instance, "spzqjl_normal_click");
            }

            @Override
            public void onClose() {   // 关闭
                // Closing ends the round: the view is reset, the bar is resized from the current
                // config, and the listener is told. An interstitial is shown first when the
                // feature switch is on.
                resetState();
                DpRewardView.this.adCount++;
                if (FeatureSwitch.INSTANCE.isOn("sspgbhbcp")) {
                    showInterstitialAd();
                }
                updateMaxProgress();
                if (rewardListener != null) {
                    rewardListener.onRewardDialogClose();
                }
            }

            @Override
            public void onDoubleClick() {   // 双倍奖励
                DpRewardView.this.adCount = 0;
                showDoubleRewardAd();
                Analytics.getInstance().onEvent(AppConstants.instance, "spzqjl_double_click");
            }
        });
    }

    //进度条满时开始奖励动画
    @Override
    public void onProgressFull() {
        LogUtil.d("DpRewardView", " isTaskDone = " + isTaskDone);
        // The bar has filled: mark the round claimable so onClick forwards taps, and start both
        // the guide and the gold animations.
        isTaskDone = true;
        startGuideAnimation();
        startRewardAnimation();
    }
}
