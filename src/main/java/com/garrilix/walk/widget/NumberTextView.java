/*
 * Keeps the number and the unit apart and always shows the number followed by the unit, so setting
 * either one rebuilds the text with the other kept.
 */
package com.garrilix.walk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view showing a number (gold, money) followed by an optional unit.
 */
public class NumberTextView extends AppCompatTextView {

    private String number = "";
    private String postfix = "";

    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumberString(String number) {
        // Null becomes empty, so the shown text never contains the word null.
        this.number = number == null ? "" : number;
        setText(this.number + postfix);
    }

    public void setPostfixString(String postfix) {
        this.postfix = postfix == null ? "" : postfix;
        setText(number + this.postfix);
    }
}
