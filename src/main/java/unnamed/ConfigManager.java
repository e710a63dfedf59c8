/*
 * Keeps one process-wide set of feed SDK settings, starting from built-in defaults and a fixed
 * list of thirty default channel tabs, and overwrites them in bulk when update receives an
 * SdkSettings object. update hands each sub-block to a private apply method that returns at once
 * when that block is null, so a missing block leaves earlier values in place while a present block
 * overwrites its fields. Readers use getters that compare integer switches against 1, 0 or 2, pass
 * stored color strings through DensityUtils.checkColor with a default, or scale cache limits. The
 * personal recommendation value is loaded from and saved to the default SPFactory store, and the
 * ads and clear setters ignore negative values.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.DensityUtils;
import com.bytedance.sdk.dp.utils.SPFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the SDK settings and applies updates to them.
 */
public class ConfigManager {

    /**
     * Marked volatile so that, under the double-checked locking in getInstance, a thread that sees
     * a non-null reference also sees the fields written by the constructor.
     */
    private static volatile ConfigManager instance;

    // Feed page size
    private int feedPageSize = 4;
    /**
     * These defaults stay in force until applyDisplayConfig finds a non-null feed entry in the
     * display data; then size, max and min are replaced together, with no check that min is at
     * most max.
     */
    private int feedPageMax = 5;
    private int feedPageMin = 5;

    // Video page size
    private int videoPageSize = 4;
    private int videoPageMax = 5;
    private int videoPageMin = 5;

    // Article page size
    private int articlePageSize = 4;
    private int articlePageMax = 5;
    private int articlePageMin = 5;

    // Image page size
    private int imagePageSize = 3;
    private int imagePageMax = 3;
    private int imagePageMin = 3;

    // Short video page size
    private int shortPageSize = 4;
    private int shortPageMax = 5;
    private int shortPageMin = 5;

    // Title line count
    private int titleLines = 1;
    private int titleMaxLines = 3;
    private int titleMinLines = 3;

    // Tab bar height
    private int tabBarHeight = 3;
    private int tabBarMaxHeight = 3;
    private int tabBarMinHeight = 3;

    // Cache size limits
    private int cacheLimitMb = -1;
    /**
     * cacheLimitMb starts at -1, so getCacheLimitBytes takes its fallback branch until
     * applyGlobalConfig sets it; the other four start at 800, which their byte getters turn into
     * 800 * 1024 = 819200.
     */
    private int imageCacheLimitMb = 800;
    private int videoCacheLimitMb = 800;
    private int audioCacheLimitMb = 800;
    private int fileCacheLimitMb = 800;

    // Screen/layout configuration
    private int screenHeight = 1440;
    /**
     * isLayoutModeTwo tests for exactly 2, so the default of 1 reads as false.
     */
    private int layoutMode = 1;
    /**
     * These defaults match the fallbacks in applyGlobalConfig, so a global block with non-positive
     * or out-of-range values gives the same result as no global block.
     */
    private int refreshThreshold = 25;
    private int loadDelay = 400;
    private double ratioValue = 0.4;
    /**
     * Overwritten in applyFeedConfig from the feed block's timestamp getter; it is the only long
     * field here.
     */
    private long timeoutMillis = 3000;

    // UI colors
    private String primaryColor = "#f04142";
    /**
     * Colors are stored exactly as received. Each color getter passes the field to
     * DensityUtils.checkColor together with the same literal used as its initializer here.
     */
    private String secondaryColor = "#f04142";
    private String accentColor = "#f04142";
    private String lightBackgroundColor = "#fff2f2";
    private String highlightColor = "#f04142";
    private String textColor = "#222222";
    private String shadowColor = "#0a202225";
    private String whiteColor = "#ffffff";
    private String alertColor = "#ec494c";

    /**
     * dividerColor is what getHintColor returns, while hintColor is returned by
     * getSecondaryTextColor; go by the getter bodies when changing either color.
     */
    private String subTextColor = "#222222";
    private String hintColor = "#999999";
    private String dividerColor = "#999999";
    private String badgeColor = "#FA3E40";
    /**
     * Assigned from the page-info token in applyShareConfig, not from the color extras block.
     */
    private String blackColor = "#000000";

    // Card spacing
    private int cardSpacing = 24;

    // Switch configuration
    private int adsEnabled = 0;
    /**
     * Apart from applyDisplayConfig, these two change only through setAdsEnable and setTabIndex,
     * which skip negative values.
     */
    private int clearEnabled = 0;
    private int prefetchSeconds = 60;
    /**
     * With the default of 2, isCacheModeTwo returns true and isCacheMode returns false;
     * isCacheMode is true only for a value of exactly 1.
     */
    private int cacheMode = 2;
    private int style = 1;
    private int mode = 0;
    /**
     * getSortModeMillis multiplies this by 1000, so the default 2 reads as 2000.
     */
    private int sortMode = 2;

