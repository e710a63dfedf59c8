/*
 * Draws a row of four small dots along the view's vertical middle as a page indicator, painting
 * the dot whose number matches pointIndex in a darker colour. Sizes are kept in dp: onSizeChanged
 * turns the pixel size into dp centre values, and drawPoints turns each dot position back into
 * pixels. Calling setPointIndex repaints the row.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class IdiomGuidePointView extends AppCompatTextView {

    Paint basePaint;
    private int baseColor;

    Paint highlightPaint;
    private int highlightColor;

    /**
     * Dots are numbered 1 to 4; only a whole value equal to one of them highlights a dot, so 2.5
     * or 0 highlights none.
     */
    float pointIndex = 1;

    /**
     * Stored in dp; these defaults apply only until onSizeChanged runs.
     */
    private float centerX = 200;
    private float centerY = 200;

    private void initView() {
        baseColor = Color.parseColor("#F1EFE8");
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setColor(baseColor);
        basePaint.setStyle(Paint.Style.STROKE);
        // The 9 dp stroke is centred on a circle of 2 dp radius, so each dot shows as a solid disc
        // about 13 dp across.
        basePaint.setStrokeWidth(dpToPx(9));

        highlightColor = Color.parseColor("#837348");
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(dpToPx(9));
    }

    private void drawPoints(Canvas canvas, Paint paint) {
        int index;
        // The spacing is a fifth of the width, so the four dots sit from 1/5 to 4/5 across; with a
        // 100 dp centre the interval is 40 dp and the dots fall at 40, 80, 120 and 160 dp.
        float pointInterval = centerX * 2 / 5;
        for (index = 1; index <= 4; index++) {
            // The int index is widened to float for this comparison.
            if (index == pointIndex) {
                canvas.drawCircle(dpToPx(index * pointInterval), dpToPx(centerY), dpToPx(2),
                        highlightPaint);
            } else {
                canvas.drawCircle(dpToPx(index * pointInterval), dpToPx(centerY), dpToPx(2),
                        paint);
            }
        }

    }

    private int pxToDp(float px) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest whole number for non-negative sizes.
        return (int) (px / density + 0.5f);
    }

    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制4个点
        drawPoints(canvas, basePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float centerX = pxToDp(getWidth() / 2);
        float centerY = pxToDp(getHeight() / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pxToDp returns an int, so the halving is integer division: 402 px at density 2 gives 201
        // dp and a centre of 100.
        centerX = pxToDp(w) / 2;
        centerY = pxToDp(h) / 2;
    }

    public void setPointIndex(float pointIndex) {
        this.pointIndex = pointIndex;
        // invalidate schedules onDraw, which redraws all four dots with the new highlight.
        invalidate();
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdiomGuidePointView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // A transparent background leaves only the dots drawn over whatever lies beneath.
        this.setBackgroundColor(Color.TRANSPARENT);
    }

}
