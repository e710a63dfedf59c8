/*
 * Carries one feed entry's data as mutable fields with plain accessors, plus a few derived
 * getters. getDuration and getProgress take values from an attached VideoSource or BookVolume
 * before the stored fields. The two resolve methods pick a title from the summary, volume or
 * episodes. Child items, episodes and tags live in lists created on first add, and the find
 * methods scan the children for a given play state.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ContentItem {

    private String sourceId;
    /**
     * rawJson and extraJson are stored and returned as given, and no keys are read from them here.
     */
    private JSONObject rawJson;
    private JSONObject extraJson;
    /**
     * Holds the string returned by getSourceUrl and written by setUrl2. It is separate from
     * watchedFlag, which backs isWatched and setWatched.
     */
    private String watched;
    private String author;
    private AdData meta;
    private long updateTime;
    private int layout;
    private int count;
    private int score;
    private String statusText;
    private String displayName;
    private String streamUrl;
    private String url;
    private String label;
    private String group;
    private long timestamp;
    private boolean ready = false;
    private boolean busy = false;
    private boolean downloaded = false;
    private boolean skipped = false;
    private boolean watchedFlag = false;
    private boolean visited = false;
    private boolean enabled = false;
    private boolean paid = false;
    /**
     * Filled only through addChild and searched by findLiveChild, findFinishedChild and
     * findPausedChild.
     */
    private List<ContentItem> children;
    private BookVolume volume;
    private VideoSource media;
    /**
     * Starts at -1, so isIdle and every other status check is false until setStatus is called.
     */
    private int status = -1;
    private int mode = 0;
    private long lastPlayed;
    /**
     * isLive compares this with 3, isPaused with 4 and isFinished with 5, and the default 0
     * matches none of them.
     */
    private int playState = 0;
    private long duration;
    private int progress;
    private long fileSize;
    /**
     * Stays -1 until setPosition stores a value.
     */
    private int position = -1;
    private int rank;
    private int retryCount = 0;
    private PlayInfo playInfo;
    private String caption;
    private String description;
    private List<Episode> episodes;
    private boolean expanded;
    private String extraText;
    private boolean selected;
    private String category;
    private int index;
    private boolean hidden;
    private String imageUrl;
    private List<KeyValueBean> tags;
    private int type;
    private boolean video;
    private String displayText;
    private String title;
    private String summary;
    private String pinTag;
    private String subtitle;
    private boolean isNew;
    private String badge;
    private int level;
    private boolean sticky;
    private Ticket ticket;
    private int sortIndex;
    private Owner owner;
    private boolean ad;

    public boolean isFinished() {
        return playState == 5;
    }

    public void setPinTag(String tag) {
        pinTag = tag;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public int getCount() {
        return count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Null tags are dropped, and the list is created on the first real add, so getTags returns
     * null until then.
     */
    public void addTag(KeyValueBean tag) {
        if (tag == null) return;
        if (tags == null) tags = new ArrayList<>();
        tags.add(tag);
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    /**
     * Follows the same lazy rule as addTag: getEpisodes stays null until a non-null episode is
     * added.
     */
    public void addEpisode(Episode episode) {
        if (episode == null) return;
        if (episodes == null) episodes = new ArrayList<>();
        episodes.add(episode);
    }

    /**
     * Writes watchedFlag, not the watched string field.
     */
    public void setWatched(boolean watched) {
        watchedFlag = watched;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setNew(boolean value) {
        isNew = value;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLevel() {
        return level;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The status checks compare exact codes from setStatus, so a status matches at most one of
     * isIdle, isStatusPending, isStatusPaused, isStatus1870 and isStatus1871.
     */
    public boolean isStatusPending() {
        return getStatus() == 48;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<KeyValueBean> getTags() {
        return tags;
    }

    public boolean isVideo() {
        return video;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isStatusPaused() {
        return getStatus() == 49;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public int getScore() {
        return score;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Tests the owner field through getMode, which returns the Owner rather than the int mode.
     * getMode2 returns that int.
     */
    public boolean hasOwner() {
        return getMode() != null;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public VideoSource getMedia() {
        return media;
    }

    public void setPlayInfo(PlayInfo info) {
        playInfo = info;
    }

    /**
     * Makes an exact, case-sensitive comparison with a fixed tag text. A null pinTag gives false
     * because equals is called on the literal.
     */
    public boolean isPinned() {
        return "置顶保护".equals(pinTag);
    }

    public int getRank() {
        return rank;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isStatus1870() {
        return getStatus() == 1870;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public void setLastPlayed(long lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the value stored by setUrl2, not the one stored by setUrl.
     */
    public String getSourceUrl() {
        return watched;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBusy(boolean value) {
        busy = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public AdData getMeta() {
        return meta;
    }

    public List<ContentItem> getChildren() {
        return children;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReady() {
        return ready;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setStreamUrl(String url) {
        streamUrl = url;
    }

    public void setMeta(AdData value) {
        meta = value;
    }

    // Falls back to the media's duration when no positive duration is set.
    public long getDuration() {
        // For example, a duration of 0 with media present returns media.getDuration(). A duration
        // of 90 returns 90 whether or not media is set. With media null, a zero or negative
        // duration is returned unchanged.
        return (media != null && duration <= 0) ? media.getDuration() : duration;
    }

    public int getType() {
        return type;
    }

    public boolean isStatus1871() {
        return getStatus() == 1871;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getLastPlayed() {
        return lastPlayed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getGroup() {
        return group;
    }

    public boolean isLive() {
        return playState == 3;
    }

    /**
     * True for an ad entry in the feed rather than content.
     */
    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getCategory() {
        return category;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setVolume(BookVolume volume) {
        this.volume = volume;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Null until setPlayInfo stores a value, which is the case hasPlayInfo checks.
     */
    @Nullable
    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    /**
     * Null items are ignored, and getChildren stays null until the first non-null child is added.
     */
    public void addChild(ContentItem item) {
        if (item == null) return;
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(item);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }

    public String getTitle() {
        return title;
    }

    public String getStatusText() {
        return statusText;
    }

    public boolean isIdle() {
        return getStatus() == 0;
    }

    public void markVisited() {
        visited = true;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getLabel() {
        return label;
    }

    public String getCaption() {
        return caption;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    // Volume title first, else the first episode's title.
    public String resolveCoverUrl() {
        // Only a null volume title triggers the episode fallback, so a non-null empty title still
        // wins. For example, a volume with a null title and episodes [A, B] gives A's title. An
        // empty episode list gives null.
        String candidate = getVolume() == null ? null : getVolume().getTitle();
        if (candidate == null && getEpisodes() != null && !getEpisodes().isEmpty()) {
            candidate = getEpisodes().get(0).getTitle();
        }
        return candidate;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isWatched() {
        return watchedFlag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns the first child in insertion order whose playState is 3, or null when there are no
     * children or none match. findFinishedChild and findPausedChild run the same scan for 5 and 4.
     */
    public ContentItem findLiveChild() {
        if (children == null) return null;
        for (ContentItem child : children) {
            if (child != null && child.isLive()) {
                return child;
            }
        }
        return null;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getAuthor() {
        return author;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public ContentItem findFinishedChild() {
        if (children == null) return null;
        for (ContentItem child : children) {
            if (child != null && child.isFinished()) {
                return child;
            }
        }
        return null;
    }

    public boolean hasPlayInfo() {
        return playInfo != null;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    // Summary first, then the volume title, then the first non-empty episode title.
    public String resolveDisplayName() {
        // Unlike resolveCoverUrl, this treats empty strings as missing by using TextUtils.isEmpty.
        String resolved = getSummary();
        if (TextUtils.isEmpty(resolved) && getVolume() != null) {
            resolved = getVolume().getTitle();
        }
        if (TextUtils.isEmpty(resolved) && getEpisodes() != null) {
            // The loop keeps the last title read, even an empty one, and skips null episodes
            // without clearing it. For example, an empty summary, no volume and episodes [null,
            // title "", title "B"] give "B". With only [title ""] the result is "".
            for (Episode episode : getEpisodes()) {
                if (episode != null) {
                    resolved = episode.getTitle();
                }
                if (!TextUtils.isEmpty(resolved)) {
                    break;
                }
            }
        }
        return resolved;
    }

    public void setMedia(VideoSource media) {
        this.media = media;
    }

    public boolean isPaused() {
        return playState == 4;
    }

    public BookVolume getVolume() {
        return volume;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getPosition() {
        return position;
    }

    public void setUrl2(String url) {
        watched = url;
    }

    public Owner getMode() {
        return owner;
    }

    public ContentItem findPausedChild() {
        if (children == null) return null;
        for (ContentItem child : children) {
            if (child != null && child.isPaused()) {
                return child;
            }
        }
        return null;
    }

    public boolean isSticky() {
        return sticky;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getProgress() {
        // The media ratio takes priority over the volume scale, and the stored progress is used
        // only when both are null, so setProgress has no visible effect while either is attached.
        // intValue truncates toward zero: 42.9 gives 42, -0.5 gives 0 and NaN gives 0.
        if (media != null) {
            return Float.valueOf(media.getRatio()).intValue();
        }
        if (volume != null) {
            return Float.valueOf(volume.getScale()).intValue();
        }
        return progress;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMediaKind() {
        // The result depends only on the video flag and is one of these two strings.
        return video ? "video" : "text";
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Returns the int set by setMode, while getMode returns the Owner instead.
     */
    public int getMode2() {
        return mode;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setLimit(int zoomLevel) {
    }

    public void setNote(String note) {
    }

    public void setRatio(float zoom) {
    }

    public void setSpacing(int spacing) {
    }
}
