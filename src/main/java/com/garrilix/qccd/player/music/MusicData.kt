/*
 * Track description; playMusic compares all three fields to skip reloading.
 */
package com.garrilix.qccd.player.music

import java.io.Serializable

data class MusicData(
    val musicName: String,
    val musicUrl: String,
    val imageUrl: String
) : Serializable
