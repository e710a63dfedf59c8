package unnamed;

/**
 * Video-on-demand player service of the content SDK, looked up through ServiceManager.
 */
public interface VodService {
    /**
     * Version of the video engine in use, sent with feed requests as vod_version.
     */
    String getVodVersion();
}
