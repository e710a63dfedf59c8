/*
 * Plain holder of a video's album title, compilation id and rank, set one at a time; the numbers
 * start at 0 and the title starts null.
 */
package unnamed;

/**
 * Compilation (album) a video belongs to: the album title, the compilation id and the video's rank in it.
 */
public class PlayInfo {
    private String albumTitle;
    private long compilationId;
    private int compilationRank;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public long getCompilationId() {
        return compilationId;
    }

    public void setCompilationId(long compilationId) {
        this.compilationId = compilationId;
    }

    public int getCompilationRank() {
        return compilationRank;
    }

    public void setCompilationRank(int compilationRank) {
        this.compilationRank = compilationRank;
    }
}
