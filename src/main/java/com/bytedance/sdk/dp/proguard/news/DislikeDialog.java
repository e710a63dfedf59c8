/*
 * Shows a dialog pinned to the bottom of the screen that lists the tags of one content item as
 * tappable labels in a wrapping flex layout. The item and a callback are set first, usually
 * through create. The labels are built once in onCreate, when initViews reads the item's tags.
 * Tapping a label passes it to the callback and then closes the dialog. Tapping the outside area
 * or the close view only closes it.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.flexlayout.FlexboxItemDecoration;
import com.bytedance.sdk.dp.host.core.flexlayout.FlexboxLayoutManager;

import java.util.List;

import unnamed.ContentItem;
import unnamed.KeyValueBean;

public class DislikeDialog extends Dialog {
    private ContentItem feed;
    private DislikeCallback listener;

    public DislikeDialog(@NonNull Context context) {
        super(context, R.style.ttdp_news_dislike_dialog);
    }

    /**
     * Must run after setContentView, because every view is looked up by id. If there is no item,
     * or its tag list is null or empty, the recycler view gets no layout manager or adapter and
     * the dialog shows only its static layout. The two dismiss handlers are always attached.
     */
    private void initViews() {
        RecyclerView recyclerView = findViewById(R.id.ttdp_dislike_label_recyclerview);
        if (feed != null) {
            final List<KeyValueBean> labels = feed.getTags();
            if (labels != null && !labels.isEmpty()) {
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
                flexboxLayoutManager.setFlexWrap(1);
                flexboxLayoutManager.setFlexDirection(0);
                flexboxLayoutManager.setJustifyContent(0);
                recyclerView.setLayoutManager(flexboxLayoutManager);
                DislikeLabelAdapter labelAdapter = new DislikeLabelAdapter(labels);
                // Wraps the dialog's listener, so a label tap always closes the dialog, even when
                // no listener was set.
                labelAdapter.setListener(new DislikeCallback() {
                    @Override
                    public void onDislike(KeyValueBean label) {
                        if (listener != null) {
                            listener.onDislike(label);
                        }

                        dismiss();
                    }
                });
                recyclerView.setAdapter(labelAdapter);
                FlexboxItemDecoration itemDecoration = new FlexboxItemDecoration(getContext());
                // Transparent spacer between labels.
                ShapeDrawable dividerDrawable = new ShapeDrawable(new RectShape());
                // With the transparent fill, the intrinsic width of 20 becomes the gap between
                // neighbouring labels.
                dividerDrawable.setIntrinsicWidth(20);
                dividerDrawable.setAlpha(0);
                itemDecoration.setDrawable(dividerDrawable);
                recyclerView.addItemDecoration(itemDecoration);
            }
        }

        // The outside area and the close view both only dismiss and never call the listener.
        findViewById(R.id.ttdp_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ttdp_news_dislike_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    /**
     * Sets the item and listener before the dialog is first shown. initViews reads the item only
     * when the dialog is created, so calling setFeed after that does not rebuild the labels.
     */
    public static DislikeDialog create(Context context, ContentItem feed,
            final DislikeCallback listener) {
        DislikeDialog dialog = new DislikeDialog(context);
        dialog.setFeed(feed);
        dialog.setDislikeListener(listener);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before initViews, or its findViewById calls would find
        // nothing.
        setContentView(R.layout.ttdp_layout_dislike_label_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(), once the window exists. They make
        // it full width, content height and bottom aligned, with the decor padding removed. Any
        // exception is swallowed, so the dialog stays visible with its default layout.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
            }
        }
    }

    public DislikeDialog setFeed(ContentItem feed) {
        this.feed = feed;
        return this;
    }

    public DislikeDialog setDislikeListener(DislikeCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Receives the label that was tapped. This can be null if the tag list holds a null entry.
     */
    interface DislikeCallback {
        void onDislike(KeyValueBean label);
    }

    /**
     * A raw adapter whose holders are always LabelViewHolder, which makes the cast in
     * onBindViewHolder hold.
     */
    private static class DislikeLabelAdapter extends RecyclerView.Adapter {
        private final List<KeyValueBean> labels;
        private DislikeCallback listener;

        DislikeLabelAdapter(List<KeyValueBean> labels) {
            this.labels = labels;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createLabelViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindLabel((LabelViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero items rather than failing.
            if (labels == null) {
                return 0;
            }
            return labels.size();
        }

        public void setListener(DislikeCallback listener) {
            this.listener = listener;
        }

        @NonNull
        public LabelViewHolder createLabelViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ttdp_dislike_label, parent, false);
            LabelViewHolder holder = new LabelViewHolder(view);
            return holder;
        }

        public void bindLabel(@NonNull LabelViewHolder holder, int position) {
            final KeyValueBean label = labels.get(position);
            // Requires the label layout's root to be a FrameLayout whose first child is a
            // TextView.
            TextView tvDislike = (TextView) ((FrameLayout) holder.itemView).getChildAt(0);
            // A null entry keeps whatever text the reused view had, and tapping it still reports
            // null.
            if (label != null) {
                tvDislike.setText(label.getName());
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives taps.
            tvDislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDislike(label);
                    }
                }
            });
        }
    }

    /**
     * Holds only the item view. The TextView is found again on each bind.
     */
    private static class LabelViewHolder extends RecyclerView.ViewHolder {

        public LabelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
