/*
 * Sends analytics events and user properties to Firebase Analytics through one lazily created,
 * cached instance, and a single lock guards all of its shared state. Plain events go through
 * logEventByName, which adds connection details from networkMonitor to a copy of the caller's
 * parameters. A login flow calls acquireOwner, then either logLoginSuccess with the same owner
 * object or releaseOwner to give up. While an owner is pending, background account_count updates
 * are suppressed. sessionVersion lets reportAccountCount, which reads the count outside the lock,
 * drop its result if ownership changed in the meantime. Failures are swallowed and logged only
 * once.
 */
package app.analytics2

import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmerex.tlog.TLog
import java.util.Locale
import org.telegram.PhoneFormat.PhoneFormat
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.tgnet.TLRPC

class AnalyticsReporter(
) {
    /**
     * Set only after a successful creation, so a failed attempt leaves it null and the next call
     * tries again.
     */
    private var analytics: FirebaseAnalytics? = null
    /**
     * Once set it is never cleared, so each reporter logs at most one failure message.
     */
    private var reportedFailure = false

    val networkMonitor = NetworkMonitor()

    companion object CountryResolver {
        // Returns a two-letter uppercase code only when the number's calling code maps to exactly
        // one country. For example, a code listed for two countries yields null. Null or empty
        // input and lookup exceptions also yield null.
        fun resolveCountry(phone: String?): String? {
            if (phone.isNullOrEmpty()) return null
            return try {
                val info = PhoneFormat.getInstance().findCallingCodeInfo(phone.removePrefix("+"))
                val countries = info?.countries
                if (!countries.isNullOrEmpty() && countries.size == 1) {
                    countries[0].uppercase(Locale.US).takeIf { it.length == 2 }
                } else null
            } catch (e: Exception) {
                FileLog.e(e)
                null
            }
        }
    }

    /**
     * Compared by identity, so only the exact object passed to acquireOwner can log login_success
     * or release ownership.
     */
    private var pendingOwner: Any? = null
    /**
     * Holds the count captured by the first acquire of a session. It is written as account_count
     * just before login_success is logged.
     */
    private var pendingAccountCount: String? = null
    // 每次持有者或计数状态变化时递增，用于丢弃过期的 account_count 上报
    private var sessionVersion = 0L

    /**
     * Every caller holds lock. When the device id can't be read, the user id falls back to a fixed
     * string.
     */
    private fun getOrCreateAnalytics(): FirebaseAnalytics? {
        analytics?.let { return it }
        val context = ApplicationLoader.applicationContext ?: return null
        return try {
            val fa = FirebaseAnalytics.getInstance(context)
            fa.setAnalyticsCollectionEnabled(true)
            val androidId = try {
                Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                FileLog.e(e)
                null
            }
            fa.setUserId(androidId ?: "default_user_id")
            analytics = fa
            fa
        } catch (_: Exception) {
            reportFailure()
            null
        }
    }

    private fun reportFailure() {
        if (reportedFailure) {
            return
        }
        reportedFailure = true
        TLog.e("MainReporter", "analytics_submission_failed")
    }

    private fun logEvent(
        eventName: String,
        parameters: Bundle?,
        currentAccount: Int,
        accountCount: String?,
        owner: Any?
    ) {
        // The Bundle is copied so the caller's parameters are left unchanged. Any account_count
        // entry is then removed, because here that value is written only as a user property.
        val finalParameters = if (parameters != null) Bundle(parameters) else Bundle()

        val state = networkMonitor.snapshot
        val connectTelegram = networkMonitor.isProxyActive(currentAccount)
        val proxyType = networkMonitor.networkType

        finalParameters.remove("account_count")
        finalParameters.putString("connect_telegram", connectTelegram.toString())
        finalParameters.putString("network_type", state.type)
        // A proxy type of "none" becomes "system_vpn" when the network snapshot reports a VPN.
        finalParameters.putString("proxy_type", if (proxyType == "none") (if (state.vpn) "system_vpn" else "none") else proxyType)

        synchronized(lock) {
            if (eventName == "login_success") {
                // A login_success from an object that never acquired ownership, or has already
                // been released, is silently dropped.
                if (owner == null || pendingOwner !== owner) {
                    return
                }
            }

            val analytics = getOrCreateAnalytics() ?: return

            if (eventName == "login_success") {
                try {
                    // The count captured at acquire time is written before the event, and the
                    // fresh count read by logLoginSuccess is written after it.
                    setUserProperty(analytics, "account_count", pendingAccountCount)
                    analytics.logEvent(eventName, finalParameters)
                } catch (e: Exception) {
                    reportFailure()
                    // Returning here leaves ownership pending, so the same owner can still log
                    // successfully later.
                    return
                }

                if (accountCount != null) {
                    try {
                        setUserProperty(analytics, "account_count", accountCount)
                    } catch (e: Exception) {
                        reportFailure()
                    }
                }

                // Ownership ends only after a successful log. The version bump invalidates any
                // count read that reportAccountCount started earlier.
                pendingOwner = null
                pendingAccountCount = null
                sessionVersion++
            } else {
                try {
                    analytics.logEvent(eventName, finalParameters)
                } catch (e: Exception) {
                    reportFailure()
                }
            }
        }
    }

    private fun setUserProperty(analytics: FirebaseAnalytics, key: String, value: String?) {
        analytics.setUserProperty(key, value)
    }

    fun releaseOwner(owner: Any) {
        synchronized(lock) {
            // A call from a stale owner does nothing. After a release, the count is reported
            // outside the lock, because reading it loads the config of every account slot.
            if (pendingOwner !== owner) return
            pendingOwner = null
            pendingAccountCount = null
            sessionVersion++
        }
        reportAccountCount()
    }

    fun getAccountCount(): String? {
        try {
            // Loads slots 0 to 9 before counting. On any exception it logs the failure once and
            // returns null.
            for (i in 0 until 10) {
                UserConfig.getInstance(i).loadConfig()
            }
            return UserConfig.getActivatedAccountsCount().toString()
        } catch (_: Exception) {
            synchronized(lock) { reportFailure() }
            return null
        }
    }

    fun acquireOwner(owner: Any, accountCount: String?): String? {
        synchronized(lock) {
            // A second acquire while an owner is pending keeps the first count and only transfers
            // ownership.
            if (pendingOwner == null) {
                pendingAccountCount = accountCount
            }
            pendingOwner = owner
            sessionVersion++
            try {
                val analytics = getOrCreateAnalytics()
                if (analytics != null) {
                    setUserProperty(analytics, "account_count", pendingAccountCount)
                } else {
                    reportFailure()
                }
            } catch (_: Exception) {
                reportFailure()
            }
            // Returns the count now in force, which may have come from an earlier owner.
            return pendingAccountCount
        }
    }

    fun updatePhoneCountry(phone: String?) {
        logPhoneCountry(CountryResolver.resolveCountry(phone))
    }

    fun ensureAnalytics() {
        synchronized(lock) {
            getOrCreateAnalytics()
        }
    }

    fun reportAccountCount() {
        // Reserves a version under the lock, reads the count without it, and writes only if
        // nothing changed in between. For example, reserving 5 and then finding 6 means an acquire
        // or release happened, so the write is dropped.
        val version = synchronized(lock) {
            if (pendingOwner != null) return
            sessionVersion++
            sessionVersion
        }
        val count = getAccountCount() ?: return
        synchronized(lock) {
            if (pendingOwner != null || sessionVersion != version) return
            try {
                val analytics = getOrCreateAnalytics()
                if (analytics != null) {
                    setUserProperty(analytics, "account_count", count)
                }
            } catch (_: Exception) {
                reportFailure()
            }
        }
    }

    fun logEventByName(
        eventName: String,
        parameters: Bundle?,
        currentAccount: Int,
    ) {
        // login_success is accepted only through logLoginSuccess, which always supplies an owner.
        if (eventName == "login_success") return
        logEvent(
            eventName = eventName,
            parameters = parameters,
            currentAccount = currentAccount,
            accountCount = null,
            owner = null
        )
    }

    fun logLoginSuccess(
        parameters: Bundle,
        currentAccount: Int,
        owner: Any
    ) {
        // The fresh account count is read before logEvent takes the lock.
        logEvent(
            eventName = "login_success",
            parameters = parameters,
            currentAccount = currentAccount,
            accountCount = getAccountCount(),
            owner = owner
        )
    }

    fun logCountry(phone: String?) {
        // Unlike logPhoneCountry, a null result is still passed on to setUserProperty.
        val country = CountryResolver.resolveCountry(phone)
        synchronized(lock) {
            try {
                val analytics = getOrCreateAnalytics() ?: return
                setUserProperty(analytics, "phone_country", country)
            } catch (_: Exception) { reportFailure() }
        }
    }

    fun logUser(user: TLRPC.User) {
        val country = CountryResolver.resolveCountry(user.phone)
        val langCode = user.lang_code
        val isBot = user.bot.toString()
        val userId = user.id.toString()
        val applicationContext = ApplicationLoader.applicationContext
        // Without a context, G-Channel is skipped. With a context, a missing channel id is written
        // as an empty string.
        val channelId = if (applicationContext != null) {
            AndroidUtilities.getChannelId(applicationContext) ?: ""
        } else {
            null
        }
        // Prefers the public username and falls back to the display name when it is null or empty.
        val userName = UserObject.getPublicUsername(user, false)?.takeIf { it.isNotEmpty() }
            ?: UserObject.getUserName(user)
        // All values are gathered before locking. One failing setter skips every setter after it.
        synchronized(lock) {
            val analytics = getOrCreateAnalytics() ?: return
            try {
                setUserProperty(analytics, "lang_code", langCode)
                setUserProperty(analytics, "is_bot", isBot)
                setUserProperty(analytics, "tg_user_id", userId)
                if (channelId != null) {
                    setUserProperty(analytics, "G-Channel", channelId)
                }
                setUserProperty(analytics, "user_name", userName)
                if (country != null) {
                    setUserProperty(analytics, "phone_country", country)
                }
            } catch (_: Exception) { reportFailure() }
        }
    }

    fun logPhoneCountry(country: String?) {
        // Null or empty countries are ignored, so any earlier phone_country value stays in place.
        if (country.isNullOrEmpty()) return
        synchronized(lock) {
            try {
                val analytics = getOrCreateAnalytics() ?: return
                setUserProperty(analytics, "phone_country", country)
            } catch (_: Exception) { reportFailure() }
        }
    }

    /**
     * Guards analytics, reportedFailure, the pending owner state and sessionVersion.
     */
    private val lock = Any()
}
