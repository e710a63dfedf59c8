/*
 * Keeps five animatable shadow values (color, opacity, angle, distance and blur radius) built from
 * a TripleSlotHolder, listens to each, and turns them into a Paint shadow layer. Any value change
 * marks the shadow dirty and is passed on to the outer callback. applyShadow rebuilds the shadow
 * only while dirty. The setter methods let callers override single values, and opacity is rescaled
 * first.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Nullable;

/**
 * 处理阴影属性
 */
public class ShadowContent implements AnimatableValue.AnimatableListener {
  private final AnimatableValue<Integer, Integer> colorAnimation;
  private final AnimatableValue<Float, Float> opacityAnimation;
  private final AnimatableValue<Float, Float> angleAnimation;
  private final AnimatableValue<Float, Float> distanceAnimation;
  private final AnimatableValue<Float, Float> blurRadiusAnimation;
  private final AnimatableValue.AnimatableListener callback;
  /**
   * True at start, so the first applyShadow call always sets the shadow layer.
   */
  private boolean dirty = true;

  public ShadowContent(AnimatableValue.AnimatableListener callback, com.airbnb.lottie.model.layer.u1637 layer, TripleSlotHolder shadow) {
    this.callback = callback;
    // 获取颜色属性
    colorAnimation = shadow.getColor().createAnimation();
    // 注册属性变化回调
    colorAnimation.addUpdateListener(this);
    // 属性添加到图层中
    layer.ᒺ(colorAnimation);
    // 获取透明属性
    opacityAnimation = shadow.getOpacity().createAnimation();
    // 注册属性变化回调
    opacityAnimation.addUpdateListener(this);
    // 属性添加到图层中
    layer.ᒺ(opacityAnimation);
    // 获取角度属性
    angleAnimation = shadow.getDirection().createAnimation();
    // 注册属性变化回调
    angleAnimation.addUpdateListener(this);
    // 属性添加到图层中
    layer.ᒺ(angleAnimation);
    // 获取距离属性
    distanceAnimation = shadow.getDistance().createAnimation();
    // 注册属性变化回调
    distanceAnimation.addUpdateListener(this);
    // 属性添加到图层中
    layer.ᒺ(distanceAnimation);
    // 获取模糊属性
    blurRadiusAnimation = shadow.getRadius().createAnimation();
    // 注册属性变化回调
    blurRadiusAnimation.addUpdateListener(this);
    // 属性添加到图层中
    layer.ᒺ(blurRadiusAnimation);
  }

  public void setColorCallback(@Nullable ValueCallback<Integer> colorCallback) {
    colorAnimation.setValueCallback(colorCallback);
  }

  public void setOpacityCallback(@Nullable ValueCallback<Float> opacityCallback) {
    if (opacityCallback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      // Wraps the caller's value and multiplies it by 255/100, mapping 0–100 onto 0–255. For
      // example, 50 becomes 127.5, which applyShadow rounds to 128. A null from the caller stays
      // null.
      opacityAnimation.setValueCallback(
          new ValueCallback<Float>() {
            @Nullable
            @Override
            public Float getValue(ValueFrame<Float> frame) {
              Float value = opacityCallback.getValue(frame);
              if (value == null) {
                return null;
              }
              return value * (255f / 100f);
            }
          });
    }
  }

  public void setAngleCallback(@Nullable ValueCallback<Float> angleCallback) {
    angleAnimation.setValueCallback(angleCallback);
  }

  public void setDistanceCallback(@Nullable ValueCallback<Float> distanceCallback) {
    distanceAnimation.setValueCallback(distanceCallback);
  }

  public void setBlurRadiusCallback(@Nullable ValueCallback<Float> radiusCallback) {
    blurRadiusAnimation.setValueCallback(radiusCallback);
  }

  /**
   * Every animation reports here, so a change to any one of the five values forces the next
   * applyShadow to recompute all of them.
   */
  @Override
  public void onValueChanged() {
    dirty = true;
    callback.onValueChanged();
  }

  /**
   * 更新画笔阴影
   * @param paint 画笔
   */
  public void applyShadow(Paint paint) {
    // Returns without touching paint when nothing has changed, so the paint must keep the shadow
    // layer set by an earlier call.
    if (!dirty) {
      return;
    }
    dirty = false;

    // The factor is π/180, converting degrees to radians.
    double angle = angleAnimation.getValue().floatValue() * 0.017453292519943295;
    float distance = distanceAnimation.getValue().floatValue();
    float x = (float) Math.sin(angle) * distance;
    // cos(angle + π) equals −cos(angle). So 0° gives x = 0 and y = −distance, 90° gives x =
    // distance and y ≈ 0, and 180° gives y = +distance.
    float y = (float) Math.cos(angle + Math.PI) * distance;
    int color = colorAnimation.getValue();
    int alpha = Math.round(opacityAnimation.getValue());
    // The color's own alpha is replaced by the rounded opacity value, and its red, green and blue
    // are kept.
    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    float radius = blurRadiusAnimation.getValue().floatValue();
    paint.setShadowLayer(radius, x, y, color);
  }
}
