package app.asynclist

/**
 * 数据源的版本、快照和上游代次。
 */
internal data class SourceState<T>(
    val version: Long = 0L,
    val snapshot: List<T> = emptyList(),
    val upstreamGeneration: Long? = null,
)
