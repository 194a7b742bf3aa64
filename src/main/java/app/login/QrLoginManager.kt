package app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import app.dialog.sync.IssueManager
import app.ui.feed.AppConfigUtil
import com.lanmerex.TmExtApp.web.WebActivity
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * Process-wide singleton, so the listener, timeout and request guid are shared by every caller. A
 * second start overwrites the first one's timeoutTask and requestGuid.
 */
object QrLoginManager {
    /**
     * The one callback allowed to receive URLs and errors. Every notify compares with === so that
     * results captured for an older callback are dropped once this field points elsewhere.
     */
    private var listener: ExportTokenCallback? = null
    /**
     * Pending timeout runnable. cancelTimeout unposts it but leaves the field set; only onTimeout
     * clears it.
     */
    private var timeoutTask: Runnable? = null
    /**
     * Incremented once per export start, and each timeout runnable keeps its own value, so only
     * the newest acts. Example: two starts give seq 1 and 2, and the runnable holding 1 returns
     * early.
     */
    private var timeoutSeq: Long = 0

    /**
     * Regenerated before each export or import send and bound to that request id.
     */
    private var requestGuid: Int? = null

    /**
     * 转为 URL 安全的 Base64，并去掉末尾填充
     */
    private fun toUrlSafeBase64(bytes: ByteArray): String {
        // Base64.NO_WRAP adds no line breaks, so the result is one line; only +, / and = are
        // rewritten. For example "ab+/==" becomes "ab-_".
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
            .replace(Regex("\\+"), "-")
            .replace(Regex("/"), "_")
            .replace(Regex("="), "")
    }

    /**
     * Reaches only the runnable currently stored. A runnable already replaced is left posted, but
     * the seq check in onTimeout turns it into a no-op.
     */
    private fun cancelTimeout() {
        timeoutTask?.let {
            AndroidUtilities.cancelRunOnUIThread(it)
        }
    }

    /**
     * Delivers only if the weakly held callback is alive and is still the registered listener.
     */
    private fun notifyUrl(ref: WeakReference<ExportTokenCallback>?, url: String) {
        ref?.get()?.let {
            if (listener === it) it.onSuccess(url)
        }
    }

    /**
     * Listener 支持
     */
    private val listeners = ConcurrentLinkedQueue<LoginFlowListener?>()

    /**
     * Reporter 引用
     */
    @Volatile
    private var reporterRef: ReporterRef? = null

    /**
     * Like reporterRef, it is written by a setter and read in startQrLogin, possibly on different
     * threads.
     */
    @Volatile
    private var sessionRef: SessionRef? = null

    /**
     * 导出二维码登录 token，并把结果通知给回调
     */
    fun startQrLogin(
        connectsManager: ConnectionsManager,
        migrate: Boolean = false,
        exportTokenCallback: ExportTokenCallback? = listener
    ) {
        // The session and reporter count only when they were registered for this same
        // ConnectionsManager. Otherwise they are treated as absent, and sessionId falls back to 0.
        val sessionInstance = sessionRef?.takeIf { it.connectionsManager === connectsManager }
        val session = sessionInstance?.session?.get()
        val sessionId = sessionInstance?.sessionId ?: 0L
        val reporter = reporterRef?.takeIf { it.connectionsManager === connectsManager }
        // The default argument is evaluated at call time, so it captures the listener current
        // then. Holding it weakly keeps the pending response from retaining it.
        val callback = exportTokenCallback?.let { WeakReference(it) }
        // Mutable holder filled by startLoginExport on the UI thread. Response handlers read it
        // later and see whatever event was set by then.
        val eventRef = Ref.ObjectRef<LoginAnalytics.Event?>()
        val trigger = if (migrate) "qr_wait" else "qr_popup"

        // Posted rather than run inline, so arming the timeout and notifying listeners happen on
        // the UI thread, possibly after the request below is sent.
        AndroidUtilities.runOnUIThread {
            startLoginExport(migrate, session, sessionId, eventRef)
        }

        // cleanup(false) is called only for a first popup start, never for a migrate call.
        if (!migrate) {
            connectsManager.cleanup(false)
        }

        // Collects the user ids of activated accounts in UserConfig slots 0 through 9 and sends
        // them as except_ids, so accounts already logged in here are excluded.
        val exceptIds = ArrayList<Long>()
        for (i in 0 until 10) {
            val cfg = UserConfig.getInstance(i)
            if (cfg.isClientActivated) {
                exceptIds.add(cfg.clientUserId)
            }
        }

        requestGuid = ConnectionsManager.generateClassGuid()
        val req = TLRPC.TL_auth_exportLoginToken().apply {
            this.api_hash = AppConfigUtil.resolveAppHash()
            this.api_id = AppConfigUtil.resolveAppId()
            this.except_ids = exceptIds
        }
        // The flags let the request go out without a login and pass server errors to
        // onExportResponse.
        val reqId = connectsManager.sendRequest(req, { response, error ->
            onExportResponse(
                connectsManager,
                callback,
                reporter,
                trigger,
                session,
                eventRef,
                sessionId,
                response,
                error
            )
        }, ConnectionsManager.RequestFlagWithoutLogin or ConnectionsManager.RequestFlagFailOnServerErrors)
        requestGuid?.let { connectsManager.bindRequestToGuid(reqId, it) }
    }

