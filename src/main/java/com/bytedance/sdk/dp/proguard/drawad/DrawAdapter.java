package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.host.core.view.BaseRecyclerAdapter;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdData;
import unnamed.AdPolicyUtils;
import unnamed.AdSlot;
import unnamed.ContentItem;
import unnamed.VideoSource;

/**
 * View types: 2000 DrawItemData, 2001 DrawVideoData, 2003 or 2002 feed ad depending on ad config,
 * 1001 live, and 1000 for everything else.
 */
public class DrawAdapter extends BaseRecyclerAdapter {

    private int adStyle = 0;

    private int pageType = 0;
    /**
     * 当前选中的位置
     */
    private int selectedPosition = -1;

    private List<ViewType> viewTypes = new ArrayList<>();

    private Callback2 listener;

    private DPWidgetDrawParams drawParams;

    private int layoutType;
    private String categoryId;
    private String channelId;

    private BaseDrawHolder activeHolder;

    private String blockedUserId;

    private AdSlot feedAdSlot;

    private AdSlot liveAdSlot;

    private AdSlot extraAdSlot;

    private AdSlot drawAdSlot;

    private Map<String, Object> dataMap;

    public DrawAdapter(Context context, Map<String, Object> mMap) {
        super(context);
        this.dataMap = mMap;
    }

    /**
     * With no blocked id, the input list is returned as is, even if it is null. Otherwise a new
     * list is built, and a null or empty input gives an empty list.
     */
    private List<Object> filterBlockedItems(List<Object> list) {
        if (TextUtils.isEmpty(blockedUserId)) {
            return list;
        }
        List<Object> itemList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return itemList;
        }

