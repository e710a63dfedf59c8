// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Json.obj;

/**
 * The content SDK's feed server, in its own answer form ({ret, msg, req_id, data, has_more, total}):
 * the SDK's settings; the recommended stream of the draw feed; an author's videos, newest first,
 * paged by a cursor (the behot_time of the last video seen), and mixes; a mix's episodes; likes
 * and the liked list; following, the follows list, blocking.
 */
final class ContentRoutes {

    /** Videos each author has published. */
    static final int AUTHOR_VIDEOS = 45;
    static final int DEFAULT_PAGE_SIZE = 20;
    /** Videos in each of an author's mixes. */
    static final int MIX_SIZE = 15;
    /** Seconds between two videos of an author. */
    static final long PUBLISH_GAP_SECONDS = 3600;
    /** The authors whose videos the recommended stream deals in turn. */
    static final int STREAM_AUTHORS = 5;
    /** The share-sheet entries the settings offer; each sheet keeps those it knows. */
    static final List<String> SHARE_TAGS = Collections.unmodifiableList(Arrays.asList(
            "share", "me", "report", "copy_link", "dislike", "block", "unblock", "privacy_setting"));

    /** What the content server keeps. */
    private static final class Content {
        /** When each author's newest video went out (s), fixed at the first look at the author. */
        final Map<String, Long> newestAt = new HashMap<>();
        /** Authors the user follows, in the order followed, and authors the user blocked. */
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> blocked = new HashSet<>();
        /** Group ids of the videos the user likes, in the order liked. */
        final Set<Long> liked = new LinkedHashSet<>();
        /** The author of each video and of each mix handed out. */
        final Map<Long, String> authorOfVideo = new HashMap<>();
        final Map<Long, String> authorOfMix = new HashMap<>();
        final List<String> shareTags = new ArrayList<>(SHARE_TAGS);
    }

    private ContentRoutes() {
    }

    static void register(Backend b, UserState s) {
        Content c = new Content();
        b.rawRoute("sdk/settings/v1", r -> obj("ret", 0, "msg", "success", "req_id", reqId(s),
                "data", obj("feed", obj("share_tags", Json.el(c.shareTags)))));
        b.rawRoute("data/stream/v3", r -> stream(s, c, r));
        b.rawRoute("data/stream/user/video/list/v3", r -> userVideos(s, c, r));
        b.rawRoute("data/stream/item_action/v1", r -> itemAction(s, c, r));
        b.rawRoute("data/stream/user/sdk/like/list/v3", r -> {
            List<Long> ids = new ArrayList<>(c.liked);
            Collections.reverse(ids);
            return offsetPage(s, r, ids.size(), index -> video(s, c, ids.get(index)));
        });
        b.rawRoute("relation/sdk/action/follow/v3", r -> follow(s, c, r, true));
        b.rawRoute("relation/sdk/action/unfollow/v3", r -> follow(s, c, r, false));
        b.rawRoute("relation/sdk/list/following/v1", r -> followingList(s, c, r));
        b.rawRoute("relation/sdk/action/block/v1", r -> block(s, c, r, true));
        b.rawRoute("relation/sdk/action/unblock/v1", r -> block(s, c, r, false));
    }

    /** An author's user_info: the name and avatar are made from the id. */
    private static JsonObject author(Content c, String userId) {
        boolean followed = c.following.contains(userId);
        return obj("user_id", userId, "name", "作者" + userId, "avatar_url", "http://127.0.0.1/avatar/" + userId + ".jpg",
                "is_followed", followed, "is_blocked", c.blocked.contains(userId), "fans_count", followed ? 1 : 0);
    }

