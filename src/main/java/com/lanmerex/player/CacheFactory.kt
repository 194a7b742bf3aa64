/*
 * Builds a new cache manager by reflection on each call, using TgCacheManager until
 * setCacheManager picks another class. It returns null when instantiation fails.
 */
package com.lanmerex.player

import com.lanmerex.video.player.TgCacheManager

object CacheFactory {

    private var sICacheManager: Class<out ICacheManager>? = null

    fun getCacheManager(): ICacheManager? {
        if (sICacheManager == null) {
            sICacheManager = TgCacheManager::class.java
        }
        try {
            return sICacheManager!!.newInstance()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }


    fun setCacheManager(cacheManager: Class<out ICacheManager>) {
        sICacheManager = cacheManager
    }
}
