/*
 * Renders a static divider row in the home "me" list: each holder inflates the layout once, and
 * nothing from the HomeMeDivider item is ever read.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class HomeMeDividerViewBinder extends ItemViewBinder<HomeMeDivider, HomeMeDividerViewBinder.DividerHolder> {

    @Override
    @NonNull
    protected DividerHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.home_me_divider_layout, parent, false);
        return new DividerHolder(root);
    }

    /**
     * Binding does nothing, so every divider looks the same whatever item is passed in.
     */
    @Override
    protected void onBindViewHolder(@NonNull DividerHolder holder,
                                    @NonNull HomeMeDivider videoTask) {
    }

    static class DividerHolder extends RecyclerView.ViewHolder {

        DividerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
