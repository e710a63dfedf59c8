/*
 * Draws a Lottie gradient stroke. BaseStrokeContent supplies the stroke geometry, and this class
 * puts a linear or radial shader on its paint before each draw. The start point, end point and
 * gradient color animations are registered on the layer with this as update listener. Their
 * progress is quantized into cacheSteps buckets and combined into a key that selects a cached
 * shader. A shader is therefore built only once for each combination of buckets. A GRADIENT_COLOR
 * value callback can replace the colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public class GradientFillContent2 extends BaseStrokeContent {
  /**
   * Both caches are keyed by getGradientHash and nothing removes entries, so each can grow to
   * (cacheSteps+1)^3 shaders.
   */
  private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  private final RectF boundsRect = new RectF();
  private final String name;
  private final GradientType gradientType;
  private final boolean hidden;
  private final int cacheSteps;

  private final KeyframeAnimation<GradientColor, GradientColor> colorAnimation;
  private final KeyframeAnimation<PointF, PointF> startPoint;
  private final KeyframeAnimation<PointF, PointF> endPoint;
  @Nullable private ColorFilterCallback colorCallback;

  public GradientFillContent2(
      LottieDrawable lottieDrawable, BaseLayer layer, GradientStroke gradientFill) {
    super(lottieDrawable, layer, gradientFill.getCapType().toPaintCap(),
            gradientFill.getJoinType().toPaintJoin(),
            gradientFill.getMiterLimit(), gradientFill.getOpacity(),
            gradientFill.getWidth(), gradientFill.getLineDashPattern(), gradientFill.getDashOffset());
    name = gradientFill.getName();
    gradientType = gradientFill.getGradientType();
    hidden = gradientFill.isHidden();

    // One step per 32 units of composition duration, for example 3200 gives 100 steps. A duration
    // under 32 gives 0 steps, so every progress rounds to key 0 and a single shader is reused.
    cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);
    colorAnimation = gradientFill.getGradientColor().createAnimation();
    // Registering on the layer lets the layer advance the animation's progress, and the update
    // listener tells this content when it changes.
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    startPoint = gradientFill.getStartPoint().createAnimation();
    startPoint.addUpdateListener(this);
    layer.addAnimation(startPoint);

    endPoint = gradientFill.getEndPoint().createAnimation();
    endPoint.addUpdateListener(this);
    layer.addAnimation(endPoint);
  }

  /**
   * Gets a hash code for the gradient from the progress of the start point, end point and
   * color animations.
   */
  private int getGradientHash() {
    // Each progress in 0..1 becomes a digit in 0..cacheSteps.
    int startPointProgress = Math.round(startPoint.getProgress() * cacheSteps);
    int endPointProgress = Math.round(endPoint.getProgress() * cacheSteps);
    int colorProgress = Math.round(colorAnimation.getProgress() * cacheSteps);
    int hash = startPointProgress;
    // The digits are combined in base cacheSteps+1, so distinct bucket triples give distinct keys
    // while the result fits in an int. Example with 100 steps and progress 0.5, 0.25, 1.0: the
    // digits are 50, 25, 100 and the key is (50·101+25)·101+100 = 512675.
    hash = hash * (cacheSteps + 1) + endPointProgress;
    hash = hash * (cacheSteps + 1) + colorProgress;
    return hash;
  }

  private RadialGradient getRadialGradient() {
    int gradientHash = getGradientHash();
    RadialGradient radialGradient = radialGradientCache.get(gradientHash);
    if (radialGradient != null) {
      return radialGradient;
    }
    // Values are read only on a cache miss, so positions within one bucket share the shader built
    // for the first of them.
    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();

    GradientColor gradientColor = colorAnimation.getValue();
    // When the lengths match, callback colors are written into the array returned by getColors
    // rather than into a copy.
    int[] colors = applyColorCallback(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    float x0 = startPoint.x;
    float y0 = startPoint.y;
    float x1 = endPoint.x;
    float y1 = endPoint.y;
    // The center is the start point and the radius is the distance to the end point; start (0,0)
    // and end (3,4) give r = 5.
    float r = (float) Math.hypot(x1 - x0, y1 - y0);
    radialGradient =
        new RadialGradient(
            x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
    radialGradientCache.put(gradientHash, radialGradient);
    return radialGradient;
  }

  private LinearGradient getLinearGradient() {
    int gradientHash = getGradientHash();
    LinearGradient linearGradient = linearGradientCache.get(gradientHash);
    if (linearGradient != null) {
      return linearGradient;
    }

    PointF startPoint = this.startPoint.getValue();
    PointF endPoint = this.endPoint.getValue();

    GradientColor gradientColor = colorAnimation.getValue();
    int[] colors = applyColorCallback(gradientColor.getColors());
    float[] positions = gradientColor.getPositions();

    LinearGradient gradient = new LinearGradient(
            startPoint.x,
            startPoint.y,
            endPoint.x,
            endPoint.y,
            colors,
            positions,
            Shader.TileMode.CLAMP);

    linearGradientCache.put(gradientHash, gradient);
    return gradient;
  }

  /**
   * Replaces the gradient's colors with the callback's Integer[] values. Equal lengths are copied
   * element by element. Otherwise a new array of the callback's length is built; for example, 2
   * gradient colors and 3 callback colors give a 3-color array. Unboxing a null element throws
   * NullPointerException.
   */
  private int[] applyColorCallback(int[] colors) {
    if (colorCallback != null) {
      Integer[] callbackColors = (Integer[]) colorCallback.getValue();
      if (colors.length == callbackColors.length) {
        for (int i = 0; i < colors.length; i++) {
          colors[i] = callbackColors[i];
        }
      } else {
        colors = new int[callbackColors.length];
        for (int i = 0; i < callbackColors.length; i++) {
          colors[i] = callbackColors[i];
        }
      }
    }
    return colors;
  }

  @Override public String getName() {
    return name;
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }
    // Always passes false as the last argument when filling boundsRect from parentMatrix.
    getBounds(boundsRect, parentMatrix, false);

    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      shader = getLinearGradient();
    } else {
      shader = getRadialGradient();
    }
    // Cached shaders are shared across frames, so the local matrix is set on every draw to map the
    // gradient points with the current parentMatrix.
    shader.setLocalMatrix(parentMatrix);
    paint.setShader(shader);

    // The base stroke draw uses paint, which now carries this shader.
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    // Only GRADIENT_COLOR is handled here. The old callback animation is removed from the layer
    // before it is replaced. A null callback clears it, so the animated gradient colors are used
    // again.
    if (property == LottieProperty.GRADIENT_COLOR) {
      if (colorCallback != null) {
        layer.removeAnimation(colorCallback);
      }
      if (callback == null) {
        colorCallback = null;
      } else {
        colorCallback = new ColorFilterCallback<>(callback);
        colorCallback.addUpdateListener(this);
        layer.addAnimation(colorCallback);
      }
    }
  }
}
