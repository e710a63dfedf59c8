/*
 * Bottom dialog that asks the user to confirm blocking or unblocking an author. A caller builds it
 * with create and the setters, and must call setBlocked before the dialog is first shown, because
 * initViews reads the flag only once, when onCreate runs. Both cancel views only dismiss; the
 * confirm view runs the caller's listener, then dismisses. show stretches the window across the
 * bottom of the screen once the window exists.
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

public class AuthorBlockDialog extends Dialog {
    private View cancelButton1;
    private View cancelButton2;

    private TextView nameText;
    private TextView noButton;

    private View.OnClickListener cancelListener;
    /**
     * Chooses which pair of strings the dialog shows; read only in initViews, so changing it later
     * does not update a dialog that is already created.
     */
    private boolean blocked;
    /**
     * Shared by both cancel views; closes the dialog without notifying cancelListener.
     */
    private final View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public AuthorBlockDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
    }

    /**
     * The blocked flag is not set here, so it stays false unless setBlocked is called before
     * showing.
     */
    public static AuthorBlockDialog create(Context context, AdData author, View.OnClickListener cancelListener) {
        AuthorBlockDialog dialog = new AuthorBlockDialog(context);
        dialog.setAuthor(author);
        dialog.setCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Runs from onCreate after setContentView, so the lookups search the inflated layout; an id
     * missing from it would make the following listener calls throw.
     */
    private void initViews() {
        cancelButton1 = findViewById(R.id.ttdp_author_follow_cancel1);
        cancelButton2 = findViewById(R.id.ttdp_author_follow_cancel2);

        cancelButton1.setOnClickListener(dismissListener);
        cancelButton2.setOnClickListener(dismissListener);

        noButton = findViewById(R.id.ttdp_author_follow_no);
        // The confirm text and the message text both switch on blocked: true picks hint1 and hint,
        // false picks hint3 and hint2.
        noButton.setText(blocked ? R.string.ttdp_block_author_dialog_hint1 : R.string.ttdp_block_author_dialog_hint3);
        nameText = findViewById(R.id.ttdp_author_follow_name);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and runs before dismiss, so it is called while the
                // dialog is still open; the dialog closes either way.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });

        nameText.setText(blocked ? R.string.ttdp_block_author_dialog_hint : R.string.ttdp_block_author_dialog_hint2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_author_block_dialog_layout);
        // The animation is set inside a try so a failure here does not stop the dialog from being
        // created.
        if (getWindow() != null) {
            try {
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable throwable){
                //ignore
            }
        }
        // Tapping outside or pressing back closes the dialog, and neither path calls
        // cancelListener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initViews();
    }

    @Override
    public void show() {
        // Runs after super.show so the attributes are changed on the window that show has set up;
        // any failure is swallowed and the dialog stays visible with its theme's layout.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Removing the decor padding lets the content span the full MATCH_PARENT width.
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(layoutParams);

            } catch (Throwable throwable) {
                //ignore
            }
        }
    }

    public AuthorBlockDialog setAuthor(AdData author) {
        return this;
    }


    /**
     * Takes effect only if called before the dialog's first show.
     */
    public AuthorBlockDialog setBlocked(boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    public AuthorBlockDialog setCancelListener(final View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }
}
