/*
 * Builds the form fields every content request sends, and parses feed JSON into ContentItem
 * objects. toMap signs each request with a fresh nonce and the current time, adds device and
 * network fields, then copies only those request fields that are set. parseResponse walks the data
 * array and hands each object to parseItem, which uses parseAuthor for user_info. The parsers
 * never return null: missing input gives an empty object with default fields.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SignUtils;
import com.bytedance.sdk.dp.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The content requests' common form fields, and the parsing of the feed answer
 * ({"ret":0,"msg":"","req_id":"","has_more":true,"total":n,"data":[item...]}) into ContentItems.
 */
public class CommonParams {

    /**
     * Signed common fields (signature over nonce, secure key and timestamp in seconds), device
     * fields, and every field of the request that is set. The map is new and may be changed.
     */
    public static Map<String, String> toMap(AppInfo info) {
        Map<String, String> params = new HashMap<>();
        // A new nonce on every call means two requests made in the same second still differ in
        // nonce and signature.
        String nonce = SignUtils.generateNonce();
        // The timestamp is in seconds, not ms, because integer division drops the remainder; for
        // example 12,345 ms gives "12".
        String timestamp = String.valueOf(TimeUtils.getInstance().getCurrentTimeMillis() / 1000L);
        // Signed over the same nonce and timestamp strings that are put below, so these three
        // values must come from one call.
        String signature = SignUtils.generateSignature(nonce, DevInfo.sSecureKey, timestamp);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("sdk_version", "3.7.0.1");
        params.put("access_token", AccountManager2.getInstance().getAccessToken());
        // The partner is chosen by the request's category, or from null when there is no request.
        params.put("partner", PartnerHelper.getPartner(info == null ? null : info.getCategory()));
        // The device and network fields come from SDK helpers and the app context, and they are
        // sent even without a request.
        params.put("os", "Android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        params.put("os_version", com.bytedance.sdk.dp.utils.u97a.ᐧ());
        params.put("dt", com.bytedance.sdk.dp.utils.u97a.ᒺ());
        params.put("type", String.valueOf(com.bytedance.sdk.dp.utils.u97a.ᘷ(InnerManager.getContext())));
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        // Without a request, only the signed and device fields go out.
        if (info == null) {
            return params;
        }
        putIfSet(params, "app_id", info.getAppId());
        putIfSet(params, "action", info.getAction());
        putIfSet(params, "category", info.getCategory());
        putIfSet(params, "group_id", info.getGroupId());
        putIfSet(params, "scene", info.getScene());
        putIfSet(params, "source", info.getSource());
        putIfSet(params, "event", info.getEvent());
        putIfSet(params, "ad_unique", info.getAdUnique());
        putIfSet(params, "code_id", info.getCodeId());
        putIfSet(params, "ad_type", info.getAdType());
        putIfSet(params, "enter_from", info.getEnterFrom());
        putIfSet(params, "user_id", info.getUserId());
        // Level 0 is a real value and is sent, so only a negative level means unset. The size, id,
        // cursor and count fields below treat 0 as unset instead; for example, count 0 is left
        // out.
        if (info.getLevel() >= 0) {
            params.put("article_level", String.valueOf(info.getLevel()));
        }
        if (info.getWidth() > 0) {
            params.put("width", String.valueOf(info.getWidth()));
        }
        if (info.getHeight() > 0) {
            params.put("height", String.valueOf(info.getHeight()));
        }
        if (info.getCoverWidth() > 0) {
            params.put("cover_width", String.valueOf(info.getCoverWidth()));
        }
        if (info.getCoverHeight() > 0) {
            params.put("cover_height", String.valueOf(info.getCoverHeight()));
        }
        if (info.getSourceId() > 0) {
            params.put("source_id", String.valueOf(info.getSourceId()));
        }
        if (info.getCursor() > 0) {
            params.put("cursor", String.valueOf(info.getCursor()));
        }
        if (info.getCount() > 0) {
            params.put("count", String.valueOf(info.getCount()));
        }
        // Sent only when on, as "1"; when off, no key is sent.
        if (info.isAutoLoad()) {
            params.put("auto_load", "1");
        }
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        // Null and empty strings are both skipped, so a field written by this helper never carries
        // an empty value.
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * The feed answer: envelope fields, has_more, total, title, and the items of "data" (objects
     * only; other entries are skipped).
     */
    public static FeedResponse parseResponse(JSONObject json) {
        FeedResponse response = new FeedResponse();
        // A null answer gives an empty FeedResponse rather than null.
        if (json == null) {
            return response;
        }
        // parseJson fills the envelope fields, and has_more defaults to false when absent.
        response.parseJson(json);
        response.setHasMore(json.optBoolean("has_more", false));
        response.setTotal(JSON.getInt(json, "total"));
        response.setTitle(JSON.getString(json, "title"));
        JSONArray array = JSON.getJsonArray(json, "data");
        // The raw array is kept as well as the parsed items.
        response.setJsonArray(array);
        List<ContentItem> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Entries that are not objects are skipped, so [{…}, 5, {…}] gives two items and
                // item indexes can differ from array indexes.
                if (object != null) {
                    items.add(parseItem(object));
                }
            }
        }
        response.setData(items);
        return response;
    }

