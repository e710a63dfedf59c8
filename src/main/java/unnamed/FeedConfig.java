/*
 * Mutable holder for one page of feed data: a total, a tab list, extra request metadata, paging
 * info and request statistics, with a nested plain holder type for each part. Nothing is computed
 * here beyond the lazy list creation in addItem and the tab type checks in FeedTab. Callers fill
 * in values through the setters and read them back through the getters.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedConfig {
    /**
     * Set by callers and not derived from items, so it can differ from the size of the tab list.
     */
    private int total;
    private FeedExtras extras;
    private FeedStats stats;
    /**
     * Stays null until the first non-null addItem, so getItems returns null rather than an empty
     * list for a config with no tabs.
     */
    private List<FeedTab> items;
    private PageInfo pageInfo;
    /**
     * Stored separately from the index held in pageInfo; nothing here keeps the two in step.
     */
    private int pageNo;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public FeedExtras getExtras() {
        return extras;
    }

    public void setExtras(FeedExtras extras) {
        this.extras = extras;
    }

    /**
     * Returns the live list, so changes made by a caller show up in this config.
     */
    public List<FeedTab> getItems() {
        return items;
    }

    /**
     * Null items are skipped; the list is created on first use and keeps insertion order and
     * duplicates.
     */
    public void addItem(FeedTab item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public FeedStats getStats() {
        return stats;
    }

    public void setStats(FeedStats stats) {
        this.stats = stats;
    }

    /**
     * One feed tab: a display name, a value and a type string that decides which of the three type
     * checks returns true.
     */
    public static class FeedTab {
        private String name;
        private String value;
        /**
         * Defaults to "feed", so the two-argument constructor yields a feed tab.
         */
        private String type = "feed";

        public FeedTab(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public FeedTab(String name, String value, String type) {
            this.name = name;
            this.value = value;
            this.type = type;
            // An empty or null type falls back to "feed", e.g. new FeedTab("a", "b", "") is a feed
            // tab.
            if (TextUtils.isEmpty(type)) {
                this.type = "feed";
            }
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isSvType() {
            // Matches ignoring case, so "SV" and "sv" both count, while "sv_draw" does not match
            // here.
            return "sv".equalsIgnoreCase(type);
        }

        public boolean isFeedType() {
            // Also true for an empty type, although neither constructor leaves type empty.
            return TextUtils.isEmpty(type) || "feed".equalsIgnoreCase(type);
        }

        public boolean isSvDrawType() {
            // Any type other than these three strings, e.g. "video", makes all three checks false.
            return "sv_draw".equalsIgnoreCase(type);
        }
    }

    /**
     * Plain string holder for request and content metadata attached to a feed page; no setter
     * validates or normalizes its values.
     */
    public static class FeedExtras {
        private String channel;
        private String groupId;
        private String avatar;
        private String authorName;
        private String userId;
        private String desc;
        private String category;
        private String logId;
        private String requestId;
        private String apiUrl;
        private String coverUrl;
        private String sourceUrl;
        private String reportUrl;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLogId() {
            return logId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        public void setApiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }
    }

    /**
     * Paging state for the feed: a token plus size, index and count, stored as given with no range
     * checks.
     */
    public static class PageInfo {
        private String token;
        private int size;
        private int index;
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * Request statistics set and read as whole values. Nothing here increments or sums them, and
     * no relation between them, such as success plus fail equalling requests, is enforced.
     */
    public static class FeedStats {
        private int totalCount;
        private int pageCount;
        private int retryCount;
        private int dataCount;
        private int timeoutCount;
        private int successCount;
        private int requestCount;
        private int failCount;
        private int cacheHitCount;

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setRequestCount(int requestCount) {
            this.requestCount = requestCount;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public void setTimeoutCount(int timeoutCount) {
            this.timeoutCount = timeoutCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setCacheHitCount(int cacheHitCount) {
            this.cacheHitCount = cacheHitCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getRequestCount() {
            return requestCount;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public int getTimeoutCount() {
            return timeoutCount;
        }

        public int getDataCount() {
            return dataCount;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public int getFailCount() {
            return failCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getCacheHitCount() {
            return cacheHitCount;
        }
    }
}
