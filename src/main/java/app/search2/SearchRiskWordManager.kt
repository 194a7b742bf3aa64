/*
 * Keeps a baseline and an nsfw keyword library in step with version numbers read from AppConfig,
 * caching them in memory and in a JSON file under the user's file root. loadSnapshot runs under a
 * Mutex. It takes the in-memory bundle or reads the file, clears any library whose server version
 * is zero or below, and asks the API only for libraries whose stored version differs. It then
 * saves the result and returns a snapshot. Snapshots are reused while both versions and the nsfw
 * mode stay the same. Read, write and network failures are logged and fall back to empty libraries
 * or the current bundle.
 */
package app.search2

import app.search.SearchRiskWordsApi
import com.lanmerex.api.contract.search.GetSearchRiskWordsRequest
import com.lanmerex.api.contract.search.SearchRiskWordLibData
import com.lanmerex.config.AppConfig
import com.lanmerex.json.JsonListUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import org.telegram.messenger.FileLog
import org.telegram.messenger.UserConfig

class SearchRiskWordManager(
    private val api: SearchRiskWordsApi,
) {

    companion object {
        private const val FILENAME = "search_risk_words"
    }

    /**
     * Fields are var because resetStale and fetchLibs replace libraries in place on the shared
     * cached instance. This class is also the JSON shape written to and read from the cache file.
     */
    class RiskWordBundle(
        var baseline: RiskWordLib = RiskWordLib(),
        var nsfw: RiskWordLib = RiskWordLib(),
    )

    /**
     * Version 0 with an empty map is the empty state that resetStale writes when the server
     * version is zero or below.
     */
    class RiskWordLib(
        val version: Int = 0,
        val keywordsByLang: Map<String, List<String>> = emptyMap(),
    )

    class RiskWordSnapshot(
        val baselineVersion: Int,
        val baselineKeywordsByLang: Map<String, List<String>>,
        val nsfwMode: Int,
        val nsfwVersion: Int,
        val nsfwKeywordsByLang: Map<String, List<String>>,
    ) {
        /**
         * Keyword maps are compared by content, so snapshots built from separately fetched but
         * identical libraries are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RiskWordSnapshot) return false

            if (baselineVersion != other.baselineVersion) return false
            if (baselineKeywordsByLang != other.baselineKeywordsByLang) return false
            if (nsfwMode != other.nsfwMode) return false
            if (nsfwVersion != other.nsfwVersion) return false
            if (nsfwKeywordsByLang != other.nsfwKeywordsByLang) return false

            return true
        }

        /**
         * Combines the same five fields that equals checks, with factor 31, so equal snapshots
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = baselineVersion
            result = 31 * result + baselineKeywordsByLang.hashCode()
            result = 31 * result + nsfwMode
            result = 31 * result + nsfwVersion
            result = 31 * result + nsfwKeywordsByLang.hashCode()
            return result
        }

        override fun toString(): String {
            return "Snapshot(" +
                "baselineVersion=$baselineVersion, baselineKeywordsByLang=$baselineKeywordsByLang, " +
                "nsfwMode=$nsfwMode, nsfwVersion=$nsfwVersion, nsfwKeywordsByLang=$nsfwKeywordsByLang)"
        }
    }

    /**
     * Serializes loadSnapshot so concurrent callers cannot fetch or write the file at the same
     * time. cachedBundle and cachedSnapshot are only read or set inside this lock.
     */
    private val mutex = Mutex()
    private var cachedBundle: RiskWordBundle? = null
    private var cachedSnapshot: RiskWordSnapshot? = null

    suspend fun loadSnapshot(): RiskWordSnapshot = mutex.withLock {
        val config = AppConfig.instance.searchRiskWords2

        // A missing config or field counts as 0, which resetStale treats as a withdrawn library
        // and changedLibs as nothing to fetch.
        val baselineServerVersion = config?.baselineVersion ?: 0
        val nsfwServerVersion = config?.nsfwVersion ?: 0
        val nsfwMode = config?.nsfwMode ?: 0

        // The file is read only while no bundle is held in memory; after the first call the file
        // is only written.
        val cache = cachedBundle ?: readCache()
        val current = resetStale(cache, baselineServerVersion, nsfwServerVersion)

        val needed = changedLibs(current, baselineServerVersion, nsfwServerVersion)
        if (needed.isNotEmpty()) {
            // fetchLibs mutates current in place, so its return value is not needed. If it fails,
            // current keeps the older libraries, and the next call asks again because the versions
            // still differ.
            fetchLibs(current, needed, baselineServerVersion, nsfwServerVersion)
        }

        cachedBundle = current
        snapshotOf(current, nsfwMode)
    }

    private suspend fun resetStale(
        bundle: RiskWordBundle,
        baselineServerVersion: Int,
        nsfwServerVersion: Int,
    ): RiskWordBundle {
        var dirty = false

        // Example: baseline version 5 is cached and the server version is 0, so an empty baseline
        // replaces it and is saved to disk.
        if (baselineServerVersion <= 0 && bundle.baseline.version != 0) {
            bundle.baseline = RiskWordLib()
            dirty = true
        }
        if (nsfwServerVersion <= 0 && bundle.nsfw.version != 0) {
            bundle.nsfw = RiskWordLib()
            dirty = true
        }
        if (dirty) {
            saveBundle(bundle)
        }

        return bundle
    }

    /**
     * Returns null when UserConfig gives no file root; reads then yield an empty bundle and saves
     * are skipped.
     */
    private fun cacheFile(): File? {
        val openRootDir = UserConfig.getFileRootDir()
        if (openRootDir == null) {
            return null
        }
        return File(openRootDir, FILENAME)
    }

    // Library ids: 1 = baseline, 2 = nsfw
    private fun changedLibs(
        current: RiskWordBundle,
        baselineServerVersion: Int,
        nsfwServerVersion: Int,
    ): List<Int> {
        val list = ArrayList<Int>(2)
        // Example: server baseline 7 against cached 5, and server nsfw 3 against cached 3, gives
        // [1]. A difference in either direction triggers a fetch.
        if (baselineServerVersion > 0 && current.baseline.version != baselineServerVersion) {
            list.add(1)
        }
        if (nsfwServerVersion > 0 && current.nsfw.version != nsfwServerVersion) {
            list.add(2)
        }
        return list
    }

    private suspend fun readCache(): RiskWordBundle = withContext(Dispatchers.IO) {
        try {
            val file = cacheFile() ?: return@withContext RiskWordBundle()
            if (!file.exists()) {
                return@withContext RiskWordBundle()
            }

            val json = file.source().buffer().use { it.readUtf8() }
            // Any read or parse error, or a null result from fromJson, yields an empty bundle, so
            // every positive-version library is fetched again.
            JsonListUtils.fromJson(json, RiskWordBundle::class.java) ?: RiskWordBundle()
        } catch (throwable: Throwable) {
            FileLog.e(throwable)
            RiskWordBundle()
        }
    }

    private suspend fun fetchLibs(
        current: RiskWordBundle,
        needed: List<Int>,
        baselineServerVersion: Int,
        nsfwServerVersion: Int,
    ): RiskWordBundle {
        try {
            val response = withContext(Dispatchers.IO) {
                api.getSearchRiskWords(GetSearchRiskWordsRequest(needed.toMutableList()))
            }

            val libs = response.libs ?: emptyList()
            libs.forEach { lib ->
                when (lib.lib) {
                    1 -> {
                        // A returned library is applied only if its version equals the configured
                        // one. Others are ignored and requested again on the next call.
                        if (baselineServerVersion == lib.version) {
                            current.baseline = toLib(lib)
                        }
                    }

                    2 -> {
                        if (nsfwServerVersion == lib.version) {
                            current.nsfw = toLib(lib)
                        }
                    }
                }
            }
            // Runs even when no returned library matched, rewriting the file with the current
            // bundle.
            saveBundle(current)
        } catch (throwable: Throwable) {
            FileLog.e(throwable)
        }
        return current
    }

    private suspend fun saveBundle(bundle: RiskWordBundle) {
        withContext(Dispatchers.IO) {
            try {
                val file = cacheFile() ?: return@withContext
                // Creates missing parent directories before the file; the sink then replaces its
                // contents with the whole bundle as JSON.
                file.parentFile?.takeIf { !it.exists() }?.mkdirs()
                if (!file.exists()) {
                    file.createNewFile()
                }

                file.sink().buffer().use { it.writeUtf8(JsonListUtils.toJSONString(bundle)) }
            } catch (throwable: Throwable) {
                FileLog.e(throwable)
            }
        }
    }

    /**
     * A null keyword map from the server becomes an empty map.
     */
    private fun toLib(item: SearchRiskWordLibData): RiskWordLib {
        return RiskWordLib(
            version = item.version,
            keywordsByLang = item.keywordsByLang ?: emptyMap(),
        )
    }

    private fun snapshotOf(bundle: RiskWordBundle, nsfwMode: Int): RiskWordSnapshot {
        val existing = cachedSnapshot
        // Reuse checks only versions and mode, not keyword content, so keywords that change
        // without a version change keep the earlier snapshot.
        if (existing != null &&
            existing.baselineVersion == bundle.baseline.version &&
            existing.nsfwMode == nsfwMode &&
            existing.nsfwVersion == bundle.nsfw.version
        ) {
            return existing
        }

        val snapshot = RiskWordSnapshot(
            baselineVersion = bundle.baseline.version,
            baselineKeywordsByLang = bundle.baseline.keywordsByLang,
            nsfwMode = nsfwMode,
            nsfwVersion = bundle.nsfw.version,
            nsfwKeywordsByLang = bundle.nsfw.keywordsByLang,
        )
        cachedSnapshot = snapshot
        return snapshot
    }
}
