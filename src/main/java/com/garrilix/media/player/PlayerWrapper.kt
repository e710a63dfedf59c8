/*
 * Implements the ExoPlayer Player interface by forwarding each call to one SimpleExoPlayer, and
 * adds URI loading, a reset step and one pool of wrappers shared by the whole process. A caller
 * takes an instance from obtain, which reuses a pooled wrapper or builds a new one, loads a URL
 * with loadMedia, then prepares and plays through the forwarded methods. Listeners added through
 * the wrapper are also kept in two sets, so reset can detach them before the instance goes back
 * into the pool. reset has to be the caller's last use of an instance, because afterwards another
 * caller may obtain the same player.
 */
package com.garrilix.media.player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.device.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * When a caller passes no player, the default one comes from buildPlayer; a player passed in goes
 * back into the pool on reset in the same way.
 */
@SuppressLint("StaticFieldLeak")
class PlayerWrapper(private val context: Context, private val exoPlayer: SimpleExoPlayer = buildPlayer(context)) : Player {
    //数据源工厂（视频url经过此处理才装对象中播放）
    var dataSourceFactory = CacheDataSourceFactory(context)

    // Listeners added through this wrapper, removed again in reset
    private val listeners = mutableSetOf<Player.Listener>()
    /**
     * Plays the same role as listeners for the older EventListener type; the two overloads of
     * addListener and removeListener keep the sets apart.
     */
    private val eventListeners = mutableSetOf<Player.EventListener>()

    //播放器回收池子
    companion object PlayerHolder {
        // Created with capacity 10 and shared by every wrapper; reset puts instances in and obtain
        // takes them out.
        private val pool = PlayerPool(10) // 预设实例池大小

        fun obtain(context: Context): PlayerWrapper {
            // When the pool yields nothing, a new wrapper is built on the application context, so
            // a wrapper made here keeps no short-lived context reachable while the companion's
            // pool holds it.
            return pool.acquire() ?: PlayerWrapper(context.applicationContext)
        }

        // Works on the shared pool as a whole, not only on one instance.
        fun release2() {
            pool.releaseAll()
        }

        private fun buildPlayer(context: Context):SimpleExoPlayer {
            // With time-over-size prioritisation off, DefaultLoadControl stops buffering once its
            // target buffer size in bytes is reached, even if the time-based buffer targets are
            // not yet met, which limits memory when several pooled players exist at once.
            val player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
                .setLoadControl(
                    DefaultLoadControl.Builder()
                        .setPrioritizeTimeOverSizeThresholds(false)
                        .build()
                ).build()
            return player
        }
    }

    //加载视频url
    fun loadMedia(mediaUri: String) {
        // The item is built from the URI string alone; no MIME type is set, so the progressive
        // source works out the container format from the loaded data.
        val mediaItem = MediaItem.Builder()
            .setUri(mediaUri)
            .setDrmSessionForClearPeriods(true)
            .build()

        // dataSourceFactory is read on each call, so assigning a new factory affects only media
        // loaded afterwards.
        val source =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)

