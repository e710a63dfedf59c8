/*
 * Binds HongBaoMessage1Bean items to a left-side chat row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row layout, and the holder finds the avatar, name and content
 * views once. onBindViewHolder fills them for each item, loading the avatar with Glide.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.bean.walk.HongBaoMessage1Bean;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class HongBaoMessageLeftBinder extends ItemViewBinder<HongBaoMessage1Bean, HongBaoMessageLeftBinder.MessageViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull HongBaoMessageLeftBinder.MessageViewHolder holder, @NonNull HongBaoMessage1Bean item1) {
        // The transformations run in order: center crop to the view's size, then round the
        // corners. The radius is 7 dp converted to pixels for the view's context, so it looks the
        // same across screen densities.
        Glide.with(holder.avatarView.getContext())
                .load(item1.getTouxiang())
                .transform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dp2px(holder.avatarView.getContext(), 7.0F))))//圆角
                .into(holder.avatarView);
        holder.nameView.setText(item1.getName());
        holder.contentView.setText(item1.getMsg());
    }

    @NonNull
    @Override
    protected HongBaoMessageLeftBinder.MessageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return new HongBaoMessageLeftBinder.MessageViewHolder(inflater.inflate(R.layout.chat_text_left_view, parent, false));
    }

    /**
     * Looks up the views once per holder, so binding does not repeat findViewById. A missing id
     * leaves that field null, and binding would then throw.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView avatarView;
        TextView nameView, contentView;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_avatar);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

}
