/*
 * Builds and sends analytics events for a video detail page. Each report method turns a
 * ContentItem and page or category numbers into an AnalyticsEvent, fills it with string and number
 * fields, and calls send. SceneTypeMapper derives the shared page context (category_name,
 * enter_from, list_entrance, scene_type, component_type) from a category id and a group type.
 * Every event is created with the appName, channel and extraParams set by configure, so configure
 * should run first. The only other state is the videoPlaying flag, which pairs play and over
 * events: resetVideoState clears it, reportVideoPlay sets it, and reportVideoOver sends only while
 * it is set.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.core.DevInfo;

import java.util.Map;

import unnamed.ScoreCalculator;
import unnamed.AnalyticsEvent;
import unnamed.SceneTypeMapper;
import unnamed.ContentItem;

/**
 * One instance holds the values passed to configure plus the videoPlaying flag, so the play and
 * over events for a video must go through the same instance. Every method except configure and
 * reportDislike is package-private, so the callers sit in this package.
 */
public class DetailEventReporter {
    /**
     * Channel passed to every AnalyticsEvent.create call; it stays null until configure runs.
     */
    private String channel;
    /**
     * App name passed as the first argument of every AnalyticsEvent.create call; it is null until
     * configure runs.
     */
    private String appName;
    /**
     * Extra parameter map given to every event at creation. The field keeps the reference the
     * caller passed, so later changes the caller makes to that map reach later create calls.
     */
    private Map<String, Object> extraParams;

    /**
     * Guards the play/over pair: reportVideoPlay sets it, reportVideoPlay and reportVideoOver both
     * check it, and only resetVideoState clears it. Because it starts false, an over event cannot
     * be sent before a play event.
     */
    private boolean videoPlaying = false;

    /**
     * Replaces all three shared values at once. Each report method reads the fields only when it
     * builds its event, so a later call affects only events created afterwards.
     */
    public void configure(String channel, String appName, Map<String, Object> extraParams) {
        this.channel = channel;
        this.appName = appName;
        this.extraParams = extraParams;
    }

    /**
     * Sends enter_category. Group type is fixed at 0 for all three mapper lookups, and enterType
     * is written unchanged.
     */
    void reportEnterCategory(int pageType, String enterType, ContentItem currentDrawItem) {
        // TextUtils.isEmpty is true for both null and an empty string, so either value sends
        // nothing.
        if (TextUtils.isEmpty(enterType)) {
            return;
        }
        // These three mapper results, together with scene_type and component_type below, form the
        // page context shared by most events in this class; pageType drives all five.
        String categoryName = SceneTypeMapper.getCategoryName(pageType, 0);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, pageType, 0);
        String listEntrance = SceneTypeMapper.getListEntrance(pageType, 0);

