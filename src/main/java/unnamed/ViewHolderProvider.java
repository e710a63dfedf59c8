package unnamed;

import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;

/**
 * Description: As the name implies, it is used to provide ViewHolder
 */
public interface ViewHolderProvider<VH extends ItemViewHolder> {

    VH createViewHolder(int viewType);

    /**
     * The returned type is the value createViewHolder is expected to accept.
     */
    int getItemViewType(int position);

}
