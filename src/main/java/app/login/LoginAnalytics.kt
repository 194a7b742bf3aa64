/*
 * Tracks one account's login attempt for analytics: it times named events, sends their outcomes
 * and a final login-success record to IssueManager.config, and can be saved into a Bundle and
 * restored from one. A state value gates everything. Events are stored and reported only while it
 * is 0; tryAssignUserId moves it to 1, onLoginSuccess moves 1 to 2, and finish moves 0 to 3.
 * pendingEvents holds at most one live Event per name, and a report counts only if the Event
 * passed in is still the one stored under its name. Clearing the map therefore voids every
 * outstanding Event. sessionCounter lets QR callbacks detect that their session has been replaced.
 */
package app.login

import android.os.Bundle
import android.os.SystemClock
import app.analytics2.AnalyticsReporter
import app.dialog.sync.IssueManager
import com.lanmerex.tlog.TLog
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import java.security.MessageDigest
import java.util.UUID

/**
 * 登录阶段的事件统计
 * @property account 登录的 ID（注意不是 user ID ！！）
 * @constructor 创建一个登录分析记录
 * @constructor 通过一个保存 Session 的 Bundle 初始化记录内容
 * @param bundle 保存 Session 的 Bundle
 */
class LoginAnalytics(private val account: Int, bundle: Bundle?) {

    /**
     * Maps a sent-code response class to the string stored as login_code_type; a null or unlisted
     * type gives null, and callers then omit that parameter.
     */
    companion object {

        /**
         * 获取发送码类型在统计中的名称
         * @param type 发送码类型
         * @return 统计名称，未知类型返回 null
         */
        @JvmStatic
        fun getSentCodeType(type: TLRPC.auth_SentCodeType?): String? = when (type) {
            is TLRPC.TL_auth_sentCodeTypeApp -> "inapp"
            is TLRPC.TL_auth_sentCodeTypeSms -> "sms"
            is TLRPC.TL_auth_sentCodeTypeFirebaseSms -> "firebase_sms"
            is TLRPC.TL_auth_sentCodeTypeCall -> "call"
            is TLRPC.TL_auth_sentCodeTypeFlashCall -> "flash_call"
            is TLRPC.TL_auth_sentCodeTypeMissedCall -> "missed_call"
            is TLRPC.TL_auth_sentCodeTypeEmailCode -> "email"
            is TLRPC.TL_auth_sentCodeTypeSetUpEmailRequired -> "email_setup"
            is TLRPC.TL_auth_sentCodeTypeFragmentSms -> "fragment"
            is TLRPC.TL_auth_sentCodeTypeSmsWord -> "word"
            is TLRPC.TL_auth_sentCodeTypeSmsPhrase -> "phrase"
            else -> null
        }

        /**
         * 恢复登录的统计
         * @param account 账号的 ID
         * @param bundle 保存会话的数据
         */
        @JvmStatic
        fun restore(account: Int, bundle: Bundle): LoginAnalytics {
            // 版本、账号或 ID 不匹配时从空数据开始
            val valid = bundle.getInt("analytics_version") == 1
                    && bundle.getInt("analytics_account", -1) == account
                    && !bundle.getString("analytics_id").isNullOrEmpty()
            // An invalid bundle is replaced by an empty one rather than null, so init takes its
            // restore path with nothing to read: a new random ID is made and alive time and
            // account count become null instead of starting fresh. For example, a bundle saved
            // with analytics_version 2 yields no duration on success and no count text.
            val analytics = LoginAnalytics(account, if (valid) bundle else Bundle())
            // Re-reports the restored phone country; nothing is sent when the bundle was rejected,
            // because countryCode is then null.
            analytics.countryCode?.let { IssueManager.config.logPhoneCountry(it) }
            return analytics
        }
    }

    /**
     * 登录代码分析事件
     * @property owner 拥有者
     * @property name 事件名称
     * @property startTime 开始时间
     */
    class Event(
        val owner: LoginAnalytics,
        val name: String,
        val startTime: Long
    ) {
        /**
         * 事件是否结束
         */
        var finished = false
    }

