/*
 * Maps each ShapeAttrs attribute to its index in the ShapeRelativeLayout styleable, so shared
 * shape code can read a RelativeLayout's XML attributes through one interface. Each method returns
 * a position in the TypedArray obtained for that styleable, not an attribute value. The values
 * come from reading that array at these positions.
 */
package unnamed;

import com.hjq.shape.R;

/**
 * Holds no state, so one instance can serve any number of layouts. Each method is a constant
 * lookup with no side effects.
 */
public final class ShapeRelativeLayoutAttrs implements ShapeAttrs {

    @Override
    public int shape() {
        // These constants are generated from the ShapeRelativeLayout declare-styleable. Removing
        // or renaming an attribute there stops this class from compiling.
        return R.styleable.ShapeRelativeLayout_shape;
    }

    @Override
    public int gradientType() {
        // An index, not a gradient type code; what the type means is decided by whoever reads the
        // array at this index.
        return R.styleable.ShapeRelativeLayout_shape_gradientType;
    }

    @Override
    public int startColor() {
        return R.styleable.ShapeRelativeLayout_shape_startColor;
    }

    @Override
    public int centerColor() {
        return R.styleable.ShapeRelativeLayout_shape_centerColor;
    }

    @Override
    public int endColor() {
        return R.styleable.ShapeRelativeLayout_shape_endColor;
    }

    @Override
    public int centerX() {
        // The X and Y center indices are separate attributes, so XML may set one without the
        // other.
        return R.styleable.ShapeRelativeLayout_shape_centerX;
    }

    @Override
    public int centerY() {
        return R.styleable.ShapeRelativeLayout_shape_centerY;
    }

    @Override
    public int width() {
        return R.styleable.ShapeRelativeLayout_shape_width;
    }
    @Override
    public int height() {
        return R.styleable.ShapeRelativeLayout_shape_height;
    }

    @Override
    public int radius() {
        // The single radius index sits beside four per-corner indices. Which one applies when
        // several are set is up to the reader, not this class.
        return R.styleable.ShapeRelativeLayout_shape_radius;
    }

    @Override
    public int topRightRadius() {
        return R.styleable.ShapeRelativeLayout_shape_topRightRadius;
    }

    @Override
    public int bottomLeftRadius() {
        return R.styleable.ShapeRelativeLayout_shape_bottomLeftRadius;
    }

    @Override
    public int topLeftRadius() {
        return R.styleable.ShapeRelativeLayout_shape_topLeftRadius;
    }

    @Override
    public int bottomRightRadius() {
        return R.styleable.ShapeRelativeLayout_shape_bottomRightRadius;
    }

    @Override
    public int useLevel() {
        return R.styleable.ShapeRelativeLayout_shape_useLevel;
    }

    @Override
    public int solidColor() {
        // The fill has one plain index plus four state indices (pressed, selected, disabled and
        // focused), each a separate attribute.
        return R.styleable.ShapeRelativeLayout_shape_solidColor;
    }
    @Override
    public int solidPressedColor() {
        return R.styleable.ShapeRelativeLayout_shape_solidPressedColor;
    }

    @Override
    public int solidSelectedColor() {
        return R.styleable.ShapeRelativeLayout_shape_solidSelectedColor;
    }

    @Override
    public int solidDisabledColor() {
        return R.styleable.ShapeRelativeLayout_shape_solidDisabledColor;
    }

    @Override
    public int solidFocusedColor() {
        return R.styleable.ShapeRelativeLayout_shape_solidFocusedColor;
    }

    @Override
    public int strokeWidth() {
        // The stroke indices mirror the fill ones: a width, a base color and the same four states.
        return R.styleable.ShapeRelativeLayout_shape_strokeWidth;
    }

    @Override
    public int strokeColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeColor;
    }

    @Override
    public int strokePressedColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokePressedColor;
    }

    @Override
    public int strokeSelectedColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeSelectedColor;
    }

    @Override
    public int strokeDisabledColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeDisabledColor;
    }

    @Override
    public int strokeFocusedColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeFocusedColor;
    }

    @Override
    public int strokeStartColor() {
        // Start, center and end stroke colors form a second three-color set beside the startColor,
        // centerColor and endColor indices above.
        return R.styleable.ShapeRelativeLayout_shape_strokeStartColor;
    }

    @Override
    public int strokeCenterColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeCenterColor;
    }

    @Override
    public int strokeEndColor() {
        return R.styleable.ShapeRelativeLayout_shape_strokeEndColor;
    }

    @Override
    public int dashGap() {
        // Gap and dash width are independent indices into the same styleable array as every other
        // method here.
        return R.styleable.ShapeRelativeLayout_shape_dashGap;
    }

    @Override
    public int dashWidth() {
        return R.styleable.ShapeRelativeLayout_shape_dashWidth;
    }

    @Override
    public int innerRadiusRatio() {
        // The ratio and absolute forms of inner radius and thickness each get their own index.
        return R.styleable.ShapeRelativeLayout_shape_innerRadiusRatio;
    }

    @Override
    public int innerRadius() {
        return R.styleable.ShapeRelativeLayout_shape_innerRadius;
    }

    @Override
    public int thicknessRatio() {
        return R.styleable.ShapeRelativeLayout_shape_thicknessRatio;
    }

    @Override
    public int thickness() {
        return R.styleable.ShapeRelativeLayout_shape_thickness;
    }

    @Override
    public int angle() {
        return R.styleable.ShapeRelativeLayout_shape_angle;
    }

    @Override
    public int gradientRadius() {
        return R.styleable.ShapeRelativeLayout_shape_gradientRadius;
    }

    @Override
    public int shadowColor() {
        // Every method carries @Override, so ShapeAttrs declares each one and any new attribute
        // there needs a matching index here.
        return R.styleable.ShapeRelativeLayout_shape_shadowColor;
    }

    @Override
    public int shadowSize() {
        return R.styleable.ShapeRelativeLayout_shape_shadowSize;
    }

    @Override
    public int shadowOffsetX() {
        return R.styleable.ShapeRelativeLayout_shape_shadowOffsetX;
    }

    @Override
    public int shadowOffsetY() {
        return R.styleable.ShapeRelativeLayout_shape_shadowOffsetY;
    }
}
