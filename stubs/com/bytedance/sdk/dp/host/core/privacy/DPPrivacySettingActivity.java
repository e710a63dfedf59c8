// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.core.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.utils.InnerManager;

import unnamed.ConfigManager;

/**
 * Privacy settings page; opened with the event tag and entry the caller reports under. It holds
 * the personalised-recommendation switch: ConfigManager's personal recommend (1 on), which the
 * switch stores and announces.
 */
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
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(40, 40, 40, 40);
        TextView title = new TextView(this);
        title.setText("个性化推荐");
        row.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        Switch personal = new Switch(this);
        personal.setChecked(ConfigManager.getInstance().getPersonalRecommend() == 1);
        personal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                ConfigManager.getInstance().setResumeStatus(checked ? 1 : 0);
            }
        });
        row.addView(personal);
        setContentView(row, new ViewGroup.LayoutParams(-1, -2));
    }
}
