/*
 * Reads the music stream's current and maximum volume through the system AudioManager fetched once
 * at construction.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public class VolumeController {
    private final AudioManager audioManager;

    public VolumeController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    // 获取当前音量
    public int getCurrentVolume() {
        // The value is on the device's own scale, so compare it with getMaxVolume() rather than
        // assuming a fixed range.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // 获取最大音量
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
