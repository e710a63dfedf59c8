// Stand-in for the Pangle content SDK (DP, not served here): only the members this app calls.
package com.bytedance.sdk.dp.host.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPBaseListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.host.core.budraw.DPDrawFragment;
import com.bytedance.sdk.dp.proguard.author.AuthorParamsBuilder;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ContentItem;

/**
 * Full-screen draw (vertical video) page. Every launcher opens it and hands it its arguments; the
 * page keeps them in launchParams (keyed by name, "from" telling which launcher) and shows them in
 * the SDK's draw page: a list from its index, a mix's episodes from its offset, or the recommended
 * feed after the given video.
 */
public class DPDrawPlayActivity extends FragmentActivity {

    private static final String EXTRA_TOKEN = "dp_draw_launch_token";
    private static final Map<Long, Map<String, Object>> LAUNCHES = new HashMap<>();
    private static long sNextToken;

    protected Map<String, Object> launchParams = new HashMap<>();

    private static void open(String from, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        long token;
        synchronized (LAUNCHES) {
            token = ++sNextToken;
            LAUNCHES.put(token, params);
        }
        Context context = InnerManager.getContext();
        Intent intent = new Intent(context, DPDrawPlayActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Plays a user's liked videos from the given position. */
    public static void launch(List<?> list, DPWidgetUserProfileParam profileParam, int position, int cursor,
                              Map<String, Object> extra) {
        open("user_profile", "list", list, "profile_params", profileParam, "position", position,
                "cursor", cursor, "extra", extra);
    }

    /** Plays the recommended feed, starting with feed when given. */
    public static void launch(ContentItem feed, String adCodeId, String nativeAdCodeId, String scene,
                              IDPBaseListener listener, IDPAdListener adListener, boolean disableLuckView) {
        open("draw", "feed", feed, "ad_code_id", adCodeId, "native_ad_code_id", nativeAdCodeId,
                "scene", scene, "listener", listener, "ad_listener", adListener,
                "disable_luck_view", disableLuckView);
    }

    /** Plays one news video and what follows it. */
    public static void start(ContentItem feed, String adCodeId, String nativeAdCodeId, String scene,
                             IDPBaseListener listener, IDPAdListener adListener, float reportTopPadding,
                             Map<String, Object> extra, boolean disableLuckView) {
        open("news", "feed", feed, "ad_code_id", adCodeId, "native_ad_code_id", nativeAdCodeId,
                "scene", scene, "listener", listener, "ad_listener", adListener,
                "report_top_padding", reportTopPadding, "extra", extra, "disable_luck_view", disableLuckView);
    }

    /** Plays a video opened from a pop-up card. */
    public static void startFromPop(ContentItem feed, String adCodeId, String nativeAdCodeId, String scene,
                                    IDPBaseListener listener, IDPAdListener adListener, float reportTopPadding,
                                    boolean disableLuckView) {
        open("video_pop", "feed", feed, "ad_code_id", adCodeId, "native_ad_code_id", nativeAdCodeId,
                "scene", scene, "listener", listener, "ad_listener", adListener,
                "report_top_padding", reportTopPadding, "disable_luck_view", disableLuckView);
    }

    /** Plays a video opened from a single video card. */
    public static void startFromSingleCard(ContentItem feed, String adCodeId, String nativeAdCodeId, String scene,
                                           IDPBaseListener listener, IDPAdListener adListener,
                                           float reportTopPadding, boolean disableLuckView) {
        open("video_single_card", "feed", feed, "ad_code_id", adCodeId, "native_ad_code_id", nativeAdCodeId,
                "scene", scene, "listener", listener, "ad_listener", adListener,
                "report_top_padding", reportTopPadding, "disable_luck_view", disableLuckView);
    }

    /** Plays a video opened from the in-app push. */
    public static void startFromInnerPush(ContentItem feed, String sessionId, String playSource, String scene,
                                          IDPBaseListener listener, IDPAdListener adListener) {
        open("video_inner_push", "feed", feed, "session_id", sessionId, "play_source", playSource,
                "scene", scene, "listener", listener, "ad_listener", adListener);
    }

    /** Plays a video opened from a banner; feed may be null. */
    public static void startFromBanner(ContentItem feed, String session, String sessionExtra, String scene,
                                       IDPBaseListener listener, IDPAdListener adListener) {
        open("video_banner", "feed", feed, "session", session, "session_extra", sessionExtra,
                "scene", scene, "listener", listener, "ad_listener", adListener);
    }

    /** Plays the videos of a mix (collection), from the given offset. */
    public static void launchMix(long mixId, String title, int offset, AuthorParamsBuilder params) {
        open("mix", "mix_id", mixId, "title", title, "offset", offset, "author_params", params);
    }

    /** Plays an author's video list from index. */
    public static void launchList(List<?> list, String authorId, AuthorParamsBuilder params, int index,
                                  ContentItem rawFeed, Map<String, Object> extra) {
        open("author", "list", list, "author_id", authorId, "author_params", params, "index", index,
                "raw_feed", rawFeed, "extra", extra);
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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), page()).commitNow();
        }
    }

    private DPDrawFragment page() {
        DPWidgetDrawParams draw = DPWidgetDrawParams.obtain();
        Object params = launchParams.get("author_params");
        if (params instanceof AuthorParamsBuilder) {
            AuthorParamsBuilder builder = (AuthorParamsBuilder) params;
            draw.mScene = builder.getScene();
            draw.mListener = builder.getDrawListener();
            draw.mAdListener = builder.getAdListener();
            draw.mDisableLuckView = builder.isDisableLuckView();
            draw.mIsHideFollow = builder.isHideFollow();
        }
        Object profile = launchParams.get("profile_params");
        if (profile instanceof DPWidgetUserProfileParam) {
            draw.mScene = ((DPWidgetUserProfileParam) profile).mScene;
            draw.mListener = ((DPWidgetUserProfileParam) profile).mIDPDrawListener;
        }
        if (launchParams.get("scene") instanceof String) {
            draw.mScene = (String) launchParams.get("scene");
        }
        if (launchParams.get("listener") instanceof IDPDrawListener) {
            draw.mListener = (IDPDrawListener) launchParams.get("listener");
        }
        DPDrawFragment page = new DPDrawFragment(draw, false);
        Object list = launchParams.get("list");
        if (list instanceof List) {
            Object index = launchParams.containsKey("index") ? launchParams.get("index") : launchParams.get("position");
            return page.setList((List<?>) list, index instanceof Integer ? (Integer) index : 0);
        }
        if (launchParams.get("mix_id") instanceof Long) {
            Object offset = launchParams.get("offset");
            return page.setMix((Long) launchParams.get("mix_id"), offset instanceof Integer ? (Integer) offset : 0);
        }
        Object feed = launchParams.get("feed");
        return page.setFirst(feed instanceof ContentItem ? (ContentItem) feed : null);
    }
}
