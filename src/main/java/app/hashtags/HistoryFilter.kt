/*
 * Holds an immutable history filter: excluded group keys, a start time, an end time and an enabled
 * flag, built only through two factories. createDefault excludes nothing and takes the flag from
 * its caller, while forExcludedGroups always enables the filter.
 */
package app.hashtags

import java.util.Collections

class HistoryFilter private constructor(
    excludedGroupKeys: Set<Long>,
    val startTime: Long,
    private val endTime: Long,
    private val isEnabled: Boolean
) {
    /**
     * Copying into a LinkedHashSet keeps insertion order and detaches the set from the caller's
     * collection.
     */
    val excludedGroupKeys: Set<Long> = Collections.unmodifiableSet(LinkedHashSet(excludedGroupKeys))

    companion object Factory {
        fun createDefault(startTime: Long, endTime: Long, enabled: Boolean): HistoryFilter {
            return HistoryFilter(
                excludedGroupKeys = emptySet(),
                startTime = startTime,
                endTime = endTime,
                isEnabled = enabled
            )
        }

        fun forExcludedGroups(
            excludedGroupKeys: Set<Long>,
            startTime: Long,
            endTime: Long
        ): HistoryFilter {
            return HistoryFilter(
                excludedGroupKeys = excludedGroupKeys,
                startTime = startTime,
                endTime = endTime,
                isEnabled = true
            )
        }
    }
}
