/*
 * Builds an ellipse path from a CircleShape's animated size and position, and runs it through any
 * simultaneous trim paths. The built path is cached until any animated value or registered trim
 * path reports a change; that change clears the cache and asks the drawable to redraw. The field
 * named position holds the shape's size animation, and size holds its position animation. getPath
 * reads width and height from position and the offset from size.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class PathShapeContent implements PathContent, AnimatableValue.AnimatableListener,
        PathContentSource {
    private final Path path = new Path();
    private final String name;
    private final LottieDrawable drawable;
    private final AnimatableValue<?, PointF> position;
    private final AnimatableValue<?, PointF> size;

    private final CircleShape shapeData;
    /**
     * Cleared by invalidatePath. While true, getPath returns the existing path unchanged.
     */
    private boolean pathCached;
    private PathModifierList trimPaths = new PathModifierList();

    public PathShapeContent(LottieDrawable drawable, BaseLayer layer,
                            CircleShape shape) {
        this.name = shape.getName();
        this.drawable = drawable;
        // The shape's size animation is assigned to position and its position animation to size.
        // getPath reads them in that crossed way.
        this.position = shape.getSize().createAnimation();
        this.size = shape.getPosition().createAnimation();
        this.shapeData = shape;

        // Registering with the layer lets the layer advance these animations with its progress.
        layer.addAnimation(position);
        layer.addAnimation(size);

        position.addUpdateListener(this);
        size.addUpdateListener(this);
    }

    private void invalidatePath() {
        pathCached = false;
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (pathCached) {
            return path;
        }

        // A hidden shape still caches an empty path, so later calls skip rebuilding until a value
        // changes.
        path.reset();

        if (shapeData.isHidden()) {
            pathCached = true;
            return path;
        }

        PointF sizeFloat = position.getValue();
        float halfWidth = sizeFloat.x / 2f;
        float halfHeight = sizeFloat.y / 2f;

        // 0.55228 is the usual cubic Bézier factor for a quarter ellipse. For example, halfWidth
        // 50 gives control offsets of 27.614 along x.
        float controlPointWidth = halfWidth * 0.55228F;
        float controlPointHeight = 0.55228F * halfHeight;

        // The ellipse is drawn as four cubic quadrants, starting at the top.
        float currentY;
        float currentX;
        path.reset();
        // In screen coordinates, with y growing downward, the reversed branch runs top, left,
        // bottom, right. The other branch runs top, right, bottom, left.
        if (shapeData.isReversed()) {
            // top
            path.moveTo(0, -halfHeight);
            path.cubicTo(
                    0 - controlPointWidth, -halfHeight,
                    -halfWidth, 0 - controlPointHeight,
                    -halfWidth, 0);
            final float secondCurveFinalY = 0 + controlPointHeight;
            path.cubicTo(
                    -halfWidth, secondCurveFinalY,
                    0 - controlPointWidth, halfHeight,
                    0, halfHeight);
            final float thirdCurveFinalX = 0 + controlPointWidth;
            path.cubicTo(
                    thirdCurveFinalX, halfHeight,
                    halfWidth, secondCurveFinalY,
                    halfWidth, 0);
            // The last curve's second control point reuses these values: (controlPointWidth,
            // -halfHeight).
            currentX = thirdCurveFinalX;
            currentY = -halfHeight;
            path.cubicTo(
                    halfWidth, 0 - controlPointHeight,
                    currentX, currentY,
                    0, -halfHeight
            );
        } else {
            // top
            path.moveTo(0, -halfHeight);
            final float firstCurveX = 0 + controlPointWidth;
            currentY = -halfHeight;
            path.cubicTo(
                    firstCurveX, currentY,
                    halfWidth, 0 - controlPointHeight,
                    halfWidth, 0);
            path.cubicTo(
                    halfWidth, 0 + controlPointHeight,
                    firstCurveX, halfHeight,
                    0, halfHeight);
            // currentY is still -halfHeight from the first curve, so the closing curve's second
            // control point is (-controlPointWidth, -halfHeight).
            currentX = 0 - controlPointWidth;
            path.cubicTo(
                    currentX, halfHeight,
                    -halfWidth, 0 + controlPointHeight,
                    -halfWidth, 0
            );
            path.cubicTo(
                    -halfWidth, 0 - controlPointHeight,
                    currentX, currentY,
                    0, -halfHeight
            );
        }

        PointF positionFloat = size.getValue();
        // The ellipse is built around the origin and only then moved to the point read from size.
        path.offset(positionFloat.x, positionFloat.y);

        path.close();

        // Trimming happens after the offset and close, on the final geometry, before the result is
        // cached.
        trimPaths.applyToPath(path);
        pathCached = true;
        return path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth,
                               List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        ShapeUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void collectContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedContent content = contentsBefore.get(i);
            // Only trim paths placed before this content with SIMULTANEOUSLY type apply.
            // Subscribing to them makes their changes invalidate the cached path.
            if (content instanceof TrimPathContent && ((TrimPathContent) content).getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                trimPaths.addItem((TrimPathContent) content);
                ((TrimPathContent) content).addListener(this);
            }
        }
    }

    @Override
    public void onValueChanged() {
        invalidatePath();
    }

    @Override
    public <T> void addValueCallback(
            T property, @Nullable ValueCallback<T> callback) {
        // Properties are matched by identity: LottieProperty.ᑨ targets position and
        // LottieProperty.Ⴛ targets size. Any other property is ignored. The casts are unchecked.
        if (property == LottieProperty.ᑨ) {
            position.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == LottieProperty.Ⴛ) {
            size.setValueCallback((ValueCallback<PointF>) callback);
        }
    }
}
