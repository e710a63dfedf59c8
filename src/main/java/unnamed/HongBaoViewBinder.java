/*
 * Binds red-packet items (HongBaoBean) into chat-style rows of a multitype RecyclerView list. The
 * holder looks up its views once. Each bind loads a rounded avatar, picks the taken or untaken
 * envelope images from isDone, and shows a finger-guide animation that a delayed callback later
 * hides. A click on the packet is logged, then either shows a toast that it is already taken or
 * goes to the listener given at construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.common.bean.walk.HongBaoBean;
import com.garrilix.common.utils.ScreenUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

public class HongBaoViewBinder extends ItemViewBinder<HongBaoBean,HongBaoViewBinder.HongBaoViewHolder> {


    /**
     * May be null; the click handler checks it before each call.
     */
    private OnRedPacketClickListener listener;

    public HongBaoViewBinder(OnRedPacketClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected HongBaoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot stays false because RecyclerView attaches the row itself.
        View rootView = inflater.inflate(R.layout.chat_image_left_view,parent,false);
        return new HongBaoViewHolder(rootView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull HongBaoViewHolder holder, @NonNull HongBaoBean item) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped image.
        // The 7dp radius is converted to pixels using the avatar's own context.
        Glide.with(holder.userAvatar.getContext())
                .load(item.getTouxiang())
                .transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(ScreenUtils.dp2px(holder.userAvatar.getContext(),7.0F))))
                .into(holder.userAvatar);
        holder.nameText.setText(item.getName());
        // The background and the small icon switch together, so a recycled holder always shows one
        // consistent state.
        if (item.isDone()){
            holder.backgroundImage.setImageResource(R.mipmap.pic_envelope_took);
            holder.smallRedPacketIcon.setImageResource(R.mipmap.ic_envelope_small_red_took);
        }else {
            holder.backgroundImage.setImageResource(R.mipmap.pic_envelope_untook);
            holder.smallRedPacketIcon.setImageResource(R.mipmap.ic_envelope_small_red_untook);
        }
        // The label is the app name from resources with a fixed suffix appended.
        holder.redNameText.setText(holder.redNameText.getContext().getString(R.string.app_name)+"红包");
        // Visibility is set on every bind, not only when showing, because the holder may be
        // recycled from an item whose guide was visible.
        holder.fingerGuideAnimation.setVisibility(item.isShowFinger() ? View.VISIBLE : View.GONE);
        // hide the finger guide after a short delay
        if (item.isShowFinger()) {
            holder.fingerGuideAnimation.postDelayed(()->{
                // After 3000 ms the flag is cleared on the bean, so the rebind requested below hides
                // the guide. The item's position is looked up when the callback runs, not at bind time.
                item.setShowFinger(false);
                // indexOf relies on the bean's equals. If the item has left the list it returns
                // -1, which equals NO_POSITION, so no change is posted.
                int position = getAdapter().getItems().indexOf(item);
                if (position != RecyclerView.NO_POSITION) {
                    getAdapter().notifyItemChanged(position);
                }
            },3000);
        }
        // A new listener is set on each bind, so it captures the current item rather than one from
        // an earlier bind of this holder.
        holder.redPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().onEvent(holder.itemView.getContext(), "hongbaoqunpage_hongbao_click");
                if(item.isDone()){
                    ToastUtils.showToast("红包已领取，换个红包试试！");
                }else{
                    if(listener != null){
                        listener.onRedPacketClick(item);
                    }
                }
            }
        });
    }

    /**
     * Holds view references found once per inflated row, so binds avoid repeated findViewById
     * calls.
     */
    static class HongBaoViewHolder extends RecyclerView.ViewHolder{

        ShapeableImageView userAvatar;
        TextView nameText;
        ConstraintLayout redPacketLayout;
        ImageView backgroundImage;
        TextView redNameText;
        ImageView smallRedPacketIcon;
        LottieAnimationView fingerGuideAnimation;

        HongBaoViewHolder(@NonNull View itemView) {
            super(itemView);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            nameText = itemView.findViewById(R.id.tv_name);
            redPacketLayout = itemView.findViewById(R.id.cl_red_packet);
            redNameText = itemView.findViewById(R.id.tv_red_name);
            backgroundImage = itemView.findViewById(R.id.iv_bg_red_pocket);
            smallRedPacketIcon = itemView.findViewById(R.id.iv_small_red_packet);
            fingerGuideAnimation = itemView.findViewById(R.id.lav_finger_guide);
        }
    }


}
