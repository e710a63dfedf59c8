// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.proguard.delegate;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;

/** Holder of a multi-type list row with view lookup by id. */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public static ViewHolder createFromView(Context context, View view) {
        return new ViewHolder(view);
    }

    public static ViewHolder createFromLayout(Context context, ViewGroup parent, int layoutId) {
        Context c = context != null ? context : parent.getContext();
        return new ViewHolder(LayoutInflater.from(c).inflate(layoutId, parent, false));
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public ViewHolder setText(int id, int resId) {
        TextView tv = getView(id);
        if (tv != null && resId != -1) {
            tv.setText(resId);
        }
        return this;
    }

    public ViewHolder setText(int id, String text) {
        TextView tv = getView(id);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setTag(int id, Object tag) {
        View v = getView(id);
        if (v != null) {
            v.setTag(tag);
        }
        return this;
    }

    /** Loads an image url into an ImageView at the given size in px. */
    public ViewHolder loadImage(int id, String url, int width, int height) {
        ImageView iv = getView(id);
        if (iv != null) {
            ImageRequest request = ImageLoader.with(iv.getContext()).load(url);
            if (width > 0 && height > 0) {
                request.resize(width, height);
            }
            request.into(iv);
        }
        return this;
    }

    public ViewHolder setImageResource(int id, int resId) {
        ImageView iv = getView(id);
        if (iv != null && resId != -1) {
            iv.setImageResource(resId);
        }
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View v = getView(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
        return this;
    }

    public ViewHolder setOnLongClickListener(int id, View.OnLongClickListener listener) {
        View v = getView(id);
        if (v != null) {
            v.setOnLongClickListener(listener);
        }
        return this;
    }

    /** Row click hook after the adapter and delegate handled it. */
    public void performClick(int position, Object item) {
    }

    /** Row long-click hook; true when consumed. */
    public boolean performLongClick(int position, Object item) {
        return false;
    }
}
