// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.toast;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** One SDK toast, built step by step and shown with c(). */
public class u144e {

    private final Context context;
    private View contentView;
    private int duration = 2000;
    private int gravity = Gravity.CENTER;
    private int xOffset;
    private int yOffset;
    private Toast toast;

    u144e(Context context) {
        this.context = context;
    }

    /** Custom content view; without one a plain text view is used. */
    public u144e b(View view) {
        this.contentView = view;
        return this;
    }

    /** Display time in ms. */
    public u144e b(int durationMs) {
        this.duration = durationMs;
        return this;
    }

    public u144e ᘷ(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    private TextView textView(int id) {
        if (contentView == null) {
            TextView tv = new TextView(context);
            tv.setId(id);
            contentView = tv;
        }
        View v = contentView.findViewById(id);
        if (v == null && contentView instanceof TextView) {
            v = contentView;
        }
        return v instanceof TextView ? (TextView) v : null;
    }

    /** Sets the tip text. */
    public u144e a(int id, String text) {
        TextView tv = textView(id);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    /** Sets the tip text with a text size in px. */
    public u144e ᅾ(int id, String text, float textSizePx) {
        TextView tv = textView(id);
        if (tv != null) {
            tv.setText(text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        return this;
    }

    /** Shows the toast. */
    public void c() {
        toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        if (contentView != null) {
            toast.setView(contentView);
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        u1637.current = this;
    }

    void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
