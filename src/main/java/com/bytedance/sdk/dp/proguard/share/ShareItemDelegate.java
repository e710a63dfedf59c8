/*
 * Renders each String key as a row with an icon and a title, mapping the key to drawable and
 * string resources. Taps on the row's channel view are reported to the OnItemSelectedListener that
 * ShareListAdapter supplies. isForItem accepts any String, so this one delegate handles every
 * share key.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.view.View;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.delegate.ItemDelegate;
import com.bytedance.sdk.dp.proguard.delegate.ViewHolder;

public class ShareItemDelegate extends ItemDelegate {

    private ShareListAdapter.OnItemSelectedListener listener;

    @Override
    public Object getLayoutId() {
        // An Integer resource id, so MultiTypeAdapter2 inflates this layout rather than reusing a
        // ready View.
        return R.layout.ttdp_item_share_dialog;
    }

    @Override
    public boolean isForItem(Object item, int position) {
        return item instanceof String;
    }

    @Override
    public void bind(ViewHolder holder, Object item1, int position) {
        final String item = (String) item1;
        // Keys outside the switch tables give -1 for both icon and title, and these values are
        // passed on unchanged.
        int icon = getIconRes(item);
        holder.setImageResource(R.id.ttdp_iv_icon, icon);
        int title = getTitleRes(item);
        holder.setText(R.id.ttdp_tv_title, title);

        // This listener sits on the channel child view, apart from the item-view listener the
        // adapter attaches. The listener field is read at tap time, so one set after binding still
        // receives the tap.
        holder.setOnClickListener(R.id.ttdp_ll_channel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onShareSelected(item);
                }
            }
        });
    }

    public void setListener(ShareListAdapter.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getIconRes(String item) {
        switch (item) {
            case "dislike":
                return R.drawable.ttdp_share_dislike;
            case "copy_link":
                return R.drawable.ttdp_share_copylink;
            case "privacy_setting":
                return R.drawable.ttdp_share_privacy_setting;
            case "report":
                return R.drawable.ttdp_share_report;
            case "share":
                return R.drawable.ttdp_share_to_others;
            case "me":
                return R.drawable.ttdp_share_mine;
            // block and unblock share one icon but get different titles.
            case "block":
            case "unblock":
                return R.drawable.ttdp_block_icon_white;
            default:
                return -1;
        }
    }

    public int getTitleRes(String item) {
        switch (item) {
            case "dislike":
                return R.string.ttdp_dislike_index_dislike_text;
            case "copy_link":
                return R.string.ttdp_str_copylink;
            case "privacy_setting":
                return R.string.ttdp_str_privacy_setting;
            case "report":
                return R.string.ttdp_str_report;
            case "share":
                return R.string.ttdp_str_share_tag1;
            case "me":
                return R.string.ttdp_str_mine;
            case "block":
                return R.string.ttdp_block_author;
            case "unblock":
                return R.string.ttdp_unblock_author;
            default:
                return -1;
        }
    }
}