    /**
     * Runs on the network thread. It posts an error report first, then branches on the response
     * type: a token becomes a URL, a success delivers the authorization, and MigrateTo switches
     * data center and imports the token.
     */
    private fun onExportResponse(
        target: ConnectionsManager,
        exportCallback: WeakReference<ExportTokenCallback>?,
        reporter: ReporterRef?,
        trigger: String,
        session: LoginAnalytics?,
        eventRef: Ref.ObjectRef<LoginAnalytics.Event?>,
        sessionId: Long,
        response: TLObject?,
        error: TLRPC.TL_error?
    ) {
        if (error != null) {
            FileLog.e("getQrCodeLoginToken error:" + error.text)
            AndroidUtilities.runOnUIThread {
                notifyExportError(session, eventRef, error, reporter, exportCallback, trigger)
            }
        }

        if (response is TLRPC.TL_auth_loginToken) {
            // The token is made URL-safe and unpadded so that it sits in the query string without
            // escaping.
            val urlStr = "tg://login?token=" + toUrlSafeBase64(response.token)
            AndroidUtilities.runOnUIThread {
                notifyUrl(exportCallback, urlStr)
            }
            FileLog.d("getQrCodeLoginToken TL_auth_loginToken res.token:${response.token}")
        } else if (response is TLRPC.TL_auth_loginTokenSuccess) {
            FileLog.d("getQrCodeLoginToken TL_auth_loginTokenSuccess")
            // Cancelled before posting so the timeout cannot fire after authorization. The
            // plain-token branch above leaves the timeout running.
            cancelTimeout()
            AndroidUtilities.runOnUIThread {
                notifyExportAuthorized(session, eventRef, response, reporter, sessionId)
            }
        } else if (response is TLRPC.TL_auth_loginTokenMigrateTo) {
            FileLog.d("getQrCodeLoginToken TL_auth_loginTokenMigrateTo res.token:${response.token}")
            // eventRef.element is read here, on the network thread. An event set after this point
            // is not seen by the import.
            moveToDcAndImport(
                target,
                response.token,
                response.dc_id,
                exportCallback,
                reporter,
                trigger,
                session,
                eventRef.element,
                sessionId
            )
        }
    }

    /**
     * Reports to the session, then to the reporter with the trigger label, then to the current
     * callback. Each step is skipped when its target is null or has been collected.
     */
    private fun notifyExportError(
        session: LoginAnalytics?,
        eventRef: Ref.ObjectRef<LoginAnalytics.Event?>,
        error: TLRPC.TL_error,
        reporter: ReporterRef?,
        callback: WeakReference<ExportTokenCallback>?,
        trigger: String
    ) {
        session?.reportResult(eventRef.element, error, false)
        reporter?.reporter?.get()?.setError(reporter.reporterId, trigger, error.text, error.code)
        callback?.get()?.let { if (listener === it) it.onError(error) }
    }

    private fun notifyExportAuthorized(
        session: LoginAnalytics?,
        eventRef: Ref.ObjectRef<LoginAnalytics.Event?>,
        response: TLObject?,
        reporter: ReporterRef?,
        sessionId: Long
    ) {
        session?.reportResult(eventRef.element, null, true)
        for (flowListener in this.listeners) {
            flowListener?.let {
                it.onSuccess(
                    (response as TLRPC.TL_auth_loginTokenSuccess).authorization as TLRPC.TL_auth_authorization,
                    reporter?.reporterId ?: 0,
                    session,
                    sessionId
                )
            }
        }
    }

