/*
 * Supplies the ShapeAttrs getters with the attribute indices of the ShapeLinearLayout styleable
 * from the shape library's generated R class. Each method returns an index into that styleable
 * array, not an attribute value. A caller reads the actual value from the TypedArray obtained for
 * the view. The class has no fields, so any instance returns the same constants.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeLinearLayoutAttrs
        implements ShapeAttrs {
    @Override
    public int getCenterColor() {
        // Center color is one of three gradient color indices, with start and end color below.
        return R.styleable.ShapeLinearLayout_shape_centerColor;
    }

    @Override
    public int getDashWidth() {
        return R.styleable.ShapeLinearLayout_shape_dashWidth;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeLinearLayout_shape_shadowOffsetY;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeLinearLayout_shape_centerX;
    }

    /**
     * The solid fill has separate indices for the selected, disabled, focused and pressed states,
     * and for the plain default color.
     */
    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidSelectedColor;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeLinearLayout_shape_shadowColor;
    }

    /**
     * Stroke colors come in the same state variants and also have start, center and end gradient
     * colors.
     */
    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeColor;
    }

    /**
     * The inner radius and thickness each have an absolute index and a ratio index.
     */
    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeLinearLayout_shape_innerRadiusRatio;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeLinearLayout_shape_centerY;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeLinearLayout_shape_thicknessRatio;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeLinearLayout_shape_startColor;
    }

    /**
     * The corner radius indices exist alongside the single radius index returned by getRadius.
     */
    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeLinearLayout_shape_topLeftRadius;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeSelectedColor;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeLinearLayout_shape_innerRadius;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeLinearLayout_shape_thickness;
    }

    /**
     * useLevel, angle, centerX, centerY, gradientType and gradientRadius are the remaining
     * gradient settings.
     */
    @Override
    public int getUseLevel() {
        return R.styleable.ShapeLinearLayout_shape_useLevel;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeLinearLayout_shape_solidDisabledColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeLinearLayout_shape_strokePressedColor;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeLinearLayout_shape_angle;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeDisabledColor;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeLinearLayout_shape_solidColor;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeStartColor;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeLinearLayout_shape_width;
    }

    /**
     * Shadow size, color and X/Y offsets are separate indices.
     */
    @Override
    public int getShadowSize() {
        return R.styleable.ShapeLinearLayout_shape_shadowSize;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeLinearLayout_shape_endColor;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeLinearLayout_shape_radius;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeLinearLayout_shape_strokeWidth;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidFocusedColor;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeLinearLayout_shape_height;
    }

    @Override
    public int getShape() {
        // This index has no shape_ suffix, unlike the others, and selects the overall shape type.
        return R.styleable.ShapeLinearLayout_shape;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeLinearLayout_shape_bottomRightRadius;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeLinearLayout_shape_gradientType;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeLinearLayout_shape_solidPressedColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeLinearLayout_shape_strokeEndColor;
    }

    /**
     * The dash gap pairs with dash width to describe a dashed stroke.
     */
    @Override
    public int getDashGap() {
        return R.styleable.ShapeLinearLayout_shape_dashGap;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeLinearLayout_shape_shadowOffsetX;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeLinearLayout_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeLinearLayout_shape_bottomLeftRadius;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeLinearLayout_shape_gradientRadius;
    }
}
