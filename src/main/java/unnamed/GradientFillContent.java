/*
 * Fills the paths of the PathContent nodes that follow it with a linear or radial gradient shader,
 * then applies opacity, an optional color filter, blur and drop shadow. The constructor turns each
 * animatable property of the GradientFill into an AnimatableValue, registers this object as its
 * listener and hands it to the layer, so a value change reaches onValueChanged and invalidates the
 * drawable. Both draw and getBounds rebuild one shared path from the contents gathered by
 * collectContents, so nothing is drawn or measured before that call. Shaders are cached per
 * quantized animation state, and the caches are cleared when a gradient color callback is
 * installed.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class that handles logic for the gradient fill contents.
 */
public class GradientFillContent implements DrawableNode, AnimatableValue.AnimatableListener, PathContentSource {
    /**
     * Shader caches keyed by computeGradientHash; an entry is built once per key and reused until
     * addValueCallback clears the caches.
     */
    private final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
    private final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();

    /**
     * Scratch path shared by getBounds and draw; each resets and refills it, so it only holds the
     * result of the most recent of the two calls.
     */
    private final Path path = new Path();
    private final Paint paint = new AntiAliasPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<PathContent> contents = new ArrayList<>();
    private final GradientType gradientType;
    private final LottieDrawable lottieDrawable;
    private final AnimatableValue<GradientColor, GradientColor> gradientColorAnimation;
    /**
     * Number of quantization buckets for each animation's progress, and the radix used in
     * computeGradientHash.
     */
    private final int cacheSteps;
    private final AnimatableValue<Integer, Integer> opacityAnimation;
    private final AnimatableValue<PointF, PointF> startPointAnimation;
    private final AnimatableValue<PointF, PointF> endPointAnimation;
    private final BaseLayer layer;
    private final boolean hidden;
    @NonNull
    private final String name;
    @Nullable
    private ColorFilterCallback colorStops;
    @Nullable
    private AnimatableValue<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable
    private AnimatableValue<Float, Float> blurAnimation;
    @Nullable
    private ShadowContent dropShadow;
    /**
     * Blur radius seen on the previous draw; a new BlurMaskFilter is allocated only when the
     * radius differs from it.
     */
    float lastBlurRadius = 0;