    /**
     * Runs on the UI thread at each start. In migrate mode it reuses the session's QR event only
     * if sessionId is still the session's current QR session, so results attach to the same event.
     */
    private fun startLoginExport(
        migrate: Boolean,
        session: LoginAnalytics?,
        sessionId: Long,
        eventRef: Ref.ObjectRef<LoginAnalytics.Event?>
    ) {
        if (migrate && session?.isCurrentQrSession(sessionId) == true) {
            eventRef.element = session.getQrEvent()
        }
        // Pre-increment gives this runnable a seq equal to timeoutSeq; later starts move past it.
        val seq = ++timeoutSeq
        timeoutTask = Runnable {
            onTimeout(
                seq,
                session,
                eventRef
            )
        }
        // Fires 30000 ms after the start unless cancelled by an authorization or an imported
        // token.
        AndroidUtilities.runOnUIThread(timeoutTask, 30000)
        // Listeners are told after the timeout is armed, with the event chosen above, which may be
        // null.
        for (flowListener in this.listeners) {
            flowListener?.beginExportLoginToken(migrate, session, eventRef.element)
        }
    }

    private fun getProxyHelpUrl(): String {
        return "https://docs.example/proxy-required"
    }

    private fun onTimeout(
        seq: Long,
        session: LoginAnalytics?,
        eventRef: Ref.ObjectRef<LoginAnalytics.Event?>
    ) {
        // 已有更新的导出请求时，忽略旧的超时
        if (seq != timeoutSeq) return
        session?.reportTimeout(eventRef.element)
        for (flowListener in this.listeners) {
            flowListener?.onLoginTimeOut()
        }
        timeoutTask = null
    }

    /**
     * Mirrors onExportResponse for the import on the new data center. Here a returned token also
     * cancels the timeout, and there is no MigrateTo branch.
     */
    private fun onImportResponse(
        session: LoginAnalytics?,
        eventRef: LoginAnalytics.Event?,
        reporter: ReporterRef?,
        exportCallback: WeakReference<ExportTokenCallback>?,
        trigger: String,
        sessionId: Long,
        response: TLObject?,
        error: TLRPC.TL_error?
    ) {
        if (error != null) {
            AndroidUtilities.runOnUIThread {
                notifyImportError(
                    error,
                    session,
                    eventRef,
                    reporter,
                    exportCallback,
                    trigger
                )
            }
            FileLog.e("importLoginToken error:" + error.text)
        }

        if (response is TLRPC.TL_auth_loginToken) {
            val urlStr = "tg://login?token=" + toUrlSafeBase64(response.token)
            cancelTimeout()
            AndroidUtilities.runOnUIThread {
                notifyImportUrl(exportCallback, urlStr)
            }
            FileLog.d("importLoginToken TL_auth_loginToken")
        } else if (response is TLRPC.TL_auth_loginTokenSuccess) {
            cancelTimeout()
            FileLog.d("importLoginToken TL_auth_loginTokenSuccess")
            AndroidUtilities.runOnUIThread {
                notifyImportAuthorized(session, eventRef, response, reporter, sessionId)
            }
        }
    }

    /**
     * Switches the same ConnectionsManager to dcId, then imports the token with flags that allow
     * an unauthorized request on a different data center. The response keeps the original
     * callback, reporter and trigger.
     */
    private fun moveToDcAndImport(
        target: ConnectionsManager,
        token: ByteArray,
        dcId: Int,
        exportCallback: WeakReference<ExportTokenCallback>?,
        reporter: ReporterRef?,
        trigger: String,
        session: LoginAnalytics?,
        eventRef: LoginAnalytics.Event?,
        sessionId: Long
    ) {
        FileLog.d("move_to_datacenter:$dcId")
        target.move_to_datacenter(dcId)

        requestGuid = ConnectionsManager.generateClassGuid()
        val importReq = TLRPC.TL_auth_importLoginToken().apply {
            this.token = token
        }

        val reqId = target.sendRequest(importReq, { response, error ->
            onImportResponse(
                session,
                eventRef,
                reporter,
                exportCallback,
                trigger,
                sessionId,
                response,
                error
            )
        }, ConnectionsManager.RequestFlagEnableUnauthorized or
                ConnectionsManager.RequestFlagFailOnServerErrors or
                ConnectionsManager.RequestFlagWithoutLogin or
                ConnectionsManager.RequestFlagTryDifferentDc)

        requestGuid?.let { target.bindRequestToGuid(reqId, it) }
    }

