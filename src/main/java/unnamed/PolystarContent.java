/*
 * Builds an Android Path for an animated star or regular polygon shape in a Lottie animation. The
 * constructor turns each shape property into an animated value, adds it to the layer and listens
 * for its changes. Any change marks the cached path invalid and asks the drawable to redraw.
 * getPath rebuilds the geometry only when the cache is invalid: it builds around the origin,
 * offsets by the animated position, then applies the trim paths gathered by collectContents.
 * addValueCallback lets callers override single properties at runtime.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public class PolystarContent implements PathContent, AnimatableValue.AnimatableListener, PathContentSource {

    /**
     * Reused path that is reset and refilled on each rebuild; every caller receives this same
     * object.
     */
    private final Path path = new Path();
    @Override
    public String getName() {
        return name;
    }

    private final String name;
    private final LottieDrawable lottieDrawable;
    private final PolystarShape.Type type;
    private final boolean hidden;

    private final AnimatableValue<?, Float> points;
    private final AnimatableValue<?, PointF> position;
    private final AnimatableValue<?, Float> rotation;
    private final AnimatableValue<?, Float> outerRadius;
    private final AnimatableValue<?, Float> outerRoundedness;
    /**
     * Created only for stars and null for polygons, as is innerRoundedness.
     */
    @Nullable
    private final AnimatableValue<?, Float> innerRadius;
    @Nullable
    private final AnimatableValue<?, Float> innerRoundedness;

    /**
     * Set false by any value change; getPath rebuilds only while it is false.
     */
    private boolean pathValid;
    /**
     * Holds the SIMULTANEOUSLY trim paths that come before this shape; they are applied to the
     * finished outline.
     */
    private PathModifierList trimPathsCollector;


    public PolystarContent(LottieDrawable lottie, BaseLayer layer, PolystarShape shape) {
        trimPathsCollector = new PathModifierList();
        this.lottieDrawable = lottie;
        name = shape.getName();
        type = shape.getType();
        hidden = shape.isHidden();
        points = shape.getPoints().createAnimation();
        position = shape.getPosition().createAnimation();
        rotation = shape.getRotation().createAnimation();
        outerRadius = shape.getOuterRadius().createAnimation();
        outerRoundedness = shape.getOuterRoundedness().createAnimation();
        // Inner radius and inner roundedness exist only for stars, so polygons skip creating,
        // registering and listening to them.
        if (type == PolystarShape.Type.STAR) {
            innerRadius = shape.getInnerRadius().createAnimation();
            innerRoundedness = shape.getInnerRoundedness().createAnimation();
        } else {
            innerRadius = null;
            innerRoundedness = null;
        }

        layer.addAnimation(points);
        layer.addAnimation(position);
        layer.addAnimation(rotation);
        layer.addAnimation(outerRadius);
        layer.addAnimation(outerRoundedness);
        if (type == PolystarShape.Type.STAR) {
            layer.addAnimation(innerRadius);
            layer.addAnimation(innerRoundedness);
        }
        points.addUpdateListener(this);
        position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        outerRadius.addUpdateListener(this);
        outerRoundedness.addUpdateListener(this);
        if (type == PolystarShape.Type.STAR) {
            innerRadius.addUpdateListener(this);
            innerRoundedness.addUpdateListener(this);
        }
    }



    private void createStarPath() {
        float currentPoints = points.getValue();
        // Angles start at rotation minus 90 degrees. With y pointing down on Android canvases and
        // rotation 0, the first point sits straight above the centre.
        double currentAngle =
                Math.toRadians((rotation == null ? 0d : rotation.getValue()) - 90d);
        // adjust current angle to be at the start of the first point.
        float anglePerPoint = (float) (2 * Math.PI / currentPoints);
        float halfAnglePerPoint = anglePerPoint / 2.0f;
        // Fractional part of the point count; for example, 5.5 points gives 0.5. A fractional star
        // ends with a shortened point.
        float partialPointAmount = currentPoints - (int) currentPoints;
        if (partialPointAmount != 0) {
            // Shifts the start by half a point angle times the missing fraction. With 5.5 points,
            // anglePerPoint is about 65.45 degrees, so the start moves by 32.73 * 0.5 ≈ 16.4
            // degrees.
            currentAngle += halfAnglePerPoint * (1f - partialPointAmount);
        }

        float outerRadius = this.outerRadius.getValue();

        float innerRadius = this.innerRadius.getValue();

        // Roundedness is stored as a percentage; dividing by 100 gives the 0 to 1 factor that
        // scales the control handles.
        float innerRoundedness = this.innerRoundedness != null ? this.innerRoundedness.getValue() / 100f : 0;

        float outerRoundedness = this.outerRoundedness != null ? this.outerRoundedness.getValue() / 100f : 0;

        float previousPointX, previousPointY;
        float partialPointRadius = 0;
        if (partialPointAmount != 0) {
            // The partial point starts at a radius between inner and outer, in proportion to the
            // fraction. For example, inner 50, outer 100 and fraction 0.5 give 75.
            partialPointRadius =
                    innerRadius + partialPointAmount * (outerRadius - innerRadius);
            previousPointX =
                    (float) (partialPointRadius * Math.cos(currentAngle));
            previousPointY =
                    (float) (partialPointRadius * Math.sin(currentAngle));
            path.moveTo(previousPointX, previousPointY);
            currentAngle += anglePerPoint * partialPointAmount / 2f;
        } else {
            previousPointX = (float) (outerRadius * Math.cos(currentAngle));
            previousPointY = (float) (outerRadius * Math.sin(currentAngle));
            path.moveTo(previousPointX, previousPointY);
            currentAngle += halfAnglePerPoint;
        }

        // True means the line will go outwards. False means the line will go inwards.
        boolean outer = false;
        // Uses two vertices per point, with a fractional count rounded up. For 5 points the loop
        // draws 10 vertices, alternating inner then outer, each half a point angle apart, and the
        // last lands back on the starting outer tip.
        double numPoints = Math.ceil(currentPoints) * 2;
        for (int i = 0; i < numPoints; i++) {
            float radius = outer ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;
            // After the second-to-last vertex, the next angle step shrinks to the fraction's share
            // of a point. This makes the final vertex land exactly on the partial point.
            if (partialPointRadius != 0 && i == numPoints - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            // The last vertex uses the partial radius so that it meets the start point.
            if (partialPointRadius != 0 && i == numPoints - 1) {
                radius = partialPointRadius;
            }
            float endX = (float) (radius * Math.cos(currentAngle));
            float endY = (float) (radius * Math.sin(currentAngle));

            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(endX, endY);
            } else {
                // Tangents at the previous point and at the endpoint, used for the control points.
                float previousAngle = (float) (Math.atan2(previousPointY, previousPointX) - Math.PI / 2f);
                float previousDx = (float) Math.cos(previousAngle);
                float previousDy = (float) Math.sin(previousAngle);

                float endAngle = (float) (Math.atan2(endY, endX) - Math.PI / 2f);
                float endDx = (float) Math.cos(endAngle);
                float endDy = (float) Math.sin(endAngle);

                // The handle at the previous vertex uses that vertex's own radius and roundedness.
                // On an outward step the previous vertex is inner, so the inner values apply.
                // 0.47829 scales the handle length.
                float previousControlRadius = (outer ? innerRadius : outerRadius)
                        * (outer ? innerRoundedness : outerRoundedness) * 0.47829f;
                float cx = previousDx * previousControlRadius;
                float cy = previousControlRadius * previousDy;

                float endControlRadius = (outer ? outerRadius : innerRadius)
                        * (outer ? outerRoundedness : innerRoundedness) * 0.47829f;
                float cx2 = endDx * endControlRadius;
                float cy2 = endControlRadius * endDy;
                // With a partial point, the handles that touch the partial vertex, at the first
                // and last step, are scaled by the fraction so its curve shrinks with it.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cx *= partialPointAmount;
                        cy *= partialPointAmount;
                    } else if (i == numPoints - 1) {
                        cx2 *= partialPointAmount;
                        cy2 *= partialPointAmount;
                    }
                }
                path.cubicTo(previousPointX - cx, previousPointY - cy, endX + cx2, endY + cy2, endX, endY);
            }
            currentAngle += dTheta;
            outer = !outer;
            previousPointX = endX;
            previousPointY = endY;
        }

        // The geometry is built around the origin and moved to the animated position only at the
        // end.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    private void createPolygonPath() {
        // Polygons use whole sides only; for example, 5.7 becomes 5 sides spaced 72 degrees apart.
        int points = (int) Math.floor(this.points.getValue());
        double currentAngle = Math.toRadians((this.rotation != null ? (double) this.rotation.getValue() - 90d : -90d));

        float anglePerPoint = (float) (2 * Math.PI / points);
        float roundedness = this.outerRoundedness.getValue() / 100f;
        float radius = this.outerRadius.getValue();
        float previousPointX = (float) (radius * Math.cos(currentAngle));
        float previousPointY = (float) (radius * Math.sin(currentAngle));
        path.moveTo(previousPointX, previousPointY);
        currentAngle += anglePerPoint;

        // Draws one edge per side, and the last edge returns to the first vertex.
        double numPoints = Math.ceil(points);
        for (int i = 0; i < numPoints; i++) {
            float endX = (float) (radius * Math.cos(currentAngle));
            float endY = (float) (radius * Math.sin(currentAngle));

            if (roundedness != 0) {
                // Tangents at the previous point and at the endpoint, used for the control points.
                float previousAngle = (float) (Math.atan2(previousPointY, previousPointX) - Math.PI / 2f);
                float previousDx = (float) Math.cos(previousAngle);
                float previousDy = (float) Math.sin(previousAngle);

                float endAngle = (float) (Math.atan2(endY, endX) - Math.PI / 2f);
                float endDx = (float) Math.cos(endAngle);
                float endDy = (float) Math.sin(endAngle);

                // At full roundedness, polygon handles are a quarter of the radius. For example,
                // radius 100 and roundedness 0.5 give 12.5.
                float controlRadius = radius * roundedness * 0.25f;
                path.cubicTo(previousPointX - previousDx * controlRadius, previousPointY - previousDy * controlRadius,
                        endX + endDx * controlRadius, endY + controlRadius * endDy, endX, endY);
            } else {
                path.lineTo(endX, endY);
            }
            currentAngle += anglePerPoint;
            previousPointX = endX;
            previousPointY = endY;
        }

        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    /**
     * Runs on any change so that the next getPath recomputes the path, and asks the drawable to
     * redraw.
     */
    private void invalidate() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path but still counts as valid, so no rebuild happens
        // until a value changes.
        if (hidden) {
            pathValid = true;
            return path;
        }

        switch (type) {
            case STAR:
                createStarPath();
                break;
            case POLYGON:
                createPolygonPath();
                break;
        }

        path.close();

        // Trims are applied after closing, so they cut the full outline.
        trimPathsCollector.applyToPath(path);
        pathValid = true;
        return path;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        ShapeUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void collectContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter) {
        // Checks only contents drawn before this shape and collects only simultaneous trims. This
        // shape also registers as a listener on each trim it keeps.
        for (int i = 0; i < contentsBefore.size(); i++) {
            NamedContent content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {

                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPathsCollector.addItem(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void onValueChanged() {
        invalidate();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        // The casts are unchecked, so the callback's type must match the property: Float, or
        // PointF for POSITION. For polygons, inner radius and inner roundedness callbacks are
        // ignored because those values are null. Unknown properties are also ignored.
        if (property == LottieProperty.POLYSTAR_POINTS) {
            points.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_ROTATION) {
            rotation.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.POSITION) {
            position.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POLYSTAR_INNER_RADIUS && innerRadius != null) {
            innerRadius.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_OUTER_RADIUS) {
            outerRadius.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_INNER_ROUNDEDNESS && innerRoundedness != null) {
            innerRoundedness.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.POLYSTAR_OUTER_ROUNDEDNESS) {
            outerRoundedness.setValueCallback((ValueCallback<Float>) callback);
        }
    }
}
