/*
 * A value holder with no logic: fields start at Java defaults except level, and the setters store
 * whatever they get. The shared instance keeps its fields between uses, so a widget filling it
 * must set every field its request reads, or values from an earlier request carry over.
 */
package unnamed;

/**
 * Parameters of one content request (feed, author videos, news detail, banner...). create() gives a
 * fresh one; getInstance() is the shared one some widgets fill before their request, which also
 * carries the app id. Every setter returns this, so calls can be chained.
 */
public class AppInfo {
    /**
     * Created with the class and never replaced; every caller of getInstance changes this one
     * object, so widgets that fill it at the same time share its state.
     */
    private static final AppInfo INSTANCE = new AppInfo();

    /**
     * Null on a fresh object; create() does not copy it from the shared instance.
     */
    private String appId;
    private String action;
    private String category;
    private String groupId;
    private String scene;
    private String source;
    private String event;
    /**
     * -1 marks the level as unset, since 0 could be a real level; objects from create() and the
     * shared instance both start here.
     */
    private int level = -1;
    private String adUnique;
    private String codeId;
    private int width;
    private int height;
    private String adType;
    private int coverWidth;
    private int coverHeight;
    private String enterFrom;
    private String userId;
    /**
     * False by default, for fresh and shared objects alike.
     */
    private boolean autoLoad;
    private long sourceId;
    /**
     * Defaults to 0, which reads as the first page, so a fresh object asks from the top.
     */
    private long cursor;
    /**
     * Defaults to 0, letting the server choose, until setCount is called.
     */
    private int count;

    /**
     * Each call returns a separate object, so requests built this way share no state.
     */
    public static AppInfo create() {
        return new AppInfo();
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public AppInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * "open" for the first page, "loadmore" for the next ones, "refresh" for a pull.
     */
    public String getAction() {
        return action;
    }

    public AppInfo setAction(String action) {
        // The value is not checked against the three actions; any string is stored.
        this.action = action;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public AppInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public AppInfo setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String getScene() {
        return scene;
    }

    public AppInfo setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public String getSource() {
        return source;
    }

    public AppInfo setSource(String source) {
        this.source = source;
        return this;
    }

    public String getEvent() {
        return event;
    }

    public AppInfo setEvent(String event) {
        this.event = event;
        return this;
    }

    /**
     * Article level of the widget (DPArticleLevel); -1 when not set.
     */
    public int getLevel() {
        return level;
    }

    public AppInfo setLevel(int level) {
        // Any int is kept; passing -1 marks the level as unset again.
        this.level = level;
        return this;
    }

    public String getAdUnique() {
        return adUnique;
    }

    public AppInfo setAdUnique(String adUnique) {
        this.adUnique = adUnique;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public AppInfo setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AppInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public AppInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getAdType() {
        return adType;
    }

    public AppInfo setAdType(String adType) {
        this.adType = adType;
        return this;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public AppInfo setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
        return this;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public AppInfo setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
        return this;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public AppInfo setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
        return this;
    }

    /**
     * Author whose videos are asked for; null for a plain feed.
     */
    public String getUserId() {
        return userId;
    }

    public AppInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    public AppInfo setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        return this;
    }

    public long getSourceId() {
        return sourceId;
    }

    public AppInfo setSourceId(long sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * Paging cursor: the behot_time of the last item already shown; 0 for the first page.
     */
    public long getCursor() {
        return cursor;
    }

    public AppInfo setCursor(long cursor) {
        // On the shared instance this must be set back to 0 before a first-page request, or the
        // last cursor is reused.
        this.cursor = cursor;
        return this;
    }

    /**
     * Items wanted; 0 lets the server choose.
     */
    public int getCount() {
        return count;
    }

    public AppInfo setCount(int count) {
        // Not checked: a negative value is stored as given.
        this.count = count;
        return this;
    }
}
