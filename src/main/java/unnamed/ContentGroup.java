/*
 * Groups child contents under one name, an optional transform and a hidden flag, and composites
 * them for drawing, path building, bounds and key-path lookup. The public constructor turns shape
 * items into child contents and picks the transform item. The package constructor then builds the
 * transform animation, registers this group for its updates and lets item visitors work on the
 * child list. getPath, getBounds and draw merge the transform into one shared Matrix field and
 * walk the children from last to first. getPath returns the same Path object every time, so its
 * contents change on the next call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.KeyPathElement;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements DrawableNode, PathContent, AnimatableValue.AnimatableListener,
    KeyPathElement {

  private final Matrix matrix = new Matrix();
  private final Path path = new Path();
  private final RectF tempBounds = new RectF();
  private final String name;
  private final LottieDrawable drawable;
  private final boolean hidden;

  private final List<NamedContent> contents;

  @Nullable private TransformKeyframeAnimation transform;
  @Nullable private List<PathContent> pathContents;

  private Paint paint = new DefaultPaint();
  private RectF layerBounds = new RectF();

  public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup shapeGroup) {
    this(lottieDrawable, layer, shapeGroup.getName(), shapeGroup.isHidden(),
      createContents(lottieDrawable, layer, shapeGroup.getItems()),
      findTransform(shapeGroup.getItems()));
  }

  /**
   * Returns the first item that is a TransformContent, or null when there is none; later transform
   * items are not used.
   */
  @Nullable
  static TransformContent findTransform(List<ContentModel> contentModels) {
    for (int i = 0; i < contentModels.size(); i++) {
      ContentModel contentModel = contentModels.get(i);
      if (contentModel instanceof TransformContent) {
        return (TransformContent) contentModel;
      }
    }
    return null;
  }

  /**
   * Converts each model with toContent and drops those that return null, so the result can be
   * shorter than the model list.
   */
  private static List<NamedContent> createContents(LottieDrawable drawable,
                                                  BaseLayer layer, List<ContentModel> contentModels) {
    List<NamedContent> contents = new ArrayList<>(contentModels.size());
    for (int i = 0; i < contentModels.size(); i++) {
      ContentModel contentModel = contentModels.get(i);
      NamedContent content = contentModel.toContent(drawable, layer);
      if (content != null) {
        contents.add(content);
      }
    }
    return contents;
  }

  /**
   * Counts only DrawableNode children and stops at the second one; ++count runs only when the
   * instanceof test passes.
   */
  private boolean hasMultipleDrawingContents() {
    int count = 0;
    for (int i = 0; i < contents.size(); i++) {
      if (contents.get(i) instanceof DrawableNode && ++count >= 2) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Rebuilds the shared path from scratch. Each PathContent child's path is added, transformed by
   * this group's own transform only, going from the last child to the first. A hidden group yields
   * an empty path.
   */
  @Override
  public Path getPath() {
    matrix.reset();
    if (transform != null) {
      matrix.set(transform.getMatrix());
    }
    path.reset();

    if (hidden) {
      return path;
    }

    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedContent content = contents.get(i);
      if (content instanceof PathContent) {
        path.addPath(((PathContent) content).getPath(), matrix);
      }
    }

    return path;
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    // A group named __container is transparent: it never blocks the match and adds no key, but its
    // children are still searched.
    if (!keyPath.matches(getName(), depth) && !"__container".equals(getName())) {
      // This path doesn't match and it doesn't fully resolve.
      return;
    }
    if (!"__container".equals(getName())) {
      currentPartialKeyPath = currentPartialKeyPath.addKey(getName());
      if (keyPath.fullyResolvesTo(getName(), depth)) {
        accumulator.add(currentPartialKeyPath.resolve(this));
      }
    }
    if (keyPath.propagateToChildren(getName(), depth)) {
      // Children are searched at the depth that the key path says this name consumes.
      int newDepth = depth + keyPath.incrementDepthBy(getName(), depth);
      for (int i = 0; i < contents.size(); i++) {
        NamedContent content = contents.get(i);
        if (content instanceof KeyPathElement) {
          ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
        }
      }
    }
  }

  /**
   * With no transform, this resets the shared matrix to identity and returns it. Later getPath,
   * getBounds or draw calls overwrite that same object.
   */
  Matrix getTransformMatrix() {
    if (transform != null) {
      return transform.getMatrix();
    }
    matrix.reset();
    return matrix;
  }

  /**
   * Unions each drawable child's bounds into outBounds without clearing it first, so callers reset
   * outBounds themselves, as draw does with layerBounds. preConcat makes children see parentMatrix
   * with this group's transform applied first.
   */
  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
    }

    tempBounds.set(0, 0, 0, 0);

    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedContent content = contents.get(i);
      if (content instanceof DrawableNode) {
        ((DrawableNode) content).getBounds(tempBounds, matrix, applyParents);
        outBounds.union(tempBounds);
      }
    }
  }

  /**
   * Each child, from last to first, gets two lists: currentContents plus the later siblings
   * already visited, and the siblings that come before it. Example: for children [A, B, C] and an
   * empty currentContents, C gets ([], [A, B]), then B gets ([C], [A]), then A gets ([C, B], []).
   */
  @Override
  public void collectContents(List<NamedContent> currentContents, List<NamedContent> contentsToCollect) {
    List<NamedContent> myContents = new ArrayList<>(currentContents.size() + contents.size());
    myContents.addAll(currentContents);
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedContent content = contents.get(i);
      content.collectContents(myContents, contents.subList(0, i));
      myContents.add(content);
    }
  }

  /**
   * Built on the first call and cached, so it reflects contents after the constructor's visitors
   * ran. Later changes to the list are not picked up.
   */
  List<PathContent> getPathContents() {
    if (pathContents == null) {
      pathContents = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        NamedContent content = contents.get(i);
        if (content instanceof PathContent) {
          pathContents.add(((PathContent) content));
        }
      }
    }
    return pathContents;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    matrix.set(parentMatrix);
    if (transform != null) {
      matrix.preConcat(transform.getMatrix());
      // Scales parentAlpha (0–255) by the transform opacity (0–100, or 100 when absent). Example:
      // opacity 50 and parentAlpha 255 give 0.5 × 255 = 127.5, which the cast truncates to 127.
      int alpha = transform.getOpacity() == null
          ? 100 : transform.getOpacity().getValue();
      parentAlpha = (int) (alpha / 100f * parentAlpha / 255f * 255);
    }

    // A separate layer is used only under three conditions: the drawable enables it, at least two
    // drawing children could overlap, and the alpha is below full. Otherwise each child gets the
    // alpha directly.
    boolean useOpacityLayer = drawable.isApplyingOpacityToLayersEnabled() && hasMultipleDrawingContents()
        && parentAlpha != 255;
    if (useOpacityLayer) {
      layerBounds.set(0, 0, 0, 0);
      getBounds(layerBounds, matrix, true);

      paint.setAlpha(parentAlpha);
      // opens a layer that is restored after the children are drawn
      JsonParsers.drawRect(canvas, layerBounds, paint);
    }

    // Once the layer carries the group alpha, children draw at full alpha. The alpha then applies
    // once to the combined result instead of to each overlapping child.
    if (useOpacityLayer) {
      parentAlpha = 255;
    }

    // Draws from the last child to the first, the same order that getPath and getBounds use.
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof DrawableNode) {
        ((DrawableNode) content).draw(canvas, matrix, parentAlpha);
      }
    }

    // Restores only under the same flag that opened the layer, so the two branches stay paired.
    if (useOpacityLayer) {
      canvas.restore();
    }
  }

  @Override
  public void invalidate() {
    drawable.invalidateSelf();
  }

  /**
   * Value callbacks reach only the group transform; with no transform the call has no effect.
   */
  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
    if (transform != null) {
      transform.applyValueCallback(property, callback);
    }
  }

  /**
   * Keeps contents as the live list, so the visitors below can change it in place.
   */
  ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, String name, boolean hidden,
               List<NamedContent> contents, @Nullable TransformContent transform) {
    this.name = name;
    this.drawable = lottieDrawable;
    this.hidden = hidden;
    this.contents = contents;

    // Creates the transform animation, adds its animations to the layer and registers this group
    // as a listener on it.
    if (transform != null) {
      this.transform = transform.createAnimation();
      this.transform.addAnimationsToLayer(layer);
      this.transform.addListener(this);
    }

    // Visitors are collected from last to first and that list is then walked backwards, so they
    // run in their original list order. Each gets an iterator positioned at the end of contents as
    // the list stands at that moment. Example: [A(visitor), B, C(visitor)] collects [C, A] and
    // visits A, then C.
    List<ItemVisitor> itemVisitors = new ArrayList<>();
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedContent content = contents.get(i);
      if (content instanceof ItemVisitor) {
        itemVisitors.add((ItemVisitor) content);
      }
    }

    for (int i = itemVisitors.size() - 1; i >= 0; i--) {
      itemVisitors.get(i).visit(contents.listIterator(contents.size()));
    }
  }

}
