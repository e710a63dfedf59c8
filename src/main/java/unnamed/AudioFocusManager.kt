/*
 * Both calls go to the AudioManager of the app context with one shared listener, so abandoning
 * releases exactly the focus that the earlier request took.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import com.garrilix.common.app.AppKT

/**
 * Transient audio focus for short spoken prompts: other players duck while a prompt speaks, and
 * get the focus back when it is abandoned.
 */
object AudioFocusManager {

    /**
     * Ignores focus changes, so a prompt keeps speaking even after focus is lost.
     */
    private val listener = AudioManager.OnAudioFocusChangeListener { }

    private fun audioManager(): AudioManager? =
        AppKT.app.context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /** Asks for transient, may-duck focus on the music stream; true when granted. */
    @Suppress("DEPRECATION")
    fun requestFocus(): Boolean {
        val result = audioManager()?.requestAudioFocus(
            listener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
        )
        // A missing AudioManager gives a null result, which counts as not granted.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /** Gives the focus back so ducked players return to full volume. */
    @Suppress("DEPRECATION")
    fun abandonFocus() {
        audioManager()?.abandonAudioFocus(listener)
    }
}
