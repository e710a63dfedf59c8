/*
 * A ShareDialog variant that reads its keys from ConfigManager's white list instead of the tag
 * list and filters them against six allowed keys, including share. When that list is empty, only
 * copy_link is shown.
 */
package com.bytedance.sdk.dp.proguard.share;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigManager;

public class ShareCopyLinkDialog extends ShareDialog {

    public ShareCopyLinkDialog(@NonNull Context context) {
        super(context);
    }

    public static ShareDialog newInstance(Context context) {
        return new ShareCopyLinkDialog(context);
    }

    @Override
    protected List<String> defaultItems() {
        List<String> items = new ArrayList<>();
        items.add("copy_link");
        return items;
    }

    @Override
    protected List<String> allowedItems() {
        List<String> items = new ArrayList<>();
        items.add("me");
        items.add("report");
        items.add("copy_link");
        items.add("share");
        items.add("dislike");
        items.add("privacy_setting");
        return items;
    }

    @Override
    protected List<String> configuredItems() {
        // Called from the ShareDialog constructor through loadItems, before this class's
        // constructor body runs.
        return ConfigManager.getInstance().getWhiteList();
    }

}
