/*
 * Tracks the current transport (wifi, cellular, none or unknown) with a VPN flag, and the kind of
 * configured proxy, exposed through the volatile snapshot and networkType fields. State arrives
 * from connectivity callbacks forwarded into the onNetwork* methods and from refreshes that query
 * ConnectivityManager on a coroutine. Both paths publish under one lock, and a generation counter
 * bumped by each callback makes an earlier refresh discard its result.
 */
package app.analytics2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.dialog.sync.IssueManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerArray
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SharedConfig

class NetworkMonitor : NotificationCenter.NotificationCenterDelegate {
    private val lock = Any()
    private var started = false
    private val scope = CoroutineScope(SupervisorJob() + IssueManager.options.default)

    /**
     * refreshing marks a running refresh coroutine; refreshPending records requests that arrived
     * meanwhile, so that coroutine runs once more instead of a second one starting.
     */
    private var refreshing = false
    private var refreshPending = false

    /**
     * Set by the first onNetworkAvailable and never cleared here; once set, network-info
     * notifications stop triggering refreshes.
     */
    private var hasDefaultNetwork = false
    private var activeNetwork: Network? = null
    // Bumped on every network change; results computed for an older value are dropped.
    private var generation = 0L

    @Volatile
    var snapshot: Snapshot = Snapshot("unknown", false)
        private set

    @Volatile
    var networkType: String = "none"
        private set

    private val proxyStates = AtomicIntegerArray(10)

    fun start() {
        if (started) return
        started = true
        SharedConfig.loadProxyList()
        updateProxyType()
        NotificationCenter.getGlobalInstance()
            .addObserver(this, NotificationCenter.proxySettingsChanged)
        NotificationCenter.getGlobalInstance()
            .addObserver(this, NotificationCenter.didUpdateCurrentNetworkInfo)
        requestRefresh()
    }

    fun isProxyActive(index: Int): Boolean {
        if (index < 0 || index >= proxyStates.length()) return false
        return proxyStates.get(index) == 1
    }

    fun onNetworkCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
        synchronized(lock) {
            if (network != activeNetwork) return
            // Bumping the generation and clearing refreshPending makes this callback's data win
            // over any refresh that is in flight or queued.
            generation++
            refreshPending = false
            publishState(describeTransport(caps), isVpn(caps), generation)
        }
    }

    fun onNetworkAvailable(network: Network) {
        synchronized(lock) {
            hasDefaultNetwork = true
            // Nothing is published yet; the snapshot changes when capabilities for this network
            // arrive, and the bump discards any older refresh result.
            activeNetwork = network
            generation++
            refreshPending = false
        }
    }

    fun onNetworkLost(network: Network) {
        synchronized(lock) {
            if (network != activeNetwork) return
            activeNetwork = null
            generation++
            refreshPending = false
            publishState("none", false, generation)
        }
    }

    fun requestRefresh() {
        synchronized(lock) {
            // Example: a call during a running refresh only sets refreshPending; the running loop
            // sees it after its pass and queries again.
            if (refreshing) {
                refreshPending = true
                return
            }
            refreshing = true
        }
        scope.launch {
            while (isActive) {
                // The generation is read before querying so publishState can tell whether a
                // callback arrived during the query.
                val generationToCheck = synchronized(lock) { generation }
                try {
                    val context = ApplicationLoader.applicationContext
                    val cm =
                        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    if (cm != null) {
                        refreshNetworkState(cm, generationToCheck)
                    }
                } catch (cancelled: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops instead of logging it as an
                    // error.
                    throw cancelled
                } catch (e: Exception) {
                    FileLog.e(e)
                }
                val shouldRefresh = synchronized(lock) {
                    if (refreshPending) {
                        refreshPending = false
                        true
                    } else {
                        false
                    }
                }
                if (!shouldRefresh) break
            }
        }.invokeOnCompletion {
            // A request that arrived after the loop broke left refreshPending set; it is consumed
            // here and relaunched once refreshing is false.
            val shouldRefresh = synchronized(lock) {
                refreshing = false
                refreshPending.also { refreshPending = false }
            }
            if (shouldRefresh && scope.isActive) {
                requestRefresh()
            }
        }
    }

    fun setProxyState(index: Int, state: Int) {
        if (index >= 0 && index < proxyStates.length()) {
            // Only state 3 counts as active; every other value stores 0.
            val proxyState = if (state == 3) 1 else 0
            proxyStates.set(index, proxyState)
        }
    }

    private fun updateProxyType() {
        val proxyInfo = SharedConfig.currentProxy
        val state = if (
            SharedConfig.isProxyEnabled() &&
            proxyInfo != null &&
            !proxyInfo.address.isNullOrEmpty()
        ) {
            // With an address set, an empty secret is reported as socks5 and any secret as
            // mtproxy; a disabled or missing proxy gives none.
            when {
                proxyInfo.secret.isNullOrEmpty() -> {
                    "socks5"
                }

                else -> {
                    "mtproxy"
                }
            }
        } else {
            "none"
        }
        networkType = state
    }


    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.proxySettingsChanged) {
            updateProxyType()
        } else {
            // For any other id, a refresh runs only while no default-network callback has been
            // seen; after that the callbacks keep the state current.
            val defaultNetwork = synchronized(lock) { hasDefaultNetwork }
            if (!defaultNetwork) {
                requestRefresh()
            }
        }
    }

    /**
     * Counts as VPN only when the network has the VPN transport and the internet capability; null
     * capabilities give false.
     */
    private fun isVpn(capabilities: NetworkCapabilities?) =
        capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    private fun describeTransport(capabilities: NetworkCapabilities?): String {
        if (capabilities == null) return "unknown"
        val hasWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val hasCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        return when {
            hasWifi && !hasCellular -> "wifi"
            hasCellular && !hasWifi -> "cellular"
            else -> "unknown"
        }
    }

    private fun publishState(type: String, vpn: Boolean, generationToPublish: Long) {
        synchronized(lock) {
            // Stale results are dropped; the snapshot object is replaced only when the type or VPN
            // flag actually changes.
            if (generation != generationToPublish) return
            if (snapshot.type != type || snapshot.vpn != vpn) {
                snapshot = Snapshot(type, vpn)
            }
        }
    }

    private fun refreshNetworkState(cm: ConnectivityManager, generationToPublish: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val capabilities =
                activeNetwork?.let(cm::getNetworkCapabilities)
            publishState(
                if (activeNetwork != null) describeTransport(capabilities) else "none",
                isVpn(capabilities),
                generationToPublish
            )
            return
        }

        val activeInfo = cm.activeNetworkInfo
        val type = if (activeInfo != null && activeInfo.isConnected) {
            when (activeInfo.type) {
                ConnectivityManager.TYPE_WIFI -> "wifi"
                ConnectivityManager.TYPE_MOBILE -> "cellular"
                else -> "unknown"
            }
        } else {
            "none"
        }
        // This pre-API-23 path marks VPN if any known network has the VPN transport with internet,
        // not just the active one.
        val hasVpn = cm.allNetworks.any { network ->
            isVpn(cm.getNetworkCapabilities(network))
        }
        publishState(type, hasVpn, generationToPublish)
    }

    data class Snapshot(val type: String, val vpn: Boolean)
}
