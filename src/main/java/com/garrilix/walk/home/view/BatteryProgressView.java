/*
 * Draws a rounded bar filled in proportion to progressValue / maxValue on a background color,
 * growing rightward from the left edge when orientation is 0 and upward from the bottom otherwise,
 * with either a flat color or a linear gradient. onMeasure stores the drawn size in viewWidth and
 * viewHeight, and onSizeChanged and onDraw read those fields. start() builds a repeating
 * ValueAnimator whose frames feed setProgress while the running flag is set. stop() and complete()
 * clear that flag and cancel the animator, and complete then pins progress at 100. Detaching
 * cancels the animator, and attaching starts it again if running is still set.
 */
package com.garrilix.walk.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrilix.walk.R;

/**
 * 电池进度动画View
 */
public class BatteryProgressView extends View {
    //进度颜色
    private int progressColor;
    //背景色
    private int backgroundColor;
    //最大值，默认100
    private float maxValue = 100;
    //进度值
    private float progressValue;
    //方向
    private int orientation;
    //画笔
    private Paint paint;
    //绘图矩形
    private RectF rect;
    //实际显示宽度
    private int viewWidth;
    //实际显示高度
    private int viewHeight;
    //动画
    private ValueAnimator animator;
    //圆角半径
    private float roundRadius;
    //是否使用线性渐变
    private boolean useGradient;
    //是否正在执行动画
    private boolean running;
    //起始颜色
    private int gradientStartColor;
    //尾巴颜色
    private int gradientEndColor;
    //圆角裁剪路径
    private Path clipPath;
    //渐变色
    private LinearGradient gradient;
    //渐变色矩阵
    private Matrix gradientMatrix;
    //最近的起始颜色
    private int lastStartColor;
    //最近的结束颜色
    private int lastEndColor;

