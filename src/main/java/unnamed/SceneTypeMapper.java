/*
 * Builds and sends analytics events through AnalyticsEvent. Each report method creates an event
 * from a tag, an event name, a position and a base map, adds fields, and calls send. Shared
 * helpers turn an integer play or card type and an adapter position into the string fields
 * enter_from, list_entrance, component_type, scene_type, enter_type and category_name. Item fields
 * come from ContentItem getters only when an item is present.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPRole;

import java.util.Map;

/**
 * 短视频埋点参数
 */
public class SceneTypeMapper {

    /**
     * 根据入口类型上报 app_evoke
     */
    public static void reportAppEvokeFromItem(String tagName, ContentItem ContentItem,
                                              int feedType, String position, int innerPosition, Map<String, Object> appEvokeMap) {
        // feedType serves as the card type for enter_from and as the play type for list_entrance
        // and component_type. enter_from uses role NONE, so the host and viewer branches never
        // apply.
        String enterFrom = getDefaultClickType(ContentItem, feedType, innerPosition);
        String listEntrance = getListEntrance(feedType, innerPosition);
        String componentType = getComponentType(feedType);
        reportAppEvoke(tagName, ContentItem, position, enterFrom, listEntrance, componentType, appEvokeMap);
    }

    /**
     * app_evoke
     */
    public static void reportAppEvoke(String tagName, @Nullable ContentItem dp, String position,
                                       String enterFrom, String listEntrance, String componentType, Map<String, Object> appEvokeMap) {

        AnalyticsEvent event = AnalyticsEvent.create(tagName, "app_evoke", position, appEvokeMap);
        event.putString("enter_from", enterFrom);
        event.putString("list_entrance", listEntrance);
        event.putString("sdk_version", "3.7.0.1");
        // Written as "detail" whatever position argument created the event.
        event.putString("position", "detail");
        event.putString("component_type", componentType);
        // A null item still sends the event, just without group_id, item_id, group_source and
        // category_server.
        if (dp != null) {
            event.putLong("group_id", dp.getTimestamp());
            event.putLong("item_id", dp.getFileSize());
            event.putInt("group_source", dp.getRank());
            event.putString("category_server", dp.getSourceId());
        }
        event.send();
    }

    /**
     * 根据角色、内容和入口类型得到 enter_from 的点击类型
     */
    public static String getClickType(@Nullable ContentItem dp, int cardType, int adapterPosition, DPRole currentDrawRole) {

        // Checks run in priority order: role first, then the item's watched and expanded flags,
        // then cardType. The first match wins, and an unmatched cardType keeps click_category. For
        // example, a HOST role gives click_watch_together even on card 16.
        String clickType = "click_category";

        if (currentDrawRole == DPRole.HOST) {
            clickType = "click_watch_together";
        } else if (currentDrawRole == DPRole.USER) {
            clickType = "click_join_watch_together";
        } else if (dp != null && dp.isWatched()) {
            clickType = "click_outside";
        } else if (dp != null && dp.isExpanded()) {
            clickType = "click_news_api";
        } else if (cardType == 2) {
            clickType = "click_pgc";
        } else if (cardType == 3 || cardType == 12) {
            // Only the first two positions become click_headline; card 3 at position 5 stays
            // click_category.
            if (adapterPosition < 2) {
                clickType = "click_headline";
            }
        } else if (cardType == 21) {
            clickType = "click_news_sdk";
        } else if (cardType == 4) {
            clickType = "click_huoshan_card";
        } else if (cardType == 5) {
            clickType = "click_huoshan_news";
        } else if (cardType == 13 || cardType == 8 || cardType == 7 || cardType == 6
                || cardType == 9 || cardType == 10
                || cardType == 14) {
            // 保持 click_category
        } else if (cardType == 16) {
            clickType = "click_my_like";
        } else if (cardType == 17) {
            clickType = "click_share";
        } else if (cardType == 18) {
            clickType = "click_push";
        } else if (cardType == 19 || cardType == 20) {
            clickType = "click_compilation";
        }
        return clickType;
    }

    /**
     * 非互动页面点击事件获取getClickType将NONE无代入
     */
    public static String getDefaultClickType(@Nullable ContentItem dp, int cardType, int adapterPosition) {
        return getClickType(dp, cardType, adapterPosition, DPRole.NONE);
    }


