/*
 * Events are forwarded to the Mixpanel API held by ApplicationLoader, or queued in memory while
 * that reference is null. Once it is set, the next trackEvent or trackSimpleEvent call replays the
 * queue in insertion order, clears it, and only then sends its own event. onEvent adapts listener
 * callbacks into trackEvent without forcing a flush.
 */
package app.analytics3

import com.google.android.exoplayer2.util.Log
import app.analytics.EventListener2
import app.network2.NetworkClient
import org.telegram.messenger.ApplicationLoader

object MixpanelTracker : EventListener2 {
    /**
     * Keyed by millisecond time, moved forward to the next free value when already taken, so every
     * queued event is kept; LinkedHashMap keeps insertion order for replay.
     */
    private val pendingEvents: MutableMap<Long, Pair<String, Map<String, Any>>> = LinkedHashMap<Long, Pair<String, Map<String, Any>>>()

    private fun nextPendingKey(): Long {
        var key = System.currentTimeMillis()
        // Two events queued in the same millisecond, say at 1000, get keys 1000 and 1001, so
        // neither overwrites the other.
        while (pendingEvents.containsKey(key)) key++
        return key
    }

    private fun flushPendingEvents() {
        pendingEvents.forEach() { (timeStamp, msg) ->

            if (msg.second.isEmpty()) {
                // Queued simple events carry an empty map, so they replay through track; a
                // trackEvent call with empty params replays the same way.
                ApplicationLoader.mMixpanelAPI.track(msg.first)
            } else {
                ApplicationLoader.mMixpanelAPI.trackMap(msg.first, msg.second)
            }
        }
        
        // Clearing after the replay keeps any queued event from being sent a second time.
        pendingEvents.clear()
    }

    fun getSyncUrl(): String {
        return "${NetworkClient.baseUrl}/action/sync"
    }

    override fun onEvent(eventName: String, params: MutableMap<Any?, Any?>) {
        // Unchecked cast: the keys and values are assumed to be non-null and the keys strings.
        @Suppress("UNCHECKED_CAST")
        trackEvent(eventName, params as Map<String, Any>, false)
    }

    fun trackEvent(eventName: String, params: Map<String, Any>, flushRightNow: Boolean) {
        if (ApplicationLoader.mMixpanelAPI == null) {
            Log.d("mixpanel_report", "Pending Data Event: ${eventName}, Params: ${params.entries.joinToString()}")
            pendingEvents[nextPendingKey()] = Pair(eventName, params)
            return
        }

        // Replaying first keeps queued events ahead of the current one in send order.
        flushPendingEvents()

        ApplicationLoader.mMixpanelAPI.trackMap(eventName, params)

        // flush asks the Mixpanel API to send its buffered events now rather than on its own
        // schedule.
        if (flushRightNow) {
            ApplicationLoader.mMixpanelAPI.flush()
        }

        Log.d("mixpanel_report", "Event: ${eventName}, Params: ${params.entries.joinToString()}")
    }

    fun trackSimpleEvent(eventName: String, flushRightNow: Boolean) {
        if (ApplicationLoader.mMixpanelAPI == null) {
            Log.d("mixpanel_report", "Pending Data Event: ${eventName}")
            pendingEvents[nextPendingKey()] = Pair(eventName, emptyMap())
            return
        }

        flushPendingEvents()

        ApplicationLoader.mMixpanelAPI.track(eventName)

        if (flushRightNow) {
            ApplicationLoader.mMixpanelAPI.flush()
        }

        Log.d("mixpanel_report", "Event: ${eventName}")
    }
}
