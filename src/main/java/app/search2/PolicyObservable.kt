package app.search2

import java.util.concurrent.CopyOnWriteArraySet
import o0Oo0O0.OooO00o_2

class PolicyObservable(
    initialThresholds: LabelThresholds = GalvoToPolicies.adsPolicy,
) {
    /**
     * Copy-on-write lets observers be added or removed while another thread iterates.
     */
    private val observers = CopyOnWriteArraySet<OooO00o_2<*>>()

    private var thresholds = initialThresholds
    /**
     * Starts at 1, and nothing in this class changes it.
     */
    private var revision = 1L

    fun addObserver(observer: OooO00o_2<*>) {
        observers.add(observer)
    }

    fun removeObserver(observer: OooO00o_2<*>) {
        observers.remove(observer)
    }

    /**
     * Synchronized so that thresholds and revision are read as one consistent pair.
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
                key = key,
                value = revision,
                enabled = enabled,
            ),
        )
    }

}