    /**
     * 事件的唯一 ID
     */
    private val analyticsId: String

    /**
     * 事件存活时长
     */
    private var aliveMillis: Long?

    private var lastElapsedRealtime: Long

    /**
     * 账号计数锁对象
     */
    private val lock: Any

    /**
     * 账号计数
     */
    private val countText: String?

    /**
     * 手机号码所属的国家或地区
     */
    private var countryCode: String?

    /**
     * 目前的状态
     * * 0 - 正常
     * * 1 - 已经分配用户 ID
     * * 2 - 已经登录成功
     * * 3 - 已经调用 [finish]
     */
    private var state = 0

    /**
     * 目前的登录类型
     */
    private var loginType: String = "phone"

    /**
     * 目前的代码类型
     */
    private var codeType: String? = null

    /**
     * 已经分配的用户 ID
     */
    private var userId: Long = 0

    /**
     * 用户 ID 的 SHA-256 摘要
     */
    private var tgUid: String? = null

    /**
     * 待定的日志事件
     */
    private val pendingEvents = HashMap<String, Event>()

    /**
     * Session 计数器
     */
    private var sessionCounter: Long = 0

    /**
     * 是否已经报告过日志记录不可用
     */
    private var metadataUnavailableReported = false

    /**
     * 当前的 Screen 名称
     */
    private var screenName: String? = null

    init {
        // A bundle without an ID, or no bundle at all, gets a new random UUID.
        analyticsId = bundle?.getString("analytics_id") ?: UUID.randomUUID().toString()
        // A fresh start with a null bundle counts from 0. On restore the saved value must parse as
        // a non-negative Long; otherwise alive time stays null, meaning unknown, and is neither
        // advanced nor reported.
        aliveMillis = if (bundle == null) {
            0L
        } else {
            bundle.getString("analytics_alive")
                ?.toLongOrNull()
                ?.takeIf { it >= 0L }
        }
        // Baseline for updateAliveTime; elapsedRealtime keeps durations independent of wall-clock
        // changes.
        lastElapsedRealtime = SystemClock.elapsedRealtime()

        // A fresh object per instance, used only as an identity token handed to
        // IssueManager.config in acquireOwner, releaseOwner and logLoginSuccess.
        lock = Any()
        val instance = IssueManager.config
        // On restore, only a saved count from 0 to 10 is kept, normalised back to its decimal
        // string; "11" or "abc" gives null. The value actually stored is whatever acquireOwner
        // returns for it.
        val countText = if (bundle == null) {
            instance.getAccountCount()
        } else {
            bundle.getString("analytics_count")
                ?.toIntOrNull()
                ?.takeIf { it in 0..10 }
                ?.toString()
        }
        this.countText = instance.acquireOwner(lock, countText)
        // Only two uppercase letters are accepted, e.g. "DE"; "de" or "DEU" leaves the country
        // null.
        countryCode = bundle
            ?.getString("analytics_country")
            ?.takeIf { it.matches(Regex("[A-Z]{2}")) }
    }

    /**
     * 更新存活时间
     */
    private fun updateAliveTime() {
        val now = SystemClock.elapsedRealtime()
        // A negative delta is clamped to 0.
        val delta = (now - lastElapsedRealtime).coerceAtLeast(0)

        // A null total stays null. The check keeps the sum within Long range; e.g. total 1000,
        // last 5000, now 7500 gives 3500. On a would-be overflow the total becomes null for good,
        // and the problem is logged once.
        aliveMillis = aliveMillis?.let { current ->
            if (Long.MAX_VALUE - current >= delta) {
                current + delta
            } else {
                markMetadataUnavailable()
                null
            }
        }

        // Moved forward in every case so the same interval is never counted twice.
        lastElapsedRealtime = now
    }

