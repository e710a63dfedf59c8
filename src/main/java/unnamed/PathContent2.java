/*
 * Supplies a Lottie shape's path, rebuilding it from the path animation only after a change.
 * Updates from the animation or from collected trim paths call onValueChanged, which clears
 * pathDirty and invalidates the drawable; getPath then rebuilds, sets the flag again and returns
 * the cached Path until the next change.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class PathContent2 implements PathContent, AnimatableValue.AnimatableListener {
  private final Path path = new Path();

  private final LottieDrawable lottieDrawable;
  private final boolean isHidden;
  private final AnimatableValue<?, Path> pathAnimation;

  private PathModifierList trimPaths = new PathModifierList();

  private boolean pathDirty;

  public PathContent2(LottieDrawable lottieDrawable, BaseLayer layer, ShapePath shape) {
    shape.getName();
    isHidden = shape.isHidden();
    this.lottieDrawable = lottieDrawable;
    pathAnimation = shape.getShapePath().createAnimation();
    layer.addAnimation(pathAnimation);

    pathAnimation.addUpdateListener(this);
  }

  private void invalidate() {
    pathDirty = false;
    lottieDrawable.invalidateSelf();
  }


  @Override public Path getPath() {
    if (pathDirty) {
      return path;
    }

    path.reset();

    // A hidden shape yields an empty path.
    if (isHidden) {
      pathDirty = true;
      return path;
    }
    path.set(pathAnimation.getValue());
    path.setFillType(Path.FillType.EVEN_ODD);

    // Trims take effect only once collectContents has added them.
    trimPaths.applyToPath(path);
    pathDirty = true;
    return path;
  }

  @Override public void collectContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter) {
    // Only contentsBefore is read; simultaneous trim paths found there are applied here and also
    // notify this content when they change.
    for (int i = 0; i < contentsBefore.size(); i++) {
      NamedContent content = contentsBefore.get(i);
      if (content instanceof TrimPathContent) {
        TrimPathContent trimPathContent = (TrimPathContent) content;
        if (trimPathContent.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
          trimPaths.addItem(trimPathContent);
          trimPathContent.addListener(this);
        }
      }
    }
  }


  @Override public void onValueChanged() {
    invalidate();
  }
}
