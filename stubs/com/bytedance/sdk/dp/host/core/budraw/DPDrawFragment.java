// Stand-in for the Pangle content SDK (DP, not served here): its draw (full-screen short video) page.
package com.bytedance.sdk.dp.host.core.budraw;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPHomePageActivity;
import com.bytedance.sdk.dp.host.core.privacy.DPPrivacySettingActivity;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.proguard.drawad.DrawFeedView;
import com.bytedance.sdk.dp.proguard.drawad.DrawItemLikeHelper;
import com.bytedance.sdk.dp.proguard.drawad.DrawMixDialog;
import com.bytedance.sdk.dp.proguard.imageloader.ImageLoader;
import com.bytedance.sdk.dp.proguard.share.ShareCopyLinkDialog;
import com.bytedance.sdk.dp.proguard.share.ShareDialog;
import com.bytedance.sdk.dp.proguard.share.ShareSimpleDialog;
import com.bytedance.sdk.dp.utils.CountFormatter;
import com.bytedance.sdk.dp.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppInfo;
import unnamed.ContentItem;
import unnamed.FeedApi;
import unnamed.FeedResponse;
import unnamed.PartnerHelper;
import unnamed.PlayInfo;
import unnamed.ResultCallback5;
import unnamed.ToastUtils;

/**
 * The draw page: a vertical pager of videos, one a page. The videos come from the content server,
 * a page of them at a time (the recommended feed, or a mix's episodes), or are handed in whole.
 * The SDK's player can't be had, so nothing plays: each page that comes into view counts as its
 * video starting (onDPVideoPlay with its group id). A page shows the video's title, its author
 * (a tap opens the author page), its likes (a tap likes or takes the like back), its mix (a tap
 * lists the episodes) and a more button: the share sheet of the widget's feed, or the short one
 * of the pages the draw page is opened on.
 */
public class DPDrawFragment extends Fragment implements DrawFeedView {

    private static final int PAGE_SIZE = 10;
    private static final String CATEGORY = "hotsoon_video";

    private final DPWidgetDrawParams params;
    /** Hosted by the draw widget: the feed's share sheet, with "me". */
    private final boolean inWidget;
    private final List<ContentItem> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /** The episodes of this mix are played (0: the recommended feed). */
    private long mixId;
    private int startIndex;
    private int asked;
    private boolean loading;
    private boolean loadingEnabled = true;
    private int reported = -1;
    private ViewPager2 pager;
    private TextView emptyView;

    public DPDrawFragment() {
        this(DPWidgetDrawParams.obtain(), true);
    }

    public DPDrawFragment(DPWidgetDrawParams params, boolean inWidget) {
        this.params = params;
        this.inWidget = inWidget;
    }

    /** Plays these videos from index; nothing more is loaded. */
    public DPDrawFragment setList(List<?> list, int index) {
        for (Object item : list) {
            if (item instanceof ContentItem) {
                items.add((ContentItem) item);
            }
        }
        startIndex = index;
        loadingEnabled = false;
        return this;
    }

    /** Plays the episodes of a mix, from the index-th. */
    public DPDrawFragment setMix(long mixId, int index) {
        this.mixId = mixId;
        startIndex = index;
        return this;
    }

    /** The recommended feed after this video. */
    public DPDrawFragment setFirst(@Nullable ContentItem first) {
        if (first != null) {
            items.add(first);
        }
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(inflater.getContext());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
        root.addView(pager);
        emptyView = text(root.getContext(), "暂无内容", 16);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
        if (!items.isEmpty()) {
            pager.setCurrentItem(Math.min(startIndex, items.size() - 1), false);
            onPageShown(pager.getCurrentItem());
        }
        if (loadingEnabled) {
            load();
        }
        return root;
    }

    private void onPageShown(int position) {
        if (position < 0 || position >= items.size() || position == reported) {
            return;
        }
        reported = position;
        if (params.mListener != null) {
            Map<String, Object> video = new HashMap<>();
            video.put("group_id", items.get(position).getTimestamp());
            video.put("title", items.get(position).getTitle());
            params.mListener.onDPVideoPlay(video);
        }
        if (position >= items.size() - 2) {
            load();
        }
    }

