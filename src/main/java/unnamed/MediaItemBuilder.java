/*
 * Holds a name, URL, time and integer type for a media item; each setter returns the same builder
 * for chaining, and the private constructor leaves newBuilder as the only way to create one.
 */
package unnamed;

public class MediaItemBuilder {

    public String name;
    public String url;
    public long time;
    public int type;

    private MediaItemBuilder() {

    }

    public static MediaItemBuilder newBuilder() {
        return new MediaItemBuilder();
    }

    public MediaItemBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public MediaItemBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public MediaItemBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public MediaItemBuilder setTime(long time) {
        this.time = time;
        return this;
    }
}
