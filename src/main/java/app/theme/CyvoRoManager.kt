/*
 * Keeps a per-account authorization record for a bot web app, plus the bot identity it belongs to,
 * and mirrors both in the bot login preferences. getAuthInfo serves records from an in-memory map,
 * falls back to stored JSON, and discards any record whose age has reached its validity period.
 * When no valid record exists, startAuthFetch or startCyvoRoFetch blocks the caller while a
 * coroutine does the fetch: it resolves the bot user, requests its web app URL, extracts the
 * tgWebAppData value and exchanges it through CyvoRoRequester for a token. pendingAuth and
 * authSession, guarded by the object's monitor, let concurrent callers share one running fetch and
 * let a newer fetch cancel an older one.
 */
package app.theme

import android.util.Base64
import app.botadmin.TLUserChecker
import app.cyvoro.CyvoRoRequester
import app.core2.StorageProvider
import retrofit2.Call
import app.webauth.AuthUrlHelper
import com.lanmerex.TmExApp.api.bot.data.CyvoRoInfo
import com.lanmerex.TmExApp.api.bot.data.CyvoRoLocalInfo
import com.lanmerex.TmExApp.api.bot.data.BotInfo
import com.lanmerex.json.JsonListUtils
import com.lanmerex.tlog.TLog
import java.net.URLDecoder
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.telegram.messenger.UserConfig

object CyvoRoManager {
    private const val KEY_BOT_AUTH_INFO_LOCAL = "bot_local_info"
    /**
     * Bot id used, with the default name, whenever no stored bot identity can be loaded.
     */
    private const val UID_DEFAULT = 7113544099L

    /**
     * Mutable holder passed into the resolve, URL and auth calls so they can record a code and
     * message; the local setters all use code -1.
     */
    class AuthStatus {
        var code: Int? = null
        var message: String? = null
        fun setNoBotInfo() { code = -1; message = "No Bot Info" }
        fun setStatus(code: Int?, message: String?) { this.code = code; this.message = message }
        fun setError(msg: String) { code = -1; message = msg }
        fun setUrlParseError() { code = -1; message = "Url Parse Error" }
    }

    /**
     * Tracks one fetch so it can be cancelled from outside. type is 0 for fetches from
     * startAuthFetch and 2 for startCyvoRoFetch, which lets startCyvoRoFetch tell whether the
     * running job is its own kind.
     */
    private class AuthSession(val type: Int) {
        private var fetchJob: Call<*>? = null
        private var retryJob: Call<*>? = null
        @Volatile
        private var cancelled = false

        fun isCancelled(): Boolean = cancelled

        /**
         * Drops the call once the session is cancelled, so getFetchJob then returns null and the
         * request is never executed.
         */
        fun setFetchJob(call: Call<*>?) {
            if (cancelled) return
            fetchJob = call
        }

        fun getFetchJob(): Call<*>? = fetchJob

        /**
         * Idempotent; cancelling the stored Retrofit call aborts a request already blocked in
         * execute.
         */
        fun cancel() {
            if (cancelled) return
            cancelled = true
            fetchJob?.cancel()
            retryJob?.cancel()
        }
    }

    /**
     * Per-account records keyed by authKey; a value equal to emptyAuth means "known absent", while
     * a missing key means storage has not been read yet.
     */
    private val authCache = ConcurrentHashMap<String, CyvoRoLocalInfo>()
    /**
     * Both are read and replaced only inside synchronized(this@CyvoRoManager) blocks, so a caller
     * sees either the running fetch and its session or neither.
     */
    private var pendingAuth: Deferred<*>? = null
    private var authSession: AuthSession? = null

    /**
     * Loaded once from preferences when the object initialises. A missing string, unparseable
     * JSON, or a null parse result (turned into an exception by !!) all fall back to the default
     * identity.
     */
    @Volatile
    private var botInfo: BotInfo = run {
        val jsonStr = StorageProvider.getBotLoginInfoPrefs().getString(KEY_BOT_AUTH_INFO_LOCAL, "")
        try {
            if (jsonStr.isNullOrEmpty()) {
                BotInfo(UID_DEFAULT, "ExampleAssistant")
            } else {
                JsonListUtils.fromJson(jsonStr, BotInfo::class.java)!!
            }
        } catch (_: Throwable) {
            BotInfo(UID_DEFAULT, "ExampleAssistant")
        }
    }

    /**
     * Takes the same lock that persistBotInfo holds while replacing the value.
     */
    fun getCurrentBotInfo(): BotInfo = synchronized(KEY_BOT_AUTH_INFO_LOCAL) { botInfo }