    public GradientFillContent(LottieDrawable lottieDrawable, BaseLayer layer, GradientFill fill) {
        this.layer = layer;
        this.name = fill.getName();
        this.hidden = fill.isHidden();
        this.lottieDrawable = lottieDrawable;
        this.gradientType = fill.getGradientType();
        path.setFillType(fill.getFillType());
        // The composition duration divided by 32 and truncated; for example, a duration of 2000
        // gives 62 steps, so progress is rounded to 1/62 increments.
        cacheSteps = (int) (lottieDrawable.getComposition().getDuration() / 32f);
        gradientColorAnimation = fill.getGradientColor().createAnimation();
        gradientColorAnimation.addUpdateListener(this);
        layer.addAnimation(gradientColorAnimation);
        opacityAnimation = fill.getOpacity().createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);
        startPointAnimation = fill.getStartPoint().createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);
        endPointAnimation = fill.getEndPoint().createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);
        // Blur is animated only when the layer carries a blur effect; otherwise blurAnimation
        // stays null until a BLUR_RADIUS callback creates one.
        if (layer.getBlurEffect() != null) {
            blurAnimation = layer.getBlurEffect().getBlurriness().createAnimation();
            blurAnimation.addUpdateListener(this);
            layer.addAnimation(blurAnimation);
        }
        // Without a drop shadow effect, dropShadow stays null and the DROP_SHADOW_* branches of
        // addValueCallback are ignored.
        if (layer.getDropShadowEffect() != null) {
            this.dropShadow = new ShadowContent(this, layer, layer.getDropShadowEffect());
        }
    }

    private RadialGradient createRadialGradient() {
        // Reuses a shader for the same quantized state; on a miss, the current animation values
        // are read and the result is stored under that key.
        int hash = computeGradientHash();
        RadialGradient gradient = radialGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorAnimation.getValue();
        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from the start point to the end point; for example, start
        // (0,0) and end (3,4) give r = 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        // RadialGradient rejects a radius that is not positive, so coincident points get a tiny
        // radius instead.
        if (r <= 0) {
            r = 0.001f;
        }

        gradient = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(hash, gradient);

        return gradient;
    }

    /**
     * Computes the gradient's cache key by multiplying together the rounded, cache-step-scaled
     * progress of its start point, end point and color animations.
     */
    private int computeGradientHash() {
        // Each progress in 0..1 is scaled and rounded to a bucket from 0 to cacheSteps.
        int startPointProgress = Math.round(startPointAnimation.getProgress() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.getProgress() * cacheSteps);
        int colorProgress = Math.round(gradientColorAnimation.getProgress() * cacheSteps);

        // Each bucket is one digit in base cacheSteps + 1, so distinct states get distinct keys.
        int hash = startPointProgress;
        // For example, cacheSteps 10 with progress 0.5, 1.0 and 0.0 gives buckets 5, 10 and 0, so
        // the key is (5 * 11 + 10) * 11 + 0 = 715.
        hash = hash * (cacheSteps + 1) + endPointProgress;
        hash = hash * (cacheSteps + 1) + colorProgress;
        return hash;
    }

    /**
     * Applies the color stops set by {@link #addValueCallback(Object, ValueCallback)} with
     * {@link LottieProperty#GRADIENT_COLOR} and applies them to the given gradient colors array.
     * The <code>gradientColors</code> array is used directly and is returned.
     */
    private int[] applyColorStops(int[] gradientColors) {
        if (colorStops == null) {
            // Do nothing.
        } else {
            // The callback's value is cast to Integer[], so a GRADIENT_COLOR callback has to
            // produce an Integer array.
            Integer[] dynamicColorsArray = (Integer[]) colorStops.getValue();
            if (gradientColors.length == dynamicColorsArray.length) {
                // The color stops match, so just set the value of each stop.
                for (int i = 0; i < gradientColors.length; i++) {
                    gradientColors[i] = dynamicColorsArray[i];
                }
            } else {
                // If the color stops don't match, we have to replace gradientColors entirely.
                gradientColors = new int[dynamicColorsArray.length];
                for (int i = 0; i < dynamicColorsArray.length; i++) {
                    gradientColors[i] = dynamicColorsArray[i];
                }
            }
        }
        return gradientColors;
    }

    private LinearGradient createLinearGradient() {
        // Uses the same keyed lookup as createRadialGradient; the gradient runs from the start
        // point to the end point, and CLAMP extends the end colors beyond them.
        int hash = computeGradientHash();
        LinearGradient gradient = linearGradientCache.get(hash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = startPointAnimation.getValue();
        PointF endPoint = endPointAnimation.getValue();
        GradientColor gradientColor = gradientColorAnimation.getValue();
        int[] colors = applyColorStops(gradientColor.getColors());
        float[] positions = gradientColor.getPositions();
        gradient = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, colors, positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(hash, gradient);

        return gradient;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        // Delegates key path matching to ShapeUtils and passes this node as the content to match.
        ShapeUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Rebuilds the shared path in the parent's space from every collected content before
        // measuring it.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Pad the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void collectContents(List<NamedContent> contentsBefore, List<NamedContent> contentsAfter) {
        // Only PathContent nodes from contentsAfter are gathered; contentsBefore is ignored and
        // other content types are skipped.
        for (int i = 0; i < contentsAfter.size(); i++) {
            NamedContent content = contentsAfter.get(i);
            if (content instanceof PathContent) {
                contents.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill draws nothing and skips the profiling section.
        if (hidden) {
            return;
        }
        L.beginSection("GradientFillContent#draw");
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);
        Shader shader;
        // Any gradient type other than LINEAR gets a radial shader.
        if (gradientType == GradientType.LINEAR) {
            shader = createLinearGradient();
        } else {
            shader = createRadialGradient();
        }
        // The gradient points are in local coordinates while the path was transformed by
        // parentMatrix, so the shader gets the same matrix to line up with the path.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A zero radius removes the mask filter; a non-zero radius equal to the last one keeps
            // the existing filter instead of allocating a new one.
            if (blurRadius == 0f) {
                paint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                BlurMaskFilter blur = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
                paint.setMaskFilter(blur);
            }
            lastBlurRadius = blurRadius;
        }
        if (dropShadow != null) {
            // The shadow content configures its shadow on this same paint before the path is
            // drawn.
            dropShadow.applyShadow(paint);
        }
        // Combines the parent alpha (0..255) with the opacity (0..100); for example, parentAlpha
        // 255 and opacity 50 give 127, which is then clamped into 0..255.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);
        paint.setAlpha(ShapeUtils.clamp(alpha, 0, 255));
        canvas.drawPath(path, paint);

        L.endSection("GradientFillContent#draw");
    }

    @Override
    public void onValueChanged() {
        // Any registered animation change schedules a redraw of the whole drawable.
        lottieDrawable.invalidateSelf();
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == LottieProperty.OPACITY) {
            // Opacity keeps its animation and only swaps the value callback.
            opacityAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old color filter animation is detached from the layer first so it stops driving
            // updates; a null callback just removes it.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ColorFilterCallback<>((ValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            if (colorStops != null) {
                layer.removeAnimation(colorStops);
            }

            if (callback == null) {
                colorStops = null;
            } else {
                // Cached shaders were built with the old colors, so both caches are dropped before
                // the new stops take effect.
                linearGradientCache.clear();
                radialGradientCache.clear();
                colorStops = new ColorFilterCallback<>(callback);
                colorStops.addUpdateListener(this);
                layer.addAnimation(colorStops);
            }
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // An existing blur animation gets the new callback; otherwise a callback-driven value
            // is created and registered like the constructor's animations.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((ValueCallback<Float>) callback);
            } else {
                blurAnimation = new ColorFilterCallback<>((ValueCallback<Float>) callback);
                blurAnimation.addUpdateListener(this);
                layer.addAnimation(blurAnimation);
            }
        } else if (property == LottieProperty.DROP_SHADOW_COLOR && dropShadow != null) {
            dropShadow.setColorCallback((ValueCallback<Integer>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadow != null) {
            dropShadow.setOpacityCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadow != null) {
            dropShadow.setAngleCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadow != null) {
            dropShadow.setDistanceCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadow != null) {
            dropShadow.setBlurRadiusCallback((ValueCallback<Float>) callback);
        }
    }
}
