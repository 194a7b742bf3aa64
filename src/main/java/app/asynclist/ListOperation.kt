package app.asynclist

/**
 * Positions are indices into the list as it stands when each operation runs, in order.
 */
sealed interface ListOperation {
    data class InsertRange(
        val position: Int,
        val items: List<Any?>,
    ) : ListOperation

    data class RemoveRange(
        val position: Int,
        val count: Int,
    ) : ListOperation

    /**
     * Replaces items in place from position onward; payload is carried along but never read when
     * patching.
     */
    data class ChangeRange(
        val position: Int,
        val items: List<Any?>,
        val payload: Any?,
    ) : ListOperation

    data class Move(
        val fromPosition: Int,
        val toPosition: Int,
    ) : ListOperation
}