    /**
     * enter_watch_together
     */
    public static void reportEnterWatchTogether(String tagName, String position, int currentDrawRole, int speakerCount, long groupId, String type, Map<String, Object> baseInfo) {
        // enter_from is fixed to click_category. group_id is added only for a positive id, so 0 or
        // a negative id leaves it out.
        AnalyticsEvent event = AnalyticsEvent.create(tagName, "enter_watch_together", position, baseInfo);
        event.putString("enter_from", "click_category");
        event.putString("type", type);
        if (groupId > 0) {
            event.putLong("group_id", groupId);
        }
        event.send();
    }

    /**
     * feed_type 取值
     */
    public static String getFeedType(Object obj) {
        // Anything that is not a ContentItem, null included, counts as ads. A live item is "live"
        // even if flagged as an ad, and a non-live ad stays ads.
        String feedType = "ads";
        if (obj instanceof ContentItem) {
            ContentItem ContentItem = (ContentItem) obj;
            if (ContentItem.isLive()) {
                feedType = "live";
            } else if (!ContentItem.isAd()) {
                feedType = "video";
            }
        }
        return feedType;
    }

    /**
     * rt_dislike
     */
    public static void reportRtDislike(String tagName, String position, Map<String, Object> baseInfo, ContentItem dp, int playType, int adapterPos, String currentTab) {

        // Without an item, nothing is reported.
        if (dp == null) {
            return;
        }

        String categoryName = getCategoryName(playType, adapterPos);
        String enterFrom = getDefaultClickType(dp, playType, adapterPos);
        String listEntrance = getListEntrance(playType, adapterPos);
        AnalyticsEvent event = AnalyticsEvent.create(tagName, "rt_dislike", position, baseInfo);
        event.putString("category_server", dp.getSourceId());
        event.putLong("group_id", dp.getTimestamp());
        event.putLong("item_id", dp.getFileSize());
        event.putInt("group_source", dp.getRank());
        event.putString("category_name", categoryName);
        // position carries currentTab rather than the position argument.
        event.putString("position", currentTab);
        event.putString("enter_from", enterFrom);
        event.putString("list_entrance", listEntrance);
        event.putString("scene_type", getSceneType(playType));
        event.putString("component_type", getComponentType(playType));
        event.send();
    }

    /**
     * video_play_draw_first
     */
    public static void reportVideoPlayDrawFirst(Object o, String tagName, String position, long duration, int playType, int adapterPos, String videoPlayType, String cachePlayReason, Map<String, Object> baseInfo) {

        if (o == null) {
            return;
        }

        // Non-ContentItem objects are still reported, with 0 for group_id, item_id and
        // group_source, no category_server, and feed_type ads.
        boolean isContentItem = o instanceof ContentItem;
        ContentItem ContentItem = isContentItem ? (ContentItem) o : null;

        String categoryName = getCategoryName(playType, adapterPos);
        // A null item skips the watched and expanded checks, so only playType and position decide
        // enter_from.
        String enterFrom = getDefaultClickType(ContentItem, playType, adapterPos);
        String enterPos = "detail";
        String listEntrance = getListEntrance(playType, adapterPos);
        String feedType = getFeedType(o);
        AnalyticsEvent event = AnalyticsEvent.create(tagName, "video_play_draw_first", position, baseInfo);
        event.putLong("group_id", isContentItem ? ((ContentItem) o).getTimestamp() : 0);
        event.putLong("item_id", isContentItem ? ((ContentItem) o).getFileSize() : 0);
        event.putString("feed_type", feedType);
        event.putInt("group_source", isContentItem ? ((ContentItem) o).getRank() : 0);
        event.putString("category_name", categoryName);
        event.putString("enter_from", enterFrom);
        event.putString("position", enterPos);
        event.putLong("duration", duration);
        event.putString("list_entrance", listEntrance);
        event.putString("video_play_type", videoPlayType);
        event.putString("cache_play_reason", cachePlayReason);
        event.putString("scene_type", getSceneType(playType));
        event.putString("component_type", getComponentType(playType));
        if (isContentItem) {
            event.putString("category_server", ((ContentItem) o).getSourceId());
        }
        event.send();
    }