    /** The followed authors, newest follow first, paged by an offset cursor. */
    private static JsonObject followingList(UserState s, Content c, Req r) {
        List<String> ids = new ArrayList<>(c.following);
        Collections.reverse(ids);
        return offsetPage(s, r, ids.size(), index -> author(c, ids.get(index)));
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
    private static JsonObject block(UserState s, Content c, Req r, boolean block) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s));
        }
        boolean changed = block ? c.blocked.add(userId) : c.blocked.remove(userId);
        if (block) {
            c.following.remove(userId);
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", obj("user_id", userId,
                "block", c.blocked.contains(userId), "create", changed, "description", ""));
    }

    /** Follows or unfollows user_id; data carries error_code and the author's user_info after it. */
    private static JsonObject follow(UserState s, Content c, Req r, boolean follow) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s));
        }
        if (follow) {
            c.following.add(userId);
        } else {
            c.following.remove(userId);
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", obj("error_code", 0,
                "user_info", author(c, userId)));
    }

    /** Likes (digg) or takes back the like of (undigg) a video handed out before. */
    private static JsonObject itemAction(UserState s, Content c, Req r) {
        long groupId = parseLong(r.str("group_id"));
        String action = r.str("action");
        if (!c.authorOfVideo.containsKey(groupId) || !("digg".equals(action) || "undigg".equals(action))) {
            return obj("ret", 1, "msg", "unknown group_id or action", "req_id", reqId(s));
        }
        boolean exists = "digg".equals(action) ? !c.liked.add(groupId) : !c.liked.remove(groupId);
        JsonObject video = video(s, c, groupId);
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "action_exist", exists ? "1" : "0",
                "digg_count", video.get("digg_count").getAsInt(), "bury_count", 0);
    }

    /**
     * The recommended stream, or with mix_id the episodes of that mix in order. The stream deals
     * the STREAM_AUTHORS authors' videos in turn, newest first, leaving out blocked authors; the
     * cursor is how many items were handed out before.
     */
    private static JsonObject stream(UserState s, Content c, Req r) {
        if (r.has("mix_id")) {
            String userId = c.authorOfMix.get(parseLong(r.str("mix_id")));
            if (userId == null) {
                return obj("ret", 1, "msg", "unknown mix_id", "req_id", reqId(s), "data", new JsonArray());
            }
            int mix = (int) (parseLong(r.str("mix_id")) % 100) - 1;
            int first = mix * MIX_SIZE;
            int size = Math.min(MIX_SIZE, AUTHOR_VIDEOS - first);
            return offsetPage(s, r, size, index -> video(s, c, userId, first + index));
        }
        List<String[]> items = new ArrayList<>();
        for (int position = 0; position < STREAM_AUTHORS * AUTHOR_VIDEOS; position++) {
            String userId = "author-" + (position % STREAM_AUTHORS + 1);
            if (!c.blocked.contains(userId)) {
                items.add(new String[]{userId, String.valueOf(position / STREAM_AUTHORS)});
            }
        }
        return offsetPage(s, r, items.size(), index -> video(s, c, items.get(index)[0], Integer.parseInt(items.get(index)[1])));
    }

    /** A cursor of 1 or less (or none) starts from the newest video. */
    private static JsonObject userVideos(UserState s, Content c, Req r) {
        String userId = r.str("user_id");
        if (userId.isEmpty()) {
            return obj("ret", 1, "msg", "missing user_id", "req_id", reqId(s), "data", new JsonArray());
        }
        if ("1".equals(r.str("platform_source"))) {
            return mixes(s, c, r, userId);
        }
        long newest = newestAt(s, c, userId);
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
            page.add(video(s, c, userId, index));
        }
        return obj("ret", 0, "msg", "success", "req_id", reqId(s), "data", page,
                "has_more", index < AUTHOR_VIDEOS, "total", AUTHOR_VIDEOS);
    }

    /**
     * The author's mixes (platform_source 1): the videos in groups of MIX_SIZE, paged
     * by an offset cursor.
     */
    private static JsonObject mixes(UserState s, Content c, Req r, String userId) {
        int total = (AUTHOR_VIDEOS + MIX_SIZE - 1) / MIX_SIZE;
        return offsetPage(s, r, total, index -> obj("mix_id", mixId(c, userId, index),
                "mix_name", "合集" + (index + 1), "total", Math.min(MIX_SIZE, AUTHOR_VIDEOS - index * MIX_SIZE)));
    }

    private static long mixId(Content c, String userId, int mix) {
        long id = Math.abs((long) userId.hashCode()) * 100 + mix + 1;
        c.authorOfMix.put(id, userId);
        return id;
    }

    private static long newestAt(UserState s, Content c, String userId) {
        return c.newestAt.computeIfAbsent(userId, id -> s.nowMillis() / 1000);
    }

    /** A video handed out before, by its group id. */
    private static JsonObject video(UserState s, Content c, long groupId) {
        return video(s, c, c.authorOfVideo.get(groupId), (int) (AUTHOR_VIDEOS - groupId % 1000));
    }

    /** The index-th newest video of the author (0 = newest), an episode of the author's index/MIX_SIZE-th mix. */
    private static JsonObject video(UserState s, Content c, String userId, int index) {
        long publishedAt = newestAt(s, c, userId) - index * PUBLISH_GAP_SECONDS;
        int number = AUTHOR_VIDEOS - index;
        long groupId = Math.abs((long) userId.hashCode()) * 1000 + number;
        c.authorOfVideo.put(groupId, userId);
        JsonArray covers = new JsonArray();
        covers.add(obj("url", "http://127.0.0.1/cover/" + groupId + ".jpg", "width", 720, "height", 1280));
        return obj("group_id", groupId, "item_id", groupId, "title", "第" + number + "个视频",
                "behot_time", publishedAt, "publish_time", publishedAt, "has_video", true,
                "video_duration", 15 + number % 45, "digg_count", number * 7 + (c.liked.contains(groupId) ? 1 : 0),
                "comment_count", number % 9, "video_watch_count", number * 31, "cover_image_list", covers,
                "user_info", author(c, userId),
                "compilation", obj("album_title", "合集" + (index / MIX_SIZE + 1),
                        "compilation_id", mixId(c, userId, index / MIX_SIZE), "compilation_rank", index % MIX_SIZE + 1));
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