    // Display configuration
    private int startPosition = -1;
    /**
     * Like the other display values, these are replaced on every call to applyDisplayConfig with a
     * non-null block, even when its data sub-block is null.
     */
    private int endPosition = -1;
    private int maxCount = -1;
    private int minCount = -1;
    private int showTitle = 1;
    private int refreshInterval = 60;

    // Page margins
    private int pageTopOffset = 0;
    private int pageBottomOffset = -1;
    private int pageLeftOffset = 60;
    private int pageRightOffset = 30;

    // Title design properties
    private int titleTextSize = 17;
    private int titleLineHeight = 12;
    private int titleMarginStart = 15;
    private int titleMarginEnd = 15;
    private int titleMarginTop = 13;
    private int titleMarginBottom = 14;
    private int titleMaxWidth = 17;
    private int titleMinWidth = 12;
    private int titleGap = 12;

    // Extra parameters map
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * Both maps are plain HashMaps written by putExtraParam and putExtraValue; a second put for
     * the same key replaces the earlier value.
     */
    private Map<String, String> extraValues = new HashMap<>();

    // Personal recommend configuration
    private int personalRecommend = SPFactory.getDefault().getInt("personalRec", 1);
    /**
     * Both come from the share block's page number and total in applyShareConfig; isForceRecommend
     * tests for exactly 1, and getPersonalRec returns the state value unchanged.
     */
    private int forceRecommend = 0;
    private int personalRecommendState = 0;

    // Feature flags
    private int featureFlagB = 1;
    /**
     * Each flag getter compares against 1 (or, for featureFlagN, against 0), so a value other than
     * 0 or 1 from the server counts as disabled in the first case and as not disabled in the
     * second.
     */
    private int featureFlagA = 1;
    private int featureFlagC = 1;
    private int featureFlagD = 1;
    private int featureFlagE = 1;
    private int featureFlagG = 1;
    private int featureFlagF = 1;
    private int featureFlagH = 0;
    private int featureFlagI = 1;
    /**
     * Set from the page-info count in applyShareConfig and read by isFeatureFlagHEnabled;
     * featureFlagH itself is set from the feed block's interval.
     */
    private int featureFlagHSecondary = 0;
    private int featureFlagJ = 0;
    private int featureFlagK = 0;
    private int featureFlagL = 1;
    private int featureFlagM = 1;
    private int featureFlagN = 1;
    private int featureFlagO = 0;
    private int featureFlagP = 0;

    // Card grid configuration
    private int columnCount = 4;
    /**
     * Filled from the page-info size and index in applyShareConfig and exposed as getCardPadding
     * and getGridSpacing.
     */
    private int spanCount = 4;
    /**
     * Set from the global block's health value and returned by getShadowHeight.
     */
    private int listSpacing = 8;

    // Image processing configuration
    private int imageQuality = 70;
    private int imageQualityMax = 70;
    private int imageQualityMin = 50;

    // Scene configuration
    private int sceneType = 1;
    private int sceneId = 1;
    private int categoryMode = 1;
    private int showCover = 1;

    // Dynamic settings
    private int pageSizeOverride = 1;
    private int pageCountLimit = 1;
    private int pageIndexOverride = 1;

    /**
     * Both start as Collections.emptyList(), which cannot be modified. After applyFeedConfig they
     * hold whatever lists the feed block returned, possibly null; isWhiteEnabled checks for null,
     * but the list getters return the field as it stands.
     */
    private List<String> whiteList = Collections.emptyList();
    private List<String> blackList = Collections.emptyList();

    // Channel configuration
    private List<FeedConfig.FeedTab> channelList = new ArrayList<>();
    /**
     * Holds the global block's extras values; getChannelList uses only entries whose value is a
     * JSONObject.
     */
    private Map<String, Object> channelConfig = new HashMap<>();
    private List<String> tagList = new ArrayList<>();
    private List<String> blockList = new ArrayList<>();

    // Layout mode configuration
    private boolean lazyLoad = true;
    private boolean autoPlay = true;
    private boolean loopEnabled = true;
    private int cardMode = 0;
    private int gridMode = 0;
    // Single video card: cover fit and corner radius (px); no settings block sets them
    private boolean coverCenterInside = false;
    private int cornerRadius = 0;