    /**
     * 结束本次的登录分析统计
     */
    fun finish() {
        // Only a record still in state 0 can be finished; after a user ID was assigned or finish
        // already ran, this is a no-op, so releaseOwner is called at most once per instance.
        if (state != 0) {
            return
        }
        state = 3
        // Dropping pending events voids any Event still held by callers, since reports require a
        // match in this map.
        pendingEvents.clear()
        IssueManager.config.releaseOwner(lock)
    }

    /**
     * 记录已分配的用户 ID，并计算其 SHA-256 摘要
     *
     * 仅在初始状态下生效，之后状态变为已经分配用户 ID
     */
    fun tryAssignUserId(userId: Long, countryCode: String?) {
        // Assignment happens once; later calls, including ones after finish, are ignored.
        if (state != 0) {
            return
        }

        // For QR logins no phone country was entered, so it is taken from the value
        // AnalyticsReporter resolves instead.
        if (loginType == "qrcode") {
            this.countryCode = AnalyticsReporter.resolveCountry(countryCode)
        }

        this.userId = userId
        // A zero or negative ID is stored but produces no digest, so tg_uid is omitted from the
        // success event while the state still advances.
        if (userId > 0L) {
            try {
                // Hashes the decimal text of the ID, e.g. "42", and renders the 32-byte digest as
                // 64 lowercase hex characters.
                tgUid = MessageDigest.getInstance("SHA-256")
                    .digest(userId.toString().toByteArray(Charsets.UTF_8))
                    .joinToString("") { byte -> "%02x".format(byte) }
            } catch (e: Exception) {
                markMetadataUnavailable()
            }
        }
        state = 1

        // Outstanding events are abandoned here; later reports would fail the state-0 check
        // anyway.
        pendingEvents.clear()
    }

    /**
     * 标记 TG UID 和手机号码计算失败
     */
    private fun markMetadataUnavailable() {
        // Ensures metadata_unavailable is logged at most once per instance, whichever path
        // triggers it.
        if (metadataUnavailableReported) {
            return
        }

        metadataUnavailableReported = true
        TLog.e("LoginAnalytics", "metadata_unavailable")
    }

    /**
     * 开始一个登录分析事件
     * @param name 事件名称
     * @return 登录分析事件
     */
    fun startEvent(name: String): Event {
        val event = Event(this, name, SystemClock.elapsedRealtime())
        // Outside state 0 the event is returned but never stored, so any report on it is ignored.
        // Starting an event under a name already pending replaces the older one, which can then no
        // longer be reported.
        if (state == 0) {
            pendingEvents[name] = event
        }
        return event
    }

    /**
     * 结束一个登录分析事件，但不报告结果
     * @param event 登录事件
     */
    fun discardEvent(event: Event?) {
        if (state == 0
            && event != null
            && event.owner === this
            && pendingEvents[event.name] === event
        ) {
            // Marking it finished makes every later report on it a no-op; the event stays in the
            // map, which also stops getQrEvent from reusing it.
            event.finished = true
        }
    }

    /**
     * 获取 QR 登录的日志事件
     */
    fun getQrEvent(): Event {
        // Reuses the open submit-result event only while a QR login is active; otherwise a new QR
        // login is started, which clears pending events and logs login_submit.
        val currentEvent = pendingEvents["login_submit_result"]
            ?.takeIf { !it.finished && loginType == "qrcode" }
        return currentEvent ?: startLogin("qrcode", null)
    }

    /**
     * 重置 Session
     */
    fun invalidateSession() {
        pendingEvents.clear()
        // Bumping the counter makes every previously issued session ID fail isCurrentQrSession.
        sessionCounter++
    }

    /**
     * 开始一个 QR 登录 Session
     * @return 当前 Session 的 ID
     */
    fun startQrSession(): Long {
        // Returns the new counter value as this session's ID for later isCurrentQrSession checks.
        // It neither clears events nor logs; startLogin with "qrcode" does that without touching
        // the counter.
        sessionCounter++
        loginType = "qrcode"
        codeType = null
        countryCode = null
        return sessionCounter
    }

