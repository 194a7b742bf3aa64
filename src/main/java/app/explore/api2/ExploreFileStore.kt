/*
 * Keeps the explore feed as a JSON file named "explore" in the current account's file cache
 * directory. loadFeed reads and parses it, and refreshExplore writes or deletes it. Both resolve
 * the path from UserConfig.selectedAccount on every call, so a different selected account reads
 * and writes a different file. Both catch every Throwable, so a missing or corrupt file simply
 * yields null.
 */
package app.explore.api2

import com.lanmerex.explore.bean.Explore
import com.lanmerex.json.JsonListUtils

import java.io.File

import okio.buffer
import okio.sink
import okio.source

import org.telegram.messenger.UserConfig

class ExploreFileStore : ExploreLoader {

    companion object {
        private const val CACHE_FILE_NAME = "explore"
    }

    override suspend fun loadFeed(): Explore? {
        return try {
            val cache = File(UserConfig.getInstance(UserConfig.selectedAccount).fileCacheDir, CACHE_FILE_NAME)
            // Lines are concatenated without separators before parsing, so line breaks between
            // JSON tokens are dropped.
            val explore: Explore? = cache.source().buffer().use {
                val sb = StringBuilder()
                var line = it.readUtf8Line()
                while (line != null) {
                    sb.append(line)
                    line = it.readUtf8Line()
                }
                val json = sb.toString()
                JsonListUtils.fromJson(json, Explore::class.java)
            }
            explore?.syncShow()
            explore
        } catch (ignored: Throwable) {
            null
        }
    }

    override suspend fun refreshExplore(explore: Explore?) {
        try {
            val cache = File(UserConfig.getInstance(UserConfig.selectedAccount).fileCacheDir, CACHE_FILE_NAME)
            // A null feed removes the cache file instead of writing anything.
            if (explore == null) {
                cache.delete()
                return
            }
            if (!cache.exists()) {
                cache.createNewFile()
            }
            val json: String = JsonListUtils.toJsonString(explore)
            cache.sink().buffer().use { it.writeUtf8(json) }
        } catch (ignored: Throwable) {
        }
    }

}
