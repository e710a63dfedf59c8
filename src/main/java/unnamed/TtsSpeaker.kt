/*
 * Singleton wrapper around an iFlytek SpeechSynthesizer: init creates and configures it, speak
 * sets the voice and speed and starts playback, and stop halts it. Before init the synthesizer is
 * null, so speak only runs its volume check.
 */
package unnamed

import android.content.Context
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SynthesizerListener
import com.garrilix.common.app.AppKT
import com.garrilix.common.utils.ToastUtils

object TtsSpeaker {

    private var synthesizer: SpeechSynthesizer? = null
    private var audioFocusHeld = false

    /**
     * Abandons audio focus whenever the last speak call asked for it, even if nothing is playing.
     */
    fun stop() {
        synthesizer?.apply {
            if (isSpeaking) {
                stopSpeaking()
            }
        }
        if (audioFocusHeld) {
            AudioFocusManager.abandonFocus()
        }
    }

    /** Whether the synthesizer is playing speech now. */
    fun isSpeakingNow(): Boolean = synthesizer?.isSpeaking == true

    fun speak(
        content: String,
        anchor: String,
        listener: SynthesizerListener,
        requestAudioFocus: Boolean = true,
        checkVolume: Boolean = true
    ) {
        // Only records the choice; this object requests no focus itself.
        audioFocusHeld = requestAudioFocus
        synthesizer?.apply {
            setParameter(SpeechConstant.VOICE_NAME, anchor)
            // This voice speaks at speed 50 and every other at 35, the same speed init sets by
            // default.
            if (anchor == "aisjinger") {
                setParameter(SpeechConstant.SPEED, "50")
            } else {
                setParameter(SpeechConstant.SPEED, "35")
            }
            startSpeaking(content, listener)
        }
        //音量过低
        if (checkVolume) {
            // Warns when the volume is at most a tenth of the maximum: with 15 steps, a volume of
            // 1 triggers the toast and 2 does not.
            val minVolume = VolumeController(AppKT.app.context).maxVolume.toDouble() * 0.1
            if (VolumeController(AppKT.app.context).currentVolume.toDouble() <= minVolume) {
                ToastUtils.showToast("当前音量低，请提高音量")
            }
        }
    }

    fun init(context: Context?) {
        context?.let {
            synthesizer = SpeechSynthesizer.createSynthesizer(context, null)
            synthesizer?.apply {
                setParameter(SpeechConstant.SPEED, "35")
                setParameter(SpeechConstant.VOLUME, "80")
                setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
            }
        }
    }
}
