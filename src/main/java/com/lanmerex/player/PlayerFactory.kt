/*
 * Creates player managers by reflection from a class that setPlayManager can replace, falling back
 * to TgPlayerManager when none was set.
 */
package com.lanmerex.player

import com.lanmerex.video.player.TgPlayerManager

object PlayerFactory {

    private var sPlayerManager: Class<out IPlayerManager>? = null

    fun getPlayManager(): IPlayerManager? {
        if (sPlayerManager == null) {
            sPlayerManager = TgPlayerManager::class.java
        }
        try {
            // Builds a fresh instance through the no-argument constructor on each call; the two
            // caught exceptions end with null instead.
            return sPlayerManager!!.newInstance()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    fun setPlayManager(playManager: Class<out IPlayerManager>) {
        sPlayerManager = playManager
    }

}
