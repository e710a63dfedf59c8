/*
 * Holds one displayed record (name, path, tag, message and a duration) as public mutable fields
 * with plain getters and setters.
 */
package unnamed;

/**
 * 展示的数据
 */

public class DataBean {
    /**
     * Strings start empty and duration zero, so a fresh bean's getters return "" or 0 rather than
     * null until a setter supplies another value.
     */
    public String name = "";
    public String path = "";
    public String tag = "";
    public String message = "";
    public long duration = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public long getDuration() {
        return duration;
    }

    public void setTimeout(long format) {
    }
}