    /**
     * stay_other_page
     */
    public static void reportStayOtherPage(String tagName, String pageName, String position, long stayTime, Map<String, Object> baseInfo) {

        AnalyticsEvent event = AnalyticsEvent.create(tagName, "stay_other_page", position, baseInfo);
        // Unlike the other events, no item, enter_from or type-derived fields are attached.
        event.putString("sdk_version", "3.7.0.1");
        event.putString("page_name", pageName);
        event.putLong("stay_time", stayTime);
        event.send();
    }

    /**
     * enter_page
     */
    public static void reportEnterPage(String tagName, int playType, String position, Map<String, Object> base) {
        AnalyticsEvent event = AnalyticsEvent.create(tagName, "enter_page", position, base);
        // page_name is fixed; only enter_type depends on playType.
        event.putString("page_name", "compilation_list");
        event.putString("enter_type", getEnterType(playType));
        event.send();
    }


    public static String getPreviousPagePosition(int previousPagePosition) {
        // Reported as the position number itself; a negative value means there is none.
        return previousPagePosition < 0 ? "" : String.valueOf(previousPagePosition);
    }

    public static String getListEntrance(int playType, int adapterPosition) {
        if (playType == 3 || playType == 21 ||
                playType == 12 || playType == 13) {
            // Positions 0 and 1 give "feed", and 2 and above give "more_shortvideo". Every other
            // play type gives an empty string.
            return adapterPosition < 2 ? "feed" : "more_shortvideo";
        }
        return "";
    }

    public static String getComponentType(int playType) {

        // Unlisted play types such as 1 or 5 stay "others".
        String componentType = "others";
        if (playType == 3 || playType == 21 ||
                playType == 12 || playType == 13) {
            componentType = "image_card";
        } else if (playType == 4) {
            componentType = "video_single_card";
        } else if (playType == 6) {
            componentType = "textlink";
        } else if (playType == 7) {
            componentType = "bubble";
        } else if (playType == 8) {
            componentType = "banner";
        } else if (playType == 9) {
            componentType = "inapp_push";
        } else if (playType == 10) {
            componentType = "popup";
        } else if (playType == 14) {
            componentType = "universal_interface";
        }
        return componentType;
    }

    public static String getSceneType(int playType) {
        // Only 1 and 11 have a scene type; all others report an empty string.
        switch (playType) {
            case 1:
                return "block";
            case 11:
                return "video_double_feed";
            default:
                return "";
        }
    }

    public static String getEnterType(int playType) {
        // Only 15, 16 and 2 get their own enter type; everything else, 0 included, is
        // click_recommend_video.
        switch (playType) {
            case 15:
                return "click_follow_video";
            case 16:
                return "click_my_like_video";
            case 2:
                return "click_profile";
            default:
                return "click_recommend_video";
        }
    }

    public static String getCategoryName(int playType, int position) {
        // This initial value survives only for play type 4 and for types 3, 21 and 12 at positions
        // 2 to 15. Unlisted types take the default branch instead.
        String categoryName = "hotsoon_video_feed_card";
        switch (playType) {
            case 1:
            case 11:
                categoryName = "hotsoon_video";
                break;
            case 2:
                categoryName = "profile";
                break;
            case 3:
            case 21:
            case 12:
                // For example, position 1 gives "__all__", 10 keeps hotsoon_video_feed_card, and
                // 16 gives hotsoon_video_feed_detail_draw. Type 13 is not in this group, unlike in
                // getListEntrance and getComponentType, and maps to open_sv_daoliu_card.
                if (position < 2) {
                    categoryName = "__all__";
                } else if (position >= 16) {
                    categoryName = "hotsoon_video_feed_detail_draw";
                }
                break;
            case 4:
                // 保持 hotsoon_video_feed_card
                break;
            case 13:
            case 8:
            case 7:
            case 6:
            case 9:
            case 10:
            case 14:
                categoryName = "open_sv_daoliu_card";
                break;
            case 5:
                categoryName = "hotsoon_draw_news";
                break;
            case 15:
                categoryName = "follow_feed_category";
                break;
            case 16:
                categoryName = "my_like";
                break;
            case 19:
            case 20:
                categoryName = "compilation";
                break;
            default:
                categoryName = "hotsoon_video_detail_draw";
                break;
        }
        return categoryName;
    }
}
