// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup drawn over the whole activity: on show() it is added to the activity's decor view with
 * its content (inflated from getImplLayoutId()) inside, on dismiss() it is removed again.
 * Hooks run in the order onCreate (first show only), onShow (after the enter animation) and
 * onDismiss (after the exit animation).
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final String TAG = "BasePopupView";
    /**
     * Every enter and exit animation takes this fixed time, unlike XPopup, whose animation
     * duration can be configured.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int SHADOW_COLOR = 0x7F000000;

    private static final int STATE_DISMISS = 0;
    private static final int STATE_SHOWING = 1;
    private static final int STATE_SHOW = 2;
    private static final int STATE_DISMISSING = 3;

    public PopupInfo popupInfo;

    /**
     * The popup lives in the activity's decor view rather than in a dialog window, so there is no
     * dialog and this stays null.
     */
    public Dialog dialog;

    private LifecycleRegistry lifecycleRegistry;
    private int state = STATE_DISMISS;
    private boolean created;
    private Lifecycle hostLifecycle;
    private LifecycleEventObserver hostObserver;
    private float downX;
    private float downY;
    private boolean downOutside;

    public BasePopupView(@NonNull Context context) {
        super(context);
        lifecycleRegistry = new LifecycleRegistry(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * The layout inflated into the popup's content; 0 means no layout.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return info().maxWidth;
    }

    protected int getPopupWidth() {
        return info().popupWidth;
    }

    protected int getPopupHeight() {
        return info().popupHeight;
    }

    /**
     * Runs once, after the content layout was inflated and before the popup first shows.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the enter animation has finished.
     */
    protected void onShow() {
    }

    /**
     * Runs each time the popup has been removed from the screen.
     */
    protected void onDismiss() {
    }

    /**
     * Runs when the popup is released: after dismiss with isDestroyOnDismiss, or when the host
     * activity is destroyed.
     */
    protected void onDestroy() {
    }

    /**
     * The container that holds the inflated content; null before the first show.
     */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /**
     * The view inflated from getImplLayoutId(); null before the first show.
     */
    public View getPopupImplView() {
        View container = getPopupContentView();
        if (container instanceof ViewGroup && ((ViewGroup) container).getChildCount() > 0) {
            return ((ViewGroup) container).getChildAt(0);
        }
        return null;
    }

    /**
     * True from show() until the popup has been taken off the screen.
     */
    public boolean isShow() {
        return state != STATE_DISMISS;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            Log.w(TAG, "show() ignored: no live activity for " + getClass().getName());
            return this;
        }
        if (state == STATE_SHOWING || state == STATE_SHOW) {
            return this;
        }
        if (state == STATE_DISMISSING) {
            View content = getPopupContentView();
            if (content != null) {
                content.animate().cancel();
            }
            finishDismiss();
        }
        PopupInfo info = info();
        if (!created) {
            create();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        decor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        watchHost(activity);
        state = STATE_SHOWING;
        if (info.xPopupCallback != null) {
            info.xPopupCallback.beforeShow(this);
        }
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // The shadow appears and vanishes at once with no fade, unlike XPopup, which animates the
        // shadow in and out.
        setBackgroundColor(Boolean.TRUE.equals(info.hasShadowBg) ? SHADOW_COLOR : Color.TRANSPARENT);
        animateContent(true, new Runnable() {
            @Override
            public void run() {
                doAfterShow();
            }
        });
        return this;
    }

    public void dismiss() {
        if (state != STATE_SHOW && state != STATE_SHOWING) {
            return;
        }
        state = STATE_DISMISSING;
        hideSoftInput();
        clearFocus();
        PopupInfo info = info();
        if (info.xPopupCallback != null) {
            info.xPopupCallback.beforeDismiss(this);
        }
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        }
        animateContent(false, new Runnable() {
            @Override
            public void run() {
                finishDismiss();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && (state == STATE_SHOW || state == STATE_SHOWING)) {
            if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                PopupInfo info = info();
                boolean handled = info.xPopupCallback != null && info.xPopupCallback.onBackPressed(this);
                if (!handled && Boolean.TRUE.equals(info.isDismissOnBackPressed)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOutside = isOutsideContent(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean tap = Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop;
                if (downOutside && tap && isOutsideContent(event.getX(), event.getY())
                        && (state == STATE_SHOW || state == STATE_SHOWING)) {
                    PopupInfo info = info();
                    if (info.xPopupCallback != null) {
                        info.xPopupCallback.onClickOutside(this);
                    }
                    if (Boolean.TRUE.equals(info.isDismissOnTouchOutside)) {
                        dismiss();
                    }
                }
                downOutside = false;
                break;
            default:
                break;
        }
        // The popup is modal: touches never reach the activity below it.
        return true;
    }

    /**
     * Where the content container sits inside the full-screen popup.
     */
    int contentGravity() {
        return Gravity.CENTER;
    }

    /**
     * Whether the content spans the width when no popup width is given.
     */
    boolean fillWidth() {
        return false;
    }

    private PopupInfo info() {
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        return popupInfo;
    }

    private void create() {
        removeAllViews();
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        SizedContainer container = new SizedContainer(getContext());
        container.maxWidth = getMaxWidth();
        int width = getPopupWidth() > 0 ? getPopupWidth()
                : (fillWidth() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(container, new FrameLayout.LayoutParams(width, height, contentGravity()));
        int layoutId = getImplLayoutId();
        if (layoutId > 0) {
            View impl = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
            // as XPopup's containers do: the content keeps the popup's place within a taller container
            ((FrameLayout.LayoutParams) impl.getLayoutParams()).gravity = contentGravity();
            container.addView(impl);
        }
        created = true;
        onCreate();
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        if (info().xPopupCallback != null) {
            info().xPopupCallback.onCreated(this);
        }
    }

    private void doAfterShow() {
        if (state != STATE_SHOWING) {
            return;
        }
        state = STATE_SHOW;
        requestFocus();
        if (Boolean.TRUE.equals(info().autoOpenSoftInput)) {
            openSoftInput();
        }
        onShow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        if (info().xPopupCallback != null) {
            info().xPopupCallback.onShow(this);
        }
    }

    private void finishDismiss() {
        if (state != STATE_DISMISSING) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        state = STATE_DISMISS;
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
        if (info().xPopupCallback != null) {
            info().xPopupCallback.onDismiss(this);
        }
        if (info().isDestroyOnDismiss) {
            release();
        }
    }

    /**
     * Takes the popup down for good; a later show() builds the content again and calls onCreate
     * again.
     */
    private void release() {
        if (hostLifecycle != null) {
            hostLifecycle.removeObserver(hostObserver);
            hostLifecycle = null;
            hostObserver = null;
        }
        View content = getPopupContentView();
        if (content != null) {
            content.animate().cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        state = STATE_DISMISS;
        if (!created) {
            return;
        }
        onDestroy();
        if (lifecycleRegistry.getCurrentState() != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        removeAllViews();
        created = false;
    }

    private void watchHost(Activity activity) {
        if (hostLifecycle != null || !(activity instanceof LifecycleOwner)) {
            return;
        }
        hostLifecycle = ((LifecycleOwner) activity).getLifecycle();
        hostObserver = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release();
                }
            }
        };
        hostLifecycle.addObserver(hostObserver);
    }

    private void animateContent(boolean enter, Runnable endAction) {
        View content = getPopupContentView();
        if (content == null) {
            endAction.run();
            return;
        }
        content.animate().cancel();
        // Any animation that is set gives the same fade-and-scale, and only a missing one with
        // bottom gravity slides, unlike XPopup, which plays the effect each PopupAnimation value
        // names.
        PopupAnimation animation = info().popupAnimation;
        boolean slide = animation == null && contentGravity() == Gravity.BOTTOM;
        ViewPropertyAnimator animator = content.animate();
        if (slide) {
            float distance = getResources().getDisplayMetrics().heightPixels;
            if (enter) {
                content.setTranslationY(distance);
                animator.translationY(0f);
            } else {
                animator.translationY(distance);
            }
        } else {
            if (enter) {
                content.setAlpha(0f);
                content.setScaleX(0.85f);
                content.setScaleY(0.85f);
                animator.alpha(1f).scaleX(1f).scaleY(1f);
            } else {
                animator.alpha(0f).scaleX(0.85f).scaleY(0.85f);
            }
        }
        animator.setDuration(ANIMATION_DURATION).withEndAction(endAction).start();
    }

    private boolean isOutsideContent(float x, float y) {
        View content = getPopupContentView();
        if (content == null) {
            return true;
        }
        Rect rect = new Rect();
        content.getHitRect(rect);
        return !rect.contains((int) x, (int) y);
    }

    private void openSoftInput() {
        EditText editText = findEditText(this);
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Holds the content and keeps it within the popup's maximum width.
     */
    private static class SizedContainer extends FrameLayout {
        int maxWidth;

        SizedContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0) {
                // as XPopup sizes the content: a wider fixed width is narrowed to the popup's maximum
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i).getLayoutParams().width > maxWidth) {
                        getChildAt(i).getLayoutParams().width = maxWidth;
                    }
                }
                int mode = MeasureSpec.getMode(widthMeasureSpec);
                int size = MeasureSpec.getSize(widthMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth,
                            mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
