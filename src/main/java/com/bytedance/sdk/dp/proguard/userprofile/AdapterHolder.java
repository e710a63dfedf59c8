/*
 * Base adapter that maps positions onto dataList plus one extra row. getItemCount and
 * getItemViewType agree that an empty list shows two rows, with the header at 0 and the footer at
 * 1, and a list of n rows shows those rows with the footer at n. The methods that change data use
 * a narrow notify when the rows keep their shape. They use notifyDataSetChanged when the list
 * moves between empty and filled, because the header row then appears or goes away. Header and
 * footer share the one click listener; item rows are left to the subclass.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the user-profile pages (my follows, my liked videos): the rows of dataList at
 * positions 0..n-1, then one footer row (paging state / "no more"); while the list is empty a
 * header row with the page's tip stands in for the rows. Subclasses create and bind the rows.
 */
public abstract class AdapterHolder<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder passes every type other than header and footer to the subclass, and
     * getItemViewType only produces TYPE_ITEM for those rows.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    protected final List<T> dataList = new ArrayList<>();
    protected final DPHomePageViewModel viewModel;
    protected final DPWidgetUserProfileParam.PageType pageType;
    protected boolean drawModeEnabled;
    @Nullable
    private View.OnClickListener onClickListener;

    public AdapterHolder(DPHomePageViewModel viewModel, DPWidgetUserProfileParam.PageType pageType) {
        this.viewModel = viewModel;
        this.pageType = pageType;
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView tipView;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.ttdp_profile_header_tip);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public final TextView hintView;
        public final View container;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.ttdp_profile_footer_hint);
            container = itemView.findViewById(R.id.ttdp_profile_footer_container);
        }
    }

    /** Appends a page of rows. */
    public void setData(List<T> data) {
        // An empty or null page adds nothing but still rebinds every row, the footer included.
        if (data == null || data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        boolean wasEmpty = dataList.isEmpty();
        int start = dataList.size();
        dataList.addAll(data);
        // Going from empty to filled replaces the header row, so everything is refreshed.
        // Otherwise the new rows are inserted at start and the footer, now at the new size, is
        // rebound. Example: 10 rows plus 5 new ones give inserts at 10 to 14 and a change at 15.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
            notifyItemChanged(dataList.size());
        }
    }

    public List<T> getData() {
        return dataList;
    }

    @Nullable
    public T getItem(int position) {
        // Header and footer positions fall outside dataList and return null.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    /** Puts a row at the top (a newly followed author comes first). */
    public void addItem(T item) {
        if (item == null) {
            return;
        }
        boolean wasEmpty = dataList.isEmpty();
        dataList.add(0, item);
        // The first row replaces the header, so everything is refreshed; otherwise only position 0
        // is inserted.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(0);
        }
    }

    public void removeItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        dataList.remove(position);
        // Removing the last row brings the header back, so the whole list is refreshed.
        if (dataList.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /** Taps on the header tip and the footer go here. */
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /** The page sits inside the draw (full-screen video) page. */
    public void setDrawModeEnabled() {
        this.drawModeEnabled = true;
    }

    protected abstract void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public void onBindHeader(HeaderHolder holder) {
        // Every page type other than the follow page gets the favorite tip.
        holder.tipView.setText(pageType == DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE
                ? R.string.ttdp_profile_empty_follow : R.string.ttdp_profile_empty_favorite);
    }

    public void onBindFooter(FooterHolder holder) {
    }

    @Override
    public int getItemCount() {
        // Example: no rows gives 2 (header and footer); 3 rows give 4, with the footer at 3.
        return dataList.isEmpty() ? 2 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.isEmpty()) {
            return position == 0 ? TYPE_HEADER : TYPE_FOOTER;
        }
        return position < dataList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.ttdp_profile_header_view, parent, false));
        }
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.ttdp_profile_footer_view, parent, false));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, so a subclass row holder must not extend
        // HeaderHolder or FooterHolder.
        if (holder instanceof HeaderHolder) {
            holder.itemView.setOnClickListener(onClickListener);
            onBindHeader((HeaderHolder) holder);
        } else if (holder instanceof FooterHolder) {
            holder.itemView.setOnClickListener(onClickListener);
            onBindFooter((FooterHolder) holder);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }
}