    /**
     * 判断当前是不是目前正在进行的 QR 登录
     */
    fun isCurrentQrSession(sessionId: Long): Boolean {
        // True only for the most recent session ID, while the record is still in state 0 and of QR
        // type.
        return state == 0
                && loginType == "qrcode"
                && sessionId == sessionCounter
    }

    /**
     * 关闭 QR 弹窗
     * @param status QR 状态
     */
    fun closeQrPopup(status: String) {
        // No popup event is logged once the record has left state 0.
        if (state != 0) {
            return
        }
        val params = Bundle()
        params.putString("qr_status", status)
        IssueManager.config.logEventByName(
            "login_close_qr_popup", params, account
        )

        // QR 弹窗关闭
        sessionCounter++
        pendingEvents.remove("login_qr_popup_show")
        // Invalidating the session and dropping both QR events means late callbacks from this
        // popup neither pass isCurrentQrSession nor get reported.
        pendingEvents.remove("login_submit_result")
    }

    /**
     * 设置当前的 Screen 名称
     * @param name Screen 名称
     */
    fun setScreenName(name: String?) {
        // Repeated names are skipped so a screen is logged only when it changes; a null name just
        // clears the current one.
        if (state != 0
            || screenName == name
        ) {
            return
        }
        screenName = name
        name?.let { logScreen(it) }
    }

    /**
     * 清理当前正在统计的 Screen 名称
     */
    fun clearScreenName() {
        // Clearing lets the next setScreenName with the same name log again; this works in any
        // state.
        screenName = null
    }

    /**
     * 记录 Screen 事件
     * @param name Screen 名称
     */
    fun logScreen(name: String) {
        if (state == 0) {
            IssueManager.config.logEventByName(name, null, account)
        }
    }

    /**
     * 开始一个登录
     * @param type 登录的类型
     * @param encoding 手机号码的国家或地区代码
     * @return 登录事件的后续跟进对象
     */
    fun startLogin(type: String, encoding: String?): Event {
        // Returning an unregistered event lets callers proceed unchanged while their reports are
        // dropped.
        if (state != 0) {
            // 统计已结束，返回一个不会被记录的事件
            return Event(
                this,
                "login_submit_result",
                SystemClock.elapsedRealtime()
            )
        }

        pendingEvents.clear()
        // QR logins keep the session ID already issued by startQrSession; other types begin a new
        // session here.
        if (type != "qrcode") {
            sessionCounter++
        }

        this.loginType = type
        this.codeType = null
        // Uses the same two-uppercase-letter check as on restore; anything else reports no phone
        // country.
        this.countryCode = if (encoding != null && encoding.matches(Regex("[A-Z]{2}"))) {
            encoding
        } else {
            null
        }
        val instance = IssueManager.config
        instance.logPhoneCountry(countryCode)

        val params = Bundle()
        params.putString("login_type", type)
        countryCode?.let { params.putString("phone_country", it) }
        if (state == 0) {
            instance.logEventByName("login_submit", params, account)
        }

        // The returned event, tracked under login_submit_result, is what callers later pass to
        // reportResult or reportSentCode.
        return startEvent("login_submit_result")
    }

    /**
     * 将当前统计数据打包为一个 Bundle
     * @param bundle 要作为数据容器的 Bundle
     */
    fun addToBundle(bundle: Bundle) {
        // Nothing is saved after a user ID is assigned or finish ran, so a later restore from this
        // bundle starts from empty data.
        if (state != 0) {
            return
        }
        // Alive time is brought up to date first so the saved value includes time up to now; a
        // restored instance then adds time measured from its own construction.
        updateAliveTime()
        // Version, account and ID are the values restore checks before reading the rest; null
        // optional values are simply not written.
        bundle.putInt("analytics_version", 1)
        bundle.putInt("analytics_account", account)
        bundle.putString("analytics_id", analyticsId)
        aliveMillis?.let { bundle.putString("analytics_alive", it.toString()) }
        countText?.let { bundle.putString("analytics_count", it) }
        countryCode?.let { bundle.putString("analytics_country", it) }
    }

