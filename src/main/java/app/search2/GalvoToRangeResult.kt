/*
 * Pairs a value with the half-open index range [start, endExclusive) that it covers.
 */
package app.search2

data class GalvoToRangeResult<T>(
    val start: Int,
    val endExclusive: Int,
    val value: T
)
