/*
 * Animated property that reports whether it is static, exposes its keyframes and builds its
 * animation.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public interface AnimatableValue2<K, A> {
  boolean isStatic();

  List<Keyframe<K>> getKeyframes();

  BaseKeyframeAnimation<K, A> createAnimation();
}