    private fun createEmptyAuth(): CyvoRoLocalInfo {
        return CyvoRoLocalInfo()
    }

    /**
     * Shared sentinel for "no authorization"; it is compared with equals both in the cache lookup
     * and before writing to storage.
     */
    private val emptyAuth by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        createEmptyAuth()
    }

    /**
     * A record is usable only with a non-empty token, a non-zero botId, original data and a write
     * time. Its age, in seconds, must stay below validityPeriod: written at 1000 and read at 1500
     * gives delta 500, which is valid only if the period exceeds 500.
     */
    private fun isAuthValid(data: CyvoRoLocalInfo): Boolean {
        if (data.token.isNullOrEmpty() || data.botId == null || data.botId == 0L) {
            return false
        }
        data.oriCyvoRoData ?: return false
        val writeTime = data.writeTime ?: return false
        val now = System.currentTimeMillis() / 1000
        val delta = abs(now - writeTime)
        return delta < data.validityPeriod
    }

    /**
     * Returns the decoded text between the first "tgWebAppData=" and the next "&". For example
     * "…#tgWebAppData=a%3Db&v=7" yields "a=b". A URL without the marker gives "", and a decoding
     * failure also gives "" after flagging errorState.
     */
    private fun parseWebAppData(urlStr: String, errorState: AuthStatus?): String {
        return try {
            val prefixSplit = urlStr.split("tgWebAppData=")
            if (prefixSplit.size > 1) {
                val rawData = prefixSplit[1]
                var webAppData = rawData
                if (rawData.contains("&")) {
                    val hashSplit = rawData.split("&")
                    if (hashSplit.size > 1) webAppData = hashSplit[0]
                }
                URLDecoder.decode(webAppData, "utf-8")
            } else ""
        } catch (e: Throwable) {
            errorState?.setUrlParseError()
            ""
        }
    }

    // Reads the "exp" value from the token's payload part
    private fun parseTokenExpiry(token: String?): Long {
        // A null token, or one without at least three dot-separated parts, gets the default value
        // instead of a parsed one.
        if (token == null) return DEFAULT_TOKEN_VALIDITY

        // For "h.p.s" the payload is "p", which is Base64-decoded and read as JSON.
        val parts = token.split('.')
        if (parts.size < 3) return DEFAULT_TOKEN_VALIDITY

        return try {
            val payloadB64 = parts[1]
            val payloadJson = String(
                Base64.decode(payloadB64.toByteArray(Charsets.UTF_8), 0),
                Charsets.UTF_8
            )
            // A missing "exp" or any decode or parse failure throws into the catch below, which
            // returns the default.
            JsonListUtils.parseObject(payloadJson).getLong("exp")
        } catch (e: Throwable) {
            DEFAULT_TOKEN_VALIDITY
        }
    }

    /**
     * Memory and storage are updated under one lock, so concurrent writers cannot leave the cache
     * and preferences disagreeing.
     */
    private fun cacheAuthInfo(account: Int, data: CyvoRoLocalInfo) {
        synchronized("tgWebAppData=") {
            val key = authKey(account)
            authCache[key] = data
            persistAuthInfo(account, data)
        }
    }

    /**
     * The sentinel removes the preference entry rather than storing it; apply writes
     * asynchronously.
     */
    private fun persistAuthInfo(account: Int, data: CyvoRoLocalInfo) {
        val key = authKey(account)
        if (data == emptyAuth) {
            StorageProvider.getBotLoginInfoPrefs().edit()
                .remove(key)
                .apply()
        } else {
            StorageProvider.getBotLoginInfoPrefs().edit()
                .putString(key, JsonListUtils.toJsonString(data))
                .apply()
        }
    }

    /**
     * Updates the volatile field and its stored copy together under the lock used by
     * getCurrentBotInfo.
     */
    private fun persistBotInfo(info: BotInfo) {
        synchronized(KEY_BOT_AUTH_INFO_LOCAL) {
            botInfo = info
            StorageProvider.getBotLoginInfoPrefs().edit()
                .putString(KEY_BOT_AUTH_INFO_LOCAL, JsonListUtils.toJsonString(info))
                .apply()
        }
    }

    fun reset() {
    }

    fun release() {
    }

    /**
     * After this, getAuthInfo returns null straight from the cache, without rereading storage,
     * until a fetch stores a new record.
     */
    fun clearAuth(account: Int) {
        cacheAuthInfo(account, emptyAuth)
    }

    /**
     * Returns a valid record or null. Expired records found in memory or in storage are replaced
     * with the sentinel, in both places, so later calls skip revalidation.
     */
    fun getAuthInfo(account: Int): CyvoRoLocalInfo? {
        val key = authKey(account)
        when (val cached = authCache[key]) {
            // Already known to be absent, so storage is not consulted.
            emptyAuth -> return null
            // First lookup for this account: storage is read, and whatever it yields is cached,
            // the sentinel included.
            null -> {
                val cachedStr = StorageProvider.getBotLoginInfoPrefs().getString(key, "")
                val data = if (cachedStr.isNullOrEmpty()) {
                    emptyAuth
                } else {
                    try {
                        val parsed = JsonListUtils.fromJson(cachedStr, CyvoRoLocalInfo::class.java)
                        if (parsed == null) {
                            emptyAuth
                        } else if (!isAuthValid(parsed)) {
                            cacheAuthInfo(account, emptyAuth)
                            emptyAuth
                        } else {
                            parsed
                        }
                    } catch (th: Throwable) {
                        emptyAuth
                    }
                }

                authCache[key] = data

                return if (data == emptyAuth) null else data
            }
            else -> {
                // A cached record can expire while held in memory, so it is checked on every read.
                if (!isAuthValid(cached)) {
                    cacheAuthInfo(account, emptyAuth)
                    return null
                }
                return cached
            }
        }
    }

    /**
     * Account number followed by a fixed suffix, e.g. account 1 gives "1" plus KEY_BOT_AUTH_INFO,
     * so each account has its own entry in the shared preferences.
     */
    private fun authKey(account: Int): String {
        return "$account$KEY_BOT_AUTH_INFO"
    }

    /**
     * Blocks the calling thread for the whole fetch whenever no valid record exists.
     */
    fun ensureAuthLoaded(account: Int) {
        if (getAuthInfo(account) == null) {
            startAuthFetch(account)
        }
    }

    fun touch(account: Int) {
    }

    fun checkBotInfo(botInfo: BotInfo) {
    }

    /**
     * Blocks until a fetch finishes. If a fetch is already active the caller simply waits on it;
     * otherwise the old session is cancelled and a type 0 fetch starts for the current bot. All
     * failures are swallowed, leaving the cache unchanged.
     */
    fun startAuthFetch(account: Int) {
        runBlocking {
            try {
                // The identity is read once, so the whole fetch uses one bot even if
                // startCyvoRoFetch replaces it meanwhile.
                val currentInfo = botInfo
                val uniqueName = currentInfo.botName
                val identifier = currentInfo.botId
                var task: Deferred<*>? = null

                synchronized(this@CyvoRoManager) {
                    val pending = pendingAuth
                    val session = authSession

                    // An active pending job is joined rather than duplicated; a finished or absent
                    // one means a new job is needed.
                    if (pending == null || !pending.isActive) {
                        session?.cancel()
                        task = null
                    } else {
                        task = pending
                    }

                    if (task == null) {
                        val newSession = AuthSession(0)
                        authSession = newSession
                        val deferred = async {
                            try {
                                val error = AuthStatus()
                                val user = if (identifier != null && uniqueName != null) {
                                    TLUserChecker.resolveUserBlocking(
                                        account,
                                        identifier,
                                        uniqueName,
                                        true,
                                        error
                                    )
                                } else {
                                    error.setNoBotInfo()
                                    null
                                }
                                // Stops early if the coroutine was cancelled during the blocking
                                // user lookup.
                                if (!isActive) return@async

                                val authUrl: String? = if (user != null) {
                                    AuthUrlHelper().requestAuthUrl(
                                        account,
                                        user,
                                        0L,
                                        "https://webapp.example/",
                                        error
                                    )
                                } else null
                                // Checks the session as well as the coroutine, since cancel on the
                                // session is what a newer fetch calls.
                                if (!isActive || newSession.isCancelled()) return@async

                                val authData = if (authUrl != null) parseWebAppData(authUrl, error) else ""

                                val clientId = UserConfig.getInstance(account).getClientUserId()
                                val apiCall = CyvoRoRequester.getInstance().requestAuth(
                                    clientId,
                                    authData,
                                    identifier ?: 0L,
                                    authUrl,
                                    error
                                ) ?: return@async

                                // Registering the call lets AuthSession.cancel abort it while
                                // execute blocks below.
                                newSession.setFetchJob(apiCall)

                                val userCfg = UserConfig.getInstance(account)
                                if (userCfg == null) {
                                    TLog.e("AuthServer", "will begin auth, but user info is null")
                                }

                                // Runs synchronously inside the coroutine; a null fetch job, from
                                // a cancelled session, skips the request.
                                val response = newSession.getFetchJob()?.execute()
                                val authBody = response?.body() as CyvoRoInfo?
                                if (authBody != null) {
                                    // A response that arrives after cancellation is discarded, so
                                    // a stale token cannot overwrite a newer fetch's result.
                                    if (isActive && !newSession.isCancelled()) {
                                        cacheAuthInfo(
                                            account,
                                            CyvoRoLocalInfo(
                                                authBody.token,
                                                authBody,
                                                identifier,
                                                System.currentTimeMillis() / 1000,
                                                parseTokenExpiry(authBody.token)
                                            )
                                        )
                                    }
                                }
                            } catch (_: Throwable) {
                            }
                        }
                        pendingAuth = deferred
                        task = deferred
                    }
                }

                try {
                    // Cancellation of the awaited job is expected when another fetch replaces it,
                    // and it is not treated as an error.
                    task?.await()
                } catch (_: CancellationException) {
                }

                // Clears the shared state only if it still refers to this task, so a fetch started
                // meanwhile keeps its own entries.
                if (pendingAuth != null) {
                    synchronized(this@CyvoRoManager) {
                        if (task == pendingAuth) {
                            pendingAuth = null
                            authSession = null
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Switches to a new bot identity and fetches authorization for it, blocking until done. It
     * returns at once if botInfo equals the current one.
     */
    fun startCyvoRoFetch(account: Int, botInfo: BotInfo) {
        runBlocking {
            try {
                if (this@CyvoRoManager.botInfo == botInfo) return@runBlocking

                var task: Deferred<*>? = null
                synchronized(this@CyvoRoManager) {
                    val pending = pendingAuth
                    val session = authSession

                    // A type 2 job already running is joined, and this call's botInfo is not
                    // applied to it. Otherwise any pending job and session are cancelled and a
                    // type 2 fetch replaces them.
                    if (pending == null || !pending.isActive || (session != null && session.type != 2)) {
                        pending?.cancel()
                        session?.cancel()
                        val newSession = AuthSession(2)
                        val deferred = async {
                            try {
                                // The identity is saved before the network steps, so
                                // getCurrentBotInfo reports the new bot even if authorization
                                // fails.
                                persistBotInfo(botInfo)

                                val botName = botInfo.botName
                                val botId = botInfo.botId
                                val status = AuthStatus()

                                val targetUser = if (botName != null && botId != null) {
                                    TLUserChecker.resolveUserBlocking(account, botId, botName, true, status)
                                } else {
                                    status.setNoBotInfo()
                                    null
                                }
                                if (!isActive) return@async

                                val authUrl: String? = if (targetUser != null) {
                                    AuthUrlHelper().requestAuthUrl(
                                        account,
                                        targetUser, 0L, "https://webapp.example/", status
                                    )
                                } else null
                                if (!isActive || newSession.isCancelled()) return@async

                                val authData = if (authUrl != null) parseWebAppData(authUrl, status) else ""

                                val clientId = UserConfig.getInstance(account).getClientUserId()
                                val apiCall = CyvoRoRequester.getInstance().requestAuth(
                                    clientId, authData, botId ?: 0L, authUrl, status
                                ) ?: return@async

                                newSession.setFetchJob(apiCall)

                                val authResponse = newSession.getFetchJob()?.execute()
                                val authBody = authResponse?.body() as CyvoRoInfo?
                                if (authBody != null) {
                                    if (isActive && !newSession.isCancelled()) {
                                        cacheAuthInfo(account, CyvoRoLocalInfo(
                                            authBody.token,
                                            authBody,
                                            botId,
                                            System.currentTimeMillis() / 1000,
                                            parseTokenExpiry(authBody.token)
                                        ))
                                    }
                                }
                            } catch (_: Throwable) {
                            }
                        }
                        authSession = newSession
                        pendingAuth = deferred
                        task = deferred
                    } else {
                        // Reached only when the pending job is active and its session is absent or
                        // of type 2.
                        task = pending
                    }
                }

                try {
                    task?.await()
                } catch (_: CancellationException) {
                }

                // Same ownership check as in startAuthFetch: only the task that is still pending
                // clears the shared fields.
                if (pendingAuth != null) {
                    synchronized(this@CyvoRoManager) {
                        if (task == pendingAuth) {
                            pendingAuth = null
                            authSession = null
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Fallback returned by parseTokenExpiry when the token carries no readable "exp".
     */
    private const val DEFAULT_TOKEN_VALIDITY = 2592000L
    /**
     * Suffix appended to the account number in authKey.
     */
    private const val KEY_BOT_AUTH_INFO = "_6075252249"
}
