/*
 * Reads a media file's duration in milliseconds through MediaMetadataRetriever, returning 0 when
 * it can't. It also builds, on first access only, a list of codec names from the platform's
 * regular codecs.
 */
package com.garrilix.qccd.utils

import android.media.MediaCodecList
import android.media.MediaMetadataRetriever

object MediaUtils {

    fun getVideoDuration(path: String): Long {
        val mmr = MediaMetadataRetriever()
        var duration = 0L
        try {
            mmr.setDataSource(path)
            val extractMetadata =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing key gives 0. A non-numeric value such as "abc" makes toLong throw, the
            // catch swallows the error, and duration stays 0.
            duration = extractMetadata?.toLong() ?: 0L
        } catch (e: Throwable) {
        }

        // This runs after the catch, so the retriever is released whether the read succeeded or
        // failed.
        mmr.release()

        return duration
    }

    // Decoder names, Google's software codecs listed first
    private val supportEncoders: List<String> by lazy {

        val result = mutableListOf<String>()

        val infoList= MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos

        infoList.filter { !it.isEncoder && it.name.startsWith("OMX.google")}.forEach {
            result.add(it.name)
        }

        infoList.filter { !it.isEncoder && !it.name.startsWith("OMX.google")}.forEach {
            result.add(it.name)
        }

        result

    }

}
