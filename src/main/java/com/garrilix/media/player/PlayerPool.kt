package com.garrilix.media.player

import java.util.LinkedList

class PlayerPool(
    private val maxSize: Int
) {
    private val players = LinkedList<PlayerWrapper>()

    fun acquire(): PlayerWrapper? {
        return players.poll()
    }

    fun releaseAll() {
        players.forEach {
            it.release()
        }
        players.clear()
    }

    fun recycle(player: PlayerWrapper) {
        //缓存池已满时释放超出部分
        if (players.size >= maxSize) {
            // diff equals size minus maxSize, so when size equals maxSize no pooled player is released;
            // the incoming player is released instead of being pooled.
            val diff = players.size - maxSize
            for (index in 0 until diff) {
                players.removeLastOrNull()?.release()
            }
            if (!players.contains(player)) {
                player.release()
            }
            Runtime.getRuntime().gc()
        } else if (!players.contains(player)) {
            // push adds at the head and poll takes from the head, so the most recently recycled
            // player is reused first.
            players.push(player)
        }
    }
}
