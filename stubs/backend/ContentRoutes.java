// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static backend.Json.obj;

/**
 * The content SDK's feed server, in its own answer form ({ret, msg, req_id, data, has_more, total}):
 * an author's videos, newest first, paged by a cursor (the behot_time of the last video seen), and
 * mixes; following, the follows list, blocking.
 */
final class ContentRoutes {

    /** Videos each author has published. */
    static final int AUTHOR_VIDEOS = 45;
    static final int DEFAULT_PAGE_SIZE = 20;
    /** Videos in each of an author's mixes. */
    static final int MIX_SIZE = 15;
    /** Seconds between two videos of an author. */
    static final long PUBLISH_GAP_SECONDS = 3600;

    private ContentRoutes() {
    }

    static void register(Backend b, UserState s) {
        // When each author's newest video went out (s), fixed at the first look at the author.
        Map<String, Long> newestAt = new HashMap<>();
        b.rawRoute("data/stream/user/video/list/v3", r -> userVideos(s, r, newestAt));
        // Authors the user follows, in the order followed, and authors the user blocked.
        java.util.Set<String> following = new java.util.LinkedHashSet<>();
        java.util.Set<String> blocked = new java.util.HashSet<>();
        b.rawRoute("relation/sdk/action/follow/v3", r -> follow(s, r, following, true));
        b.rawRoute("relation/sdk/action/unfollow/v3", r -> follow(s, r, following, false));
        b.rawRoute("relation/sdk/list/following/v1", r -> followingList(s, r, following));
        b.rawRoute("relation/sdk/action/block/v1", r -> block(s, r, following, blocked, true));
        b.rawRoute("relation/sdk/action/unblock/v1", r -> block(s, r, following, blocked, false));
    }

    /** An author's user_info: the name and avatar are made from the id. */
    private static JsonObject author(String userId, boolean followed) {
        return obj("user_id", userId, "name", "作者" + userId, "avatar_url", "http://127.0.0.1/avatar/" + userId + ".jpg",
                "is_followed", followed, "fans_count", followed ? 1 : 0);
    }

    /** The followed authors, newest follow first, paged by an offset cursor. */
    private static JsonObject followingList(UserState s, Req r, java.util.Set<String> following) {
        java.util.List<String> ids = new java.util.ArrayList<>(following);
        java.util.Collections.reverse(ids);
        return offsetPage(s, r, ids.size(), index -> author(ids.get(index), true));
    }

    /** Items 0..total-1 made by item, paged by an offset cursor and count. */
    private static JsonObject offsetPage(UserState s, Req r, int total, java.util.function.IntFunction<JsonObject> item) {
        int offset = Math.max(0, (int) parseLong(r.str("cursor")));
        int count = r.num("count", DEFAULT_PAGE_SIZE);
        if (count <= 0) {
            count = DEFAULT_PAGE_SIZE;
        }
        JsonArray page = new JsonArray();
        int index = offset;
        for (; index < total && page.size() < count; index++) {
            page.add(item.apply(index));
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", page,
                "has_more", index < total, "total", total, "cursor", index);
    }

    /** Blocks (and so unfollows) or unblocks user_id. */
    private static JsonObject block(UserState s, Req r, java.util.Set<String> following, java.util.Set<String> blocked,
                                    boolean block) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s));
        }
        boolean changed = block ? blocked.add(userId) : blocked.remove(userId);
        if (block) {
            following.remove(userId);
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", obj("user_id", userId,
                "block", blocked.contains(userId), "create", changed, "description", ""));
    }

    /** Follows or unfollows user_id; data carries error_code and the author's user_info after it. */
    private static JsonObject follow(UserState s, Req r, java.util.Set<String> following, boolean follow) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s));
        }
        if (follow) {
            following.add(userId);
        } else {
            following.remove(userId);
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", obj("error_code", 0,
                "user_info", author(userId, following.contains(userId))));
    }

    /** A cursor of 1 or less (or none) starts from the newest video. */
    private static JsonObject userVideos(UserState s, Req r, Map<String, Long> newestAt) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s), "data", new JsonArray());
        }
        if ("1".equals(r.str("platform_source"))) {
            return mixes(s, r, userId);
        }
        Long newest = newestAt.get(userId);
        if (newest == null) {
            newest = s.nowMillis() / 1000;
            newestAt.put(userId, newest);
        }
        long cursor = parseLong(r.str("cursor"));
        int count = r.num("count", DEFAULT_PAGE_SIZE);
        if (count <= 0) {
            count = DEFAULT_PAGE_SIZE;
        }
        JsonArray page = new JsonArray();
        int index = 0;
        if (cursor > 1) {
            // The first video published before the cursor.
            index = (int) Math.max(0, (newest - cursor) / PUBLISH_GAP_SECONDS + 1);
        }
        for (; index < AUTHOR_VIDEOS && page.size() < count; index++) {
            page.add(video(userId, index, newest - index * PUBLISH_GAP_SECONDS));
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", page,
                "has_more", index < AUTHOR_VIDEOS, "total", AUTHOR_VIDEOS);
    }

    /**
     * The author's mixes (platform_source 1): the videos in groups of MIX_SIZE, paged
     * by an offset cursor.
     */
    private static JsonObject mixes(UserState s, Req r, String userId) {
        int total = (AUTHOR_VIDEOS + MIX_SIZE - 1) / MIX_SIZE;
        return offsetPage(s, r, total, index -> obj("mix_id", Math.abs((long) userId.hashCode()) * 100 + index + 1,
                "mix_name", "合集" + (index + 1), "total", Math.min(MIX_SIZE, AUTHOR_VIDEOS - index * MIX_SIZE)));
    }

    /** The index-th newest video of the author (0 = newest). */
    private static JsonObject video(String userId, int index, long publishedAt) {
        int number = AUTHOR_VIDEOS - index;
        long groupId = Math.abs((long) userId.hashCode()) * 1000 + number;
        JsonArray covers = new JsonArray();
        covers.add(obj("url", "http://127.0.0.1/cover/" + groupId + ".jpg", "width", 720, "height", 1280));
        return obj("group_id", groupId, "item_id", groupId, "title", "第" + number + "个视频",
                "behot_time", publishedAt, "publish_time", publishedAt, "has_video", true,
                "video_duration", 15 + number % 45, "digg_count", number * 7, "comment_count", number % 9,
                "video_watch_count", number * 31, "cover_image_list", covers,
                "user_info", obj("user_id", userId));
    }

    private static String reqId(UserState s) {
        return Long.toHexString(s.nowMillis()) + Integer.toHexString((int) (Math.random() * 0xffff));
    }

    private static long parseLong(String value) {
        try {
            return value.isEmpty() ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
