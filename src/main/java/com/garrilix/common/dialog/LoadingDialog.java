/*
 * Shows a blocking progress indicator built entirely in code. buildContent assembles a vertical
 * card with a spinner and an optional message; the constructor installs it in a title-less
 * transparent window, applies cancelability and can show it at once. Both show and dismissDialog
 * first ask isHostGone whether the Activity behind the dialog's context is finishing or destroyed.
 * A late call after the page has gone is then dropped instead of reaching a dead window.
 */
package com.garrilix.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small "loading" dialog: a spinner with a message on a dark rounded card, built in code.
 */
public class LoadingDialog extends Dialog {

    /**
     * @param message   text under the spinner; none when empty
     * @param cancelable whether back (and a touch outside) closes it
     * @param showNow   show it right away
     */
    public LoadingDialog(Context context, String message, boolean cancelable, boolean showNow) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent(context, message));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (showNow) {
            // Goes through the overridden show, so nothing is shown for a host that is already
            // finishing.
            show();
        }
    }

    private static LinearLayout buildContent(Context context, String message) {
        int padding = dp(context, 20);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        card.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        card.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        card.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        // TextUtils.isEmpty is true for both null and "", so either leaves the card with the
        // spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(context, 12);
            card.addView(text, params);
        }
        return card;
    }

    @Override
    public void show() {
        if (isHostGone()) {
            return;
        }
        super.show();
    }

    /** Dismisses the dialog if it is up and its page is still alive. */
    public void dismissDialog() {
        if (isShowing() && !isHostGone()) {
            dismiss();
        }
    }

    private boolean isHostGone() {
        Context context = getContext();
        // Walks down ContextWrapper base contexts until it reaches an Activity or a context that
        // wraps nothing further, since the dialog's context may be a wrapper around the Activity.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        // A context with no Activity underneath is never treated as gone, so show and dismiss go
        // ahead.
        return false;
    }

    private static int dp(Context context, float dp) {
        // Converts dp to whole pixels; at density 2.0, dp(context, 20) gives 40, and at 1.5 the 36
        // dp spinner gets 54.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
