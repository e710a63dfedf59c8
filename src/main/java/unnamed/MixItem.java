/*
 * Plain holder for a mix's id, name, video count and starting offset, filled through setters.
 */
package unnamed;

/**
 * A mix (collection of an author's videos): id, name and how many videos it holds. The offset is
 * the video to start playing from.
 */
public class MixItem {
    /**
     * Starts at -1, so -1 means setMixId has not been called.
     */
    private long mixId = -1L;
    private String mixName;
    /**
     * Also starts at -1 until setTotal is called; offset starts at 0.
     */
    private int total = -1;
    private int offset;

    public long getMixId() {
        return mixId;
    }

    public void setMixId(long mixId) {
        this.mixId = mixId;
    }

    /**
     * Returns the name stored by setMixName; there is no getMixName.
     */
    public String getTitle() {
        return mixName;
    }

    public void setMixName(String mixName) {
        this.mixName = mixName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
