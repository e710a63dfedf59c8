// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.utils.InnerManager;

/** Privacy settings page; opened with the event tag and entry the caller reports under. */
public class DPPrivacySettingActivity extends FragmentActivity {

    private static final String EXTRA_EVENT_TAG = "event_tag";
    private static final String EXTRA_ENTER_FROM = "enter_from";

    protected String eventTag;
    protected String enterFrom;

    public static void start(String eventTag, String enterFrom) {
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPPrivacySettingActivity.class);
        intent.putExtra(EXTRA_EVENT_TAG, eventTag);
        intent.putExtra(EXTRA_ENTER_FROM, enterFrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            eventTag = getIntent().getStringExtra(EXTRA_EVENT_TAG);
            enterFrom = getIntent().getStringExtra(EXTRA_ENTER_FROM);
        }
        setContentView(new FrameLayout(this));
    }
}
