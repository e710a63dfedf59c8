/*
 * A bottom-sheet dialog that lists share action keys in a horizontal RecyclerView and, when one is
 * tapped, passes the key to the OnShareListener and dismisses itself. The keys are fixed in the
 * constructor: configuredItems filtered by allowedItems, or defaultItems when nothing is
 * configured. Subclasses change the behaviour by overriding these three hooks. The
 * set*Enabled(false) calls edit shareItems, but initViews copies that list into the adapter only
 * once, in onCreate, so they count only before the dialog is first created. dismiss clears the
 * listener.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;

public class ShareDialog extends Dialog {

    private RecyclerView recyclerView;
    private ShareListAdapter shareAdapter;
    private OnShareListener shareListener;
    protected List<String> shareItems;

    private View cancelView;
    private TextView cancelText;
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShareDialog.this.dismiss();
        }
    };

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.ttdp_draw_share_dialog_style);
        // loadItems runs inside the superclass constructor, so the subclass overrides it calls see
        // subclass fields still at their default values.
        loadItems();
    }

    /**
     * Rebuilds the list in place from a copy, keeping configured order while dropping keys that
     * are not allowed and repeats. Example: [share, me, foo, me] becomes [share, me].
     */
    private void retainAllowed(@NonNull List<String> items) {
        List<String> temp = new ArrayList<>(items);
        items.clear();
        List<String> acceptedItems = allowedItems();
        for (int i = 0; i < temp.size(); i++) {
            String one = temp.get(i);
            if (acceptedItems.contains(one) && !items.contains(one)) {
                items.add(one);
            }
        }
    }

    public static ShareDialog create(Context context) {
        return new ShareDialog(context);
    }

    private void initViews() {
        cancelView = findViewById(R.id.ttdp_share_layout_cancel1);
        cancelText = (TextView) findViewById(R.id.ttdp_share_layout_cancel2);
        cancelView.setOnClickListener(dismissListener);
        cancelText.setOnClickListener(dismissListener);

        recyclerView = findViewById(R.id.ttdp_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));
        shareAdapter = new ShareListAdapter(getContext(),
                new ShareListAdapter.OnItemSelectedListener() {
                    @Override
                    public void onShareSelected(String item) {
                        if (shareListener != null) {
                            shareListener.onShareSelected(item);
                        }
                        ShareDialog.this.dismiss();
                    }
                });
        // Copied into a List<Object> because addItems takes that type; later edits to shareItems
        // do not reach the adapter.
        List<Object> items = new ArrayList<>();
        items.addAll(shareItems);
        shareAdapter.addItems(items);
        recyclerView.setAdapter(shareAdapter);
    }

    private void loadItems() {
        // Copying into a new ArrayList keeps later removals from touching the list that
        // ConfigManager returned.
        shareItems = new ArrayList<>(configuredItems());
        if (!shareItems.isEmpty()) {
            retainAllowed(shareItems);
        } else {
            // An empty configuration falls back to the defaults, which are not filtered.
            shareItems = defaultItems();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A dismissed dialog forwards no more selections; reusing it needs setShareListener again.
        shareListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_draw_share_layout);
        if (getWindow() != null) {
            try {
                // If setting the animation fails, the failure is swallowed and the dialog opens
                // without it.
                getWindow().setWindowAnimations(R.style.ttdp_animation_share_style);
            } catch (Throwable th) {
                // ignored
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show() on every show: full width, wrapped
        // height, anchored to the bottom, with no decor padding.
        super.show();
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable th) {
                // ignored
            }
        }
    }

    /**
     * As with the other set*Enabled methods, true does nothing and never restores a key that was
     * removed.
     */
    public void setCopyLinkEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("copy_link");
        }
    }

    public void setMineEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("me");
        }
    }

    /**
     * share is allowed but is not a default, so it appears only when it is configured.
     */
    protected List<String> defaultItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("dislike");
        items.add("privacy_setting");
        return items;
    }

    public void setReportEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("report");
        }
    }

    public void setDislikeEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("dislike");
        }
    }

    public void setShareEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("share");
        }
    }

    protected List<String> allowedItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("dislike");
        items.add("privacy_setting");
        items.add("share");
        return items;
    }

    protected List<String> configuredItems() {
        return ConfigManager.getInstance().getTagList();
    }

    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface OnShareListener {

        void onShareSelected(String item);
    }
}