        for (int i = 0; i < list.size(); i++) {
            Object item = list.get(i);
            item = filterBlockedItem(item);
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    private Object filterBlockedItem(Object o) {
        if (TextUtils.isEmpty(blockedUserId)) {
            return o;
        }
        Object item = o;
        if (o instanceof ContentItem) {
            AdData meta = ((ContentItem) o).getMeta();
            if (meta != null) {
                // An item is dropped when its meta icon equals blockedUserId. Items without meta
                // are always kept.
                if (TextUtils.equals(meta.getIcon(), blockedUserId)) {
                    LG.d("DrawAdapter2", "userId = " + meta.getIcon() + " isBlocked = " + meta.isSelected());
                    item = null;
                } else {
                    item = o;
                }
            }
        } else {
            item = o;
        }

        return item;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    protected BaseDrawHolder createHolder(ViewGroup parent, int viewType, int index) {
        if (viewType == 2000) {
            return new DrawAdHolder(adStyle, feedAdSlot, listener, drawParams);
        } else if (viewType == 2001) {
            return new DrawVideoHolder(adStyle, feedAdSlot, listener, drawParams);
        } else if (viewType == 2002) {
            return new DrawAdViewHolder(adStyle, feedAdSlot, listener, drawParams);
        } else if (viewType == 2003) {
            return new DrawNativeAdHolder(adStyle, feedAdSlot, listener, drawParams);
        } else if (viewType == 1001) {
            return new DrawLiveHolder(adStyle, listener, drawParams, layoutType, categoryId, channelId, dataMap);
        } else {
            return new DrawNormalHolder(adStyle, pageType, listener, drawParams, layoutType, categoryId, channelId, feedAdSlot, drawAdSlot, dataMap, liveAdSlot, extraAdSlot);
        }
    }


    protected void bindHolder(BaseDrawHolder holder, Object data, int position, boolean invisible) {

    }

    /**
     * Adds the number of records appended by getItem to the item count.
     */
    public int getTotalCount() {
        return getCount() + viewTypes.size();
    }

    public void resumeCurrentHolder() {
        if (activeHolder != null) {
            activeHolder.onResume();
        }
    }

    /**
     * Order: focus the old holder, run the caller's hook, then swap in filtered data.
     * selectedPosition is reset to -1, so the next onPageSelected is never ignored. The old holder
     * is then stopped and released.
     */
    public void replaceData(List<Object> data, Runnable runnable) {
        if (activeHolder != null) {
            activeHolder.setFocused(true);
        }
        if (runnable != null) {
            runnable.run();
        }
        setData(data);
        selectedPosition = -1;
        if (activeHolder != null) {
            activeHolder.onStop();
            activeHolder = null;
        }
    }

    @Override
    public Object getItem(int position) {
        Object item = super.getItem(position);
        // Every call appends a record for ad, live or paused items, so repeated calls for one
        // position add more records.
        if (item instanceof ContentItem) {
            ContentItem data = (ContentItem) item;
            if (data.isAd()) {
                viewTypes.add(ViewType.ofAd(position));
            } else if (data.isLive()) {
                viewTypes.add(ViewType.ofLive(position));
            } else if (data.isStatusPaused()) {
                viewTypes.add(ViewType.ofPaused(position));
            }
        } else if (item instanceof DrawVideoData || item instanceof DrawItemData) {
            viewTypes.add(ViewType.ofAd(position));
        }
        return item;
    }


    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void insertData(int index, List list) {
        super.insertData(index, filterBlockedItems(list));
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setDrawParams(DPWidgetDrawParams drawParams) {
        this.drawParams = drawParams;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    protected int getItemViewType(int index) {
        Object item = getRawItem(index);
        if (item instanceof DrawItemData) {
            return 2000;
        } else if (item instanceof DrawVideoData) {
            return 2001;
        } else if (item instanceof ContentItem) {
            ContentItem data = (ContentItem) item;
            if (data.isAd()) {
                // A feed ad uses the native holder (2003) only when the ad code ids pass the
                // policy check. A null drawParams is passed as null ids.
                boolean isConfigValid = AdPolicyUtils.isConfigValid(drawParams == null ? null : drawParams.mAdCodeId,
                        drawParams == null ? null : drawParams.mNativeAdCodeId);
                if (isConfigValid) {
                    return 2003;
                } else {
                    return 2002;
                }
            } else if (data.isLive()) {
                return 1001;
            }
        }
        return 1000;
    }

    public void setBlockedUserId(String blockedUserId) {
        this.blockedUserId = blockedUserId;
    }

    /**
     * Re-runs the filter over the current data, so a newly set blockedUserId takes effect.
     */
    public void refresh() {
        replaceData(getData(), null);
    }

    @Override
    public void setData(List list) {
        super.setData(filterBlockedItems(list));
    }

    @Override
    public void addData(List list) {
        super.addData(filterBlockedItems(list));
    }

    public void setAdStyle(int style) {
        this.adStyle = style;
    }

    public void setAdSlots(AdSlot adSlot, AdSlot drawAdSlot, AdSlot liveAdSlot, AdSlot extraAd) {
        this.feedAdSlot = adSlot;
        this.liveAdSlot = liveAdSlot;
        this.extraAdSlot = extraAd;
        this.drawAdSlot = drawAdSlot;
    }

    /**
     * Keeps items before position and removes the rest. For example, with 10 items and position 4,
     * it keeps 0–3, removes 6 and returns 6.
     */
    public int trimAfter(int position) {
        int itemCount = getCount();
        int removed = 0;
        // Does nothing and returns 0 when position is the last index or beyond. For example,
        // position 9 with 10 items keeps all of them.
        if (itemCount > 0 && position < itemCount - 1) {
            List cut = new ArrayList();
            for (int i = 0; i < itemCount && i < position; i++) {
                Object item = getRawItem(i);
                // Null raw items are not carried into the kept list.
                if (item != null) {
                    cut.add(item);
                }
            }
            items.clear();
            items.addAll(cut);
            removed = itemCount - position;
            removeRange(position, removed);
        }
        return Math.max(removed, 0);
    }


    @Override
    protected ItemViewHolder createViewHolder(ViewGroup parent, int type, int index) {
        return createHolder(parent, type, index);
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, Object data, int index, boolean invisible) {
        bindHolder((BaseDrawHolder) holder, data, index, invisible);
    }

    /**
     * 当页面用户不可见时调用
     */
    public void onUserInvisible() {
        if (activeHolder != null) {
            activeHolder.onPause();
            LG.i("DrawAdapter2", "onUserInvisible holder pause");
        }
    }

    /**
     * 当视频选中时调用
     *
     * @param position    位置
     * @param holder      要选中的view holder
     * @param isNeedPause 选中后是否需要暂停
     */
    public void onPageSelected(int position, BaseDrawHolder holder, boolean isNeedPause) {
        // Reselecting the same position is ignored. Resetting selectedPosition to -1 in
        // replaceData allows it again.
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        // If the holder is the same, the position is updated but the holder is not shown again.
        if (activeHolder == holder) {
            return;
        }
        // The previous holder loses focus and is stopped before the new one is shown.
        if (activeHolder != null) {
            activeHolder.setFocused(false);
            activeHolder.onStop();
            activeHolder = null;
        }
        activeHolder = holder;
        if (holder != null) {
            holder.onShow();
            if (isNeedPause) {
                holder.onPause();
                LG.i("DrawAdapter2", "DrawAdapter2 onPageSelected holder pause, pos = " + position + " , holder = " + holder + " ,isNeedPause = " + isNeedPause);
            }
        }
    }

    public interface Callback2 {

        Context getContext();

        DrawConfig getDrawConfig();

        String getScene();

        int getTabPosition();

        int getPageIndex();

        long getCurrentTime();

        void onRefresh();

        void onLoadMore();

        void onItemChanged(Object data);

        void onItemClick(View view, ContentItem data);

        void onItemLongClick(View view, ContentItem data);

        void onAudioChanged(boolean muted);

        void onVideoChanged(VideoSource source);

        void onPlayStateChanged(boolean playing);

        String getItemId(ContentItem item);

        void onItemAction(View view, ContentItem data);
    }
}