    /**
     * Unlike the export path, an import error is also shown as a short Toast with the server's
     * error text.
     */
    private fun notifyImportError(
        error: TLRPC.TL_error,
        session: LoginAnalytics?,
        eventRef: LoginAnalytics.Event?,
        reporter: ReporterRef?,
        callback: WeakReference<ExportTokenCallback>?,
        trigger: String
    ) {
        Toast.makeText(
            ApplicationLoader.applicationContext,
            error.text,
            Toast.LENGTH_SHORT
        ).show()
        session?.reportResult(eventRef, error, false)
        reporter?.reporter?.get()?.setError(reporter.reporterId, trigger, error.text, error.code)
        callback?.get()?.let { if (listener === it) it.onError(error) }
    }

    private fun notifyImportUrl(ref: WeakReference<ExportTokenCallback>?, url: String) {
        ref?.get()?.let {
            if (listener === it) it.onSuccess(url)
        }
    }

    /**
     * Same fan-out as notifyExportAuthorized, but it uses the event that was resolved when the
     * MigrateTo response arrived.
     */
    private fun notifyImportAuthorized(
        session: LoginAnalytics?,
        eventRef: LoginAnalytics.Event?,
        response: TLObject?,
        reporter: ReporterRef?,
        sessionId: Long
    ) {
        session?.reportResult(eventRef, null, true)
        for (flowListener in this.listeners) {
            flowListener?.let {
                it.onSuccess(
                    (response as TLRPC.TL_auth_loginTokenSuccess).authorization as TLRPC.TL_auth_authorization,
                    reporter?.reporterId ?: 0,
                    session,
                    sessionId
                )
            }
        }
    }

         /**
          * Requests already in flight for the previous callback stop delivering because of the
          * identity checks.
          */
         fun setListener(callback: ExportTokenCallback?) {
            listener = callback
        }

    fun addListener(listener: LoginFlowListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LoginFlowListener) {
        listeners.remove(listener)
    }

    /**
     * Clears only when the given callback is the current one, so a closing screen cannot remove a
     * newer screen's callback.
     */
    fun unsetListener(listener: ExportTokenCallback) {
        if (this.listener === listener) this.listener = null
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Kept weakly and tied to connectsManager; startQrLogin ignores it for any other manager.
     */
    fun setReporter(reporter: LoginFlowAnalytics, reporterId: Long, connectsManager: ConnectionsManager) {
        reporterRef = ReporterRef(reporterId, connectsManager, WeakReference(reporter))
    }

    /**
     * Matching on reporterId keeps a stale clear from dropping a newer reporter.
     */
    fun clearReporter(reporterId: Long) {
        if (reporterRef?.reporterId == reporterId) {
            reporterRef = null
        }
    }

    /**
     * Calls startQrSession now and stores the returned id, which startLoginExport later checks
     * with isCurrentQrSession on migrate calls.
     */
    fun setSession(session: LoginAnalytics, manager: ConnectionsManager) {
        sessionRef = SessionRef(manager, WeakReference(session), session.startQrSession())
    }

    fun release() {}

    /**
     * Uses the default callback, that is, the listener current at call time.
     */
    fun startQrLoginSimple(connectsManager: ConnectionsManager, migrate: Boolean) {
        startQrLogin(connectsManager, migrate)
    }

     /**
      * setPackage restricts this VIEW intent to a single app package, so only that app can resolve
      * the URI.
      */
     fun createPlayStoreIntent(): Intent {
        return Intent().apply {
            action = Intent.ACTION_VIEW
            setPackage("com.android.vending")
            data =
                Uri.parse("https://play.google.com/store/apps/details?id=org.telegram.messenger")
        }
    }

    fun openHelpPage(activity: Activity) {
        val url = IssueManager.loginUrl
        WebActivity.Companion.startWithTitle(activity, url, "", false)
    }

    /**
     * Returns silently on a null activity, whereas openHelpPage takes a non-null one.
     */
    fun openSupportPage(activity: Activity?) {
        if (activity == null) return
        val url = IssueManager.registerUrl
        WebActivity.Companion.startWithTitle(activity, url, "", false)
    }

    fun openProxyHelp(activity: Activity?) {
        if (activity == null) return
        WebActivity.Companion.startWithTitle(activity, getProxyHelpUrl(), "", false)
    }

    /**
     * The manager is kept only for identity matching in startQrLogin.
     */
    private class ReporterRef(
        val reporterId: Long,
        val connectionsManager: ConnectionsManager,
        val reporter: WeakReference<LoginFlowAnalytics?>
    )

    /**
     * sessionId is the value that startQrSession returned at registration.
     */
    private class SessionRef(
        val connectionsManager: ConnectionsManager,
        val session: WeakReference<LoginAnalytics?>,
        val sessionId: Long
    )
}
