/*
 * Reads a text color, optional per-state colors, a gradient, a shadow and a stroke from a
 * TypedArray, using attribute indices supplied by TextStyleAttrs, and applies them to one
 * TextView. apply picks one of two paths. It wraps the whole text in a span when a gradient or
 * stroke exists, and otherwise sets a ColorStateList built from the state colors. The state colors
 * are boxed Integers, so null means the attribute was absent and that state gets no entry.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

public final class TextStyleHelper {
    private final TextView textView;

    private int normalColor;
    private Integer pressedColor;
    private Integer checkedColor;
    private Integer disabledColor;
    private Integer focusedColor;
    private Integer selectedColor;

    /**
     * Null means no gradient. Otherwise it holds start, optional center and end colors, either 2
     * or 3 entries.
     */
    private int[] gradientColors;

    private int shadowColor;
    private int strokeColor;
    private int strokeWidth;

    public TextStyleHelper(TextView textView, TypedArray attrs, TextStyleAttrs css) {
        this.textView = textView;
        // Without the attribute, the normal color stays as the TextView's current default color.
        normalColor = attrs.getColor(css.normalColorAttr(), textView.getTextColors().getDefaultColor());

        if (attrs.hasValue(css.pressedColorAttr())) {
            pressedColor = attrs.getColor(css.pressedColorAttr(), normalColor);
        }
        // An index of 0 or less skips the checked color entirely.
        if (css.checkedColorAttr() > 0) {
            if (attrs.hasValue(css.checkedColorAttr())) {
                checkedColor = attrs.getColor(css.checkedColorAttr(), normalColor);
            }
        }
        if (attrs.hasValue(css.disabledColorAttr())) {
            disabledColor = attrs.getColor(css.disabledColorAttr(), normalColor);
        }
        if (attrs.hasValue(css.focusedColorAttr())) {
            focusedColor = attrs.getColor(css.focusedColorAttr(), normalColor);
        }
        if (attrs.hasValue(css.selectedColorAttr())) {
            selectedColor = attrs.getColor(css.selectedColorAttr(), normalColor);
        }

        // A gradient needs both start and end; center is optional. Start and end alone give 2
        // colors, and all three give 3 in the order start, center, end.
        if (attrs.hasValue(css.gradientStartColorAttr())
                && attrs.hasValue(css.gradientEndColorAttr())) {
            if (attrs.hasValue(css.gradientCenterColorAttr())) {
                gradientColors = new int[3];
                gradientColors[0] = attrs.getColor(css.gradientStartColorAttr(), normalColor);
                gradientColors[1] = attrs.getColor(css.gradientCenterColorAttr(), normalColor);
                gradientColors[2] = attrs.getColor(css.gradientEndColorAttr(), normalColor);
            } else {
                gradientColors = new int[2];
                gradientColors[0] = attrs.getColor(css.gradientStartColorAttr(), normalColor);
                gradientColors[1] = attrs.getColor(css.gradientEndColorAttr(), normalColor);
            }
        }

        // Defaults to 0 when absent and is used only by the gradient span.
        shadowColor = attrs.getColor(css.shadowColorAttr(), 0);

        // Absent stroke attributes leave color and width at 0, which keeps hasStroke false.
        if (attrs.hasValue(css.strokeColorAttr())) {
            strokeColor = attrs.getColor(css.strokeColorAttr(), 0);
        }
        if (attrs.hasValue(css.strokeWidthAttr())) {
            strokeWidth = attrs.getDimensionPixelSize(css.strokeWidthAttr(), 0);
        }
    }

    /**
     * Zeroing both makes hasStroke false, so apply falls back to the color list unless a gradient
     * remains.
     */
    public void clearStroke() {
        strokeColor = 0;
        strokeWidth = 0;
    }

    public void apply() {
        if (hasGradient() || hasStroke()) {
            // The span path replaces the text with a styled copy and does not set normalColor or
            // any state colors.
            textView.setText(buildSpannable(textView.getText()));
        } else {
            textView.setTextColor(getColorStateList());
        }
    }

    public SpannableStringBuilder buildSpannable(CharSequence text) {
        GradientTextSpan gradientSpan = null;
        StrokeTextSpan strokeSpan = null;
        // Spans cover the whole current text, 0 to length. Being exclusive at both ends, they do
        // not stretch over text later inserted at either edge.
        SpannableStringBuilder sb = new SpannableStringBuilder(text);

        boolean hasGradient = hasGradient();
        boolean hasStroke = hasStroke();
        if (hasGradient) {
            gradientSpan = new GradientTextSpan();
            gradientSpan.setColors(gradientColors);
            gradientSpan.setShadowColor(shadowColor);
            gradientSpan.setPositions(null);
        }
        if (hasStroke) {
            strokeSpan = new StrokeTextSpan();
            strokeSpan.setStrokeColor(strokeColor);
            strokeSpan.setStrokeWidth(strokeWidth);
        }
        // When both styles are present, they are joined into one combined span instead of two
        // separate spans.
        if (hasGradient && hasStroke) {
            CombinedTextSpan styleSpan = new CombinedTextSpan(strokeSpan, gradientSpan);
            sb.setSpan(styleSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (hasGradient) {
            sb.setSpan(gradientSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (hasStroke) {
            sb.setSpan(strokeSpan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sb;
    }

    /**
     * Setting a normal color drops any gradient, so the next apply uses plain colors unless a
     * stroke is present. Returns this for chaining.
     */
    public TextStyleHelper setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        clearGradient();
        return this;
    }

    public boolean hasGradient() {
        return gradientColors != null && gradientColors.length > 0;
    }

    public boolean hasStroke() {
        // A stroke counts only with a non-zero color and a positive width.
        return strokeColor != 0 && strokeWidth > 0;
    }

    public ColorStateList getColorStateList() {
        // With no state colors, a single-color list is returned.
        if (pressedColor == null && checkedColor == null && disabledColor == null && focusedColor == null
                && selectedColor == null) {
            return ColorStateList.valueOf(normalColor);
        }

        // Room for up to five state entries plus the default entry.
        int maxSize = 5 + 1;
        int index = 0;

        int[][] states = new int[maxSize][];
        int[] colors = new int[maxSize];

        if (pressedColor != null) {
            // ColorStateList uses the first entry that matches, so this order sets priority. For
            // example, a view that is both pressed and checked shows pressedColor.
            states[index] = new int[]{android.R.attr.state_pressed};
            colors[index] = pressedColor;
            ++index;
        }
        if (checkedColor != null) {
            states[index] = new int[]{android.R.attr.state_checked};
            colors[index] = checkedColor;
            ++index;
        }
        if (disabledColor != null) {
            // The negative attribute matches when the view is not enabled.
            states[index] = new int[]{-android.R.attr.state_enabled};
            colors[index] = disabledColor;
            ++index;
        }
        if (focusedColor != null) {
            states[index] = new int[]{android.R.attr.state_focused};
            colors[index] = focusedColor;
            ++index;
        }
        if (selectedColor != null) {
            states[index] = new int[]{android.R.attr.state_selected};
            colors[index] = selectedColor;
            ++index;
        }

        // An empty state set matches any state, so it must come last as the fallback.
        states[index] = new int[]{};
        colors[index] = normalColor;
        ++index;

        // Arrays are trimmed to the used length. With only pressedColor set, index is 2, so 2
        // entries are copied.
        if (index != maxSize) {
            //不全，舍掉了一些
            int[][] tempStates = new int[index][];
            int[] tempColors = new int[index];

            System.arraycopy(states, 0, tempStates, 0, index);
            System.arraycopy(colors, 0, tempColors, 0, index);

            return new ColorStateList(tempStates, tempColors);
        } else {
            return new ColorStateList(states, colors);
        }
    }

    public void clearGradient() {
        gradientColors = null;
    }
}
