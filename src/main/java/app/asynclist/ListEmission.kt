/*
 * Describes what is published for a list: either a full ListSnapshot, or a ListDelta carrying
 * operations counted from baseVersion together with the resulting targetSnapshot.
 */
package app.asynclist

sealed interface ListEmission<K> {
    val version: Long
    val upstreamGeneration: Long?

    data class ListSnapshot<K>(
        override val version: Long,
        val items: List<K>,
        override val upstreamGeneration: Long?,
    ) : ListEmission<K>

    data class ListDelta<K>(
        val baseVersion: Long,
        override val version: Long,
        val operations: List<ListOperation<K>>,
        val targetSnapshot: List<K>,
        override val upstreamGeneration: Long?,
    ) : ListEmission<K>
}
