/*
 * Reports this account's network state to AnalyticsLogger as an event, holding back reports that
 * come too soon after the last one. onActive registers two NotificationCenter observers and
 * reports once at start; each notification then calls reportIfChanged, which builds a fresh
 * snapshot and passes it to scheduleReport. scheduleReport either sends the snapshot now or keeps
 * it as the one pending report if the last report was under five minutes ago. Nothing here sends a
 * pending report on a timer: onInactive sends it, or a later update after the window replaces it.
 * All methods share the snapshot, pending and time fields, so calls are expected on one thread.
 */
package shield

import android.net.ConnectivityManager
import android.os.SystemClock
import app.analytics2.AnalyticsLogger
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SharedConfig
import org.telegram.tgnet.ConnectionsManager

/**
 * Reports compact Android network state snapshots to AnalyticsLogger.
 */
class NetworkStateDomain(private val account: Int) {

    /**
     * Set only by onActive and onInactive; when false, reportIfChanged ignores notifications.
     */
    private var active: Boolean = false
    /**
     * Kept apart from active so observers are never added or removed twice.
     */
    private var observing: Boolean = false
    /**
     * The last snapshot actually sent; reportIfChanged compares new captures against it.
     */
    private var lastSnapshot: NetworkStateSnapshot? = null
    /**
     * Set together with pendingReason while a report waits out the window, and cleared together
     * with it.
     */
    private var pendingSnapshot: NetworkStateSnapshot? = null
    /**
     * Elapsed-realtime time of the last report sent; 0 means the next report goes out at once.
     */
    private var lastReportTime: Long = 0L
    private var pendingReason: String? = null

    private val connectionObserver = NotificationCenter.NotificationCenterDelegate { id, _, _ ->
        if (id == NotificationCenter.didUpdateConnectionState) {
            reportIfChanged("connection_state_changed")
        }
    }

    private val networkInfoObserver = NotificationCenter.NotificationCenterDelegate { id, _, _ ->
        if (id == NotificationCenter.didUpdateCurrentNetworkInfo) {
            reportIfChanged("current_network_info_changed")
        }
    }

    /**
     * Being a data class, equality compares every field, so any changed value counts as a change
     * in reportIfChanged.
     */
    private data class NetworkStateSnapshot(
        val connectionState: Int,
        val connectionStateName: String,
        val isNetworkOnline: Boolean,
        val appVpnEnabled: Boolean,
        val deviceNetworkConnected: Boolean,
        val deviceNetworkAvailable: Boolean,
        val deviceNetworkType: String?,
        val networkType: Int?,      // TYPE_* int; null if unavailable
        val networkSubtype: Int?,   // subtype int; null if unavailable
        val networkState: String?   // NetworkInfo.State name; null if unavailable
    )

    /**
     * A repeat call only refreshes, so each observer is registered once.
     */
    fun onActive() {
        if (active) {
            // Duplicate onActive: just refresh, without re-registering observers.
            refreshState("onActive")
            return
        }

        active = true
        registerObservers()
        /**
         * Always tries to report at start, even when the state equals lastSnapshot, but the
         * debounce still applies.
         */
        refreshState("onActive")
    }

    fun onInactive() {
        if (!active) {
            return
        }

        active = false
        // Runs before observers are removed, and after active is cleared, so the flushed report
        // logs active=false.
        flushPending()
        unregisterObservers()
    }

    private fun registerObservers() {
        if (observing) {
            return
        }

        // Connection state updates come from the account's NotificationCenter.
        NotificationCenter.getInstance(account).addObserver(connectionObserver, NotificationCenter.didUpdateConnectionState)
        // Current network info updates come from the global NotificationCenter.
        NotificationCenter.getGlobalInstance().addObserver(networkInfoObserver, NotificationCenter.didUpdateCurrentNetworkInfo)

        observing = true
    }

    private fun unregisterObservers() {
        if (!observing) {
            return
        }

        NotificationCenter.getInstance(account).removeObserver(connectionObserver, NotificationCenter.didUpdateConnectionState)
        NotificationCenter.getGlobalInstance().removeObserver(networkInfoObserver, NotificationCenter.didUpdateCurrentNetworkInfo)

        observing = false
    }

    /**
     * Skips the change check that reportIfChanged does.
     */
    private fun refreshState(reason: String) {
        val snapshot = captureSnapshot()
        scheduleReport(snapshot, reason)
    }

    private fun reportIfChanged(reason: String) {
        if (!active) {
            return
        }

        val snapshot = captureSnapshot()
        // If a report is pending, an unchanged snapshot still goes to scheduleReport, so after the
        // window ends it is sent instead of being dropped.
        if (snapshot == lastSnapshot && pendingSnapshot == null) {
            return
        }

        scheduleReport(snapshot, reason)
    }

    /**
     * When ApplicationLoader.currentNetworkInfo is null, the device flags are false and the type,
     * subtype and state fields are null.
     */
    private fun captureSnapshot(): NetworkStateSnapshot {
        val connectionState = ConnectionsManager.getInstance(account).getConnectionState()
        @Suppress("DEPRECATION")
        val networkInfo = ApplicationLoader.currentNetworkInfo

        return NetworkStateSnapshot(
            connectionState = connectionState,
            connectionStateName = connectionStateName(connectionState),
            isNetworkOnline = ApplicationLoader.isNetworkOnlineRealtime(),
            appVpnEnabled = SharedConfig.isProxyEnabled(),
            deviceNetworkConnected = networkInfo?.isConnectedOrConnecting == true,
            deviceNetworkAvailable = networkInfo?.isAvailable == true,
            deviceNetworkType = networkInfo?.let { networkTypeName(it.type) },
            networkType = networkInfo?.type,
            networkSubtype = networkInfo?.subtype,
            networkState = networkInfo?.state?.name
        )
    }