    /**
     * Private so that instances come only from getInstance; the default tabs are added once, here.
     */
    private ConfigManager() {
        this.initCategories();
    }

    /**
     * Copies the feed block into flags, lists and scene values one field at a time. The getter
     * names do not match the field names, so follow these assignments, not the names, when tracing
     * a value.
     */
    private void applyFeedConfig(PluginConfig feedConfig) {
        if (feedConfig == null) {
            return;
        }
        this.featureFlagB = feedConfig.getStartDelay();
        this.featureFlagA = feedConfig.getPriority();
        this.featureFlagC = feedConfig.getRetryCount();
        this.featureFlagD = feedConfig.getLimit();
        this.featureFlagE = feedConfig.getFlags();
        this.featureFlagF = feedConfig.getCacheSize();
        this.featureFlagG = feedConfig.getDuration();
        this.featureFlagH = feedConfig.getInterval();
        this.featureFlagI = feedConfig.getRetryDelay();
        this.featureFlagJ = feedConfig.getQuota();
        this.featureFlagK = feedConfig.getBatchSize();
        this.featureFlagL = feedConfig.getPluginType();
        this.featureFlagM = feedConfig.getPageSize();
        this.featureFlagN = feedConfig.getVersion();
        this.featureFlagO = feedConfig.getSessionCount();
        // The lists are assigned by reference, not copied, so the fields may become null or share
        // the config object's lists.
        this.tagList = feedConfig.getDefaultTags();
        this.blockList = feedConfig.getExcludes();
        this.sceneType = feedConfig.getLevel();
        this.sceneId = feedConfig.getNetworkType();
        this.timeoutMillis = feedConfig.getTimestamp();
        this.cardSpacing = feedConfig.getSampleSizeValue();
        this.whiteList = feedConfig.getWhitelist();
        this.blackList = feedConfig.getBlacklist();
        this.showCover = feedConfig.getMinVersion();
        this.categoryMode = feedConfig.getMaxVersion();
        this.pageSizeOverride = feedConfig.getBufferSize();
        this.lazyLoad = feedConfig.isEnabled();
        this.autoPlay = feedConfig.isActive();
        this.cardMode = feedConfig.getPageIndex();
        this.loopEnabled = feedConfig.isCacheEnabled();
        this.gridMode = feedConfig.getOffset();
    }

    /**
     * Each of the four nested blocks is optional and handled on its own; a null extras block keeps
     * every current color, but a present one replaces all thirteen colors it covers.
     */
    private void applyShareConfig(FeedConfig shareConfig) {
        if (shareConfig == null) {
            return;
        }
        if (shareConfig.getExtras() != null) {
            this.primaryColor = shareConfig.getExtras().getChannel();
            this.secondaryColor = shareConfig.getExtras().getGroupId();
            this.accentColor = shareConfig.getExtras().getAvatar();
            this.lightBackgroundColor = shareConfig.getExtras().getAuthorName();
            this.highlightColor = shareConfig.getExtras().getUserId();
            this.textColor = shareConfig.getExtras().getDesc();
            this.shadowColor = shareConfig.getExtras().getCategory();
            this.whiteColor = shareConfig.getExtras().getLogId();
            this.alertColor = shareConfig.getExtras().getRequestId();
            this.subTextColor = shareConfig.getExtras().getApiUrl();
            this.hintColor = shareConfig.getExtras().getCoverUrl();
            this.dividerColor = shareConfig.getExtras().getSourceUrl();
            this.badgeColor = shareConfig.getExtras().getReportUrl();
        }
        if (shareConfig.getItems() != null) {
            // Cleared before addAll so the new items replace the old tabs instead of being
            // appended; an empty items list leaves no tabs, and getChannelList then returns that
            // empty list for keys without a JSON entry.
            this.channelList.clear();
            this.channelList.addAll(shareConfig.getItems());
        }
        if (shareConfig.getStats() != null) {
            // Title layout sizes are taken from the stats block's counters, for example
            // titleTextSize from getTotalCount; none of them is range-checked.
            this.titleTextSize = shareConfig.getStats().getTotalCount();
            this.titleLineHeight = shareConfig.getStats().getPageCount();
            this.titleMarginStart = shareConfig.getStats().getRetryCount();
            this.titleMarginTop = shareConfig.getStats().getDataCount();
            this.titleMarginBottom = shareConfig.getStats().getTimeoutCount();
            this.titleMarginEnd = shareConfig.getStats().getSuccessCount();
            this.titleMaxWidth = shareConfig.getStats().getRequestCount();
            this.titleMinWidth = shareConfig.getStats().getFailCount();
            this.titleGap = shareConfig.getStats().getCacheHitCount();
        }
        if (shareConfig.getPageInfo() != null) {
            this.columnCount = shareConfig.getPageInfo().getSize();
            this.spanCount = shareConfig.getPageInfo().getIndex();
            this.featureFlagHSecondary = shareConfig.getPageInfo().getCount();
            this.blackColor = shareConfig.getPageInfo().getToken();
        }
        // These two are assigned whenever the share block is non-null, even if every nested block
        // is missing.
        this.forceRecommend = shareConfig.getPageNo();
        this.personalRecommendState = shareConfig.getTotal();
    }