    /**
     * An author (user_info): user_id, id (numeric), name, avatar_url, description, is_followed, is_blocked,
     * cover_url, like_count, fans_count, follow_count, is_deleted.
     * AdData keeps the user id as its icon, the name as its title, the avatar as its url, the
     * follow state as enabled and the block state as selected.
     */
    public static AdData parseAuthor(JSONObject user) {
        AdData author = new AdData();
        // A null user gives a blank AdData, never null.
        if (user == null) {
            return author;
        }
        author.setIcon(JSON.getString(user, "user_id"));
        author.setId(JSON.getLong(user, "id"));
        author.setTitle(JSON.getString(user, "name"));
        author.setUrl(JSON.getString(user, "avatar_url"));
        author.setDescription(JSON.getString(user, "description"));
        author.setEnabled(JSON.getBoolean(user, "is_followed"));
        author.setSelected(JSON.getBoolean(user, "is_blocked"));
        author.setCoverUrl(JSON.getString(user, "cover_url"));
        author.setLikeCount(JSON.getInt(user, "like_count"));
        author.setFansCount(JSON.getInt(user, "fans_count"));
        author.setFollowCount(JSON.getInt(user, "follow_count"));
        author.setDeleted(JSON.getBoolean(user, "is_deleted"));
        return author;
    }