    /**
     * Two-argument constructor used when inflating from XML; it passes a zero default style
     * attribute to the full constructor.
     */
    public BatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute absent from XML takes the default given here, so a missing bpvRoundRadius
        // gives 0, which turns off clipping in onDraw; the TypedArray must be recycled after these
        // reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BatteryProgressView);
        progressColor = array.getColor(R.styleable.BatteryProgressView_bpvProgressColor, Color.GREEN);
        backgroundColor = array.getColor(R.styleable.BatteryProgressView_bpvBackgroundColor, Color.TRANSPARENT);
        orientation = array.getInt(R.styleable.BatteryProgressView_bpvOrientation, 0);
        roundRadius = array.getDimension(R.styleable.BatteryProgressView_bpvRoundRadius, 0f);
        array.recycle();
        // The paint, rect and clip path are created once and reused on every frame, so onDraw
        // allocates none of them.
        initPaints();
    }


    /**
     * 处理动画更新值
     */
    private void handleAnimationUpdate(ValueAnimator animation) {
        // With ofFloat(1, 100), each frame's value lies between 1 and 100.
        float value = (float) animation.getAnimatedValue();
        // Frames that arrive after stop() has cleared running are dropped, so they cannot
        // overwrite a value set afterwards by complete() or setProgress.
        if (running) setProgress(value);
    }


    /**
     * 初始化动画
     */
    private void initAnimator() {
        // The range is fixed at 1 to 100 whatever maxValue is; setProgress clamps to maxValue, so
        // with a max of 50 the bar stays full for the second half of each cycle.
        animator = ValueAnimator.ofFloat(1, 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        // Repeats until cancelled, sweeping linearly from 1 to 100 every three seconds.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            handleAnimationUpdate(animation);
        });
    }


    /**
     * 初始化画笔
     */
    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        clipPath = new Path();
    }



    /**
     * 绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip path is filled in onSizeChanged, so clipping only has an effect after the first
        // size change.
        if (roundRadius > 0) {
            canvas.clipPath(clipPath);
        }
        try {
            // The first pass covers the whole view with the background color. The shader is
            // cleared first because the previous frame may have left the gradient on the shared
            // paint.
            rect.set(0, 0, viewWidth, viewHeight);
            paint.setShader(null);
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);

            //绘制进度部分的范围
            float percent = progressValue / maxValue;
            if (this.orientation == 0) {
                rect.set(0, 0, viewWidth * percent, viewHeight);
            } else {
                rect.set(0, viewHeight - viewHeight * percent, viewWidth, viewHeight);
            }

            // At zero progress the paint is made transparent, so the second drawRoundRect leaves
            // no visible mark.
            if (percent != 0) {
                if (useGradient) {
                    // The shader is rebuilt only when either color differs from the pair last
                    // used, so repeated setGradient calls with the same colors reuse the existing
                    // gradient.
                    if (gradientStartColor != lastStartColor || gradientEndColor != lastEndColor) {
                        lastStartColor = gradientStartColor;
                        lastEndColor = gradientEndColor;
                        //如果颜色变化了，需要重置渐变
                        gradient = new LinearGradient(0, 0, 0, viewHeight * 2 / 3, gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR);
                        // The matrix is built only once, so its rotation about the view's center
                        // uses the orientation and size at the first gradient build: 180° for
                        // horizontal and 90° for vertical.
                        if (gradientMatrix == null) {
                            gradientMatrix = new Matrix();
                            if (orientation == 0) {
                                gradientMatrix.setRotate(180, viewWidth / 2, viewHeight / 2);
                            } else {
                                gradientMatrix.setRotate(90, viewWidth / 2, viewHeight / 2);
                            }
                        }
                        gradient.setLocalMatrix(gradientMatrix);
                    }
                    // While a shader is set it supplies the pixel colors; progressColor then only
                    // contributes its alpha.
                    paint.setColor(progressColor);
                    paint.setShader(gradient);
                } else {
                    paint.setShader(null);
                    paint.setColor(progressColor);
                }
            } else {
                paint.setShader(null);
                paint.setColor(Color.TRANSPARENT);
            }
            canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置控件大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽高的模式和尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST both take the full offered size, so wrap_content fills the available
        // space. UNSPECIFIED gives 0, and nothing is drawn.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            viewHeight = heightSize;
        } else {
            viewHeight = 0;
        }
        // These stored fields, not the w and h passed to onSizeChanged, are what the clip path and
        // onDraw use.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 设置尺寸变化
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shared rect serves here as scratch space for building the clip outline, and onDraw
        // resets it before use.
        rect.set(0, 0, viewWidth, viewHeight);
        // Adds a rounded outline with the measured size and roundRadius to the path that onDraw
        // clips to.
        clipPath.addRoundRect(rect, roundRadius, roundRadius, Path.Direction.CW);
    }

    /**
     * 设置最大值
     *
     * @param max 最大值
     */
    public synchronized void setMax(float max) {
        // Negative values are rejected; zero is accepted.
        if (max < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // The current progress is not re-clamped and no redraw is requested, so the new max shows
        // on the next setProgress or draw.
        this.maxValue = max;
    }

    /**
     * 设置进度值
     *
     * @param progress 进度值
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("value can not be negative");
        }
        // Clamps to the max at call time, so setProgress(150) with max 100 stores 100; call setMax
        // first when both change.
        this.progressValue = Math.min(progress, this.maxValue);
        // postInvalidate allows calls from any thread; the method is synchronized with setMax on
        // this view.
        postInvalidate();
    }

    /**
     * 设置进度颜色
     *
     * @param progressColor 进度颜色
     */
    public void setProgressColor(int progressColor) {
        // No redraw is requested, and while a gradient is in use only this color's alpha shows.
        this.progressColor = progressColor;
    }

    /**
     * 完成
     */
    public void complete() {
        // stop() runs first so no late animator frame replaces the final value. With a max below
        // 100, the 100 is clamped down to that max.
        stop();
        setProgress(100);
    }

    /**
     * 设置渐变色
     *
     * @param colorStart 起始颜色
     * @param colorEnd   结束颜色
     */
    public void setGradient(int colorStart, int colorEnd) {
        // Turns on gradient drawing; the new colors are picked up by the change check in onDraw on
        // the next frame, since no redraw is requested here.
        useGradient = true;
        gradientStartColor = colorStart;
        gradientEndColor = colorEnd;
    }

    /**
     * 停止动画
     */
    public void stop() {
        // The flag is cleared before cancelling, so any update delivered during cancel is ignored
        // by handleAnimationUpdate.
        running = false;
        if (animator != null) animator.cancel();
    }

    /**
     * 开始动画
     */
    public void start() {
        // A second start while running does nothing; otherwise a fresh animator replaces the field
        // each time.
        if (running) return;
        initAnimator();
        running = true;
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the animator that detach cancelled, if still running; the isStarted check
        // prevents a double start.
        if (running && animator != null && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops frames while off screen, but running stays set so the next attach
        // resumes the cycle.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

}
