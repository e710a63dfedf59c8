// Stand-in for the contrarywind WheelView library (not served here): only the members this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical wheel of text items. The item under the center line is the current item. Scrolling
 * moves totalScrollY; the handler answers 1000 (redraw), 2000 (settle on the nearest item) and
 * 3000 (report the selected item).
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;
    private static final int MSG_SELECTED = 3000;

    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    settle();
                    break;
                case MSG_SELECTED:
                    onItemSelected();
                    break;
                default:
                    break;
            }
        }
    };

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    private boolean mIsOptions;
    private boolean mCenterLabel = true;
    private boolean mLoop = true;
    private boolean mAlphaGradient;
    private float mLineSpacingMultiplier = 1.6f;
    private int mItemsVisible = 11;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private DividerType mDividerType = DividerType.FILL;

    private volatile float mTotalScrollY;
    private int mInitPosition = -1;
    private int mSelectedItem;
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mTotalScrollY = 0;
        mInitPosition = -1;
        requestLayout();
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        mSelectedItem = currentItem;
        mInitPosition = currentItem;
        mTotalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int base = Math.max(mInitPosition, 0);
        int offset = Math.round(mTotalScrollY / getItemHeight());
        int index = base + offset;
        if (mLoop) {
            index %= count;
            if (index < 0) {
                index += count;
            }
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * This flag and the center-label flag below are only stored, since nothing here draws a label.
     */
    public void setIsOptions(boolean options) {
        mIsOptions = options;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
    }

    public final void setCyclic(boolean cyclic) {
        mLoop = cyclic;
    }

    public boolean isLoop() {
        return mLoop;
    }

    /**
     * This stub takes any non-zero value as it is. The contrarywind library clamps the multiplier
     * to between 1.0 and 4.0.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) {
            mLineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An odd count keeps one item in the middle.
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        mItemsVisible = visibleCount + 2;
        requestLayout();
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * The type is only stored: this stub always draws two full-width lines. In the contrarywind
     * library, only FILL draws full-width lines; WRAP draws shorter lines around the text and
     * CIRCLE draws a circle.
     */
    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    public final void setTextSize(float size) {
        if (size > 0.0F) {
            float px = getResources().getDisplayMetrics().scaledDensity * size;
            mPaintOuter.setTextSize(px);
            mPaintCenter.setTextSize(px);
            requestLayout();
            invalidate();
        }
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = mPaintCenter.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        return Math.max(1f, textHeight * mLineSpacingMultiplier);
    }

    public int getInitPosition() {
        return Math.max(mInitPosition, 0);
    }

    public int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    public float getTotalScrollY() {
        return mTotalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Throws the wheel with the given fling velocity (pixels per second). The speed decays every
     * tick; when it is low the wheel settles on the nearest item and reports it.
     */
    public final void scrollBy(float velocityY) {
        cancelFuture();
        final float[] velocity = {velocityY};
        mFuture = mExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (Math.abs(velocity[0]) < 20f) {
                    cancelFuture();
                    mHandler.sendEmptyMessage(MSG_SETTLE);
                    return;
                }
                // A fling downwards (positive velocity) brings earlier items into the middle.
                float step = velocity[0] / 100f;
                mTotalScrollY -= step;
                if (!mLoop && outOfRange()) {
                    mTotalScrollY += step;
                    cancelFuture();
                    mHandler.sendEmptyMessage(MSG_SETTLE);
                    return;
                }
                velocity[0] *= 0.9f;
                mHandler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    private boolean outOfRange() {
        float itemHeight = getItemHeight();
        float minY = -getInitPosition() * itemHeight;
        float maxY = (getItemsCount() - 1 - getInitPosition()) * itemHeight;
        return mTotalScrollY < minY || mTotalScrollY > maxY;
    }

    private void settle() {
        float itemHeight = getItemHeight();
        mTotalScrollY = Math.round(mTotalScrollY / itemHeight) * itemHeight;
        if (!mLoop) {
            float minY = -getInitPosition() * itemHeight;
            float maxY = (getItemsCount() - 1 - getInitPosition()) * itemHeight;
            mTotalScrollY = Math.max(minY, Math.min(maxY, mTotalScrollY));
        }
        invalidate();
        mHandler.sendEmptyMessage(MSG_SELECTED);
    }

    private void onItemSelected() {
        mSelectedItem = getCurrentItem();
        if (mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(mSelectedItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - event.getRawY();
                mLastY = event.getRawY();
                mTotalScrollY += dy;
                if (!mLoop && outOfRange()) {
                    mTotalScrollY -= dy;
                }
                invalidate();
                break;
            // Every release settles on the nearest item. In the contrarywind library, a short tap
            // instead scrolls the tapped row to the center.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                mHandler.sendEmptyMessage(MSG_SETTLE);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * (mItemsVisible - 2));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float width = getWidth();
        int current = getCurrentItem();
        float offset = mTotalScrollY - Math.round(mTotalScrollY / itemHeight) * itemHeight;
        int half = mItemsVisible / 2;

        mPaintDivider.setColor(mDividerColor);
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, width, top, mPaintDivider);
        canvas.drawLine(0, bottom, width, bottom, mPaintDivider);

        mPaintOuter.setColor(mTextColorOut);
        mPaintCenter.setColor(mTextColorCenter);
        // Rows are drawn flat at even spacing. The contrarywind library scales each row vertically
        // by its angle on the wheel so that the rows look like a turning drum.
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (mLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = mAdapter.getItem(index);
            String text = item == null ? "" : item.toString();
            Paint paint = i == 0 ? mPaintCenter : mPaintOuter;
            if (mAlphaGradient && i != 0) {
                paint.setAlpha(Math.max(40, 255 - 255 * Math.abs(i) / (half + 1)));
            }
            float textWidth = paint.measureText(text);
            float baseline = centerY + i * itemHeight - offset
                    - (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2f;
            canvas.drawText(text, (width - textWidth) / 2f, baseline, paint);
            paint.setAlpha(255);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
    }
}
