/*
 * Immutable holder for a file's name, timestamp, path and size; the constructor sets all four
 * values, and only getters expose them.
 */
package unnamed;

public class FileRecord {
    private String name;
    private long timestamp;
    private String path;
    private int size;

    public FileRecord(final String name, final long timestamp, final String path, final int size) {
        this.name = name;
        this.timestamp = timestamp;
        this.path = path;
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }
}
