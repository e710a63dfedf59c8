/*
 * Holds one animation segment: start and end values, a start frame, an optional end frame, and
 * either one interpolator or separate x and y interpolators. Frames are turned into 0–1 progress
 * relative to the composition. Both the progress values and the unboxed float or int forms of the
 * values are computed once and cached in fields that start at marker values. The single-value
 * constructor has no composition and spans the full 0–1 range.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;

/**
 * Data class for a single keyframe
 */
public class Keyframe<T> {

  @Nullable private final LottieComposition composition;
  /**
   * Float.MIN_VALUE marks a progress not yet computed. It is the smallest positive float, so a
   * real progress of 0 is still cached.
   */
  private float startProgress = Float.MIN_VALUE;
  private float endProgress = Float.MIN_VALUE;

  public PointF cp1 = null;
  public PointF cp2 = null;

  /**
   * These starting values only mark the unboxed value as not yet read; the getters below replace
   * them on first use.
   */
  private float startValueFloat = -3987645.8f;
  private float endValueFloat = -3987645.8f;
  private int startValueInt = 784923401;
  private int endValueInt = 784923401;

  public final float startFrame;
  @Nullable public Float endFrame;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;
  @Nullable public final T startValue;
  @Nullable public T endValue;

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                  @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                  @Nullable Interpolator xInterpolator,
                  @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Sets all three interpolators, while the public constructors null out either the single one or
   * the x and y pair.
   */
  protected Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                     @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
                     @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Single keyframe that represents a single value.
   */
  public Keyframe(T value) {
    composition = null;
    startValue = value;
    endValue = value;
    interpolator = null;
    xInterpolator = null;
    yInterpolator = null;
    startFrame = Float.MIN_VALUE;
    endFrame = Float.MAX_VALUE;
  }

  /**
   * @return True if the start progress <= progress < end progress
   */
  public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    // The end is exclusive, so a progress exactly at one keyframe's end belongs to the next
    // keyframe.
    return progress >= getStartProgress() && progress < getEndProgress();
  }

  public float getStartProgress() {
    // Without a composition the keyframe starts at progress 0.
    if (composition == null) {
      return 0;
    }
    if (startProgress == Float.MIN_VALUE) {
      // Example: a composition start frame of 0, 60 duration frames and a startFrame of 30 give
      // (30 − 0) / 60 = 0.5.
      startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
    }
    return startProgress;
  }

  public float getEndProgress() {
    if (composition == null) {
      return 1;
    }
    if (endProgress == Float.MIN_VALUE) {
      // A missing end frame means the keyframe runs to the end, at progress 1.
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        // Continuing the example, an endFrame of 45 gives 0.5 + (45 − 30) / 60 = 0.75.
        float startProgress = getStartProgress();
        float durationFrames = endFrame - startFrame;
        float endProgress = durationFrames / composition.getDurationFrames();
        this.endProgress = startProgress + endProgress;
      }
    }
    return endProgress;
  }

  /**
   * Whether this keyframe has no interpolator at all.
   */
  public boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  /**
   * Requires startValue to be a non-null Float. The cast throws ClassCastException for another
   * type, and unboxing null throws NullPointerException.
   */
  public float getStartFloatValue() {
    if (startValueFloat == -3987645.8f) {
      startValueFloat = (Float) startValue;
    }
    return startValueFloat;
  }

  public float getEndFloatValue() {
    if (endValueFloat == -3987645.8f) {
      endValueFloat = (Float) endValue;
    }
    return endValueFloat;
  }

  /**
   * Requires Integer values, in the same way that the float getters require Float values.
   */
  public int getStartIntValue() {
    if (startValueInt == 784923401) {
      startValueInt = (Integer) startValue;
    }
    return startValueInt;
  }

  public int getEndIntValue() {
    if (endValueInt == 784923401) {
      endValueInt = (Integer) endValue;
    }
    return endValueInt;
  }

  @Override public String toString() {
    return "Keyframe{" +
        "startValue=" + startValue +
        ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
