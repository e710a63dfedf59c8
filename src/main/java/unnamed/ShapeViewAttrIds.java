/*
 * Supplies, for each shape attribute the ShapeAttrs contract asks about, the matching index into
 * the ShapeView styleable array of the com.hjq.shape resources, for use as TypedArray indices when
 * reading a view's attributes. Every method returns a constant resource index, never an attribute
 * value, and the class holds no state, so one instance can serve any number of reads.
 */
package unnamed;

import com.hjq.shape.R;

public final class ShapeViewAttrIds implements ShapeAttrs {

    @Override
    public int getCenterColor() {
        // Gradient colors come as separate start, center and end indices in the same ShapeView
        // array.
        return R.styleable.ShapeView_shape_centerColor;
    }

    @Override
    public int getDashWidth() {
        // Dash width and dash gap are separate indices, and getDashGap returns the gap one.
        return R.styleable.ShapeView_shape_dashWidth;
    }

    @Override
    public int getShadowOffsetY() {
        // Shadow attributes are split into color, size and X and Y offsets, each with its own
        // index.
        return R.styleable.ShapeView_shape_shadowOffsetY;
    }

    @Override
    public int getCenterX() {
        return R.styleable.ShapeView_shape_centerX;
    }

    @Override
    public int getSolidSelectedColor() {
        // The solid fill has one index per variant: plain, pressed, disabled, focused and
        // selected. The stroke colors follow the same pattern with their own indices.
        return R.styleable.ShapeView_shape_solidSelectedColor;
    }

    @Override
    public int getShadowColor() {
        return R.styleable.ShapeView_shape_shadowColor;
    }

    @Override
    public int getStrokeCenterColor() {
        return R.styleable.ShapeView_shape_strokeCenterColor;
    }

    @Override
    public int getStrokeColor() {
        return R.styleable.ShapeView_shape_strokeColor;
    }

    @Override
    public int getInnerRadiusRatio() {
        // The ratio attributes have indices distinct from the absolute innerRadius and thickness
        // ones.
        return R.styleable.ShapeView_shape_innerRadiusRatio;
    }

    @Override
    public int getCenterY() {
        return R.styleable.ShapeView_shape_centerY;
    }

    @Override
    public int getThicknessRatio() {
        return R.styleable.ShapeView_shape_thicknessRatio;
    }

    @Override
    public int getStartColor() {
        return R.styleable.ShapeView_shape_startColor;
    }

    @Override
    public int getTopLeftRadius() {
        // Each corner has its own radius index alongside the single getRadius index.
        return R.styleable.ShapeView_shape_topLeftRadius;
    }

    @Override
    public int getStrokeFocusedColor() {
        return R.styleable.ShapeView_shape_strokeFocusedColor;
    }

    @Override
    public int getStrokeSelectedColor() {
        return R.styleable.ShapeView_shape_strokeSelectedColor;
    }

    @Override
    public int getInnerRadius() {
        return R.styleable.ShapeView_shape_innerRadius;
    }

    @Override
    public int getThickness() {
        return R.styleable.ShapeView_shape_thickness;
    }

    @Override
    public int getUseLevel() {
        return R.styleable.ShapeView_shape_useLevel;
    }

    @Override
    public int getSolidDisabledColor() {
        return R.styleable.ShapeView_shape_solidDisabledColor;
    }

    @Override
    public int getStrokePressedColor() {
        return R.styleable.ShapeView_shape_strokePressedColor;
    }

    @Override
    public int getAngle() {
        return R.styleable.ShapeView_shape_angle;
    }

    @Override
    public int getStrokeDisabledColor() {
        return R.styleable.ShapeView_shape_strokeDisabledColor;
    }

    @Override
    public int getSolidColor() {
        return R.styleable.ShapeView_shape_solidColor;
    }

    @Override
    public int getStrokeStartColor() {
        return R.styleable.ShapeView_shape_strokeStartColor;
    }

    @Override
    public int getWidth() {
        return R.styleable.ShapeView_shape_width;
    }

    @Override
    public int getShadowSize() {
        return R.styleable.ShapeView_shape_shadowSize;
    }

    @Override
    public int getEndColor() {
        return R.styleable.ShapeView_shape_endColor;
    }

    @Override
    public int getRadius() {
        return R.styleable.ShapeView_shape_radius;
    }

    @Override
    public int getStrokeWidth() {
        return R.styleable.ShapeView_shape_strokeWidth;
    }

    @Override
    public int getSolidFocusedColor() {
        return R.styleable.ShapeView_shape_solidFocusedColor;
    }

    @Override
    public int getHeight() {
        return R.styleable.ShapeView_shape_height;
    }

    @Override
    public int getShape() {
        // Unlike the others, the shape kind maps to the attribute named ShapeView_shape, with no
        // suffix.
        return R.styleable.ShapeView_shape;
    }

    @Override
    public int getBottomRightRadius() {
        return R.styleable.ShapeView_shape_bottomRightRadius;
    }

    @Override
    public int getGradientType() {
        return R.styleable.ShapeView_shape_gradientType;
    }

    @Override
    public int getSolidPressedColor() {
        return R.styleable.ShapeView_shape_solidPressedColor;
    }

    @Override
    public int getStrokeEndColor() {
        return R.styleable.ShapeView_shape_strokeEndColor;
    }

    @Override
    public int getDashGap() {
        return R.styleable.ShapeView_shape_dashGap;
    }

    @Override
    public int getShadowOffsetX() {
        return R.styleable.ShapeView_shape_shadowOffsetX;
    }

    @Override
    public int getTopRightRadius() {
        return R.styleable.ShapeView_shape_topRightRadius;
    }

    @Override
    public int getBottomLeftRadius() {
        return R.styleable.ShapeView_shape_bottomLeftRadius;
    }

    @Override
    public int getGradientRadius() {
        // Gradient radius, like gradient type and angle, is an index into the same ShapeView array
        // as every other getter here.
        return R.styleable.ShapeView_shape_gradientRadius;
    }
}
