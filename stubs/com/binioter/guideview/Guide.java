// Stand-in for the guideview library (not served here): only the members this app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A mask over the activity (or over a given overlay view group) that leaves the target view clear
 * and shows the components' views next to it. show() adds it, dismiss() removes it.
 */
public class Guide {

    private static final String TAG = "Guide";

    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int ANCHOR_OVER = 5;
    private static final int FIT_START = 16;
    private static final int FIT_CENTER = 32;
    private static final int FIT_END = 48;

    private final View targetView;
    private final int alpha;
    private final int corner;
    private final int padding;
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;
    private final int exitAnimationId;
    private final boolean autoDismiss;
    private final boolean overlayTarget;
    private final boolean outsideTouchable;
    private final List<Component> components;
    private GuideBuilder.OnVisibilityChangedListener listener;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;
    private boolean dismissing;

    Guide(GuideBuilder builder) {
        targetView = builder.targetView;
        alpha = builder.alpha;
        corner = builder.corner;
        padding = builder.padding;
        paddingLeft = builder.paddingLeft;
        paddingTop = builder.paddingTop;
        paddingRight = builder.paddingRight;
        paddingBottom = builder.paddingBottom;
        exitAnimationId = builder.exitAnimationId;
        autoDismiss = builder.autoDismiss;
        overlayTarget = builder.overlayTarget;
        outsideTouchable = builder.outsideTouchable;
        components = new ArrayList<>(builder.components);
        listener = builder.listener;
    }

    /**
     * With true (the default) the guide is not shown while the target still sits at window
     * position (0, 0), which means it has not been laid out yet.
     */
    public void setShouldCheckLocInWindow(boolean set) {
        shouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /**
     * Shows the mask inside overlay, or over the whole activity when overlay is null.
     */
    public void show(Activity activity, ViewGroup overlay) {
        if (maskView != null || targetView == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (overlay == null) {
            overlay = (ViewGroup) activity.getWindow().getDecorView();
        }
        int[] targetLoc = new int[2];
        targetView.getLocationInWindow(targetLoc);
        if (shouldCheckLocInWindow && targetLoc[0] == 0 && targetLoc[1] == 0) {
            Log.w(TAG, "guide not shown: target view is not laid out yet");
            return;
        }
        int[] overlayLoc = new int[2];
        overlay.getLocationInWindow(overlayLoc);
        RectF target = new RectF(targetLoc[0] - overlayLoc[0], targetLoc[1] - overlayLoc[1],
                targetLoc[0] - overlayLoc[0] + targetView.getWidth(),
                targetLoc[1] - overlayLoc[1] + targetView.getHeight());
        target.left -= paddingLeft != 0 ? paddingLeft : padding;
        target.top -= paddingTop != 0 ? paddingTop : padding;
        target.right += paddingRight != 0 ? paddingRight : padding;
        target.bottom += paddingBottom != 0 ? paddingBottom : padding;

        MaskView mask = new MaskView(activity, target);
        LayoutInflater inflater = activity.getLayoutInflater();
        for (Component component : components) {
            View view = component.getView(inflater);
            if (view == null) {
                continue;
            }
            ViewGroup.LayoutParams source = view.getLayoutParams();
            MaskLayoutParams lp = source != null ? new MaskLayoutParams(source)
                    : new MaskLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.anchor = component.getAnchor();
            lp.fit = component.getFitPosition();
            lp.offsetX = component.getXOffset();
            lp.offsetY = component.getYOffset();
            mask.addView(view, lp);
        }
        maskView = mask;
        overlay.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mask.requestFocus();
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Removes the mask; with animate and an exit animation set, after that animation has played.
     */
    public void dismiss(boolean animate) {
        final MaskView mask = maskView;
        if (mask == null || dismissing) {
            return;
        }
        if (animate && exitAnimationId != -1) {
            Animation animation = null;
            try {
                animation = AnimationUtils.loadAnimation(mask.getContext(), exitAnimationId);
            } catch (Resources.NotFoundException e) {
                Log.w(TAG, "exit animation not found, dismissing without it", e);
            }
            if (animation != null) {
                dismissing = true;
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation a) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        // Posted so the view is not removed while its animation is being drawn.
                        mask.post(new Runnable() {
                            @Override
                            public void run() {
                                removeMask();
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation a) {
                    }
                });
                mask.startAnimation(animation);
                return;
            }
        }
        removeMask();
    }

    private void removeMask() {
        MaskView mask = maskView;
        if (mask == null) {
            return;
        }
        maskView = null;
        dismissing = false;
        mask.clearAnimation();
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask.removeAllViews();
        GuideBuilder.OnVisibilityChangedListener l = listener;
        listener = null;
        if (l != null) {
            l.onDismiss();
        }
    }

    private void onMaskTouched(boolean insideTarget) {
        GuideBuilder.OnVisibilityChangedListener l = listener;
        if (l != null) {
            if (insideTarget) {
                l.onTargetTouch();
            }
            l.onGuideTouch();
        }
        if (autoDismiss && !outsideTouchable) {
            dismiss(true);
        }
    }

    private static class MaskLayoutParams extends ViewGroup.LayoutParams {
        int anchor = ANCHOR_BOTTOM;
        int fit = FIT_CENTER;
        int offsetX;
        int offsetY;

        MaskLayoutParams(int width, int height) {
            super(width, height);
        }

        MaskLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Draws the dim layer with the target left clear and lays the component views out around it.
     */
    private class MaskView extends ViewGroup {
        private final RectF target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float downX;
        private float downY;

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            paint.setColor(Color.BLACK);
            paint.setAlpha(alpha);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child.getLayoutParams() instanceof MaskLayoutParams)) {
                    continue;
                }
                MaskLayoutParams lp = (MaskLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float left;
                float top;
                switch (lp.anchor) {
                    case ANCHOR_LEFT:
                        left = target.left - w;
                        top = alignVertical(lp.fit, h);
                        break;
                    case ANCHOR_TOP:
                        left = alignHorizontal(lp.fit, w);
                        top = target.top - h;
                        break;
                    case ANCHOR_RIGHT:
                        left = target.right;
                        top = alignVertical(lp.fit, h);
                        break;
                    case ANCHOR_OVER:
                        left = target.centerX() - w / 2f;
                        top = target.centerY() - h / 2f;
                        break;
                    case ANCHOR_BOTTOM:
                    default:
                        left = alignHorizontal(lp.fit, w);
                        top = target.bottom;
                        break;
                }
                int x = Math.round(left + lp.offsetX * density);
                int y = Math.round(top + lp.offsetY * density);
                child.layout(x, y, x + w, y + h);
            }
        }

        private float alignHorizontal(int fit, int w) {
            if (fit == FIT_START) {
                return target.left;
            }
            if (fit == FIT_END) {
                return target.right - w;
            }
            return target.centerX() - w / 2f;
        }

        private float alignVertical(int fit, int h) {
            if (fit == FIT_START) {
                return target.top;
            }
            if (fit == FIT_END) {
                return target.bottom - h;
            }
            return target.centerY() - h / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!overlayTarget) {
                path.addRoundRect(target, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (outsideTouchable) {
                // Touches go on to the views below; the listener still hears about them.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    final boolean inside = target.contains(event.getX(), event.getY());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onMaskTouched(inside);
                        }
                    });
                }
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onMaskTouched(target.contains(downX, downY));
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && autoDismiss) {
                    dismiss(true);
                }
                return autoDismiss || super.dispatchKeyEvent(event);
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof MaskLayoutParams;
        }

        @Override
        protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
            return new MaskLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
            return new MaskLayoutParams(p);
        }
    }
}
