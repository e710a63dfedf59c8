/*
 * Grid item delegate that builds and binds video cards for ContentItem entries in a RecyclerView.
 * getLayoutId inflates a card sized to half the RecyclerView width and records that width in
 * cardHeight. bind then sizes the cover from it, fills text and images from the item, and forwards
 * long presses to the listener set by setListener. setRecyclerView must run before getLayoutId,
 * since inflation and sizing read it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;
import com.bytedance.sdk.dp.utils.CountFormatter;
import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

class VideoGridBinder extends com.bytedance.sdk.dp.proguard.delegate.ItemDelegate {

    private GridActions.GridItemListener listener;
    private RecyclerView recyclerView;
    /**
     * Holds the last computed card width, which bind uses as the cover width. It stays 0 until the
     * RecyclerView has a positive width, and while it is 0 bind leaves the cover size alone.
     */
    private int cardHeight;

    public void bindParams(DPWidgetGridParams params, String category) {

    }

    public void setListener(GridActions.GridItemListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getLayoutId() {
        View view = LayoutInflater.from(InnerManager.getContext())
                .inflate(R.layout.ttdp_item_grid_video_card, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            int parentWidth = recyclerView.getWidth();
            // Before layout the width is 0, so the card keeps its inflated size.
            if (parentWidth > 0) {
                // For example, a 1080 px wide RecyclerView gives 540 px cards.
                int width = halfSize(parentWidth);
                lp.width = width;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardHeight = width;
            }
            view.setLayoutParams(lp);
        }
        return view;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void bind(final ViewHolder holder, final Object o, final int position) {
        if (holder == null || !(o instanceof ContentItem)) {
            return;
        }
        final ContentItem item = (ContentItem) o;
        String cover = null;
        // The cover URL prefers the volume's title, then the first episode's URL, and stays null
        // if neither exists.
        if (item.getVolume() != null) {
            cover = item.getVolume().getTitle();
        }
        if (cover == null && item.getEpisodes() != null && !item.getEpisodes().isEmpty()) {
            cover = item.getEpisodes().get(0).getUrl();
        }
        String author = null;
        String avatar = null;
        if (item.getMeta() != null) {
            author = item.getMeta().getTitle();
            avatar = item.getMeta().getUrl();
        }

        ImageView imageView = (ImageView) holder.getView(R.id.ttdp_grid_item_cover);
        if (cardHeight > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = cardHeight;
            lp.height = scaleHeight(lp.width);
            imageView.setLayoutParams(lp);
        }
        holder.setTag(R.id.ttdp_grid_item_layout, item);
        // The image is requested at half the screen width and height, independent of the card
        // size.
        holder.loadImage(R.id.ttdp_grid_item_cover, cover,
                DensityUtils.getScreenWidth(InnerManager.getContext()) / 2, DensityUtils.getScreenHeight(InnerManager.getContext()) / 2);
        holder.setText(R.id.ttdp_grid_item_desc, item.getTitle());
        holder.setText(R.id.ttdp_grid_item_author, author);
        holder.setText(R.id.ttdp_grid_item_like, CountFormatter.format(item.getType(), 2));
        holder.loadImage(R.id.ttdp_grid_item_avatar, avatar, DensityUtils.dp2px(16.0F), DensityUtils.dp2px(16.0F));

        holder.setOnLongClickListener(R.id.ttdp_grid_item_layout, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onCardClick(holder.getView(R.id.ttdp_grid_item_anchor_view), position,
                        item);
                return true;
            }
        });

    }

    @Override
    public boolean isForItem(Object o, int i) {
        return o instanceof ContentItem;
    }

    public static int scaleHeight(int w) {
        // Truncates toward zero: a 540 px width gives 540 * 1.2108433 = 653.855, so the cover is
        // 653 px high.
        return (int) (w * 1.2108433F);
    }

    public static int halfSize(int width) {
        return width / 2;
    }
}
