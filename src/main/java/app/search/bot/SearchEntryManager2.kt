/*
 * Sends search-entry reads and changes either to an in-process store or to the remote entries API,
 * and keeps a per-account JSON cache of entries in a file. The four entry operations all switch to
 * the I/O dispatcher and return the resulting entries data. Cache loading and saving run on the
 * account's config scope instead. When the account has no user root directory, loading yields null
 * and saving does nothing. Cancellation is rethrown from both cache paths, while other failures
 * become a null cache or a log line.
 */
package app.search.bot

import com.lanmerex.api.contract.search.AddSearchEntryRequest
import com.lanmerex.api.contract.search.GetSearchEntriesRequest
import com.lanmerex.api.contract.search.RemoveSearchEntriesRequest
import com.lanmerex.api.contract.search.UpdateSearchEntriesRequest
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.json.JsonListUtils
import com.lanmerex.search.domain.SearchEntriesData
import com.lanmerex.search.manage.SearchBotEntriesCache
import app.dispatch.DispatcherSet
import app.search.SearchEntriesApi
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException
import org.telegram.messenger.FileLog
import org.telegram.messenger.UserConfig

class SearchEntryManager2(
    private val accountId: Int,
    private val useLocalStore: Boolean,
    private val searchEntryApi: SearchEntriesApi,
    private val dispatchers: DispatcherSet
) {
    /**
     * Created with every manager but read only when useLocalStore is true.
     */
    private val localStore = SearchEntryManager()
    /**
     * Gives one fixed file name per account root, or null when that root is missing.
     */
    private fun resolveCacheFile(): File? {
        val root = UserConfig.getInstance(accountId).userFileRootDir ?: return null
        return File(root, "search_bot_entries")
    }
    suspend fun getEntries(request: GetSearchEntriesRequest): SearchEntriesData {
        return withContext(dispatchers.io) {
            // useLocalStore is set at construction, so all four entry operations take the same
            // branch.
            if (useLocalStore) {
                localStore.getEntries(request)
            } else {
                // Only the response's data field is returned.
                searchEntryApi.getSearchEntries(request).data
            }
        }
    }

    suspend fun addEntry(request: AddSearchEntryRequest): SearchEntriesData {
        return withContext(dispatchers.io) {
            if (useLocalStore) {
                localStore.addEntry(request)
            } else {
                searchEntryApi.addSearchEntry(request).data
            }
        }
    }

    fun start() {

    }

    /** Forgets the account's cached entries, so the next load asks the server. */
    fun reset() {
        // delete's boolean result is ignored, so a missing file or a missing root leaves nothing
        // to report.
        resolveCacheFile()?.delete()
    }

    suspend fun loadCache(): SearchBotEntriesCache? {
        return withContext(LanmerexUserConfig.getInstance(accountId).scope) {
            runCatching {
                // Leaves the lambda with null, so a missing root counts as no cache rather than as
                // a failure.
                val file = resolveCacheFile() ?: return@runCatching null
                file.bufferedReader().use { reader ->
                    val builder = StringBuilder()
                    var line = reader.readLine()
                    // readLine drops line endings, so the lines are joined with no separator
                    // before parsing.
                    while (line != null) {
                        builder.append(line)
                        line = reader.readLine()
                    }
                    // A parse error is caught by runCatching and yields a null cache.
                    JsonListUtils.fromJson(builder.toString(), SearchBotEntriesCache::class.java)
                }
            }.onFailure {
                // cancellation is passed on, any other failure yields no cache
                if (it is CancellationException) throw it
            }.getOrNull()
        }
    }

    suspend fun saveCache(cache: SearchBotEntriesCache) {
        withContext(LanmerexUserConfig.getInstance(accountId).scope) {
            runCatching {
                val file = resolveCacheFile() ?: return@runCatching
                // If the file neither exists nor can be created, the save ends without writing or
                // logging.
                if (!file.exists() && !file.createNewFile()) return@runCatching
                // The writer replaces any earlier content, so the file holds only this cache.
                file.bufferedWriter().use { writer ->
                    writer.write(JsonListUtils.toJsonString(cache))
                }
            }.onFailure {
                if (it is CancellationException) throw it
                // Other errors are logged with the account id and swallowed, so callers never see
                // a failed save.
                FileLog.e("Save search bot entries cache failed account=$accountId", it)
            }
        }
    }

    suspend fun updateEntries(request: UpdateSearchEntriesRequest): SearchEntriesData {
        return withContext(dispatchers.io) {
            if (useLocalStore) {
                localStore.updateEntries(request)
            } else {
                searchEntryApi.updateSearchEntries(request).data
            }
        }
    }

    suspend fun removeEntries(request: RemoveSearchEntriesRequest): SearchEntriesData {
        return withContext(dispatchers.io) {
            if (useLocalStore) {
                localStore.removeEntries(request)
            } else {
                searchEntryApi.removeSearchEntries(request).data
            }
        }
    }
    private companion object {
    }
}