    private void applyGridConfig(GridConfig gridConfig) {
        if (gridConfig == null) {
            return;
        }
        // Only the three image-quality values come from the grid block; without its image config
        // they keep 70, 70 and 50.
        if (gridConfig.getImageConfig() != null) {
            this.imageQuality = gridConfig.getImageConfig().getQuality();
            this.imageQualityMax = gridConfig.getImageConfig().getQualityMax();
            this.imageQualityMin = gridConfig.getImageConfig().getQualityMin();
        }
    }

    private void applyUiConfig(IntValueHolder uiConfig) {
        if (uiConfig == null) {
            return;
        }
        uiConfig.getValue();
    }

    /**
     * The seven size triples inside the data block are each replaced only when their own entry is
     * non-null. The switch and offset fields after the block are assigned whenever displayConfig
     * itself is non-null.
     */
    private void applyDisplayConfig(DisplayConfig displayConfig) {
        if (displayConfig == null) {
            return;
        }
        // Page sizes
        if (displayConfig.getData() != null) {
            if (displayConfig.getData().getFeed() != null) {
                feedPageSize = displayConfig.getData().getFeed().getSize();
                feedPageMax = displayConfig.getData().getFeed().getMax();
                feedPageMin = displayConfig.getData().getFeed().getMin();
            }
            if (displayConfig.getData().getVideo() != null) {
                videoPageSize = displayConfig.getData().getVideo().getSize();
                videoPageMax = displayConfig.getData().getVideo().getMax();
                videoPageMin = displayConfig.getData().getVideo().getMin();
            }
            if (displayConfig.getData().getArticle() != null) {
                articlePageSize = displayConfig.getData().getArticle().getSize();
                articlePageMax = displayConfig.getData().getArticle().getMax();
                articlePageMin = displayConfig.getData().getArticle().getMin();
            }
            if (displayConfig.getData().getImage() != null) {
                imagePageSize = displayConfig.getData().getImage().getSize();
                imagePageMax = displayConfig.getData().getImage().getMax();
                imagePageMin = displayConfig.getData().getImage().getMin();
            }
            if (displayConfig.getData().getShort() != null) {
                shortPageSize = displayConfig.getData().getShort().getSize();
                shortPageMax = displayConfig.getData().getShort().getMax();
                shortPageMin = displayConfig.getData().getShort().getMin();
            }
            if (displayConfig.getData().getTitle() != null) {
                titleLines = displayConfig.getData().getTitle().getSize();
                titleMaxLines = displayConfig.getData().getTitle().getMax();
                titleMinLines = displayConfig.getData().getTitle().getMin();
            }
            if (displayConfig.getData().getTabBar() != null) {
                tabBarHeight = displayConfig.getData().getTabBar().getSize();
                tabBarMaxHeight = displayConfig.getData().getTabBar().getMax();
                tabBarMinHeight = displayConfig.getData().getTabBar().getMin();
            }
        }
        // Config fields
        prefetchSeconds = displayConfig.getPrefetchSeconds();
        adsEnabled = displayConfig.getAdsEnabled();
        clearEnabled = displayConfig.getClearEnabled();
        cacheMode = displayConfig.getCacheMode();
        layoutMode = displayConfig.getLayoutMode();
        displayConfig.getReserved();
        maxCount = displayConfig.getMaxCount();
        minCount = displayConfig.getMinCount();
        showTitle = displayConfig.getShowTitle();
        refreshInterval = displayConfig.getRefreshInterval();
        startPosition = displayConfig.getStartPosition();
        endPosition = displayConfig.getEndPosition();
        pageTopOffset = displayConfig.getPageTopOffset();
        pageBottomOffset = displayConfig.getPageBottomOffset();
        pageLeftOffset = displayConfig.getPageLeftOffset();
        pageRightOffset = displayConfig.getPageRightOffset();
        pageCountLimit = displayConfig.getPageCountLimit();
        pageIndexOverride = displayConfig.getPageIndexOverride();
        style = displayConfig.getStyle();
        mode = displayConfig.getMode();
        sortMode = displayConfig.getSortMode();
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * keeps two threads that both saw null from each creating an instance.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies cache limits, screen height, spacing and a flag from the global block. Only three
     * values are range-checked, each falling back to its field default.
     */
    private void applyGlobalConfig(BatteryStats globalConfig) {
        if (globalConfig == null) {
            return;
        }
        globalConfig.getStatus();
        globalConfig.getChargeCycles();
        this.listSpacing = globalConfig.getHealth();
        globalConfig.getStartLevel();
        this.cacheLimitMb = globalConfig.getChargingTime();
        this.imageCacheLimitMb = globalConfig.getEndTime();
        this.videoCacheLimitMb = globalConfig.getTotalCharge();
        this.audioCacheLimitMb = globalConfig.getStartTime();
        this.fileCacheLimitMb = globalConfig.getDuration();
        this.screenHeight = globalConfig.getEndLevel();
        this.featureFlagP = globalConfig.getTemperature();
        // A peak power of 0 or less leaves 25, for example -3 gives 25 and 40 gives 40; the
        // discharge count uses the same rule with a fallback of 400.
        this.refreshThreshold = globalConfig.getPeakPower() > 0 ? globalConfig.getPeakPower() : 25;
        this.loadDelay = globalConfig.getDischargeCount() > 0 ? globalConfig.getDischargeCount() : 400;
        // Accepted only in the range (0, 1]: 0.7 is kept, while 0 or 1.5 give 0.4.
        this.ratioValue = globalConfig.getAverageCurrent() > 0 && globalConfig.getAverageCurrent() <= 1 ? globalConfig.getAverageCurrent() : 0.4;
        if (globalConfig.getExtras() != null) {
            // When extras are absent a new empty map is stored rather than null, so getChannelList
            // can call get without a null check.
            channelConfig = globalConfig.getExtras().getValues();
        } else {
            channelConfig = new HashMap<>();
        }
    }

    /**
     * Adds thirty tabs, each a display label with a category key, starting with the "__all__" key;
     * these stay until a share block with items replaces them.
     */
    private void initCategories() {
        channelList.add(new FeedConfig.FeedTab("推荐", "__all__"));
        channelList.add(new FeedConfig.FeedTab("视频", "video"));
        channelList.add(new FeedConfig.FeedTab("热点", "news_hot"));
        channelList.add(new FeedConfig.FeedTab("社会", "news_society"));
        channelList.add(new FeedConfig.FeedTab("娱乐", "news_entertainment"));
        channelList.add(new FeedConfig.FeedTab("科技", "news_tech"));
        channelList.add(new FeedConfig.FeedTab("懂车帝", "news_car"));
        channelList.add(new FeedConfig.FeedTab("财经", "news_finance"));
        channelList.add(new FeedConfig.FeedTab("军事", "news_military"));
        channelList.add(new FeedConfig.FeedTab("体育", "news_sports"));
        channelList.add(new FeedConfig.FeedTab("宠物", "news_pet"));
        channelList.add(new FeedConfig.FeedTab("人文", "news_culture"));
        channelList.add(new FeedConfig.FeedTab("国际", "news_world"));
        channelList.add(new FeedConfig.FeedTab("时尚", "news_fashion"));
        channelList.add(new FeedConfig.FeedTab("游戏", "news_game"));
        channelList.add(new FeedConfig.FeedTab("旅游", "news_travel"));
        channelList.add(new FeedConfig.FeedTab("历史", "news_history"));
        channelList.add(new FeedConfig.FeedTab("探索", "news_discovery"));
        channelList.add(new FeedConfig.FeedTab("美食", "news_food"));
        channelList.add(new FeedConfig.FeedTab("养生", "news_regimen"));
        channelList.add(new FeedConfig.FeedTab("健康", "news_health"));
        channelList.add(new FeedConfig.FeedTab("育儿", "news_baby"));
        channelList.add(new FeedConfig.FeedTab("故事", "news_story"));
        channelList.add(new FeedConfig.FeedTab("美文", "news_essay"));
        channelList.add(new FeedConfig.FeedTab("教育", "news_edu"));
        channelList.add(new FeedConfig.FeedTab("房产", "news_house"));
        channelList.add(new FeedConfig.FeedTab("职场", "news_career"));
        channelList.add(new FeedConfig.FeedTab("摄影", "news_photography"));
        channelList.add(new FeedConfig.FeedTab("动漫", "news_comic"));
        channelList.add(new FeedConfig.FeedTab("星座", "news_astrology"));
    }

    /**
     * Passing null throws NullPointerException on the first getter. Each apply method writes its
     * own group of fields and skips a null block, so a partial SdkSettings updates only the groups
     * it carries.
     */
    public void update(SdkSettings feedConfig) {
        applyDisplayConfig(feedConfig.getDisplayConfig());
        applyUiConfig(feedConfig.getUiConfig());
        applyShareConfig(feedConfig.getShareConfig());
        applyFeedConfig(feedConfig.getFeedConfig());
        applyGlobalConfig(feedConfig.getBatteryStats());
        applyGridConfig(feedConfig.getGridConfig());
    }

    /**
     * Check if loop is enabled
     */
    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    public int getVideoPageMax() { return videoPageMax; }

    /**
     * pageSizeOverride comes from the feed block's buffer size; only a value of exactly 1 enables
     * it.
     */
    public boolean isPageSizeOverrideEnabled() { return pageSizeOverride == 1; }

    public int getShortPageMin() { return shortPageMin; }

    public int getMaxCount() { return maxCount; }

    /**
     * Check if cache mode is 2
     */
    public boolean isCacheModeTwo() { return cacheMode == 2; }

    /**
     * Cache mode 1: the "__all__" page is served from cache.
     */
    public boolean isCacheMode() { return cacheMode == 1; }

    /**
     * True when a white list is configured (feed ads are limited to it).
     */
    public boolean isWhiteEnabled() { return whiteList != null && !whiteList.isEmpty(); }

    public int getSortMode() { return this.feedPageSize; }

    // Configured value times 1024, or 500 MB when unset
    public int getFileCacheLimitBytes() { return fileCacheLimitMb > -1 ? fileCacheLimitMb * 1024 : 500 * 1024 * 1024; }

    public boolean isFeatureFlagAEnabled() { return featureFlagB == 1; }

    public boolean isFeatureFlagKEnabled() { return featureFlagK == 1; }

    /**
     * Check if feature flag N is disabled
     */
    public boolean isFeatureFlagNDisabled() { return featureFlagN == 0; }

    public int getRefreshThreshold() { return refreshThreshold; }

    /**
     * The stored string and "#fff2f2" are both passed to DensityUtils.checkColor; the field is
     * never changed by this call.
     */
    public String getLightBackgroundColor() { return DensityUtils.checkColor(this.lightBackgroundColor, "#fff2f2"); }

    public int getCardSpacing() { return cardSpacing; }

    public int getCardPadding() { return columnCount; }

    public int getGridSpacing() { return spanCount; }

    public int getShadowHeight() { return listSpacing; }

    public int getSmallGap() { return titleGap; }

    /**
     * Scales sortMode from seconds to milliseconds, for example 3 gives 3000; there is no check
     * against int overflow for large values.
     */
    public int getSortModeMillis() { return sortMode * 1000; }

    public boolean isAutoPlayEnabled() { return autoPlay; }

    public int getPrefetchSeconds() { return prefetchSeconds; }

    public int getTabIndex() { return pageIndexOverride; }

    public boolean isGridModeEnabled() { return gridMode == 1; }

    public boolean isAdsOn() { return adsEnabled == 1; }

    public boolean isLazyLoadEnabled() { return lazyLoad; }

    public boolean isForceRecommend() { return forceRecommend == 1; }

    public int getStartPosition() { return startPosition; }

    public int getRefreshInterval() { return refreshInterval; }

    public int getEndPosition() { return endPosition; }

    /**
     * Screen height, 1440 when the configured value is negative
     */
    public int getScreenHeight() { return screenHeight < 0 ? 1440 : screenHeight; }

    public int getSceneType() { return sceneType; }

    /**
     * Stores the personal recommendation setting and broadcasts the change
     */
    public void setResumeStatus(int val) {
        this.personalRecommend = val;
        // Saved under the same "personalRec" key read by the field initializer, so a new process
        // starts from this value.
        SPFactory.getDefault().put("personalRec", val);
        // The field and store are written before the event is posted, and the event carries val
        // itself.
        NetworkListenerHub.getInstance().post(new com.bytedance.sdk.dp.proguard.bo.u1255(val));
    }

    public boolean isFeatureFlagJEnabled() { return featureFlagJ == 1; }

    public boolean isTitleShowEnabled() { return showTitle == 1; }

    public boolean isSubCategoryEnabled() { return showCover == 1; }

    public boolean isCoverCenterInside() { return coverCenterInside; }

    public int getCornerRadius() { return cornerRadius; }

    public int getArticlePageMin() { return articlePageMin; }

    public int getHeaderHeight() { return titleLineHeight; }

    public int getMaxRecommendationMovieCount() { return feedPageMin; }

    public boolean isFeatureFlagPEnabled() { return featureFlagP == 1; }

    public boolean isFeatureFlagEEnabled() { return featureFlagG == 1; }

    public boolean isFeatureFlagGEnabled() { return featureFlagE == 1; }

    public int getImageCount() { return imagePageSize; }

    public boolean isFeatureH2Enabled() { return featureFlagI == 1; }

    public int getRankingCount() { return tabBarMaxHeight; }

    public boolean isDeviceLevel1AndSwitchTag() { return featureFlagA == 1; }

    public int getImageQuality() { return imageQuality; }

    public String getPrimaryColor() { return DensityUtils.checkColor(this.primaryColor, "#f04142"); }

    public String getSecondaryColor() { return DensityUtils.checkColor(this.secondaryColor, "#f04142"); }

    /**
     * Reads dividerColor with "#999999" as the default; getSecondaryTextColor reads hintColor with
     * the same default.
     */
    public String getHintColor() { return DensityUtils.checkColor(this.dividerColor, "#999999"); }

    public String getStorySubTextColor() { return DensityUtils.checkColor(this.subTextColor, "#222222"); }

    public String getAccentTextColor() { return DensityUtils.checkColor(this.accentColor, "#f04142"); }

    public String getTextWhiteColor() { return DensityUtils.checkColor(this.whiteColor, "#ffffff"); }

    public String getShadowColor() { return DensityUtils.checkColor(this.shadowColor, "#0a202225"); }

    public String getHighlightColor() { return DensityUtils.checkColor(this.highlightColor, "#f04142"); }

    public String getMainTextColor() { return DensityUtils.checkColor(this.textColor, "#222222"); }

    public String getSecondaryTextColor() { return DensityUtils.checkColor(this.hintColor, "#999999"); }

    public String getAlertColorValue() { return DensityUtils.checkColor(this.alertColor, "#ec494c"); }

    public int getPageCountLimit() { return pageCountLimit; }

    public String getBlackColor() { return DensityUtils.checkColor(this.blackColor, "#000000"); }

    public int getRatio() { return tabBarMinHeight; }

    public boolean isFeatureFlagHEnabled() { return featureFlagHSecondary == 1; }

    /**
     * Negative values are ignored, so -1 leaves the current value; an equal value skips the write.
     */
    public void setAdsEnable(int val) {
        if (val > -1 && this.adsEnabled != val) {
            this.adsEnabled = val;
        }
    }

    /**
     * Writes clearEnabled, which isClearEnabled reads, and does not touch pageIndexOverride, which
     * getTabIndex returns. Negative or unchanged values are ignored.
     */
    public void setTabIndex(int val) {
        if (val > -1 && this.clearEnabled != val) {
            this.clearEnabled = val;
        }
    }

    /**
     * The non-negative check repeats the one in setTabIndex, so the result is the same as calling
     * setTabIndex directly.
     */
    public void setDynamicPageSize(int val) {
        if (val > -1) {
            setTabIndex(val);
        }
    }

    public int getMinHotCard() { return tabBarHeight; }

    public int getPersonalRec() { return personalRecommendState; }

    /**
     * featureFlagD comes from the feed block's limit getter; only exactly 1 gives true.
     */
    public boolean isDislikeTimeValue1() { return this.featureFlagD == 1; }

    public int getPersonalRecommend() { return personalRecommend; }

    public int getFeedPageMax() { return feedPageMax; }

    // Configured value times 1024, or 500 MB when unset
    public int getCacheLimitBytes() { return cacheLimitMb > -1 ? cacheLimitMb * 1024 : 500 * 1024 * 1024; }

    public int getImagePageMin() { return imagePageMin; }

    public int getVideoPageMin() { return videoPageMin; }

    public int getMode() { return mode; }

    public int getArticlePageMax() { return articlePageMax; }

    // Configured value times 1024, or 500 MB when unset
    public int getVideoCacheLimitBytes() { return videoCacheLimitMb > -1 ? videoCacheLimitMb * 1024 : 500 * 1024 * 1024; }

    public boolean isStyleEnabled() { return style == 1; }

    public int getArticlePageSize() { return articlePageSize; }

    /**
     * Returns the field itself, which may be null after applyFeedConfig assigned the feed block's
     * default tags.
     */
    public List<String> getTagList() { return tagList; }

    public void putExtraValue(String key, String value) { extraValues.put(key, value); }

    public int getTitleLines() { return titleLines; }

    public boolean isFeatureFlagHPrimaryEnabled() { return featureFlagH == 1; }

    public int getLoadDelay() { return loadDelay; }

    public int getTitleMaxLines() { return titleMaxLines; }

    public int getTitleMarginBottom() { return titleMarginBottom; }

    /**
     * Returns null for a key that was never put.
     */
    public String getExtraParam(String key) { return extraParams.get(key); }

    public void setSceneType(int val) { this.sceneType = val; }

    // Configured value times 1024, or 500 MB when unset
    public int getAudioCacheLimitBytes() { return audioCacheLimitMb > -1 ? audioCacheLimitMb * 1024 : 500 * 1024 * 1024; }

    public int getTitleMinWidth() { return titleMinWidth; }

    public int getSceneId() { return sceneId; }

    public long getTimeoutMillis() { return timeoutMillis; }

    /**
     * Unlike most switches here, any non-zero value counts, so 2 or -1 give true and only 0 gives
     * false.
     */
    public boolean isCategoryModeEnabled() { return categoryMode != 0; }

    public void putExtraParam(String key, String value) { extraParams.put(key, value); }

    public boolean isFeatureFlagFEnabled() { return featureFlagF == 1; }

    public int getTitleMaxWidth() { return titleMaxWidth; }

    public int getTitleMinLines() { return titleMinLines; }

    /**
     * Same guard as setAdsEnable: negative values are dropped here before delegating, which leaves
     * the outcome unchanged.
     */
    public void updateAdsEnable(int val) {
        if (val > -1) {
            setAdsEnable(val);
        }
    }

    public List<String> getBlackList() { return blackList; }

    public int getTitleMarginEnd() { return titleMarginEnd; }

    public boolean isFeatureFlagLEnabled() { return featureFlagL == 1; }

    public int getShortPageMax() { return shortPageMax; }

    public int getPageLeftOffset() { return pageLeftOffset; }

    public boolean isFeatureFlagCEnabled() { return featureFlagC == 1; }

    // Configured value times 1024, or 500 MB when unset
    public int getImageCacheLimitBytes() { return imageCacheLimitMb > -1 ? imageCacheLimitMb * 1024 : 500 * 1024 * 1024; }

    public int getImagePageMax() { return imagePageMax; }

    /**
     * cardMode comes from the feed block's page index; only exactly 1 enables it.
     */
    public boolean isCardModeEnabled() { return cardMode == 1; }

    public int getVideoPageSize() { return videoPageSize; }

    public int getTitleMarginTop() { return titleMarginTop; }

    public int getImageQualityMin() { return imageQualityMin; }

    public List<String> getBlockList() { return blockList; }

    public List<String> getWhiteList() { return whiteList; }

    public double getRatioValue() { return ratioValue; }

    /**
     * Tabs configured for the given key, or the default channel list when none are configured
     */
    public List<FeedConfig.FeedTab> getChannelList(String key) {
        JSONObject object;
        // instanceof is false both for a missing key and for a value of another type, such as a
        // String, so either case falls through to the default tabs.
        if (channelConfig.get(key) instanceof JSONObject) {
            object = (JSONObject) channelConfig.get(key);
        } else {
            object = null;
        }
        if (object == null) {
            // Returns the live shared list, the same one that applyShareConfig refills.
            return channelList;
        }
        // Builds tabs from the JSON object through FeedTabParser.parseTabs on every call; the
        // result is not stored back into channelConfig or channelList.
        return FeedTabParser.parseTabs(object);
    }

    public int getTitleTextSize() { return titleTextSize; }

    public int getMinCount() { return minCount; }

    public String getBadgeColor() { return DensityUtils.checkColor(this.badgeColor, "#FA3E40"); }

    public int getImageQualityMax() { return imageQualityMax; }

    public boolean isFeatureFlagOEnabled() { return featureFlagO == 1; }

    public boolean isFeatureFlagMEnabled() { return featureFlagM == 1; }

    public int getPageBottomOffset() { return pageBottomOffset; }

    /**
     * clearEnabled changes through applyDisplayConfig or setTabIndex; only exactly 1 reads as
     * enabled.
     */
    public boolean isClearEnabled() { return clearEnabled == 1; }

    /**
     * Only a layoutMode of exactly 2 from the display block gives true.
     */
    public boolean isLayoutModeTwo() { return layoutMode == 2; }

    public int getTitleMarginStart() { return titleMarginStart; }

    public int getPageRightOffset() { return pageRightOffset; }

    public int getPageTopOffset() { return pageTopOffset; }

    public int getShortPageSize() { return shortPageSize; }

}
