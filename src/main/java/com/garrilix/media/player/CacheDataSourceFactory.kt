/*
 * Builds ExoPlayer data sources that read media through a local disk cache and fetch misses from
 * the network through an HTTP-backed upstream factory. The companion object lazily creates two
 * process-wide SimpleCache instances, one under the app cache directory and one under the data
 * directory, and the constructor's cache default comes from the first of them. Each
 * createDataSource call wraps a fresh upstream source in a CacheDataSource that writes fetched
 * bytes back into the cache through a CacheDataSink.
 */
package com.garrilix.media.player

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.garrilix.qccd.R
import java.io.File

/**
 * 带有音视频本地缓存功能的数据工厂
 */
class CacheDataSourceFactory(
    //磁盘缓存的上下文
    private val context: Context,
    //设置磁盘缓存的最大值 默认1G
    private val maxCacheSize: Long = 1 * 1024 * 1024 * 1024L,
    //设置单个文件下载到磁盘缓存的最大缓存 默认120M
    private val maxFileSize: Long = 120 * 1024 * 1024L,
    private val cache: Cache? = obtainCache(context)
) : DataSource.Factory {
    /**
     * Both caches are held statically because a SimpleCache folder can be opened by only one
     * instance at a time, and the synchronized getters make concurrent callers share that one
     * instance.
     */
    companion object {
        private var downloadCache: Cache? = null
        private var cache: Cache? = null
        @Synchronized
        fun obtainCache(context: Context,diskCacheDir: File? = null): Cache? {
            // diskCacheDir only matters on the first successful call; once cache is set, later
            // calls return it whatever directory is passed.
            var path = context.cacheDir.absolutePath
            if (diskCacheDir != null) {
                path = diskCacheDir.absolutePath
            }
            if (cache == null) {
                val exoPath = path + File.separator + "exo"
                val exoDir = File(exoPath)
                // If the exo folder is already locked by another SimpleCache, nothing is created
                // and null is returned, so callers must cope with a null cache.
                if (!SimpleCache.isCacheFolderLocked(exoDir)) {
                    // The evictor here is fixed at 1 GiB and does not follow the maxCacheSize
                    // constructor argument.
                    cache = SimpleCache(
                        File(exoPath),
                        LeastRecentlyUsedCacheEvictor(1 * 1024 * 1024 * 1024L),
                        ExoDatabaseProvider(context)
                    )
                }
            }
            return cache
        }

        @Synchronized
        fun obtainDownloadCache(context: Context): Cache? {
            // Unlike obtainCache, this cache always lives in download_exo under the app data
            // directory and takes no directory override.
            val path = context.dataDir.absolutePath
            if (downloadCache == null) {
                val exoPath = path + File.separator + "download_exo"
                val exoDir = File(exoPath)
                if (!SimpleCache.isCacheFolderLocked(exoDir)) {
                    downloadCache = SimpleCache(
                        File(exoPath),
                        LeastRecentlyUsedCacheEvictor(1 * 1024 * 1024 * 1024L),
                        ExoDatabaseProvider(context)
                    )
                }
            }
            return downloadCache
        }
    }

    //上游网络数据源工厂
    private val upstreamFactory: DefaultDataSourceFactory

    /**
     * The upstream factory is built once per factory instance: the user agent is derived from the
     * app_name string, and HTTP requests go through DefaultHttpDataSource wrapped by
     * DefaultDataSourceFactory with a bandwidth meter.
     */
    init {
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val httpDataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        upstreamFactory = DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)
    }


    /**
     * When cache is null, for example because obtainCache found its folder locked, a SimpleCache
     * in cacheDir/media is created with an evictor sized by maxCacheSize.
     */
    override fun createDataSource(): DataSource {
        val evictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)
        val cache = cache ?: SimpleCache(File(context.cacheDir, "media"), evictor)

        // FLAG_BLOCK_ON_CACHE makes a read wait while another reader holds the same cached span,
        // FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream if the cache fails, and the sink
        // writes cache files of at most maxFileSize bytes each.
        return CacheDataSource(
            cache,//指定的本地缓存
            upstreamFactory.createDataSource(),//上游数据源,用于网络加载数据
            FileDataSource(),//本地数据源,播放本地已经缓存的数据
            CacheDataSink(cache, maxFileSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }

}
