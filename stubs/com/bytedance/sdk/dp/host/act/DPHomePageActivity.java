// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.proguard.follow.FavoriteFragment;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's home page: the list of followed authors (the app's FavoriteFragment), handed the
 * profile params and extra params launch() was given, as DPAuthor2Activity hands the author page
 * its own.
 */
public class DPHomePageActivity extends FragmentActivity {

    private static final String EXTRA_TOKEN = "dp_home_page_launch_token";
    private static final Map<Long, Object[]> LAUNCHES = new HashMap<>();
    private static long sNextToken;

    public static void launch(DPWidgetUserProfileParam params, Map<String, Object> extra) {
        long token;
        synchronized (LAUNCHES) {
            token = ++sNextToken;
            LAUNCHES.put(token, new Object[]{params, extra});
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPHomePageActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long token = getIntent() == null ? -1L : getIntent().getLongExtra(EXTRA_TOKEN, -1L);
        Object[] launch;
        synchronized (LAUNCHES) {
            launch = LAUNCHES.remove(token);
        }
        DPWidgetUserProfileParam params = launch != null && launch[0] instanceof DPWidgetUserProfileParam
                ? (DPWidgetUserProfileParam) launch[0] : new DPWidgetUserProfileParam();
        Map<String, Object> extra = launch != null && launch[1] instanceof Map
                ? (Map<String, Object>) launch[1] : new HashMap<String, Object>();
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            FavoriteFragment fragment = new FavoriteFragment();
            fragment.setWidgetParams(params, extra);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
