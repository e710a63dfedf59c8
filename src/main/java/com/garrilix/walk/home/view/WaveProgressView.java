/*
 * Draws two copies of one precomputed sine profile, each rotated by its own horizontal offset, as
 * one vertical line per pixel column from the wave surface down to the bottom. The drawing is
 * clipped to a path with a curved lower edge. The water surface sits at progress / maxProgress of
 * the height. onSizeChanged builds the sample arrays, the path and the per-frame speeds; each
 * onDraw rotates the samples into two buffers, draws them, advances the offsets and posts another
 * redraw while waveHeight is positive, so the waves keep moving without any animator.
 * startAnimation also sweeps progress from 3 to 100 every 3.5 seconds and calls the repeat
 * listener at the start of each new cycle.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/**
 * 波浪进度View
 */
public class WaveProgressView extends View {

    /**
     * Fallback wave color used when the wave_color attribute is absent.
     */
    private final int defaultWaveColor = Color.parseColor("#a1ccf2");
    protected Context context;
    private Path wavePath;
    private Paint wavePaint1;
    private Paint wavePaint2;
    //波峰高
    private float waveHeight;
    //波浪颜色
    private int waveColor;
    //波浪占View高度的比例（progress / maxProgress）
    private int progress;
    private int maxProgress;
    //控件的宽和高
    private int viewWidth;
    private int viewHeight;
    //波峰的y坐标集合
    private float[] waveHeights;
    private float[] wave1Heights;
    private float[] wave2Heights;
    private int offsetX;//第一条波浪偏移量
    private int offsetY;//第二条波浪偏移量
    /**
     * Offset advance per drawn frame, in pixels, derived from the width in onSizeChanged.
     */
    private int waveSpeedX;//第一条波浪x轴移动速度
    private int waveSpeedY;//第二条波浪x轴移动速度
    private ValueAnimator animator;

    /**
     * Run by the animator at each repeat, on the thread the animator runs on.
     */
    private Runnable animatorReplaceListener;//动画每次重复时回调
    /**
     * Set by stopAnimation and cleared by startAnimation; it blocks progress updates and stops
     * onAttachedToWindow from restarting the animator.
     */
    private boolean animationCancelled;//标记动画是否被取消了


    public WaveProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
        waveColor = attributes.getColor(R.styleable.WaveProgressView_wave_color, defaultWaveColor);
        maxProgress = attributes.getInt(R.styleable.WaveProgressView_wave_max, 100);
        // The default of 15 is taken as pixels, since getDimension returns its default
        // unconverted.
        waveHeight = attributes.getDimension(R.styleable.WaveProgressView_wave_height, 15);
        wavePath = new Path();
        wavePaint1 = new Paint();
        wavePaint1.setStyle(Paint.Style.FILL);
        wavePaint1.setColor(waveColor);
        // Anti-aliasing is off on both paints; each column is a one-pixel vertical line.
        wavePaint1.setAntiAlias(false);
        final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        wavePaint2 = new Paint();
        wavePaint2.setStyle(Paint.Style.FILL);
        wavePaint2.setColor(waveColor);
        wavePaint2.setAntiAlias(false);
        Xfermode xModeMultiply = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
        final Paint porterDuffPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int progress = attributes.getInt(R.styleable.WaveProgressView_wave_progress, 0);
        // The initial progress comes from the wave_progress attribute, 0 if absent, and
        // setProgress requests a redraw.
        setProgress(progress);

