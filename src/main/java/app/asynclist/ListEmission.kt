package app.asynclist

sealed interface ListEmission<K> {
    val version: Long
    val upstreamGeneration: Long?

    data class Snapshot<K>(
        override val version: Long,
        val items: List<Any?>,
        override val upstreamGeneration: Long?,
    ) : ListEmission<K>

    /**
     * The operations turn the list at baseVersion into targetSnapshot at version; targetSnapshot
     * is the list once they have all been applied.
     */
    data class Delta<K>(
        val baseVersion: Long,
        override val version: Long,
        val operations: List<ListOperation>,
        val targetSnapshot: List<Any?>,
        override val upstreamGeneration: Long?,
    ) : ListEmission<K>
}
