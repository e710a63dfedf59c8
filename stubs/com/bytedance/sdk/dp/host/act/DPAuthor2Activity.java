// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.proguard.author.AuthorFragment;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdData;
import unnamed.ContentItem;

/** Author home page. It keeps what launch() handed it in launchParams. */
public class DPAuthor2Activity extends FragmentActivity {

    private static final String EXTRA_TOKEN = "dp_author_launch_token";
    private static final Map<Long, Map<String, Object>> LAUNCHES = new HashMap<>();
    private static long sNextToken;

    protected Map<String, Object> launchParams = new HashMap<>();

    public static void launch(ContentItem feed, AdData author, String scene, String fromScene,
                              AuthorParamsBuilder params, Map<String, Object> extra) {
        Map<String, Object> launch = new HashMap<>();
        launch.put("feed", feed);
        launch.put("author", author);
        launch.put("scene", scene);
        launch.put("from_scene", fromScene);
        launch.put("author_params", params);
        launch.put("extra", extra);
        long token;
        synchronized (LAUNCHES) {
            token = ++sNextToken;
            LAUNCHES.put(token, launch);
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPAuthor2Activity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long token = getIntent() == null ? -1L : getIntent().getLongExtra(EXTRA_TOKEN, -1L);
        synchronized (LAUNCHES) {
            Map<String, Object> params = LAUNCHES.remove(token);
            if (params != null) {
                launchParams = params;
            }
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        // The page itself is the app's AuthorFragment, handed the author and request params.
        Object author = launchParams.get("author");
        Object params = launchParams.get("author_params");
        if (savedInstanceState == null && author instanceof AdData) {
            AuthorFragment fragment = new AuthorFragment();
            fragment.setAuthorData((ContentItem) launchParams.get("feed"), (AdData) author);
            AuthorParamsBuilder builder = params instanceof AuthorParamsBuilder ? (AuthorParamsBuilder) params : AuthorParamsBuilder.create();
            @SuppressWarnings("unchecked")
            Map<String, Object> extra = (Map<String, Object>) launchParams.get("extra");
            fragment.setRequestParams(builder, (String) launchParams.get("scene"), (String) launchParams.get("from_scene"), extra);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }
}
