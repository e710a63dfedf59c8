/*
 * Confirmation dialog for deleting a comment: showForComment stores the comment id and shows the
 * dialog, and the two buttons either pass that id to the listener's onSelect or call onDismiss,
 * closing the dialog in both cases. Back press and outside touches cannot cancel it, and show
 * stretches its window to full screen with no dim.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class CommentDeleteDialog2 extends Dialog {

    private String commentId;
    private CommentDeleteListener listener;

    private TextView cancelView;
    private TextView deleteView;

    public CommentDeleteDialog2(@NonNull Context context) {
        super(context);
    }

    public static CommentDeleteDialog2 create(Context context) {
        return new CommentDeleteDialog2(context);
    }

    private void initViews() {
        cancelView = findViewById(R.id.tv_cancel);
        deleteView = findViewById(R.id.tv_delete);

        cancelView.setOnClickListener(cancelClickListener);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSelect is skipped when no comment id has been set, but the dialog still
                // closes.
                if (listener != null && commentId != null) {
                    listener.onSelect(commentId);
                }

                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up both buttons in it.
        setContentView(R.layout.ttdp_delete_commemt_confirm_layout2);
        if (getWindow() != null) {
            try {
                getWindow().setBackgroundDrawableResource(R.color.ttdp_comment_dialog_background);
            } catch (Throwable ignored) {

            }
        }
        // With both flags off, only the two buttons close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initViews();
    }

    @Override
    public void show() {
        // super.show() creates the dialog on its first call, so the resizing below acts on the
        // built window; dimAmount 0 leaves the screen behind undimmed.
        super.show();

        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.f;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * The field initializer runs at construction, so this listener exists before initViews
     * attaches it.
     */
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onDismiss();
            }

            dismiss();
        }
    };

    public void setListener(CommentDeleteListener listener) {
        this.listener = listener;
    }

    public void showForComment(String commontId) {
        commentId = commontId;

        show();
    }
}
