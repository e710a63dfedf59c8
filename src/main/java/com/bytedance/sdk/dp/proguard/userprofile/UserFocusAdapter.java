/*
 * Shows a list of profiles with avatar, name and a follow toggle. The constructor computes the row
 * width and resolves the scene string that the follow and unfollow requests carry. setData filters
 * later batches against the current list by each item's getIcon() value. A tap on the button flips
 * the button state at once and then sends the request through the FollowManager singleton.
 * update(position) lets outside code repaint one visible row's button, using the RecyclerView
 * stored in onAttachedToRecyclerView, and a tap on a row opens DPAuthor2Activity.
 */
package com.bytedance.sdk.dp.proguard.userprofile;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.imageloader.ImageRequest;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FollowManager;
import unnamed.SceneHelper;
import unnamed.AdPolicyUtils;
import unnamed.ToastUtils;
import unnamed.AdData;

public class UserFocusAdapter extends AdapterHolder<AdData> {

    private final DPWidgetUserProfileParam userProfileParam;
    private final Map<String, Object> extraParams;
    /**
     * Row width in pixels; zero leaves the inflated layout's width unchanged.
     */
    private int itemWidth = 0;

    private String scene;
    /**
     * Null until the adapter is attached; update does nothing before then.
     */
    private RecyclerView recyclerView;

