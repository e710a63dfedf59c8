/*
 * Binds the HomeMeCompany feed item by inflating home_me_company_layout and copying its data text
 * into a single TextView.
 */
package com.garrilix.walk.home.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 底部文案的适配器
 *
 */
public class HomeMeCompanyBinder extends ItemViewBinder<HomeMeCompany, HomeMeCompanyBinder.HomeMeCompanyViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull HomeMeCompanyViewHolder holder,
                                  @NonNull HomeMeCompany me) {
        // Binding is skipped when the item has no data, which leaves the recycled TextView showing
        // whatever text it had before.
        if (me != null && me.getData() != null) {
            holder.nameView.setText(me.getData().getText());
        }
    }

    @Override
    @NonNull
    protected HomeMeCompanyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new HomeMeCompanyViewHolder(inflater.inflate(R.layout.home_me_company_layout, parent, false));
    }

    static class HomeMeCompanyViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        HomeMeCompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only sets text.
            nameView = itemView.findViewById(R.id.name);
        }
    }


}
