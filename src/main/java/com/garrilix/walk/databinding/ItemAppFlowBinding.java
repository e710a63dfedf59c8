/*
 * Wraps one inflated carousel page and looks up its three child views once, so callers reuse the
 * fields instead of searching again. The private constructor means the static inflate methods are
 * the only way to build it.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

/**
 * Views of R.layout.item_app_flow, one page of the home header's app-download carousel: the
 * app's logo, its description and the download / open button.
 */
public final class ItemAppFlowBinding {
    @NonNull
    private final View root;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvBtn;

    private ItemAppFlowBinding(@NonNull View root) {
        this.root = root;
        this.ivLogo = root.findViewById(R.id.iv_logo);
        this.tvDesc = root.findViewById(R.id.tv_desc);
        this.tvBtn = root.findViewById(R.id.tv_btn);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the root's layout_ attributes from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The layout is inflated against the parent but not attached by the inflater. The root
        // therefore gets layout params that suit the parent, and attachToParent decides whether it
        // is added here or left to the caller, such as an adapter.
        View root = inflater.inflate(R.layout.item_app_flow, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ItemAppFlowBinding(root);
    }
}
