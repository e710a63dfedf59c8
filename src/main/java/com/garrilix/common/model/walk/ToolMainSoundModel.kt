/*
 * Mutable data class whose defaults allow an empty row. equals, hashCode and copy cover the six
 * constructor properties, and title is only a getter alias of name, not a stored value.
 */
package com.garrilix.common.model.walk

/**
 * One charging prompt sound row: the sound name is shown as the title, content is the spoken
 * text, url the audio, isSelect the on/off switch and isPlay the preview state.
 */
data class ToolMainSoundModel(
    var name: String = "",
    var content: String = "",
    var url: String = "",
    var isSelect: Boolean = false,
    var isPlay: Boolean = false,
    var subTitle: String = ""
) {
    val title: String
        get() = name
}
