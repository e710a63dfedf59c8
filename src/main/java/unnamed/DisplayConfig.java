/*
 * Mutable bean that ConfigManager fills and reads: a nested Data with one Range per content kind,
 * plus a flat set of int settings. Nothing here validates or converts values; every setter stores
 * its argument as given, and every getter returns it. Until set, the ints read 0 and the object
 * references read null. A 0 therefore cannot be told apart from a value that was explicitly set to
 * zero.
 */
package unnamed;

/**
 * Display block of the SDK settings: page sizes per content kind (data) and display switches that
 * ConfigManager copies.
 */
public class DisplayConfig {
    /**
     * Null until setData is called. getData hands back the same Data object, so changes made
     * through it show up here.
     */
    private Data data;
    private int prefetchSeconds;
    /**
     * Like the other int switches below, stored as a plain int; this class does not limit it to 0
     * and 1.
     */
    private int adsEnabled;
    private int clearEnabled;
    private int cacheMode;
    private int layoutMode;
    private int reserved;
    /**
     * maxCount and minCount are independent fields; nothing here keeps minCount at or below
     * maxCount.
     */
    private int maxCount;
    private int minCount;
    private int showTitle;
    private int refreshInterval;
    /**
     * startPosition and endPosition are likewise unrelated here; an end before the start is stored
     * as given.
     */
    private int startPosition;
    private int endPosition;
    /**
     * The four page offsets are separate values, with no unit, sign or range check.
     */
    private int pageTopOffset;
    private int pageBottomOffset;
    private int pageLeftOffset;
    private int pageRightOffset;
    private int pageCountLimit;
    private int pageIndexOverride;
    private int style;
    private int mode;
    private int sortMode;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getPrefetchSeconds() {
        return prefetchSeconds;
    }

    public void setPrefetchSeconds(int prefetchSeconds) {
        this.prefetchSeconds = prefetchSeconds;
    }

    public int getAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(int adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public int getClearEnabled() {
        return clearEnabled;
    }

    public void setClearEnabled(int clearEnabled) {
        this.clearEnabled = clearEnabled;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getPageTopOffset() {
        return pageTopOffset;
    }

    public void setPageTopOffset(int pageTopOffset) {
        this.pageTopOffset = pageTopOffset;
    }

    public int getPageBottomOffset() {
        return pageBottomOffset;
    }

    public void setPageBottomOffset(int pageBottomOffset) {
        this.pageBottomOffset = pageBottomOffset;
    }

    public int getPageLeftOffset() {
        return pageLeftOffset;
    }

    public void setPageLeftOffset(int pageLeftOffset) {
        this.pageLeftOffset = pageLeftOffset;
    }

    public int getPageRightOffset() {
        return pageRightOffset;
    }

    public void setPageRightOffset(int pageRightOffset) {
        this.pageRightOffset = pageRightOffset;
    }

    public int getPageCountLimit() {
        return pageCountLimit;
    }

    public void setPageCountLimit(int pageCountLimit) {
        this.pageCountLimit = pageCountLimit;
    }

    public int getPageIndexOverride() {
        return pageIndexOverride;
    }

    public void setPageIndexOverride(int pageIndexOverride) {
        this.pageIndexOverride = pageIndexOverride;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Page sizes per content kind.
     */
    public static class Data {
        /**
         * Each kind's Range is null until its setter runs, so a reader must expect a missing kind.
         */
        private Range feed;
        private Range video;
        private Range article;
        private Range image;
        private Range shortRange;
        private Range title;
        private Range tabBar;

        public Range getFeed() {
            return feed;
        }

        public void setFeed(Range feed) {
            this.feed = feed;
        }

        public Range getVideo() {
            return video;
        }

        public void setVideo(Range video) {
            this.video = video;
        }

        public Range getArticle() {
            return article;
        }

        public void setArticle(Range article) {
            this.article = article;
        }

        public Range getImage() {
            return image;
        }

        public void setImage(Range image) {
            this.image = image;
        }

        /**
         * Named getShort and setShort over a field called shortRange, because short is a reserved
         * word in Java and cannot be a field name.
         */
        public Range getShort() {
            return shortRange;
        }

        public void setShort(Range shortRange) {
            this.shortRange = shortRange;
        }

        public Range getTitle() {
            return title;
        }

        public void setTitle(Range title) {
            this.title = title;
        }

        public Range getTabBar() {
            return tabBar;
        }

        public void setTabBar(Range tabBar) {
            this.tabBar = tabBar;
        }
    }

    /**
     * A size with its upper and lower bound.
     */
    public static class Range {
        /**
         * size is not clamped to [min, max]: setting size 30 with max 20 leaves getSize at 30.
         */
        private int size;
        private int max;
        private int min;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }
    }
}