    /** The next page of the feed or of the mix's episodes. */
    private void load() {
        if (loading || !loadingEnabled) {
            return;
        }
        loading = true;
        final boolean first = asked == 0;
        AppInfo info = AppInfo.create().setCount(getPageSize()).setCursor(asked);
        Map<String, Object> extra = new HashMap<>();
        if (mixId > 0) {
            extra.put("mix_id", mixId);
        } else {
            info.setCategory(CATEGORY).setScene(params.mScene);
        }
        FeedApi.getInstance().request(new ResultCallback5<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                loading = false;
                asked += response.getItems().size();
                setLoadingEnabled(response.hasMore());
                appendItems(0, false, false, response.getItems());
                if (first && mixId > 0 && pager != null) {
                    pager.setCurrentItem(Math.min(startIndex, Math.max(0, items.size() - 1)), false);
                }
                setEmptyVisible(items.isEmpty());
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse data) {
                loading = false;
                setEmptyVisible(items.isEmpty());
            }
        }, info, extra);
    }

    @Override
    public int getPageSize() {
        return PAGE_SIZE;
    }

    /** The pager has no pull-down refresh. */
    @Override
    public void setPullEnabled(boolean pullEnabled) {
    }

    @Override
    public void setRefreshEnabled(boolean refresh) {
    }

    @Override
    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    @Override
    public void setEmptyVisible(boolean empty) {
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void insertItems(int uid, boolean singleLoad, boolean singleDocker, List list) {
        List<ContentItem> added = videos(list);
        items.addAll(0, added);
        adapter.notifyItemRangeInserted(0, added.size());
    }

    @Override
    public void appendItems(int uid, boolean singleAd, boolean singleCard, List list) {
        List<ContentItem> added = videos(list);
        int start = items.size();
        items.addAll(added);
        adapter.notifyItemRangeInserted(start, added.size());
        if (start == 0 && pager != null) {
            onPageShown(pager.getCurrentItem());
        }
    }

    private static List<ContentItem> videos(List<?> list) {
        List<ContentItem> videos = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof ContentItem) {
                videos.add((ContentItem) item);
            }
        }
        return videos;
    }

    @Override
    public int getFirstVisiblePosition() {
        return pager == null ? -1 : pager.getCurrentItem();
    }

    @Override
    public int getLastVisiblePosition() {
        return getFirstVisiblePosition();
    }

    @Override
    public Object getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemIdAt() {
        Object item = getItemAt(getFirstVisiblePosition());
        return item instanceof ContentItem ? ((ContentItem) item).getTimestamp() : -1;
    }

    private String scene() {
        return params.mScene == null ? "" : params.mScene;
    }

    private void openAuthor(ContentItem item) {
        if (item.getMeta() == null) {
            return;
        }
        AuthorParamsBuilder builder = AuthorParamsBuilder.create().setDrawParams(params)
                .setSourceType(1).setEnterFrom("click_avatar");
        DPAuthor2Activity.launch(item, item.getMeta(), "hotsoon_video_detail_draw", scene(), builder,
                new HashMap<String, Object>());
    }

    /** Likes the video, or takes the like back; the count moves before the request, as the helper reports it. */
    private void toggleLike(ContentItem item) {
        boolean liked = DrawItemLikeHelper.isLiked(item.getTimestamp());
        if (DrawItemLikeHelper.isActionPending(item.getTimestamp())
                || DrawItemLikeHelper.showFailToastIfOffline(getContext(), !liked)) {
            return;
        }
        item.setType(item.getType() + (liked ? -1 : 1));
        if (liked) {
            DrawItemLikeHelper.dislike(item, scene());
        } else {
            DrawItemLikeHelper.like(item, scene());
        }
        adapter.notifyItemChanged(items.indexOf(item));
    }

    /** The mix's episodes in the episode sheet; a chosen one is played. */
    private void openMix(final ContentItem item) {
        final PlayInfo mix = item.getPlayInfo();
        final Context context = getContext();
        if (mix == null || context == null) {
            return;
        }
        final List<Object> episodes = new ArrayList<>();
        final boolean[] busy = new boolean[1];
        final DrawMixDialog dialog = new DrawMixDialog(context);
        dialog.setListener(new DrawMixDialog.OnDialogActionListener() {
            @Override
            public void refresh() {
                dialog.setRefreshing(false);
            }

            @Override
            public void loadMore() {
                if (busy[0]) {
                    return;
                }
                busy[0] = true;
                loadEpisodes(mix.getCompilationId(), episodes.size(), new ResultCallback5<FeedResponse>() {
                    @Override
                    public void onSuccess(FeedResponse response) {
                        busy[0] = false;
                        episodes.addAll(response.getItems());
                        dialog.addItems(response.getItems());
                        dialog.setLoading(false);
                        dialog.setLoadEnabled(response.hasMore());
                    }

                    @Override
                    public void onError(int code, String msg, @Nullable FeedResponse data) {
                        busy[0] = false;
                        dialog.setLoading(false);
                    }
                });
            }

            @Override
            public void itemClick(int index) {
                if (mixId == mix.getCompilationId()) {
                    pager.setCurrentItem(Math.min(index, items.size() - 1), false);
                } else {
                    DPDrawPlayActivity.launchMix(mix.getCompilationId(), mix.getAlbumTitle(), index,
                            AuthorParamsBuilder.create().setDrawParams(params));
                }
            }
        });
        loadEpisodes(mix.getCompilationId(), 0, new ResultCallback5<FeedResponse>() {
            @Override
            public void onSuccess(FeedResponse response) {
                episodes.addAll(response.getItems());
                dialog.setTitle(mix.getAlbumTitle());
                dialog.setEpisodeCount(response.getTotal());
                dialog.setSelectedIndex(item.getIndex() - 1);
                dialog.setItems(episodes);
                dialog.setRefreshEnabled(false);
                dialog.setLoadEnabled(response.hasMore());
                dialog.show();
            }

            @Override
            public void onError(int code, String msg, @Nullable FeedResponse data) {
                ToastUtils.showToast(context, msg);
            }
        });
    }

    private void loadEpisodes(long mix, int offset, ResultCallback5<FeedResponse> callback) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("mix_id", mix);
        FeedApi.getInstance().request(callback, AppInfo.create().setCount(getPageSize()).setCursor(offset), extra);
    }

    /**
     * The widget's feed offers the share sheet (its "me" opens the user's home page, "share" the
     * share channels); the pages opened on offer the short sheet. There is no report or dislike
     * page here, so those entries are left out.
     */
    private void openMore(final ContentItem item) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        ShareDialog dialog = inWidget ? ShareDialog.create(context) : ShareSimpleDialog.newInstance(context);
        dialog.setReportEnabled(false);
        dialog.setDislikeEnabled(false);
        dialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(String id) {
                switch (id) {
                    case "me":
                        DPWidgetUserProfileParam profile = new DPWidgetUserProfileParam();
                        profile.mScene = params.mScene;
                        profile.mIDPDrawListener = params.mListener;
                        profile.mDisableLuckView = params.mDisableLuckView;
                        DPHomePageActivity.launch(profile, new HashMap<String, Object>());
                        break;
                    case "share":
                        ShareDialog channels = ShareCopyLinkDialog.newInstance(context);
                        channels.setShareListener(new ShareDialog.OnShareListener() {
                            @Override
                            public void onShareSelected(String channel) {
                                if ("copy_link".equals(channel)) {
                                    copyLink(context, item);
                                }
                            }
                        });
                        channels.show();
                        break;
                    case "copy_link":
                        copyLink(context, item);
                        break;
                    case "privacy_setting":
                        DPPrivacySettingActivity.start("hotsoon_video_detail_draw", scene());
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    private static void copyLink(Context context, ContentItem item) {
        String link = String.format(ApiUrls.shareUrlFormat(), item.getTimestamp(), PartnerHelper.getPartner(null));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ToastUtils.showToast(context, "链接已复制");
    }

    private static TextView text(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        int padding = DensityUtils.dp2px(8);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** One video page. */
    final class Page extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView avatar;
        final TextView like;
        final TextView more;
        final TextView name;
        final TextView mix;

        Page(FrameLayout root) {
            super(root);
            Context context = root.getContext();
            root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            title = text(context, "", 18);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new FrameLayout.LayoutParams(-1, -1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.CENTER_HORIZONTAL);
            avatar = new ImageView(context);
            side.addView(avatar, new LinearLayout.LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(44)));
            like = text(context, "", 14);
            side.addView(like, new LinearLayout.LayoutParams(-2, -2));
            more = text(context, "···", 18);
            side.addView(more, new LinearLayout.LayoutParams(-2, -2));
            root.addView(side, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
            LinearLayout bottom = new LinearLayout(context);
            bottom.setOrientation(LinearLayout.VERTICAL);
            name = text(context, "", 16);
            bottom.addView(name);
            mix = text(context, "", 14);
            mix.setBackgroundColor(0x33FFFFFF);
            bottom.addView(mix, new LinearLayout.LayoutParams(-1, -2));
            root.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }

        void bind(final ContentItem item) {
            title.setText(item.getTitle());
            String author = item.getMeta() == null ? "" : item.getMeta().getTitle();
            name.setText("@" + author);
            ImageLoader.with(avatar.getContext()).load(item.getMeta() == null ? null : item.getMeta().getUrl())
                    .placeholder(R.drawable.ttdp_head).circle().into(avatar);
            boolean liked = DrawItemLikeHelper.isLiked(item.getTimestamp());
            like.setText((liked ? "♥ " : "♡ ") + CountFormatter.format(item.getType(), 2));
            like.setTextColor(liked ? 0xFFFE2C55 : Color.WHITE);
            PlayInfo playInfo = item.getPlayInfo();
            mix.setVisibility(playInfo == null ? View.GONE : View.VISIBLE);
            if (playInfo != null) {
                mix.setText("合集 · " + playInfo.getAlbumTitle() + " · 第" + item.getIndex() + "集");
            }
            View.OnClickListener toAuthor = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthor(item);
                }
            };
            avatar.setOnClickListener(toAuthor);
            name.setOnClickListener(toAuthor);
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleLike(item);
                }
            });
            mix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMix(item);
                }
            });
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMore(item);
                }
            });
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Page> {
        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Page(new FrameLayout(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull Page holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
