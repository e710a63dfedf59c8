/*
 * A ShareDialog variant limited to report, copy_link and privacy_setting, read from the tag list.
 * Its defaults equal its allowed set, so an empty configuration shows all three keys. Its title is
 * set to the same "more" string that ShareMoreDialog uses.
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

public class ShareSimpleDialog extends ShareDialog {

    public ShareSimpleDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Unlike ShareMoreDialog.newInstance, this returns the base ShareDialog type.
     */
    public static ShareDialog newInstance(Context context) {
        return new ShareSimpleDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This lookup needs the content view that super.onCreate sets.
        TextView tvTitle = findViewById(R.id.ttdp_tv_share_dialog_title);
        tvTitle.setText(getContext().getResources().getString(R.string.ttdp_str_draw_more));
    }

    @Override
    protected List<String> defaultItems() {
        List<String> items = new ArrayList<>();
        items.add("report");
        items.add("copy_link");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> allowedItems() {
        List<String> items = new ArrayList<>();
        items.add("report");
        items.add("copy_link");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> configuredItems() {
        return ConfigManager.getInstance().getTagList();
    }
}
