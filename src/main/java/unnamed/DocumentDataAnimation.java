/*
 * Keyframe animation over DocumentData values. createPath builds a ShapePath from the keyframes
 * held by the base class.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataAnimation extends BaseKeyframeAnimation<DocumentData, DocumentData> {
  public DocumentDataAnimation(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override public ShapePath createPath() {
    return new ShapePath(keyframes);
  }
}
