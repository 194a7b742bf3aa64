/*
 * Funnels analytics events to one optional listener: trackEvent hands it the event name and the
 * raw parameter map, and the timing helpers build fixed maps on top of trackEvent. Events are
 * dropped while no listener is set.
 */
package app.analytics

import android.os.Bundle

object AnalyticsTracker {
    private var listener: EventListener2?=null
    fun trackEvent(eventName: String, params: Map<String, Any>) {
        val bundle = Bundle().apply {
            params.keys.forEach { putString(it, params[it].toString()) }
        }
        listener?.onEvent(eventName, params)
    }

    /**
     * Both performance helpers send "performance_time" and differ only in the "type" label, so
     * receivers split on that key; scene is passed through unchanged.
     */
    fun trackViewInflateTime(durationMs: Long, scene: String) {
        return trackEvent(
            "performance_time",
                mapOf(
                    "duration" to durationMs,
                    "type" to LaunchStage.VIEW_INFLATE.label,
                    "scene" to scene)
                )
    }

    fun trackInitTime(durationMs: Long, scene: String) {
        return trackEvent("performance_time", mapOf(
            "duration" to durationMs,
            "type" to LaunchStage.Init.label,
            "scene" to scene)
        )
    }

    fun trackNetworkTime(params: Map<String, Any>) {
        trackEvent("network_time", params)
    }

    fun setListener(listener: EventListener2?) {
        this.listener = listener
    }
}
