// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

/** News detail page. It keeps the params start() handed it. */
public class DPNewsDetailActivity extends FragmentActivity {

    private static final String EXTRA_TOKEN = "dp_news_launch_token";
    private static final Map<Long, NewsDetailParams> LAUNCHES = new HashMap<>();
    private static long sNextToken;

    protected NewsDetailParams params;

    public static void start(NewsDetailParams params) {
        long token;
        synchronized (LAUNCHES) {
            token = ++sNextToken;
            LAUNCHES.put(token, params);
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPNewsDetailActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long token = getIntent() == null ? -1L : getIntent().getLongExtra(EXTRA_TOKEN, -1L);
        synchronized (LAUNCHES) {
            params = LAUNCHES.remove(token);
        }
        setContentView(new FrameLayout(this));
    }
}
