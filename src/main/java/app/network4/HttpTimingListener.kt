/*
 * Measures each OkHttp call and reports its timings through AnalyticsTracker as a "network_time"
 * event. callStart registers a PerfStats under the call's hashCode, the connect, TLS and header
 * callbacks stamp wall-clock times into its fields, and callEnd or callFailed derive the
 * intervals, send them and drop the entry. The companion factory builds a new listener for each
 * call, so each instance's map normally holds one entry.
 */
package app.network4

import app.analytics.AnalyticsTracker
import app.stats.PerfStats
import com.lanmerex.tlog.TLog
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class HttpTimingListener : EventListener() {
    /**
     * Keyed by Call.hashCode(); for a call that never passed callStart, lookups return null, the
     * ?. setters do nothing and reportCall sends nothing.
     */
    private val timings: MutableMap<Int, PerfStats> = LinkedHashMap<Int, PerfStats>()
    private fun reportCall(call: Call, isSucc: Boolean, msg: String? = "") {
        val timing = timings.get(call.hashCode())
        if (timing != null) {
            // Connect time without the TLS handshake
            val transportRTT = timing.firstPaint - timing.secondPaint - timing.renderTime + timing.networkTime
            // Time from request headers starting to response headers starting, e.g. 500 - 420 = 80
            // ms.
            val httpRTT = timing.timestamp - timing.loadTime

            // Whole call time from callStart to the moment of reporting.
            val duration = System.currentTimeMillis() - timing.startTime
            // Request path, used as the event tag
            val builder = StringBuilder()
            // Segments api, v1 and user yield "/api/v1/user"; host and query are left out.
            for (segment in call.request().url.pathSegments) {
                builder.append("/" + segment)
            }
            val net_tag = builder.toString()
            // A failure with no message reaches the map as the text "null" through toString().
            AnalyticsTracker.trackNetworkTime(
                mapOf(
                    "transportRTT" to transportRTT,
                    "httpRTT" to httpRTT,
                    "duration" to duration,
                    "isSuc" to isSucc,
                    "net_tag" to net_tag,
                    "net_error_msg" to msg.toString()
                )
            )
            // Removing the entry makes a later end or failure callback for the same call skip
            // reporting.
            timings.remove(call.hashCode())
        }
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        reportCall(call, isSucc = true)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        val stats = PerfStats().apply {
            this.startTime = System.currentTimeMillis()
            // count holds the same hash that is used as the map key.
            this.count = call.hashCode()
        }
        this.timings.put(stats.count, stats)

    }
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        reportCall(call, isSucc = false, msg = ioe.message)
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        val timing = timings.get(call.hashCode())
        // firstPaint holds the connect end time and secondPaint, set in connectStart, the connect
        // start; reportCall subtracts the latter from the former.
        timing?.firstPaint = System.currentTimeMillis()
    }

    override fun connectStart(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy
    ) {
        super.connectStart(call, inetSocketAddress, proxy)
        val timing = timings.get(call.hashCode())
        timing?.secondPaint = System.currentTimeMillis()
        inetSocketAddress.hostString
        inetSocketAddress.port
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        connection.socket().localPort
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        connection.socket().localPort
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        val timing = timings.get(call.hashCode())
        timing?.setEndTime(System.currentTimeMillis())
        TLog.d("HttpEventListener", "dnsStart: $domainName")
    }

    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        super.dnsEnd(call, domainName, inetAddressList)
        val timing = timings.get(call.hashCode())
        timing?.setElapsed(System.currentTimeMillis())
        // Only the first resolved address is logged.
        TLog.d("HttpEventListener", "dnsEnd: $domainName, resolved ip: " + inetAddressList[0])
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        val timing = timings.get(call.hashCode())
        timing?.loadTime = System.currentTimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        val timing = timings.get(call.hashCode())
        timing?.timestamp = System.currentTimeMillis()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        val timing = timings.get(call.hashCode())
        // networkTime and renderTime bracket the TLS handshake so reportCall can take it out of
        // the connect time.
        timing?.networkTime = System.currentTimeMillis()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        val timing = timings.get(call.hashCode())
        timing?.renderTime = System.currentTimeMillis()
    }

    companion object {
        val factory: EventListener.Factory = EventListener.Factory {
            HttpTimingListener()
        }
    }

}
