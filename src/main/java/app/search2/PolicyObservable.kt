/*
 * Builds policy snapshots from the current thresholds and a revision counter that starts at 1, and
 * keeps a set of no-argument callbacks as observers.
 */
package app.search2

import java.util.concurrent.CopyOnWriteArraySet

class PolicyObservable(
    initialThresholds: LabelThresholds = GalvoToPolicies.adsPolicy,
) {
    /**
     * In a copy-on-write set, adding the same callback twice keeps one entry, and removal needs an
     * equal instance.
     */
    private val observers = CopyOnWriteArraySet<Function0<*>>()

    private var thresholds = initialThresholds
    private var revision = 1L

    fun addObserver(observer: Function0<*>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Function0<*>) {
        observers.remove(observer)
    }

    /**
     * Each snapshot's revision combines the caller's key, the current counter and the enabled
     * flag.
     */
    @Synchronized
    fun createSnapshot(
        enabled: Boolean,
        key: Long,
    ): ChatGalvoToPolicySnapshot {
        return ChatGalvoToPolicySnapshot(
            enabled = enabled,
            thresholds = thresholds,
            revision = PolicyRevision(
                key,
                revision,
                enabled,
            ),
        )
    }

}
