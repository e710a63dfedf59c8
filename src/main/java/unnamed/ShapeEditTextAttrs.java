/*
 * Supplies the ShapeEditText styleable indices for each attribute the ShapeAttrs contract asks
 * for, so code written against ShapeAttrs can read this view's XML attributes. Each getter returns
 * a fixed index into the styleable array rather than an attribute value; values come from passing
 * these indices to a TypedArray obtained with that styleable.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * 可编辑的 EditText 属性集合
 */
public final class ShapeEditTextAttrs implements ShapeAttrs, ShapeAttrIndexes {

    /**
     * Returns the index of the gradient angle attribute, which is not the angle value itself.
     */
    @Override
    public int getAngle() {
        return R.styleable.ShapeEditText_shape_angle;
    }

    @Override
    public int getShape() {
        return R.styleable.ShapeEditText_shape;
    }

    /**
     * The uniform radius index is paired with the four separate per-corner indices that follow, so
     * each corner can be declared on its own.
     */
    @Override
    public int getRadius() {
        return R.styleable.ShapeEditText_shape_radius;
    }

    @Override
    public int getTopLeftRadius() {
        return R.styleable.ShapeEditText_shape_topLeftRadius;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeEditText_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeEditText_shape_bottomLeftRadius;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeEditText_shape_bottomRightRadius;
    }

    /**
     * Stroke width and the stroke color indices below describe the outline; the pressed, focused,
     * selected and disabled variants each have their own index.
     */
    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeEditText_shape_strokeWidth;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeEditText_shape_strokeColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeEditText_shape_strokePressedColor;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeEditText_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeEditText_shape_strokeSelectedColor;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeEditText_shape_strokeDisabledColor;
    }

    /**
     * Dash width and gap are separate indices and are read as two independent attributes.
     */
    @Override
    public int getDashWidth() {
        return R.styleable.ShapeEditText_shape_dashWidth;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeEditText_shape_dashGap;
    }

    /**
     * Solid fill color indices follow the same state pattern as the stroke colors: default,
     * pressed, focused, selected and disabled.
     */
    @Override
    public int getSolidColor() {
        return R.styleable.ShapeEditText_shape_solidColor;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeEditText_shape_solidPressedColor;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeEditText_shape_solidFocusedColor;
    }

    @Override
    public int getSolidSelectedColor() {
        return R.styleable.ShapeEditText_shape_solidSelectedColor;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeEditText_shape_solidDisabledColor;
    }

    /**
     * Start, center and end color indices describe the fill gradient, while the gradient type
     * index selects which kind of gradient is drawn.
     */
    @Override
    public int getStartColor() {
        return R.styleable.ShapeEditText_shape_startColor;
    }

    @Override
    public int getCenterColor() {
        return R.styleable.ShapeEditText_shape_centerColor;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeEditText_shape_endColor;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeEditText_shape_gradientType;
    }

    /**
     * Stroke gradient colors have their own start, center and end indices, separate from the fill
     * gradient indices.
     */
    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeEditText_shape_strokeStartColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeEditText_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeEditText_shape_strokeEndColor;
    }

    /**
     * Center X and Y are the gradient center indices, and the gradient radius index follows them.
     */
    @Override
    public int getCenterX() {
        return R.styleable.ShapeEditText_shape_centerX;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeEditText_shape_centerY;
    }

    @Override
    public int getGradientRadius() {
        return R.styleable.ShapeEditText_shape_gradientRadius;
    }

    /**
     * Shadow size, offsets and color are four separate indices, read independently.
     */
    @Override
    public int getShadowSize() {
        return R.styleable.ShapeEditText_shape_shadowSize;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeEditText_shape_shadowOffsetX;
    }

    @Override
    public int getShadowOffsetY() {
        return R.styleable.ShapeEditText_shape_shadowOffsetY;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeEditText_shape_shadowColor;
    }

    /**
     * The use-level, thickness and inner-radius indices below cover the remaining shape
     * attributes, including ratio forms for thickness and inner radius.
     */
    @Override
    public int getUseLevel() {
        return R.styleable.ShapeEditText_shape_useLevel;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeEditText_shape_thickness;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeEditText_shape_thicknessRatio;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeEditText_shape_innerRadius;
    }

    @Override
    public int getInnerRadiusRatio() {
        return R.styleable.ShapeEditText_shape_innerRadiusRatio;
    }

    /**
     * Width and height indices give the shape's own size attributes.
     */
    @Override
    public int getWidth() {
        return R.styleable.ShapeEditText_shape_width;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeEditText_shape_height;
    }

    /**
     * Text gradient indices cover center, end and orientation, with the start color index further
     * down, so the getter order does not follow the gradient order.
     */
    @Override
    public int getTextCenterColor() {
        return R.styleable.ShapeEditText_shape_textCenterColor;
    }

    @Override
    public int getTextEndColor() {
        return R.styleable.ShapeEditText_shape_textEndColor;
    }

    @Override
    public int getTextGradientOrientation() {
        return R.styleable.ShapeEditText_shape_textGradientOrientation;
    }

    @Override
    public int getTextStartColor() {
        return R.styleable.ShapeEditText_shape_textStartColor;
    }

    /**
     * Text state color indices, namely pressed, focused, selected and disabled, mirror the solid
     * and stroke state sets above.
     */
    @Override
    public int getTextPressedColor() {
        return R.styleable.ShapeEditText_shape_textPressedColor;
    }

    @Override
    public int getTextStrokeColor() {
        return R.styleable.ShapeEditText_shape_textStrokeColor;
    }

    @Override
    public int getTextFocusedColor() {
        return R.styleable.ShapeEditText_shape_textFocusedColor;
    }

    @Override
    public int getTextSelectedColor() {
        return R.styleable.ShapeEditText_shape_textSelectedColor;
    }

    /**
     * The text stroke size index is paired with the text stroke color index above.
     */
    @Override
    public int getTextStrokeSize() {
        return R.styleable.ShapeEditText_shape_textStrokeSize;
    }

    @Override
    public int getTextDisabledColor() {
        return R.styleable.ShapeEditText_shape_textDisabledColor;
    }

    /**
     * Returns the plain text color index, which sits alongside the state-specific text color
     * indices.
     */
    @Override
    public int getTextColor() {
        return R.styleable.ShapeEditText_shape_textColor;
    }
}
