/*
 * Draws one Lottie shape stroke whose paint color comes from a keyframed color animation, with an
 * optional color filter set through a value callback. The constructor passes the stroke's cap,
 * join and other settings to BaseStrokeContent. It then creates the color animation, subscribes to
 * its updates and hands it to the layer. draw reads the current color and filter, then lets the
 * base class stroke the paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ShapeStroke;

public class ShapeStrokeContent extends BaseStrokeContent {
  private final com.airbnb.lottie.model.layer.u1637 layer;

  private final String name;
  private final boolean hidden;
  private final AnimatableValue<Integer, Integer> colorAnimation;
  @Nullable private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;

  public ShapeStrokeContent(com.airbnb.lottie.u144e lottieDrawable, com.airbnb.lottie.model.layer.u1637 layer, ShapeStroke stroke) {
    super(lottieDrawable, layer, stroke.ᅾ().toPaintCap(), stroke.ཀྵ().toPaintJoin(),
        stroke.ᓲ(), stroke.ᒺ(), stroke.ໄ(), stroke.ᑎ(), stroke.ॺ());
    this.layer = layer;
    name = stroke.ᐧ();
    hidden = stroke.ᑨ();

    colorAnimation = stroke.ᚈ().createAnimation();
    colorAnimation.addUpdateListener(this);
    layer.ᒺ(colorAnimation);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Hidden strokes skip drawing entirely, including the paint updates below.
    if (hidden) {
      return;
    }
    // The cast requires createAnimation to have produced a ColorKeyframeAnimation; any other type
    // throws ClassCastException here.
    paint.setColor(((ColorKeyframeAnimation) colorAnimation).getColorValue());
    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.getValue());
    }
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    super.addValueCallback(property, callback);
    if (property == com.airbnb.lottie.u1468.ᅾ) {
      colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
    } else if (property == com.airbnb.lottie.u1468.ያ) {
      // Any previous filter animation is passed to layer.ߗ before it is replaced. A null callback
      // leaves no filter animation at all.
      if (colorFilterAnimation != null) {
        layer.ߗ(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ColorFilterCallback<>(callback);
        colorFilterAnimation.addUpdateListener(this);
        layer.ᒺ(colorFilterAnimation);
      }
    }
  }
}