        // resetPosition true replaces any current media and starts from the default position
        // instead of keeping the old one; nothing is prepared here, so prepare() and play() or
        // setPlayWhenReady are still needed.
        exoPlayer.setMediaSource(source, true)
    }

    //完全重置
    fun reset() {
        exoPlayer.stop(true) // Reset playback and clear the media queue
        exoPlayer.clearMediaItems()
        // Detaches any auxiliary audio effect the previous caller attached, so it does not carry
        // over to the next user.
        exoPlayer.clearAuxEffectInfo()
        exoPlayer.clearVideoSurface() // Release all surfaces

        // Volume and repeat mode go back to 1f and REPEAT_MODE_OFF so that a pooled instance does
        // not keep the last caller's settings. Speed and shuffle are not reset here; listeners
        // added through this wrapper are removed.
        exoPlayer.volume = 1f
        // Each listener must be removed from exoPlayer while the set still holds it; clearing
        // first would lose the references and leave them attached, so the next user's events would
        // still reach the previous caller.
        listeners.forEach { exoPlayer.removeListener(it) }
        listeners.clear()
        // Done separately because EventListener goes through its own removeListener overload.
        eventListeners.forEach { exoPlayer.removeListener(it) }
        eventListeners.clear()
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        // 回收 exoPlayer
        pool.recycle(this)
    }

    override fun getApplicationLooper(): Looper {
        return exoPlayer.applicationLooper
    }

    override fun getAudioAttributes(): AudioAttributes {
        return exoPlayer.audioAttributes
    }

    override fun getAvailableCommands(): Player.Commands {
        return exoPlayer.availableCommands
    }

    override fun getBufferedPercentage(): Int {
        return exoPlayer.bufferedPercentage
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.bufferedPosition
    }

    override fun getContentBufferedPosition(): Long {
        return exoPlayer.contentBufferedPosition
    }

    override fun getContentDuration(): Long {
        return exoPlayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    override fun getCurrentCues(): MutableList<Cue> {
        return exoPlayer.currentCues
    }

    override fun getCurrentLiveOffset(): Long {
        return exoPlayer.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return exoPlayer.currentMediaItem
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentStaticMetadata(): MutableList<Metadata> {
        return exoPlayer.currentStaticMetadata
    }

    override fun getCurrentTag(): Any? {
        return exoPlayer.currentTag
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    override fun getCurrentTrackGroups(): TrackGroupArray {
        return exoPlayer.currentTrackGroups
    }

    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return exoPlayer.currentTrackSelections
    }

    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.currentWindowIndex
    }

    override fun getDeviceInfo(): DeviceInfo {
        return exoPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return exoPlayer.deviceVolume
    }

    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return exoPlayer.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return exoPlayer.mediaItemCount
    }

    override fun getMediaMetadata(): MediaMetadata {
        return exoPlayer.mediaMetadata
    }

    override fun getNextWindowIndex(): Int {
        return exoPlayer.nextWindowIndex
    }

    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    override fun getPlaybackError(): ExoPlaybackException? {
        return exoPlayer.playbackError
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun getPlayerError(): ExoPlaybackException? {
        return exoPlayer.playerError
    }

    override fun getPreviousWindowIndex(): Int {
        return exoPlayer.previousWindowIndex
    }

    override fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    override fun getShuffleModeEnabled(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    override fun getVideoSize(): VideoSize {
        return exoPlayer.videoSize
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun hasNext(): Boolean {
        return exoPlayer.hasNext()
    }

    override fun hasPrevious(): Boolean {
        return exoPlayer.hasPrevious()
    }

    /**
     * This call and the other device-volume calls act on the device's stream volume, not the
     * per-player volume that setVolume controls and reset sets back to 1f.
     */
    override fun increaseDeviceVolume() {
        return exoPlayer.increaseDeviceVolume()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return exoPlayer.isCommandAvailable(command)
    }

    override fun isCurrentWindowDynamic(): Boolean {
        return exoPlayer.isCurrentWindowDynamic
    }

    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    override fun isCurrentWindowSeekable(): Boolean {
        return exoPlayer.isCurrentWindowSeekable
    }

    override fun isDeviceMuted(): Boolean {
        return exoPlayer.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return exoPlayer.isLoading
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd
    }

    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        return exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        return exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun next() {
        return exoPlayer.next()
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    override fun prepare() {
        return exoPlayer.prepare()
    }

    override fun previous() {
        return exoPlayer.previous()
    }

    /**
     * After this the underlying player cannot be used again; the listener sets are left as they
     * are.
     */
    override fun release() {
        return exoPlayer.release()
    }

    override fun removeListener(listener: Player.EventListener) {
        // Also dropped from the set, so reset does not try to detach a listener the caller already
        // removed.
        eventListeners.remove(listener)
        return exoPlayer.removeListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        // Same bookkeeping as the EventListener overload.
        listeners.remove(listener)
        return exoPlayer.removeListener(listener)
    }

    override fun removeMediaItem(index: Int) {
        return exoPlayer.removeMediaItem(index)
    }

    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        return exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        return exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        return exoPlayer.seekTo(positionMs)
    }

    override fun seekToDefaultPosition() {
        return exoPlayer.seekToDefaultPosition()
    }

    override fun seekToDefaultPosition(windowIndex: Int) {
        return exoPlayer.seekToDefaultPosition(windowIndex)
    }

    override fun setMediaItem(mediaItem: MediaItem) {
        return exoPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long) {
        return exoPlayer.setMediaItem(mediaItem, startPositionMs)
    }

    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean) {
        return exoPlayer.setMediaItem(mediaItem, resetPosition)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        return exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaItems(
        mediaItems: MutableList<MediaItem>,
        startWindowIndex: Int,
        startPositionMs: Long
    ) {
        return exoPlayer.setMediaItems(mediaItems, startWindowIndex, startPositionMs)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean) {
        return exoPlayer.setMediaItems(mediaItems, resetPosition)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        return exoPlayer.setPlayWhenReady(playWhenReady)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        return exoPlayer.setPlaybackParameters(playbackParameters)
    }

    override fun setPlaybackSpeed(speed: Float) {
        return exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setRepeatMode(repeatMode: Int) {
        return exoPlayer.setRepeatMode(repeatMode)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        return exoPlayer.setShuffleModeEnabled(shuffleModeEnabled)
    }

    override fun setVideoSurface(surface: Surface?) {
        return exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        return exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        return exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        return exoPlayer.setVideoTextureView(textureView)
    }

    /**
     * Player gain from 0 to 1, scaling only this player's output.
     */
    override fun setVolume(volume: Float) {
        return exoPlayer.setVolume(volume)
    }

    /**
     * Unlike the stop(true) in reset, this keeps the playlist, so prepare() can start the same
     * media again.
     */
    override fun stop() {
        return exoPlayer.stop()
    }

    override fun stop(reset: Boolean) {
        return exoPlayer.stop(reset)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    override fun addListener(listener: Player.EventListener) {
        // Recorded before it is registered, so reset can remove it later; since this is a set,
        // adding the same listener twice stores it once.
        eventListeners.add(listener)
        exoPlayer.addListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        // Tracked for reset in the same way as the EventListener overload.
        listeners.add(listener)
        exoPlayer.addListener(listener)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    /**
     * Sets an integer device volume step; reset leaves the device volume unchanged.
     */
    override fun setDeviceVolume(volume: Int) {
        exoPlayer.deviceVolume = volume
    }

    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

}
