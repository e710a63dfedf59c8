/*
 * Holds one row's view and the model last bound to it, caching child view lookups by id. Chainable
 * setters fill text, images, visibility, tags and click listeners on those children. bind hands
 * the holder to a model and unbind reports recycling back to that same model.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views by id, filled on first lookup so findViewById runs once per id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * The last model bound; unbind leaves it set.
     */
    private BaseItem boundItem;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ItemViewHolder setText2(int id, String txt) {
        ((TextView) getView(id)).setText(txt);

        return this;
    }

    /**
     * Loads the image at uri into the ImageView with a placeholder and caching; both w and h must
     * be positive to resize, otherwise the original size is kept.
     */
    public ItemViewHolder setImage(int id, String uri, int w, int h) {
        ImageView imageView = (ImageView) getView(id);

        ImageRequest r = ImageLoader.with(itemView.getContext()).load(uri);
        r.tag("draw_video");
        r.config(Bitmap.Config.RGB_565);
        r.placeholder(R.drawable.ttdp_grid_item_bg);
        r.cache();
        if (w > 0 && h > 0) {
            r.resize(w, h);
        } else {
            r.originalSize();
        }
        r.into(imageView);

        return this;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

    public ItemViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);

        return this;
    }

    public ItemViewHolder setTextSize2(int id, float size) {
        ((TextView) getView(id)).setTextSize(size);

        return this;
    }

    public ItemViewHolder setTextColor2(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);

        return this;
    }

    public ItemViewHolder setTag2(int id, Object tag) {
        getView(id).setTag(tag);

        return this;
    }

    public Object getTag2(int id) {
        return getView(id).getTag();
    }

    public <T extends View> T getView(int id) {
        View find = views.get(id);
        // A missing child caches null, so the lookup is retried on each call.
        if (find == null) {
            find = itemView.findViewById(id);
            views.put(id, find);
        }

        return (T) find;
    }

    /**
     * A null model leaves the previous boundItem as it was. Otherwise the model's bind runs, which
     * also clears its recycled flag.
     */
    public void bind(BaseItem item, int position, List<Object> payloads) {
        if (null == item) {
            return;
        }
        boundItem = item;
        item.bind(this, payloads);
    }

    /**
     * Does nothing if no model was ever bound; otherwise the last bound model is told it was
     * recycled.
     */
    public void unbind() {
        if (null == boundItem) {
            return;
        }

        boundItem.onRecycled(this);
    }
}
