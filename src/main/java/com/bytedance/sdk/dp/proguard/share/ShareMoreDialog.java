/*
 * A ShareDialog variant limited to block, unblock and privacy_setting, read from the same tag list
 * as the base dialog. An empty configuration falls back to privacy_setting alone. After the base
 * layout is built, its title is replaced with the "more" string.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;

/**
 * "更多"分享的弹出框
 */

public class ShareMoreDialog extends ShareDialog {

    public ShareMoreDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareMoreDialog newInstance(Context context) {
        return new ShareMoreDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title view can be found only after super.onCreate has set the shared share layout as
        // the content view.
        TextView tvTitle = findViewById(R.id.ttdp_tv_share_dialog_title);
        tvTitle.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> defaultItems() {
        List<String> items = new ArrayList<>();
        items.add("privacy_setting");
        return items;
    }

    /**
     * Like the base setters, these only remove a key, and they count only before the dialog is
     * first created.
     */
    public void setUnblockEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("unblock");
        }
    }

    public void setBlockEnabled(boolean enabled) {
        if (!enabled && shareItems != null) {
            shareItems.remove("block");
        }
    }

    @Override
    protected List<String> allowedItems() {
        List<String> items = new ArrayList<>();
        items.add("block");
        items.add("unblock");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> configuredItems() {
        return ConfigManager.getInstance().getTagList();
    }
}