        attributes.recycle();

    }

    private void initAnimator() {
        // With a max other than 100 the sweep covers only part of the range; a max of 200 rises to
        // about half height.
        animator = ValueAnimator.ofFloat(3, 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The cast truncates, so 99.7 becomes 99. Frames after stopAnimation are ignored
                // through the flag.
                if (!animationCancelled) setProgress((int) value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animatorReplaceListener != null) {
                    animatorReplaceListener.run();
                }
            }
        });
    }

    /**
     * Rotates the base samples left by each offset. Example: length 5 and offsetX 2 give wave1 =
     * [s2, s3, s4, s0, s1]. Each offset must lie between 0 and the array length.
     */
    private void updateWaveBuffers() {
        int xOffset = waveHeights.length - offsetX;
        System.arraycopy(waveHeights, offsetX, wave1Heights, 0, xOffset);
        System.arraycopy(waveHeights, 0, wave1Heights, xOffset, offsetX);
        xOffset = waveHeights.length - offsetY;
        System.arraycopy(waveHeights, offsetY, wave2Heights, 0, xOffset);
        System.arraycopy(waveHeights, 0, wave2Heights, xOffset, offsetY);
    }

    /**
     * Converts dp to pixels for the current display density, truncating toward zero.
     */
    private int dpToPx(final Context context, final float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public int getMax() {
        return this.maxProgress;
    }

    public int getProgress() {
        return this.progress;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.clipPath(wavePath);
        updateWaveBuffers();
        // Example: progress 30, max 100 and height 200 give a surface at y = 140. Samples lie
        // between −2A and 0, so each line starts between h and h + 2A.
        float h = viewHeight - ((float) progress / maxProgress) * viewHeight;
        for (int i = 0; i < viewWidth; i++) {
            //逐列绘制第一条波浪
            canvas.drawLine(i, h - wave1Heights[i], i, viewHeight, wavePaint1);
        }
        for (int i = 0; i < viewWidth; i++) {
            //逐列绘制第二条波浪
            canvas.drawLine(i, h - wave2Heights[i], i, viewHeight, wavePaint2);
        }
        canvas.restore();
        //波浪向右（向左）移动
        offsetX += waveSpeedX;
        offsetY += waveSpeedY;
        //判断是否越界
        if (offsetX >= viewWidth) offsetX = 0;
        if (offsetY > viewWidth) offsetY = 0;
        // Requests the next frame from inside onDraw, so drawing repeats continuously whenever
        // waveHeight is positive, independent of the animator.
        if (waveHeight > 0) postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The buffers are sized to the new width and the offsets reset, so the rotation in
        // updateWaveBuffers stays in bounds.
        viewWidth = w;
        viewHeight = h;
        offsetX = 0;
        offsetY = 0;
        waveHeights = new float[w];
        wave1Heights = new float[w];
        wave2Heights = new float[w];
        // ω = 2π / width fits exactly one sine period across the view.
        final float omega = (float) (Math.PI * 2 / viewWidth);//频率
        for (int i = 0; i < viewWidth; i++) {
            // The samples range from −2A to 0; with A = 15, x = width/4 gives 0 and x = 3·width/4
            // gives −30.
            waveHeights[i] = (float) (waveHeight * Math.sin(i * omega) - waveHeight);//y=A*sin(wx)-A
        }


        //绘制波浪的path
        wavePath.moveTo(0, 0);
        // The outline runs along the top edge and down the right side to 15 px above the bottom,
        // then a quadratic curve through a control point 15 px below the bottom returns to the
        // left side.
        wavePath.lineTo(viewWidth, 0);
        wavePath.lineTo(viewWidth, viewHeight - 15);
        wavePath.quadTo(viewWidth / 2f, viewHeight + 15, 0, viewHeight - 15);
        wavePath.close();


        //在path上面截取一个控件同等大小的rect
        new Rect(0, 0, viewWidth, viewHeight);

        //波浪速度
        waveSpeedX = dpToPx(context, 4.0F) * viewWidth / dpToPx(context, 330.0F);
        waveSpeedY = dpToPx(context, 6.0F) * viewWidth / dpToPx(context, 330.0F);
    }

    public void setAnimatorReplaceListener(Runnable listener) {
        this.animatorReplaceListener = listener;
    }

    /**
     * Uses invalidate, so it must be called on the UI thread, unlike setProgress, which posts.
     */
    public void setMax(int max) {
        maxProgress = max;
        invalidate();
    }

    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        // The value is not range-checked; it is used directly in the surface height in onDraw.
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Gives both waves one color; setColors sets them separately.
     */
    public void setWaveColor(int color) {
        wavePaint1.setColor(color);
        wavePaint2.setColor(color);
        invalidate();
    }

    public void stopAnimation() {
        // The flag is set before cancelling, so isAnimating reports false and a later attach does
        // not restart the animator.
        animationCancelled = true;
        if (animator != null) animator.cancel();
    }

    public boolean isAnimating() {
        return !animationCancelled && animator != null && animator.isRunning();
    }

    /**
     * A new animator is built on each call after cancelling the previous one.
     */
    public void startAnimation() {
        // The previous animator is cancelled before its field is replaced, so only one keeps
        // feeding progress.
        if (animator != null) animator.cancel();
        initAnimator();
        animationCancelled = false;
        animator.start();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that detach cancelled, unless stopAnimation was called; isStarted
        // prevents a double start.
        if (!animationCancelled && animator != null && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops progress updates while detached; animationCancelled is left
        // unchanged so attach can resume.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    public void setColors(int color1, int color2) {
        wavePaint1.setColor(color1);
        wavePaint2.setColor(color2);
        invalidate();
    }
}
