/*
 * Reads shape styling attributes for one view from a TypedArray, keeps them in fields, and turns
 * them into a ShapeDrawable background. The constructor stores each value with its default, and
 * the setters let callers change the fill before the drawable is built. buildDrawable reuses the
 * view's current ShapeDrawable where it can, fills it through applyAttributes, and wraps it in an
 * ExtendStateListDrawable only when a pressed, focused, disabled, selected or checked color is
 * set. applyToView sets the result as the background, and switches the view to a software layer
 * when a shadow or blur radius is positive.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.drawable.ShapeDrawable;
import com.hjq.shape.drawable.ExtendStateListDrawable;

public final class ShapeStyleHolder {

    /**
     * Target view. Its current background is read in buildDrawable and replaced in applyToView.
     */
    private final View view;

    private int shapeType;
    private int width, height;
    private int solidColor;
    /**
     * State colors are boxed so that null can mean the attribute was absent, which buildDrawable
     * uses to decide whether a state drawable is needed. Start values become that state's fill and
     * end values its stroke.
     */
    private Integer pressedStartColor, pressedEndColor;
    private Integer focusedStartColor, focusedEndColor;
    private Integer disabledStartColor, disabledEndColor;
    private Integer selectedStartColor, selectedEndColor;
    private Integer checkedStartColor, checkedEndColor;
    private float cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;
    /**
     * Two or three stops when read from attributes. Null or an empty array both count as no
     * gradient.
     */
    private int[] fillGradientColors, strokeGradientColors;
    private boolean rippleEnabled;
    private int gradientAngle, gradientType;
    private float gradientCenterX, gradientCenterY;
    private int strokeWidth, strokeColor, dashWidth, dashGap;
    private float shadowSpread, shadowDistance;
    private int shadowOffsetX, shadowOffsetY, shadowRadius, shadowColor;
    private int blurRadius;
    private int innerShadowX, innerShadowY;

    public ShapeStyleHolder(View view, TypedArray typedArray, ShapeAttrs attrs) {
        this.view = view;
        // 基础形状宽高
        this.shapeType = typedArray.getInt(attrs.shapeTypeAttr(), 0);
        // -1 is kept when width or height is unset, and is passed to setSize as it is.
        this.width = typedArray.getDimensionPixelSize(attrs.widthAttr(), -1);
        this.height = typedArray.getDimensionPixelSize(attrs.heightAttr(), -1);
        // 基础背景色
        this.solidColor = typedArray.getColor(attrs.solidColorAttr(), Color.TRANSPARENT);
        // 按压态颜色
        if (typedArray.hasValue(attrs.pressedStartColorAttr())) {
            this.pressedStartColor = typedArray.getColor(attrs.pressedStartColorAttr(), Color.TRANSPARENT);
        }
        // Focused colors are read only when their attribute id is positive, so ids of 0 or below
        // skip them. The other states have no such check.
        if (attrs.focusedStartColorAttr() > 0 && typedArray.hasValue(attrs.focusedStartColorAttr())) {
            this.focusedStartColor = typedArray.getColor(attrs.focusedStartColorAttr(), Color.TRANSPARENT);
        }
        // 禁用态颜色
        if (typedArray.hasValue(attrs.disabledStartColorAttr())) {
            this.disabledStartColor = typedArray.getColor(attrs.disabledStartColorAttr(), Color.TRANSPARENT);
        }
        // 选择态颜色
        if (typedArray.hasValue(attrs.selectedStartColorAttr())) {
            this.selectedStartColor = typedArray.getColor(attrs.selectedStartColorAttr(), Color.TRANSPARENT);
        }
        // 勾选态颜色
        if (typedArray.hasValue(attrs.checkedStartColorAttr())) {
            this.checkedStartColor = typedArray.getColor(attrs.checkedStartColorAttr(), Color.TRANSPARENT);
        }
        // 圆角默认大小
        int cornerRadius = typedArray.getDimensionPixelSize(attrs.cornerRadiusAttr(), 0);
        // Each corner falls back to the shared radius. With a radius of 8px and only the top-left
        // set to 0, the corners come out as 0, 8, 8 and 8.
        this.cornerTopLeft = typedArray.getDimensionPixelSize(attrs.cornerTopLeftAttr(), cornerRadius);
        this.cornerTopRight = typedArray.getDimensionPixelSize(attrs.cornerTopRightAttr(), cornerRadius);
        this.cornerBottomLeft = typedArray.getDimensionPixelSize(attrs.cornerBottomLeftAttr(), cornerRadius);
        this.cornerBottomRight = typedArray.getDimensionPixelSize(attrs.cornerBottomRightAttr(), cornerRadius);
        // 填充渐变色参数
        if (typedArray.hasValue(attrs.fillStartColorAttr()) && typedArray.hasValue(attrs.fillEndColorAttr())) {
            // A fill gradient needs both start and end colors, and the center color adds a middle
            // stop. With only one of start or end set, the gradient stays null and solidColor is
            // used.
            if (typedArray.hasValue(attrs.fillCenterColorAttr())) {
                this.fillGradientColors = new int[]{
                        typedArray.getColor(attrs.fillStartColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.fillCenterColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.fillEndColorAttr(), Color.TRANSPARENT)
                };
            } else {
                this.fillGradientColors = new int[]{
                        typedArray.getColor(attrs.fillStartColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.fillEndColorAttr(), Color.TRANSPARENT)
                };
            }
        }
        // 边框渐变色参数
        if (typedArray.hasValue(attrs.strokeStartColorAttr()) && typedArray.hasValue(attrs.strokeEndColorAttr())) {
            // The stroke gradient follows the same rule as the fill: start and end are required,
            // and the center adds a middle stop.
            if (typedArray.hasValue(attrs.strokeCenterColorAttr())) {
                this.strokeGradientColors = new int[]{
                        typedArray.getColor(attrs.strokeStartColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.strokeCenterColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.strokeEndColorAttr(), Color.TRANSPARENT)
                };
            } else {
                this.strokeGradientColors = new int[]{
                        typedArray.getColor(attrs.strokeStartColorAttr(), Color.TRANSPARENT),
                        typedArray.getColor(attrs.strokeEndColorAttr(), Color.TRANSPARENT)
                };
            }
        }
        // 波浪特效
        this.rippleEnabled = typedArray.getBoolean(attrs.rippleEnabledAttr(), false);
        // 渐变角度
        this.gradientAngle = (int) typedArray.getFloat(attrs.gradientAngleAttr(), 0);
        // 渐变模式
        this.gradientType = typedArray.getInt(attrs.gradientTypeAttr(), 0);
        // 渐变中心位置
        this.gradientCenterX = typedArray.getFloat(attrs.gradientCenterXAttr(), 0.5f);
        this.gradientCenterY = typedArray.getFloat(attrs.gradientCenterYAttr(), 0.5f);
        // 基础边框参数
        this.strokeWidth = typedArray.getDimensionPixelSize(attrs.strokeWidthAttr(), 0);
        this.strokeColor = typedArray.getColor(attrs.strokeColorAttr(), Color.TRANSPARENT);
        // 按压态边框色
        if (typedArray.hasValue(attrs.pressedEndColorAttr())) {
            this.pressedEndColor = typedArray.getColor(attrs.pressedEndColorAttr(), Color.TRANSPARENT);
        }
        if (attrs.focusedEndColorAttr() > 0 && typedArray.hasValue(attrs.focusedEndColorAttr())) {
            this.focusedEndColor = typedArray.getColor(attrs.focusedEndColorAttr(), Color.TRANSPARENT);
        }
        // 禁用态边框色
        if (typedArray.hasValue(attrs.disabledEndColorAttr())) {
            this.disabledEndColor = typedArray.getColor(attrs.disabledEndColorAttr(), Color.TRANSPARENT);
        }
        // 选择态边框色
        if (typedArray.hasValue(attrs.selectedEndColorAttr())) {
            this.selectedEndColor = typedArray.getColor(attrs.selectedEndColorAttr(), Color.TRANSPARENT);
        }
        // 勾选态边框色
        if (typedArray.hasValue(attrs.checkedEndColorAttr())) {
            this.checkedEndColor = typedArray.getColor(attrs.checkedEndColorAttr(), Color.TRANSPARENT);
        }
        // 虚线参数
        this.dashWidth = typedArray.getDimensionPixelSize(attrs.dashWidthAttr(), 0);
        // getDimensionPixelOffset truncates instead of rounding, and -1 is the default when unset;
        // shadowOffsetY below is read the same way.
        this.dashGap = typedArray.getDimensionPixelOffset(attrs.dashGapAttr(), -1);
        // 阴影参数
        this.shadowSpread = typedArray.getFloat(attrs.shadowSpreadAttr(), 3);
        this.shadowDistance = typedArray.getFloat(attrs.shadowDistanceAttr(), 9);
        this.shadowOffsetX = typedArray.getDimensionPixelSize(attrs.shadowOffsetXAttr(), 0);
        this.shadowOffsetY = typedArray.getDimensionPixelOffset(attrs.shadowOffsetYAttr(), -1);
        this.shadowRadius = typedArray.getDimensionPixelSize(attrs.shadowRadiusAttr(), 0);
        this.blurRadius = typedArray.getDimensionPixelSize(attrs.blurRadiusAttr(), 0);
        this.shadowColor = typedArray.getColor(attrs.shadowColorAttr(), 0x10000000);
        this.innerShadowX = typedArray.getDimensionPixelOffset(attrs.innerShadowXAttr(), 0);
        this.innerShadowY = typedArray.getDimensionPixelOffset(attrs.innerShadowYAttr(), 0);
    }

    /**
     * 应用到目标视图
     */
    public void applyToView() {
        // When no color of any kind is set, the method returns without touching the view, so the
        // existing background stays.
        Drawable drawable = buildDrawable();
        if (drawable == null) {
            return;
        }
        if (hasShadow() || hasBlur()) {
            // A software layer is set only when a shadow or blur radius is positive. It is not
            // reset when both are zero.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        view.setBackground(drawable);
    }

    /**
     * 设置填充色
     */
    public ShapeStyleHolder setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        // The fill gradient is dropped because applyAttributes prefers it over solidColor; without
        // this step the new solid color would not show.
        clearGradientColors();
        return this;
    }

    /**
     * 是否有阴影
     */
    public boolean hasShadow() {
        return shadowRadius > 0;
    }

    /**
     * 清除填充渐变色
     */
    public void clearGradientColors() {
        this.fillGradientColors = null;
    }

    /**
     * 设置渐变色
     */
    public ShapeStyleHolder setGradientColors(int[] fillGradientColors) {
        // The array reference is stored, not copied, so later changes by the caller appear in the
        // next build.
        this.fillGradientColors = fillGradientColors;
        return this;
    }

    /**
     * 是否有边框渐变色
     */
    public boolean hasStrokeGradient() {
        return strokeGradientColors != null && strokeGradientColors.length > 0;
    }

    /**
     * 是否需要模糊状态
     *
     * @return 是否需要模糊状态
     */
    public boolean hasBlur() {
        return blurRadius > 0;
    }

    /**
     * 设置渐变色
     */
    public ShapeStyleHolder setGradientColorPair(int startColor, int endColor) {
        setGradientColors(new int[]{startColor, endColor});
        return this;
    }

    /**
     * 应用属性到Drawable
     */
    public void applyAttributes(ShapeDrawable drawable,
                                 @Nullable Integer interceptFillColor,
                                 @Nullable Integer interceptStrokeColor) {
        // 基础形状参数
        drawable.setShape(shapeType);
        drawable.setSize(width, height);
        // 圆角参数
        drawable.setRadius(cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight);
        // 波浪效果
        drawable.setUseLevel(rippleEnabled);
        // 虚线参数
        drawable.setStrokeWidth(strokeWidth);
        drawable.setStrokeDash(dashWidth, dashGap);
        // 渐变参数
        drawable.setGradientAngle(gradientAngle);
        drawable.setGradientType(gradientType);
        // 边框参数
        drawable.setGradientRadius(strokeWidth);
        drawable.setGradientCenter(gradientCenterX, gradientCenterY);
        // 阴影参数
        drawable.setInnerRadiusRatio(shadowSpread);
        drawable.setInnerRadius(dashGap);
        // 扩散范围
        drawable.setThicknessRatio(shadowDistance);
        drawable.setThickness(shadowOffsetY);
        // 模糊半径
        drawable.setShadowSize(blurRadius);
        // 阴影颜色
        drawable.setShadowColor(shadowColor);
        drawable.setShadowOffsetX(innerShadowX);
        drawable.setShadowOffsetY(innerShadowY);
        // 基础背景色
        if (interceptFillColor != null) {
            // Fill priority is a state override first, then the fill gradient, then solidColor.
            // For the default drawable both overrides are null.
            drawable.setSolidColor(interceptFillColor);
        } else if (hasGradientColors()) {
            drawable.setSolidColor(fillGradientColors);
        } else {
            drawable.setSolidColor(solidColor);
        }
        // 设置描边
        if (interceptStrokeColor != null) {
            // The stroke follows the same order, using the state's end color, then the stroke
            // gradient, then strokeColor.
            drawable.setStrokeColor(interceptStrokeColor);
        } else if (hasStrokeGradient()) {
            drawable.setStrokeColor(strokeGradientColors);
        } else {
            drawable.setStrokeColor(strokeColor);
        }

    }

    /**
     * 是否有填充渐变色
     */
    public boolean hasGradientColors() {
        return fillGradientColors != null && fillGradientColors.length > 0;
    }

    /**
     * 构建Drawable
     */
    public Drawable buildDrawable() {
        // 是否设置了任一状态的填充色
        boolean needMultiRes = pressedStartColor != null
                || focusedStartColor != null
                || disabledStartColor != null
                || selectedStartColor != null
                || checkedStartColor != null;
        // 是否设置了任一状态的边框色
        boolean needMultiGradientRes = pressedEndColor != null
                || focusedEndColor != null
                || disabledEndColor != null
                || selectedEndColor != null
                || checkedEndColor != null;
        // 确认是否需要生成Drawable（至少有一个参数存在）
        boolean needShapeRes = hasGradientColors() || hasStrokeGradient() || solidColor != 0
                || needMultiRes || strokeColor != 0 || needMultiGradientRes ;
        // solidColor and strokeColor count only when non-zero. With Color.TRANSPARENT, which is 0,
        // and no gradients or states, null is returned.
        if (!needShapeRes) {
            return null;
        }
        // 构建背景Drawable
        Drawable backgroundDrawable = view.getBackground();
        ShapeDrawable shapeDrawable;
        // When the background is an ExtendStateListDrawable, its default drawable is the one
        // reused. Anything that is not a ShapeDrawable is replaced by a new one.
        if (backgroundDrawable instanceof ExtendStateListDrawable) {
            ExtendStateListDrawable layerShapeDrawable = (ExtendStateListDrawable) backgroundDrawable;
            Drawable normalDrawable = layerShapeDrawable.getDefaultDrawable();
            shapeDrawable = toShapeDrawable(normalDrawable);
        } else {
            shapeDrawable = toShapeDrawable(backgroundDrawable);
        }
        // The default drawable gets every attribute with no overrides; each state drawable below
        // starts from the same attributes.
        applyAttributes(shapeDrawable, null, null);

        // 校验是否需要构建多状态背景
        if (!needMultiRes && !needMultiGradientRes) {
            return shapeDrawable;
        }
        // 构建多状态背景
        ExtendStateListDrawable layerShapeDrawable = new ExtendStateListDrawable();
        // 构建按压态背景
        if (pressedStartColor != null || pressedEndColor != null) {
            // Each state drawable gets all the shared attributes and overrides only its fill or
            // stroke; a null override keeps the normal one. With pressedStartColor set and
            // pressedEndColor null, the pressed drawable has the pressed fill and the normal
            // stroke.
            ShapeDrawable pressedDrawable = toShapeDrawable(layerShapeDrawable.getPressedDrawable());
            applyAttributes(pressedDrawable, pressedStartColor, pressedEndColor);
            layerShapeDrawable.setPressedDrawable(pressedDrawable);
        }
        // 构建聚焦态背景
        if (focusedStartColor != null || focusedEndColor != null) {
            ShapeDrawable focusedDrawable = toShapeDrawable(layerShapeDrawable.getFocusedDrawable());
            applyAttributes(focusedDrawable, focusedStartColor, focusedEndColor);
            layerShapeDrawable.setFocusedDrawable(focusedDrawable);
        }
        // 构建禁用态背景
        if (disabledStartColor != null || disabledEndColor != null) {
            ShapeDrawable disabledDrawable = toShapeDrawable(layerShapeDrawable.getDisabledDrawable());
            applyAttributes(disabledDrawable, disabledStartColor, disabledEndColor);
            layerShapeDrawable.setDisabledDrawable(disabledDrawable);
        }
        // 构建选择态背景
        if (selectedStartColor != null || selectedEndColor != null) {
            ShapeDrawable selectedDrawable = toShapeDrawable(layerShapeDrawable.getSelectDrawable());
            applyAttributes(selectedDrawable, selectedStartColor, selectedEndColor);
            layerShapeDrawable.setSelectDrawable(selectedDrawable);
        }
        // 构建勾选态背景
        if (checkedStartColor != null || checkedEndColor != null) {
            ShapeDrawable checkedDrawable = toShapeDrawable(layerShapeDrawable.getCheckDrawable());
            applyAttributes(checkedDrawable, checkedStartColor, checkedEndColor);
            layerShapeDrawable.setCheckDrawable(checkedDrawable);
        }
        // The default drawable is set last, after all the state drawables are in place.
        layerShapeDrawable.setDefaultDrawable(shapeDrawable);
        return layerShapeDrawable;
    }

    /**
     * 加工为形状Drawable
     *
     * @param drawable 待加工的Drawable
     * @return 加工后的Drawable
     */
    @NonNull
    public ShapeDrawable toShapeDrawable(Drawable drawable) {
        // Anything that is not a ShapeDrawable, null included, yields a new ShapeDrawable, so the
        // result is never null.
        return drawable instanceof ShapeDrawable
                ? (ShapeDrawable) drawable
                : new ShapeDrawable();
    }

}
