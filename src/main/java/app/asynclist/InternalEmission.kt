/*
 * Pairs the target list for a version with an optional delta.
 */
package app.asynclist

internal data class InternalEmission<K>(
    val version: Long,
    val targetSnapshot: List<K>,
    val delta: ListEmission.ListDelta<K>?,
    val upstreamGeneration: Long?,
)
