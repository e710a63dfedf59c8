package com.garrilix.common.model.walk

/**
 * An audio file found on the phone: its file path and display name.
 */
data class ToolLocalSoundModel(val path: String, val name: String)
