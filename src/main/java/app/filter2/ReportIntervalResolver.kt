/*
 * Turns the bit flags of a stored filter setting into a lower and upper bound pair. The first set
 * flag in the order 1, 8, 2, 4 decides the range, and no set flag gives the full range.
 */
package app.filter2

import kotlin.Pair

object ReportIntervalResolver {

    fun resolveRange(store: VideoFilterSettingStore): Pair<Int, Int> {
        val value = store.value
        if (hasFlag(store, value, 1)) {
            return Pair(0, 60)
        }
        if (hasFlag(store, value, 8)) {
            return Pair(60, 300)
        }
        if (hasFlag(store, value, 2)) {
            return Pair(300, 1800)
        }
        if (hasFlag(store, value, 4)) {
            return Pair(1800, Int.MAX_VALUE)
        }
        return Pair(0, Int.MAX_VALUE)
    }

    fun hasFlag(store: VideoFilterSettingStore, value: Int, flag: Int): Boolean {
        return (value and flag) != 0
    }
}
