/*
 * Binds a task category heading row: the holder finds the title view in
 * home_main_flow_task_category_layout once, and each bind writes the item's text into it when data
 * is present.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class HomeTaskCategoryTitleBinder extends ItemViewBinder<HomeTaskCategoryTitle,
        HomeTaskCategoryTitleBinder.HomeTaskCategoryTitleViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull HomeTaskCategoryTitleViewHolder holder,
                                  @NonNull HomeTaskCategoryTitle me) {
        // Missing data leaves the previous title shown on a recycled holder.
        if (me != null && me.getData() != null) {
            holder.titleView.setText(me.getData().getText());
        }
    }

    @Override
    @NonNull
    protected HomeTaskCategoryTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout parameters; RecyclerView attaches the view itself.
        return new HomeTaskCategoryTitleViewHolder(inflater.inflate(R.layout.home_main_flow_task_category_layout,
                parent, false));
    }

    static class HomeTaskCategoryTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        HomeTaskCategoryTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView iconView = itemView.findViewById(R.id.category_icon);
            RelativeLayout categoryLayout = itemView.findViewById(R.id.category_lay);
            // Only the title view is kept on the holder, since bind writes nothing else.
            titleView = itemView.findViewById(R.id.category_title);
        }
    }
}
