/*
 * A mutable bean with display fields for an item (title, label, url, path, icon, summary,
 * description), numeric settings, visibility and selection flags, and author profile fields (id,
 * cover picture, like, fans and follow counts, deleted). Each stored field has one getter that
 * returns it and one setter that replaces it. No setter validates, converts or derives anything,
 * so every read gives back the last value written. Before any setter runs, a field holds its Java
 * default: 0, null or false.
 */
package unnamed;

public class AdData {
    private int position;
    private String title;
    private int count;
    private String label;
    private String url;
    private String path;
    private int size;
    private boolean enabled;
    private String icon;
    private String summary;
    private String description;
    private boolean visible;
    /**
     * level and selected are set to 0 and false explicitly, the same values Java would give them;
     * setLevel then keeps any int, negatives included, since nothing checks a range.
     */
    private int level = 0;
    private boolean selected = false;

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLabel(String label) {
            this.label = label;
        
    }

    /**
     * count, size and position are unbounded ints; a negative or overflowed value passed to a
     * setter comes back unchanged from the getter.
     */
    public int getCount() {
            return count;
        
    }


    public void setPath(String path) {
            this.path = path;
        
    }

    public boolean isEnabled() {
            return enabled;
        
    }

    public String getUrl() {
        return url;
    }


    public void setVisible(boolean visible) {
            this.visible = visible;
        
    }

    public int getPosition() {
            return position;
        
    }

    public String getIcon() {
            return icon;
        
    }

    public void setPosition(int position) {
            this.position = position;
        
    }

    public String getSummary() {
            return summary;
        
    }

    public String getPath() {
            return path;
        
    }

    public boolean isVisible() {
            return visible;
        
    }

    public int getLevel() {
        return level;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        
    }

    public void setDescription(String description) {
            this.description = description;
        
    }

    public int getSize() {
            return size;
        
    }

    public String getDescription() {
            return description;
        
    }

    public String getTitle() {
            return title;
        
    }

    public void setProgress(int progress) {

    }

    public void setSize(int size) {
            this.size = size;
        
    }

    public void setMuted(boolean muted) {

    }

    public void setCount(int count) {
            this.count = count;
        
    }

    public void setSummary(String summary) {
            this.summary = summary;
        
    }

    public String getLabel() {
            return label;
        
    }

    public void setIcon(String icon) {
            this.icon = icon;
        
    }

    public void setTitle(String title) {
            this.title = title;
        
    }

    public void setDuration(long duration) {

    }

    /**
     * delay, timeout and mode are declared after the other members but are ordinary fields; no
     * units or allowed values are fixed here, and each reads 0 until its setter is called.
     */
    private int delay;
    private int timeout;
    private int mode;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Numeric id of the author.
     */
    private long id;
    /**
     * Author page header picture.
     */
    private String coverUrl;
    /**
     * The three author counters are ints, so totals above Integer.MAX_VALUE cannot be held; they
     * start at 0.
     */
    private int likeCount;
    private int fansCount;
    private int followCount;
    /**
     * The account no longer exists.
     */
    private boolean deleted;

    /**
     * The author id is a long, unlike the int position and count fields, so copying it into an int
     * can drop its high bits.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * The cover URL is kept as the given string; null is accepted and returned as is, with no
     * parsing.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Setting deleted changes no other field; readers must check isDeleted themselves before using
     * the profile data.
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