    public UserFocusAdapter(DPHomePageViewModel homePageViewModel, DPWidgetUserProfileParam userProfileParam, Map<String, Object> extraParams) {
        super(homePageViewModel, DPWidgetUserProfileParam.PageType.USER_FOCUS_PAGE);
        this.userProfileParam = userProfileParam;
        this.extraParams = extraParams;
        calculateItemWidth();
        // Called for its side effect: it fills the scene field used by the follow and unfollow
        // calls; its return value is not needed here.
        resolveScene();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Only rows currently on screen have a holder, so off-screen positions are skipped here and
     * pick up the state on their next bind.
     */
    public void update(int position) {
        if (recyclerView == null) {
            return;
        }
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof FollowViewHolder) {
                FollowViewHolder vh = (FollowViewHolder) holder;
                AdData data = getItem(position);
                updateFollowButton(AdPolicyUtils.isAuthorFollowed(data), vh.followView);
            }
        } catch (Throwable ignored) {
        }
    }

    private static class FollowViewHolder extends RecyclerView.ViewHolder {

        private final DPCircleImage avatarView;
        private final TextView nameView;
        private final TextView followView;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (DPCircleImage) itemView.findViewById(R.id.ttdp_user_avatar);
            nameView = (TextView) itemView.findViewById(R.id.ttdp_user_name);
            followView = (TextView) itemView.findViewById(R.id.ttdp_user_follow_text);
        }
    }

    private void calculateItemWidth() {
        int width = userProfileParam.mWidth;
        if (width == 0) {
            // Without a configured width the row spans the full screen width; otherwise mWidth is
            // converted from dp.
            itemWidth = DensityUtils.getScreenWidth(InnerManager.getContext());
        } else {
            itemWidth = DensityUtils.dp2px(width);
        }
    }

    private String resolveScene() {
        // The SceneHelper lookup runs only while scene is empty, and the fixed string fills in
        // when the lookup yields nothing, so later calls return the cached value.
        if (TextUtils.isEmpty(scene)) {
            scene = SceneHelper.getEnterFrom(userProfileParam.mScene);
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "hotsoon_video_detail_draw";
        }
        return scene;
    }

    @Override
    public void setData(List<AdData> data) {
        // The first batch goes through unfiltered, including null or duplicate items.
        if (dataList.isEmpty()) {
            super.setData(data);
        } else {
            if (data == null || data.isEmpty()) {
                return;
            }
            // Only append users that are not already in the list
            Map<Object, AdData> dataMap = new LinkedHashMap<>();
            // In the LinkedHashMap a repeated key keeps its first insertion position but takes the
            // later item, and null items are dropped.
            for (int i = 0; i <= data.size() - 1; i++) {
                if (data.get(i) != null) {
                    dataMap.put(data.get(i).getIcon(), data.get(i));
                }
            }

            Set<Object> dataIds = dataMap.keySet();
            // Example: with current icons {A, B} and an incoming [B, C1, C2] whose last two share
            // icon C, the map {B, C: C2} becomes {C: C2}, and only C2 is handed on.
            for (int i = 0; i <= dataList.size() - 1; i++) {
                if (dataList.get(i) != null && dataIds.contains(dataList.get(i).getIcon())) {
                    dataMap.remove(dataList.get(i).getIcon());
                }
            }
            List<AdData> resultList = new ArrayList<>();
            for (Map.Entry<Object, AdData> entry : dataMap.entrySet()) {
                resultList.add(entry.getValue());
            }
            super.setData(resultList);
        }
    }

    @Override
    protected void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder viewHolder = (FollowViewHolder) holder;
        AdData data = dataList.get(position);
        if (data != null) {
            // An empty avatar URL skips loading, so the view keeps whatever it already displays.
            loadAvatar(viewHolder, data.getUrl());
            viewHolder.nameView.setText(data.getTitle());

            updateFollowButton(AdPolicyUtils.isAuthorFollowed(data), viewHolder.followView);
            viewHolder.followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isFollow = AdPolicyUtils.isAuthorFollowed(data);
                    // When this check returns true the tap is dropped before any state changes.
                    if (FollowManager.getInstance().checkNetworkAndToast(view.getContext(), !isFollow)) {
                        return;
                    }
                    // While a request for this user is still pending, further taps are ignored,
                    // which stops rapid toggling from sending overlapping requests.
                    if (FollowManager.getInstance().isFollowPending(data.getIcon())) {
                        return;
                    }
                    if (!isFollow) {
                        // The item's flag and the button change before the request is sent, so the
                        // UI responds immediately; the getIcon() value is what identifies the user
                        // to FollowManager.
                        data.setEnabled(true);
                        updateFollowButton(true, viewHolder.followView);
                        FollowManager.getInstance().cacheUserInfo(data);
                        FollowManager.getInstance().followUserSilently(0L, data.getIcon(), 25, scene);
                    } else {
                        data.setEnabled(false);
                        // This branch sets only the label; the background is left for the next
                        // updateFollowButton call to reset.
                        viewHolder.followView.setText(R.string.ttdp_home_page_focus_text);
                        FollowManager.getInstance().cacheUserInfo(data);
                        FollowManager.getInstance().unfollowUser(0L, data.getIcon(), 25, scene);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is re-read at the current adapter position rather than taken from
                    // the bind-time capture, and NO_POSITION (a holder being removed) aborts the
                    // tap.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AdData data = dataList.get(pos);
                    // A null or deleted item shows a fixed toast message instead of opening the
                    // profile.
                    if (data == null || data.isDeleted()) {
                        ToastUtils.showToast(view.getContext(),
                                "\u8be5\u8d26\u53f7\u7531\u4e8e\u6ce8\u9500\u7b49\u539f\u56e0\uff0c\u5df2\u5931\u6548");
                        return;
                    }
                    // This local value is recomputed from mScene with the same fallback as
                    // resolveScene and shadows the field.
                    String scene = SceneHelper.getEnterFrom(userProfileParam.mScene);
                    if (TextUtils.isEmpty(scene)) {
                        scene = "hotsoon_video_detail_draw";
                    }
                    String fromScene = userProfileParam.mScene;
                    AuthorParamsBuilder builder = AuthorParamsBuilder.create();
                    builder.setProfileParams(userProfileParam);
                    builder.setSourceType(3);
                    builder.setEnterFrom("click_homepage");
                    DPAuthor2Activity.launch(null, data, scene, fromScene, builder, extraParams);
                }
            });
        }
    }

    private void loadAvatar(FollowViewHolder holder, String avatar) {
        if (!TextUtils.isEmpty(avatar)) {
            ImageRequest request = ImageLoader.with(holder.itemView.getContext())
                    .load(avatar);
            request.tag("home_page");
            request.config(Bitmap.Config.RGB_565);
            request.placeholder(R.drawable.ttdp_head);
            request.centerCrop();
            request.into(holder.avatarView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttdp_item_focus, parent, false);
        if (itemWidth > 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = itemWidth;
            } else {
                // Only the width is forced; without existing params the height falls back to
                // WRAP_CONTENT.
                lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            view.setLayoutParams(lp);
        }
        return new FollowViewHolder(view);
    }

    /**
     * A null view is ignored; otherwise the background and the label are both set from the follow
     * state, so a recycled row shows the correct state.
     */
    private void updateFollowButton(boolean isFollow, TextView tvFollow) {
        if (tvFollow == null) {
            return;
        }
        if (isFollow) {
            tvFollow.setBackgroundResource(R.drawable.ttdp_shape_author2_follow_yes);
            tvFollow.setText(R.string.ttdp_home_page_focused_text);
        } else {
            tvFollow.setBackgroundResource(R.drawable.ttdp_shape_author2_follow);
            tvFollow.setText(R.string.ttdp_home_page_focus_text);
        }
    }
}
