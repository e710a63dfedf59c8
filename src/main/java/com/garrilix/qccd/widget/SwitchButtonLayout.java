/*
 * A compound row that inflates switch_button_layout into itself, with top, center and bottom texts
 * and a SwitchButton. XML attributes supply the texts at construction. Switch changes and
 * bottom-text taps both go to one ButtonSwitchChangeListener.
 */
package com.garrilix.qccd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.SwitchButton;
import com.garrilix.qccd.R;

public class SwitchButtonLayout extends LinearLayout {
    private View rootView;
    private TextView centerText;
    private TextView topText;
    private SwitchButton switchButton;
    private TextView bottomText;
    /**
     * Null until setOnButtonSwitchChangeListener, and events before that are dropped.
     */
    private ButtonSwitchChangeListener listener;

    /**
     * Inflation constructor from XML; it passes 0 as defStyleAttr.
     */
    public SwitchButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views as children, so the lookups
        // below search through rootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.switch_button_layout, this);
        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        topText = rootView.findViewById(R.id.top_tv);
        centerText = rootView.findViewById(R.id.center_tv);
        bottomText = rootView.findViewById(R.id.bottom_tv);
        switchButton = rootView.findViewById(R.id.switch_button);

        // Read all three strings before recycle, since the TypedArray cannot be used after it is
        // recycled.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButtonLayout);
        String topTvText = typedArray.getString(R.styleable.SwitchButtonLayout_button_top_text);
        String centerTvText = typedArray.getString(R.styleable.SwitchButtonLayout_button_center_text);
        String bottomTvText = typedArray.getString(R.styleable.SwitchButtonLayout_button_bottom_text);
        typedArray.recycle();

        // A missing or empty attribute leaves the text the layout defines.
        if (!TextUtils.isEmpty(topTvText)) {
            topText.setText(topTvText);
        }
        if (!TextUtils.isEmpty(centerTvText)) {
            centerText.setText(centerTvText);
        }
        // The bottom text is made visible only when its attribute has text; setBottomText later
        // changes the text but not the visibility.
        if (!TextUtils.isEmpty(bottomTvText)) {
            bottomText.setVisibility(VISIBLE);
            bottomText.setText(bottomTvText);
        }

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                // Passes on only the new checked state, not the button.
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
            }
        });

        bottomText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored whenever ClickUtils.canClick() returns false.
                if (!ClickUtils.canClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onSettingClick();
                }
            }
        });
    }

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }

    /**
     * Goes straight to the SwitchButton, so any change callback fires according to that widget's
     * own rules.
     */
    public void setChecked(boolean is) {
        switchButton.setChecked(is);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }

    public void setOnButtonSwitchChangeListener(ButtonSwitchChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Callers implement both methods: one receives the switch state and the other receives
     * bottom-text taps.
     */
    public interface ButtonSwitchChangeListener {
        void onCheckedChanged(boolean isChecked);

        void onSettingClick();
    }
}
