/*
 * Confirmation dialog for deleting one comment. showForComment stores the comment id and shows the
 * dialog. The delete label passes that id to the listener's onSelect, while the cancel area and
 * cancel label call onDismiss. Every tap closes the dialog. onCreate sets the layout and binds the
 * views. show then stretches the window to full size, anchors it to the bottom and removes
 * dimming.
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

public class CommentDeleteDialog extends Dialog {
    private CommentDeleteListener listener;
    private View cancelView;
    private TextView cancelText;
    private TextView deleteText;
    private String commentId;

    /**
     * Shared by the cancel backdrop and the cancel label, so both report onDismiss before closing.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onDismiss();
            }
            dismiss();
        }
    };

    public CommentDeleteDialog(@NonNull Context context) {
        super(context);
    }

    public static CommentDeleteDialog create(Context context) {
        return new CommentDeleteDialog(context);
    }

    private void bindViews() {
        cancelView = findViewById(R.id.view_cancel);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        deleteText = (TextView) findViewById(R.id.tv_delete);
        cancelView.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null id, as when plain show() is used instead of showForComment, onSelect
                // is skipped, but the dialog still closes.
                if (listener != null && commentId != null ) {
                    listener.onSelect(commentId);
                }
                dismiss();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_delete_commemt_confirm_layout);
        if (getWindow() != null) {
            // Any failure while setting the window background is swallowed, so the dialog still
            // builds with its default background.
            try {
                getWindow().setBackgroundDrawableResource(R.color.ttdp_comment_dialog_background);
            } catch (Throwable e) {
            }
        }
        // Closing by back press or outside touch bypasses both click handlers, so the listener
        // gets no callback in that case.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        bindViews();
    }

    @Override
    public void show() {
        super.show();
        if (getWindow() != null) {
            // Runs on every show, after super.show(). MATCH_PARENT in both directions plus zero
            // decor padding let the layout's own cancel view cover the screen, and a dimAmount of
            // 0 removes the system dim behind it.
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.dimAmount = 0.0f;

                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
            }
        }
    }

    public void setListener(CommentDeleteListener listener) {
        this.listener = listener;
    }

    public void showForComment(String commentId) {
        this.commentId = commentId;
        show();
    }
}
