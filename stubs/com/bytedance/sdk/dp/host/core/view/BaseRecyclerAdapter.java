// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page adapter of the draw (vertical video) pager: one holder per page, created by view type and
 * bound to its item. Pages are rebuilt whenever the data changes.
 */
public abstract class BaseRecyclerAdapter extends PagerAdapter {

    protected final Context context;
    protected final List<Object> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract ItemViewHolder createViewHolder(ViewGroup parent, int type, int index);

    protected abstract void bindViewHolder(ItemViewHolder holder, Object data, int index, boolean invisible);

    protected int getItemViewType(int index) {
        return 0;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Object getRawItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public Object getItem(int position) {
        return getRawItem(position);
    }

    public List<Object> getData() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setData(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addData(List list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public void insertData(int index, List list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(Math.max(0, Math.min(index, items.size())), list);
            notifyDataSetChanged();
        }
    }

    /** Tells the pager that count pages from start are gone. */
    public void removeRange(int start, int count) {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemViewHolder holder = createViewHolder(container, getItemViewType(position), position);
        if (holder.itemView != null) {
            if (holder.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            }
            container.addView(holder.itemView);
        }
        bindViewHolder(holder, getItem(position), position, false);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof ItemViewHolder && ((ItemViewHolder) object).itemView != null) {
            container.removeView(((ItemViewHolder) object).itemView);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof ItemViewHolder && ((ItemViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** One page of the pager. */
    public static class ItemViewHolder {
        public View itemView;

        public ItemViewHolder() {
        }

        public ItemViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
