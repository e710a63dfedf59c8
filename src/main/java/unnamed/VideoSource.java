/*
 * Holds a video's URL and aspect ratio, plus a JSON object from which width, height, size and
 * duration are read. Width, height and size are parsed lazily from video_list.video_1 whenever a
 * getter sees a non-positive value while JSON is set.
 */
package unnamed;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

public class VideoSource {
    private JSONObject jsonObject;
    private int videoHeight;
    private int videoWidth;
    private String videoUrl;
    private float ratio;
    private long videoSize;

    public void setPlayUrl(String url) {
    }

    public void setCoverUrl(String url) {

    }

    public void setSourceId(String id) {
    }

    public void setLogExtra(String extra) {
    }

    /**
     * Any parse failure is swallowed, so fields keep whatever values were assigned before the
     * exception, defaulting to 0.
     */
    private void parseVideoList() {
        if (jsonObject == null) {
            return;
        }
        try {
            JSONObject video_list = JSON.getJsonObject(jsonObject, "video_list");
            if (video_list != null) {
                JSONObject video_1 = JSON.getJsonObject(video_list, "video_1");
                if (video_1 != null) {
                    videoSize = JSON.getLong(video_1, "size", 0L);
                    videoWidth = JSON.getInt(video_1, "vwidth", 0);
                    videoHeight = JSON.getInt(video_1, "vheight", 0);
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setPosition(int position) {
    }

    public void setMuted(boolean flag) {
    }

    public void setJsonObject(JSONObject jsonObject) {
        // Replacing the JSON does not clear parsed values; a positive width, height or size from
        // the previous object is still returned.
        this.jsonObject = jsonObject;
    }

    public float getRatio() {
        return ratio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVideoWidth() {
        // A value of 0 in the JSON leaves the field non-positive, so every later call parses
        // again.
        if (jsonObject != null && videoWidth <= 0) {
            parseVideoList();
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        if (jsonObject != null && videoHeight <= 0) {
            parseVideoList();
        }
        return videoHeight;
    }

    public long getVideoSize() {
        if (jsonObject != null && videoSize <= 0) {
            parseVideoList();
        }
        return videoSize;
    }

    /**
     * Video duration in seconds, read from the JSON's video_duration; 0 without JSON or key.
     */
    public long getDuration() {
        if (jsonObject == null) {
            return 0L;
        }
        // The cast truncates fractional seconds; for example, 12.9 becomes 12.
        return (long) jsonObject.optDouble("video_duration", 0d);
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