    /**
     * One feed item. Keys read (all optional): group_id, item_id, category, group_source, title,
     * abstract, source, behot_time, publish_time, digg_count, comment_count, video_watch_count,
     * share_url, article_url, has_video, video_duration, is_stick, is_ad, cell_type, cover_image,
     * cover_image_list[{url,width,height}], video_model (object or JSON string), user_info{user_id,
     * name, avatar_url, description, is_followed}, filter_words[{id,name}], compilation{album_title,
     * compilation_id, compilation_rank}.
     */
    public static ContentItem parseItem(JSONObject json) {
        // A null json returns a ContentItem with only default fields.
        ContentItem item = new ContentItem();
        if (json == null) {
            return item;
        }
        // The raw object is kept, so fields not mapped here can still be read from it.
        item.setRawJson(json);
        // group_id goes into the timestamp field, and BannerReporter reads it back from there as
        // group_id.
        item.setTimestamp(JSON.getLong(json, "group_id"));
        item.setFileSize(JSON.getLong(json, "item_id"));
        item.setSourceId(JSON.getString(json, "category"));
        item.setRank(JSON.getInt(json, "group_source"));
        item.setTitle(JSON.getString(json, "title"));
        item.setSummary(JSON.getString(json, "abstract"));
        item.setAuthor(JSON.getString(json, "source"));
        item.setLastPlayed(JSON.getLong(json, "behot_time"));
        item.setUpdateTime(JSON.getLong(json, "publish_time"));
        // The digg and comment counts go into type and sortIndex, the watch count into level, and
        // video_duration into progress; readers must use these fields for those values.
        item.setType(JSON.getInt(json, "digg_count"));
        item.setSortIndex(JSON.getInt(json, "comment_count"));
        item.setLevel(JSON.getInt(json, "video_watch_count"));
        item.setUrl(JSON.getString(json, "share_url"));
        item.setUrl2(JSON.getString(json, "article_url"));
        item.setVideo(JSON.getBoolean(json, "has_video"));
        item.setProgress(JSON.getInt(json, "video_duration"));
        // is_stick is stored in the hidden flag.
        item.setHidden(JSON.getBoolean(json, "is_stick"));
        item.setAd(JSON.getBoolean(json, "is_ad"));
        item.setDescription(JSON.getString(json, "cell_type"));

        String cover = JSON.getString(json, "cover_image");
        // An empty or absent cover_image leaves the volume unset rather than giving it an empty
        // title.
        if (!TextUtils.isEmpty(cover)) {
            BookVolume volume = new BookVolume();
            // The cover URL is stored as the volume's title.
            volume.setTitle(cover);
            item.setVolume(volume);
        }
        JSONArray covers = JSON.getJsonArray(json, "cover_image_list");
        if (covers != null) {
            for (int i = 0; i < covers.length(); i++) {
                JSONObject c = covers.optJSONObject(i);
                // Non-object entries are skipped, and the rest are added in list order.
                if (c == null) {
                    continue;
                }
                Episode episode = new Episode();
                episode.setUrl(JSON.getString(c, "url"));
                episode.setWidth(JSON.getInt(c, "width"));
                // Width and height are read per cover, so covers of one item may differ in size.
                episode.setHeight(JSON.getInt(c, "height"));
                item.addEpisode(episode);
            }
        }

        JSONObject videoModel = JSON.getJsonObject(json, "video_model");
        if (videoModel == null) {
            // When video_model is not an object, its string form is parsed with JSON.build; media
            // is set only if either read yields an object.
            videoModel = JSON.build(JSON.getString(json, "video_model"));
        }
        if (videoModel != null) {
            VideoSource source = new VideoSource();
            source.setJsonObject(videoModel);
            item.setMedia(source);
        }

        JSONObject user = JSON.getJsonObject(json, "user_info");
        // The author is set only when user_info is an object.
        if (user != null) {
            item.setMeta(parseAuthor(user));
        }

        JSONArray words = JSON.getJsonArray(json, "filter_words");
        if (words != null) {
            for (int i = 0; i < words.length(); i++) {
                JSONObject w = words.optJSONObject(i);
                // Each filter word becomes a tag with its id as the value, and non-object entries
                // are skipped.
                if (w == null) {
                    continue;
                }
                KeyValueBean tag = new KeyValueBean();
                tag.setValue(JSON.getString(w, "id"));
                tag.setName(JSON.getString(w, "name"));
                item.addTag(tag);
            }
        }

        JSONObject compilation = JSON.getJsonObject(json, "compilation");
        // Without a compilation object, neither the play info nor the index is set.
        if (compilation != null) {
            PlayInfo playInfo = new PlayInfo();
            playInfo.setAlbumTitle(JSON.getString(compilation, "album_title"));
            playInfo.setCompilationId(JSON.getLong(compilation, "compilation_id"));
            playInfo.setCompilationRank(JSON.getInt(compilation, "compilation_rank"));
            item.setPlayInfo(playInfo);
            // The episode number within the mix.
            item.setIndex(playInfo.getCompilationRank());
        }
        return item;
    }
}