    /**
     * Example: last report at 1,000,000 ms. An update at 1,200,000 ms is 200,000 ms later, under
     * 300,000, so it becomes pending. An update at 1,400,000 ms is sent at once and clears the
     * pending one.
     */
    private fun scheduleReport(snapshot: NetworkStateSnapshot, reason: String) {
        val now = SystemClock.elapsedRealtime()
        val lastTime = lastReportTime

        // A lastTime of 0 skips the debounce, both for the first report and for the first report
        // after a flush.
        if (lastTime != 0L && now - lastTime < REPORT_INTERVAL_MS) {
            // Debounce: keep only the latest snapshot + last reason within the 5 minute window.
            pendingSnapshot = snapshot
            pendingReason = reason
            return
        }

        pendingSnapshot = null
        pendingReason = null
        dispatchSnapshot(snapshot, reason, now)
    }

    /**
     * Both values are needed; they are always set as a pair, so the second check only guards
     * nullability.
     */
    private fun flushPending() {
        val snapshot = pendingSnapshot ?: return
        val reason = pendingReason ?: return

        pendingSnapshot = null
        pendingReason = null
        dispatchSnapshot(snapshot, reason, SystemClock.elapsedRealtime())
        // Allow the very next state update to produce a report as well.
        lastReportTime = 0L
    }

    /**
     * lastSnapshot and lastReportTime are updated before logging, so the next change check and the
     * debounce measure from this report.
     */
    private fun dispatchSnapshot(snapshot: NetworkStateSnapshot, reason: String, mergedAtElapsedRealtime: Long) {
        lastSnapshot = snapshot
        lastReportTime = mergedAtElapsedRealtime

        if (BuildVars.LOGS_ENABLED) {
            FileLog.d(
                "NetworkStateDomain account=$account active=$active reason=$reason " +
                    "appVpnEnabled=${snapshot.appVpnEnabled} " +
                    "deviceNetworkConnected=${snapshot.deviceNetworkConnected} " +
                    "deviceNetworkAvailable=${snapshot.deviceNetworkAvailable} " +
                    "deviceNetworkType=${snapshot.deviceNetworkType} " +
                    "connectionState=${snapshot.connectionState}(${snapshot.connectionStateName}) " +
                    "isNetworkOnline=${snapshot.isNetworkOnline} " +
                    "currentNetworkInfo=${describeNetworkInfo(snapshot)}"
            )
        }

        // Null fields are sent as the string "null" or as -1, so every map value is non-null.
        AnalyticsLogger.logEventWithParams(
            "network_state_android",
            mapOf(
                "reason" to reason,
                "app_vpn_enabled" to snapshot.appVpnEnabled,
                "device_connected" to snapshot.deviceNetworkConnected,
                "device_available" to snapshot.deviceNetworkAvailable,
                "device_net_type" to (snapshot.deviceNetworkType ?: "null"),
                "conn_state" to snapshot.connectionState,
                "conn_state_name" to snapshot.connectionStateName,
                "is_network_online" to snapshot.isNetworkOnline,
                "net_type" to (snapshot.networkType ?: -1),
                "net_subtype" to (snapshot.networkSubtype ?: -1),
                "net_state" to (snapshot.networkState ?: "null")
            )
        )
    }

    private fun describeNetworkInfo(snapshot: NetworkStateSnapshot): String {
        // Gives "null" only when all three fields are null, which is what captureSnapshot produces
        // when there is no network info.
        return if (snapshot.networkType == null && snapshot.networkSubtype == null && snapshot.networkState == null) {
            "null"
        } else {
            "{type=${snapshot.networkType}, subtype=${snapshot.networkSubtype}, state=${snapshot.networkState}}"
        }
    }

    private fun connectionStateName(state: Int): String {
        // Any state not listed here, including new ones, is reported as "Unknown".
        return when (state) {
            ConnectionsManager.ConnectionStateConnecting -> "Connecting"
            ConnectionsManager.ConnectionStateWaitingForNetwork -> "WaitingForNetwork"
            ConnectionsManager.ConnectionStateConnected -> "Connected"
            ConnectionsManager.ConnectionStateUpdating -> "Updating"
            ConnectionsManager.ConnectionStateConnectingToProxy -> "ConnectingToProxy"
            else -> "Unknown"
        }
    }

    private fun networkTypeName(type: Int): String {
        // Unlisted types keep their number, for example "TYPE_17", so no information is lost.
        return when (type) {
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE -> "MOBILE"
            ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
            ConnectivityManager.TYPE_BLUETOOTH -> "BLUETOOTH"
            ConnectivityManager.TYPE_WIMAX -> "WIMAX"
            ConnectivityManager.TYPE_VPN -> "VPN"
            else -> "TYPE_$type"
        }
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms, the shortest gap between two reports sent by scheduleReport.
         */
        private const val REPORT_INTERVAL_MS = 5L * 60L * 1000L
    }
}
