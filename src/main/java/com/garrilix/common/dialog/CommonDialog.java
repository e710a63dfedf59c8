/*
 * Wraps a platform Dialog so callers only supply a content view: the constructor removes the title
 * bar, makes the window background transparent and can turn dimming off, and setView then installs
 * the view.
 */
package com.garrilix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Plain dialog for a content view the caller builds (setView), without a title and with a
 * transparent window so the content draws its own card.
 */
public class CommonDialog extends Dialog {

    /**
     * @param dimBehind whether the page behind is dimmed while the dialog is up
     */
    public CommonDialog(Context context, boolean dimBehind) {
        super(context);
        // Has to run before any content is set, which is why it sits in the constructor ahead of
        // setView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimBehind) {
                window.setDimAmount(0f);
            }
        }
    }

    /** Sets the dialog's content view. */
    public void setView(View view) {
        setContentView(view);
    }
}
