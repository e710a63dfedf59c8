/*
 * Process-wide holder for the music service binder. startAndBind starts and binds MusicService,
 * and PlayerConnection then stores the binder through setBinder. getBinder returns null until that
 * happens and again once onDestroy clears it.
 */
package com.garrilix.mvvm.music

import android.content.Context
import android.content.Intent

object MusicManager {
    private var binder: MusicService.PlayerBinder? = null

    // 开启 服务 并 开启连接
    fun startAndBind(context: Context?) {
        // A null context does nothing.
        context?.let {
            val musicIntent = Intent(context, MusicService::class.java)
            context.startService(musicIntent)
            context.bindService(musicIntent, MusicService().PlayerConnection(), Context.BIND_AUTO_CREATE)
        }
    }

    fun getBinder(): MusicService.PlayerBinder? {
        return binder
    }

    fun setBinder(binder: MusicService.PlayerBinder?) {
        MusicManager.binder = binder
    }

}