    /**
     * 设置代码类型
     * @param codeType 代码类型
     */
    fun setCodeType(codeType: String?) {
        if (state == 0) {
            this.codeType = codeType
        }
    }

    /**
     * 报告日志记录不可用
     */
    fun reportMetadataUnavailable() {
        markMetadataUnavailable()
    }

    /**
     * 报告事件超时
     * @param event 登录事件
     */
    fun reportTimeout(event: Event?) {
        // A timeout is reported with error code -100 and error type time_out, whatever server
        // error there was.
        reportResult(event, "timeout", null)
    }

    /**
     * 报告事件结果
     * @param event 登录事件
     * @param result 登录结果
     * @param error 错误对象
     */
    private fun reportResult(event: Event?, result: String, error: TLRPC.TL_error?) {
        // Only an unfinished event of this instance that is still the pending one under its name,
        // while in state 0, is reported, so each event is reported at most once.
        if (state != 0
            || event == null
            || event.owner !== this
            || event.finished
            || pendingEvents[event.name] !== event
        ) {
            return
        }

        event.finished = true
        val params = Bundle()
        params.putString("result", result)
        val duration = (SystemClock.elapsedRealtime() - event.startTime).coerceAtLeast(0)
        params.putLong("duration_ms", duration)
        if (result == "timeout") {
            params.putLong("error_code", -100L)
            params.putString("error_type", "time_out")
        } else if (result != "success" && error != null) {
            // Error details are attached only to failures that carry a server error; a success
            // ignores any error passed.
            params.putLong("error_code", error.code.toLong())
            params.putString("error_type", error.text)
        }

        // Only the submit-result event carries the login type, plus the code type once
        // reportSentCode has resolved a known one.
        if (event.name == "login_submit_result") {
            params.putString("login_type", loginType)
            if (codeType != null) {
                params.putString("login_code_type", codeType)
            }
        }
        IssueManager.config.logEventByName(event.name, params, account)
    }

    /**
     * 报告事件结果
     * @param event 登录事件
     * @param error 错误对象
     * @param success 是否成功
     */
    fun reportResult(event: Event?, error: TLRPC.TL_error?, success: Boolean) {
        reportResult(
            event,
            if (success) "success"
            else "fail",
            error
        )
    }

    /**
     * 报告登录的发送码操作
     * @param event 事件对象
     * @param type 发送码的返回值
     * @param error 错误对象
     * @param success 是否成功
     */
    fun reportSentCode(
        event: Event?, type: TLRPC.auth_SentCodeType?, error: TLRPC.TL_error?, success: Boolean
    ) {
        if (event == null
            || event.owner !== this
            || pendingEvents[event.name] !== event
            || event.finished
            || state != 0
        ) {
            return
        }

        // The code type is set before reporting so the submit result includes it; the guard above
        // keeps a stale event from overwriting it.
        codeType = getSentCodeType(type)
        reportResult(event, error, success)
    }

    /**
     * 报告登录成功
     * @param account 账号对应的 ID
     */
    fun onLoginSuccess(account: Int) {
        // Requires an assigned user ID, the same account, and that the account's current client
        // user ID equals the assigned one; otherwise the success is ignored.
        if (state != 1 || account != this.account
            || UserConfig.getInstance(this.account).clientUserId != userId
        ) {
            return
        }

        // Moving to state 2 first means a repeated call returns at the guard.
        state = 2
        updateAliveTime()
        val params = Bundle()
        // duration_ms here is the alive time accumulated across saved and restored sessions,
        // omitted once it has become unknown.
        aliveMillis?.let { params.putLong("duration_ms", it) }
        params.putString("login_type", loginType)
        if (codeType != null) {
            params.putString("login_code_type", codeType)
        }
        tgUid?.let { params.putString("tg_uid", it) }
        val instance = IssueManager.config
        instance.logPhoneCountry(countryCode)
        // The lock token passed here is the one given to acquireOwner in init.
        instance.logLoginSuccess(params, this.account, lock)
    }
}
