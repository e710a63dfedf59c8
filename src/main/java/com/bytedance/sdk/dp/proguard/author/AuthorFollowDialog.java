/*
 * Bottom dialog shown for an author, with the author's title as its message. Callers pass the
 * author through create or setAuthor before the first show, because initViews reads it once,
 * during onCreate. The cancel views only dismiss; the confirm view calls the optional listener and
 * then dismisses. show stretches the window across the bottom of the screen.
 */
package com.bytedance.sdk.dp.proguard.author;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import unnamed.AdData;

public class AuthorFollowDialog extends Dialog {
    private View cancelButton1;
    private View cancelButton2;

    private TextView nameText;
    private TextView noButton;

    private View.OnClickListener cancelListener;
    /**
     * Must be non-null by the time onCreate runs, since initViews calls getTitle on it without a
     * check.
     */
    private AdData author;
    /**
     * Used by both cancel views; closes the dialog without calling cancelListener.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    public AuthorFollowDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * Runs after setContentView in onCreate, so the view lookups search the follow layout.
     */
    private void initViews() {
        cancelButton1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelButton2 = findViewById(R.id.ttdp_author_follow_cancel2);

        cancelButton1.setOnClickListener(dismissListener);
        cancelButton2.setOnClickListener(dismissListener);

        noButton = findViewById(R.id.ttdp_author_follow_no);
        nameText = findViewById(R.id.ttdp_author_follow_name);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs only when one was supplied, and always before the dialog
                // closes.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });

        // Set once here; calling setAuthor after the dialog is created does not refresh the text.
        nameText.setText(author.getTitle());
    }

    public static AuthorFollowDialog create(Context context, AdData author, View.OnClickListener cancelListener) {
        AuthorFollowDialog dialog = new AuthorFollowDialog(context);
        dialog.setAuthor(author);
        dialog.setCancelListener(cancelListener);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_dlg_author_follow_layout);
        // The animation is applied inside a try so a failure cannot abort onCreate.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable throwable){
                //ignore
            }
        }
        // Outside taps and back close the dialog without calling cancelListener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show; failures are ignored and the dialog stays shown
        // with its theme's layout.
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(layoutParams);

            } catch (Throwable throwable) {
                //ignore
            }
        }
    }

    public AuthorFollowDialog setAuthor(AdData author) {
        this.author = author;
        return this;
    }

    public AuthorFollowDialog setCancelListener(final View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}