        // create receives the shared configuration plus the event name; each put call below adds
        // one field, and nothing is sent until send.
        AnalyticsEvent event = AnalyticsEvent.create(appName, "enter_category", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("enter_type", enterType);
        // position is the literal detail in every event in this class that sets it.
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(pageType));
        event.putString("component_type", SceneTypeMapper.getComponentType(pageType));
        event.send();
    }

    /**
     * Sends tab_to_end with the same fields and the same empty enterType guard as
     * reportEnterCategory; only the event name differs, so a field change to one usually belongs
     * in the other too.
     */
    void reportTabToEnd(int pageType, String enterType, ContentItem currentDrawItem) {
        if (TextUtils.isEmpty(enterType)) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(pageType, 0);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, pageType, 0);
        String listEntrance = SceneTypeMapper.getListEntrance(pageType, 0);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "tab_to_end", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("enter_type", enterType);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(pageType));
        event.putString("component_type", SceneTypeMapper.getComponentType(pageType));
        event.send();
    }

    /**
     * Sends stay_category. There is no guard here, so the event goes out for any stayTime,
     * including zero.
     */
    void reportStayCategory(int pageType, long stayTime, ContentItem currentDrawItem) {
        String categoryName = SceneTypeMapper.getCategoryName(pageType, 0);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, pageType, 0);
        String listEntrance = SceneTypeMapper.getListEntrance(pageType, 0);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "stay_category", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        // stay_time is the one numeric field; the long is written as given, with no unit
        // conversion.
        event.putLong("stay_time", stayTime);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(pageType));
        event.putString("component_type", SceneTypeMapper.getComponentType(pageType));
        event.send();
    }

    /**
     * Reports how many preloaded items were dropped for a refresh; it needs no ContentItem and
     * adds no page-context fields.
     */
    void reportPrestrainDelete(String refreshId, int preCnt, int preDeleteCnt) {
        // Only a positive delete count is reported. preCnt 10 with preDeleteCnt 0 sends nothing,
        // while preCnt 10 with preDeleteCnt 3 sends pre_cnt 10 and pre_delete_cnt 3.
        if (preDeleteCnt <= 0) {
            return;
        }
        AnalyticsEvent event = AnalyticsEvent.create(appName, "prestrain_delete", channel, extraParams);
        event.putString("refresh_id", refreshId);
        event.putInt("pre_cnt", preCnt);
        event.putInt("pre_delete_cnt", preDeleteCnt);
        event.send();
    }

    /**
     * Must run before each new video so that reportVideoPlay can send again; without it the flag
     * stays true after the first play, and every later play call returns false.
     */
    void resetVideoState() {
        videoPlaying = false;
    }

    /**
     * Sends one play event per video and returns true only when it was sent. It returns false for
     * a null item, or when a play was already sent since the last resetVideoState. Here groupType,
     * not a constant, goes to the mapper, and role feeds getClickType instead of
     * getDefaultClickType.
     */
    boolean reportVideoPlay(ContentItem currentDrawItem, int pageCategoryId, int previousPagePosition, int hasChangeAuthor, int
            groupType, String videoPlayType, String groupSource, long rootGid, DPRole role) {
        if (currentDrawItem == null) {
            return false;
        }
        // Checked before the flag is set, so a second call for the same video returns false
        // without building an event.
        if (videoPlaying) {
            return false;
        }
        // From here on reportVideoOver accepts calls until resetVideoState clears the flag.
        videoPlaying = true;
        String categoryName = SceneTypeMapper.getCategoryName(pageCategoryId, groupType);
        // Unlike most methods here, enter_from comes from getClickType, which also receives role;
        // its result decides the album branch further down.
        String enterFrom = SceneTypeMapper.getClickType(currentDrawItem, pageCategoryId, groupType, role);
        String listEntrance = SceneTypeMapper.getListEntrance(pageCategoryId, groupType);

        String eventName;
        // A role other than NONE always picks the draw name. With role NONE, a nonzero
        // hasChangeAuthor also picks it; with hasChangeAuthor 0, it needs pageCategoryId 0 and an
        // unwatched item. Examples with role NONE: category 0, hasChangeAuthor 0, not watched
        // gives video_play_draw; the same but watched gives video_play; category 5,
        // hasChangeAuthor 0 gives video_play; category 5, hasChangeAuthor 1 gives video_play_draw.
        if (role != DPRole.NONE || ((pageCategoryId == 0 || hasChangeAuthor != 0) && (!currentDrawItem.isWatched() || hasChangeAuthor != 0))) {
            eventName = "video_play_draw";
        } else {
            eventName = "video_play";
        }
        AnalyticsEvent event = AnalyticsEvent.create(appName, eventName, channel, extraParams);
        // Almost every item-based event in this class writes these four item fields the same way:
        // category_server from getSourceId, group_id from getTimestamp, item_id from getFileSize,
        // group_source from getRank.
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(pageCategoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(pageCategoryId));
        event.putString("video_play_type", videoPlayType);
        // getPlayInfo is read only after hasPlayInfo is true, and the three album fields are added
        // together or not at all.
        if (currentDrawItem.hasPlayInfo()) {
            event.putString("album_title", currentDrawItem.getPlayInfo().getAlbumTitle());
            event.putLong("compilation_id", currentDrawItem.getPlayInfo().getCompilationId());
            event.putInt("compilation_rank", currentDrawItem.getPlayInfo().getCompilationRank());
        }
        // Comparing on the literal keeps a null enterFrom in the else branch. Only
        // click_compilation adds previous_page_position, mapped from the previousPagePosition
        // argument. is_in_album is 1 there and 0 in every other case, so the key is present either
        // way.
        if ("click_compilation".equals(enterFrom)) {
            event.putString("previous_page_position", SceneTypeMapper.getPreviousPagePosition(previousPagePosition));
            event.putInt("is_in_album", 1);
        } else {
            event.putInt("is_in_album", 0);
        }
        // Both root fields are added only when the item is not paid and rootGid is positive.
        // rootGid 0 or -1 omits them; rootGid 42 adds root_id "42" and impr_count_from_root_gid
        // holding the item's retry count as a string.
        if (!currentDrawItem.isPaid() && rootGid > 0) {
            event.putString("root_id", String.valueOf(rootGid));
            event.putString("impr_count_from_root_gid", String.valueOf(currentDrawItem.getRetryCount()));
        }
        // For expanded items, whatever ScoreCalculator.calculate builds from the item's group and
        // score is merged in with putAll, after all fixed fields have been set.
        if (currentDrawItem.isExpanded()) {
            event.putAll(ScoreCalculator.calculate(currentDrawItem.getGroup(), currentDrawItem.getScore()));
        }
        event.send();

        // true tells the caller the play event went out and the flag is now set.
        return true;
    }

    /**
     * Sends the over event that matches the last play and returns true when sent. It returns false
     * for a null item, or when no play has been sent since resetVideoState. The flag is read but
     * not cleared, so each call after one play sends another over event until resetVideoState
     * runs.
     */
    boolean reportVideoOver(ContentItem currentDrawItem, int categoryId, int previousPagePosition,
                            int hasChangeAuthor, long duration, int percent, int
                                    groupType, String videoPlayType, String groupSource, long rootGid, DPRole role) {
        if (null == currentDrawItem) {
            return false;
        }
        // This check ties an over event to an earlier reportVideoPlay call on the same instance.
        if (!videoPlaying) {
            return false;
        }

        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getClickType(currentDrawItem, categoryId, groupType, role);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        String eventName;
        // Same name rule as reportVideoPlay, with categoryId in place of pageCategoryId. A play
        // and its over event get matching names when called with the same arguments and an
        // unchanged watched state.
        if (role != DPRole.NONE || ((categoryId == 0 || hasChangeAuthor != 0) && (!currentDrawItem.isWatched() || hasChangeAuthor != 0))) {
            eventName = "video_over_draw";
        } else {
            eventName = "video_over";
        }
        AnalyticsEvent event = AnalyticsEvent.create(appName, eventName, channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("position", "detail");
        // duration and percent are the fields this event adds over the play event, together with
        // cache_play_reason. percent is an int widened by putLong, so 75 is written as 75L.
        event.putLong("duration", duration);
        event.putLong("percent", percent);
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.putString("video_play_type", videoPlayType);
        // The groupSource argument is written under the key cache_play_reason.
        event.putString("cache_play_reason", groupSource);
        if (currentDrawItem.hasPlayInfo()) {
            event.putString("album_title", currentDrawItem.getPlayInfo().getAlbumTitle());
            event.putLong("compilation_id", currentDrawItem.getPlayInfo().getCompilationId());
            event.putInt("compilation_rank", currentDrawItem.getPlayInfo().getCompilationRank());
        }
        if ("click_compilation".equals(enterFrom)) {
            event.putString("previous_page_position", SceneTypeMapper.getPreviousPagePosition(previousPagePosition));
            event.putInt("is_in_album", 1);
        } else {
            event.putInt("is_in_album", 0);
        }
        // Same rule as in the play event: an unpaid item and a rootGid above zero, otherwise
        // neither root field is added.
        if (!currentDrawItem.isPaid() && rootGid > 0) {
            event.putString("root_id", String.valueOf(rootGid));
            event.putString("impr_count_from_root_gid", String.valueOf(currentDrawItem.getRetryCount()));
        }
        if (currentDrawItem.isExpanded()) {
            event.putAll(ScoreCalculator.calculate(currentDrawItem.getGroup(), currentDrawItem.getScore()));
        }
        event.send();

        return true;
    }

    /**
     * Sends rt_click_avatar with the four item fields and the page context; a null item sends
     * nothing. enter_from comes from getDefaultClickType, so role plays no part.
     */
    void reportAvatarClick(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "rt_click_avatar", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Same fields as reportAvatarClick under the event name rt_click_avatar_id; the two differ
     * only in that name.
     */
    void reportAvatarIdClick(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "rt_click_avatar_id", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * The boolean only selects the event name: true sends rt_like and false sends rt_unlike, both
     * with identical fields.
     */
    void reportLikeState(boolean liked, ContentItem currentDrawItem, int categoryId, int groupType, int pagePosition) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, pagePosition);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, pagePosition);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, pagePosition);
        String likeState = liked ? "rt_like" : "rt_unlike";

        // likeState holds the event name here, not a field value.
        AnalyticsEvent event = AnalyticsEvent.create(appName, likeState, channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("enter_from", enterFrom);
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends enter_comment. Besides the usual fields it adds from_page with a fixed value, the same
     * one reportCommentRollDown uses.
     */
    void reportEnterComment(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "enter_comment", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("from_page", "detail_short_video_comment");
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends close_comment with stayTime written as stay_time. It has no from_page field, unlike
     * the enter and roll-down comment events.
     */
    void reportCloseComment(ContentItem currentDrawItem, int categoryId, int groupType,
                            long stayTime) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "close_comment", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.putLong("stay_time", stayTime);
        event.send();
    }

    /**
     * Sends comment_write_button. There is no null guard and the item's getters are called
     * directly, so the caller must pass a non-null item. The event has utm_source but no
     * category_server, scene_type or component_type.
     */
    void reportCommentWriteClick(ContentItem currentDrawItem, int categoryId, int groupType) {
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "comment_write_button", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("list_entrance", listEntrance);
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putLong("group_id", currentDrawItem.getTimestamp());
        // utm_source is read from the static DevInfo.sPartner each time this method runs, so it
        // reflects whatever that field holds at that moment.
        event.putString("utm_source", DevInfo.sPartner);
        event.putString("enter_from", enterFrom);
        event.send();
    }

    /**
     * Sends comment_roll_down with the same fields as reportEnterComment, including the fixed
     * from_page value.
     */
    void reportCommentRollDown(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "comment_roll_down", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("from_page", "detail_short_video_comment");
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Returns false only for a null item; otherwise it sends shortvideo_pause and returns true. It
     * never touches videoPlaying, so pausing does not change whether an over event is accepted.
     */
    boolean reportShortVideoPause(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return false;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "shortvideo_pause", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
        return true;
    }

    /**
     * Counterpart of reportShortVideoPause with the event name shortvideo_continue: same fields,
     * same return rule, and likewise independent of videoPlaying.
     */
    boolean reportShortVideoContinue(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return false;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "shortvideo_continue", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
        return true;
    }

    /**
     * Sends category_refresh_pull from the category id alone. Group type is fixed at 0, and with
     * no item there are no item fields and no enter_from.
     */
    void reportCategoryRefreshPull(int categoryId) {
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, 0);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, 0);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "category_refresh_pull", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends rt_dislike with the usual item fields and page context. As the only public report
     * method, it can be called from outside this package.
     */
    public void reportDislike(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "rt_dislike", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("enter_from", enterFrom);
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends click_share_button with the same field set as reportAvatarClick.
     */
    void reportShareClick(ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "click_share_button", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends an event whose name the caller chooses, with the standard item and page fields. The
     * key goes straight into AnalyticsEvent.create without any check here.
     */
    void reportCustomEvent(String customEventKey, ContentItem currentDrawItem, int categoryId, int groupType) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        AnalyticsEvent event = AnalyticsEvent.create(appName, customEventKey, channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", SceneTypeMapper.getSceneType(categoryId));
        event.putString("component_type", SceneTypeMapper.getComponentType(categoryId));
        event.send();
    }

    /**
     * Sends rt_delete_comment with the same field set as reportCommentWriteClick, including
     * utm_source. There is no null guard, so the item must be non-null.
     */
    void reportDeleteComment(ContentItem currentDrawItem, int categoryId, int groupType) {
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "rt_delete_comment", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("list_entrance", listEntrance);
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putString("utm_source", DevInfo.sPartner);
        event.putString("enter_from", enterFrom);
        event.send();
    }

    /**
     * Sends rt_post_comment with the same fields as reportDeleteComment; only the event name
     * differs, and the item must likewise be non-null.
     */
    void reportPostComment(ContentItem currentDrawItem, int categoryId, int groupType) {
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "rt_post_comment", channel, extraParams);
        event.putString("category_name", categoryName);
        event.putString("list_entrance", listEntrance);
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putString("utm_source", DevInfo.sPartner);
        event.putString("enter_from", enterFrom);
        event.send();
    }

    /**
     * Sends click_progress_bar with group type fixed at 0. start is written as start_time and
     * progress as end_time, with no check on their order. The event adds utm_source and a fixed
     * params_for_special value, but no category_server, scene_type or component_type.
     */
    void reportProgressBarClick(ContentItem currentDrawItem, int categoryId, long start, long progress) {
        if (null == currentDrawItem) {
            return;
        }
        String categoryName = SceneTypeMapper.getCategoryName(categoryId, 0);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, 0);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, 0);

        AnalyticsEvent event = AnalyticsEvent.create(appName, "click_progress_bar", channel, extraParams);
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.putString("enter_from", enterFrom);
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putLong("start_time", start);
        event.putLong("end_time", progress);
        event.putString("utm_source", DevInfo.sPartner);
        event.putString("params_for_special", "open_news");
        event.send();
    }

    /**
     * This and the other ringtone reporters send only the four item fields, with no page context
     * or position, and do nothing for a null item.
     */
    void reportRingtoneIconClick(ContentItem currentDrawItem) {
        if (null == currentDrawItem) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(appName, "ringtone_icon_click", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.send();
    }

    /**
     * Same four item fields as reportRingtoneIconClick under its own event name.
     */
    void reportRingtoneLabelClick(ContentItem currentDrawItem) {
        if (null == currentDrawItem) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(appName, "ringtong_label_click", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.send();

    }

    /**
     * Same field set as the other ringtone reporters; only the event name differs.
     */
    void reportRingtoneButtonClick(ContentItem currentDrawItem) {
        if (null == currentDrawItem) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(appName, "ringtone_button_click", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.send();
    }

    /**
     * Same four item fields as the ringtone click reporters, under its own event name.
     */
    void reportRingtoneVideoShow(ContentItem currentDrawItem) {
        if (null == currentDrawItem) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(appName, "ringtone_video_show", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.send();
    }

    /**
     * Note the argument order: categoryId comes before the item here, unlike the other reporters.
     * Both the item and its meta must be non-null because author_id is read from the meta; if
     * either is null, nothing is sent.
     */
    void reportBottomProfileBarClick(int categoryId, ContentItem currentDrawItem, int groupType) {
        if (null == currentDrawItem || currentDrawItem.getMeta() == null) {
            return;
        }

        String categoryName = SceneTypeMapper.getCategoryName(categoryId, groupType);
        String enterFrom = SceneTypeMapper.getDefaultClickType(currentDrawItem, categoryId, groupType);
        String listEntrance = SceneTypeMapper.getListEntrance(categoryId, groupType);
        AnalyticsEvent event = AnalyticsEvent.create(appName, "click_bottom_profile_bar", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        // author_id is the value getIcon returns on the item's meta, written as a string.
        event.putString("author_id", currentDrawItem.getMeta().getIcon());
        event.putString("category_name", categoryName);
        event.putString("position", "detail");
        event.putString("list_entrance", listEntrance);
        event.putString("enter_from", enterFrom);
        event.send();
    }

    /**
     * Sends only the four item fields under its own event name, like the ringtone reporters; a
     * null item sends nothing.
     */
    void reportUsernameClick(ContentItem currentDrawItem) {
        if (null == currentDrawItem) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(appName, "ringtonge_username_click", channel, extraParams);
        event.putString("category_server", currentDrawItem.getSourceId());
        event.putLong("group_id", currentDrawItem.getTimestamp());
        event.putLong("item_id", currentDrawItem.getFileSize());
        event.putInt("group_source", currentDrawItem.getRank());
        event.send();
    }
}
