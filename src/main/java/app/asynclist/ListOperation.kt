/*
 * Edits that can be replayed on a list: insert, remove or replace a contiguous range starting at
 * position, or move one item, with ChangeRange also carrying an opaque payload.
 */
package app.asynclist

sealed interface ListOperation<T> {
    data class InsertRangeOperation<T>(
        val position: Int,
        val items: List<T>,
    ) : ListOperation<T>

    data class RemoveRangeOperation<T>(
        val position: Int,
        val count: Int,
    ) : ListOperation<T>

    data class ChangeRangeOperation<T>(
        val position: Int,
        val items: List<T>,
        val payload: Any?,
    ) : ListOperation<T>

    data class MoveOperation<T>(
        val fromPosition: Int,
        val toPosition: Int,
    ) : ListOperation<T>
}
