/*
 * Supplies a static white divider row for the HomeMeDivider item: the holder only wraps the
 * inflated home_white_divider_layout, and binding has nothing to update.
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

public class HomeMeDividerBinder extends ItemViewBinder<HomeMeDivider,
        HomeMeDividerBinder.HomeMeDividerViewHolder> {

    @Override
    @NonNull
    protected HomeMeDividerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new HomeMeDividerViewHolder(inflater.inflate(R.layout.home_white_divider_layout, parent, false));
    }

    /**
     * Nothing varies per item, so the same inflated divider can be reused for any position without
     * changes.
     */
    @Override
    protected void onBindViewHolder(@NonNull HomeMeDividerViewHolder holder,
                                  @NonNull HomeMeDivider me) {
    }


    static class HomeMeDividerViewHolder extends RecyclerView.ViewHolder {

        HomeMeDividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }


}
