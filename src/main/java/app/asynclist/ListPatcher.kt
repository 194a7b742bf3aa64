package app.asynclist

import java.util.Collections

private fun unmodifiableCopy(source: List<Any?>): List<Any?> = Collections.unmodifiableList(ArrayList(source))

private fun MutableList<Any?>.applyPatch(operation: ListOperation) {
    when (operation) {
        is ListOperation.InsertRange -> addAll(operation.position, operation.items)
        is ListOperation.RemoveRange -> repeat(operation.count) { removeAt(operation.position) }
        is ListOperation.ChangeRange -> operation.items.forEachIndexed { index, item ->
            set(operation.position + index, item)
        }
        is ListOperation.Move -> add(
            operation.toPosition,
            removeAt(operation.fromPosition)
        )
    }
}

// Replays the operations against a running item count and checks that every index stays in bounds.
private fun isApplicable(itemCount: Int, operations: List<ListOperation>): Boolean {
    var projectedCount = itemCount
    operations.forEach { operation ->
        when (operation) {
            is ListOperation.InsertRange -> {
                // Inserting at projectedCount is allowed, which appends at the end.
                if (operation.position !in 0..projectedCount) return false
                projectedCount += operation.items.size
            }
            is ListOperation.RemoveRange -> {
                if (!isRangeInside(operation.position, operation.count, projectedCount)) return false
                projectedCount -= operation.count
            }
            is ListOperation.ChangeRange -> {
                if (!isRangeInside(operation.position, operation.items.size, projectedCount)) return false
            }
            is ListOperation.Move -> {
                if (operation.fromPosition !in 0 until projectedCount) return false
                // toPosition must be below the current count, matching its use after the removal.
                if (operation.toPosition !in 0 until projectedCount) return false
            }
        }
    }
    return true
}

private fun isRangeInside(position: Int, count: Int, itemCount: Int): Boolean {
    if (position < 0 || count < 0) return false
    // A sum that overflows wraps below position and is rejected, e.g. position 5 with count
    // Int.MAX_VALUE.
    val end = position + count
    return end >= position && end <= itemCount
}

private fun ArrayList<Any?>.asUnmodifiableList(): List<Any?> {
    return Collections.unmodifiableList(this)
}

// Picks the items at the slots' indices, or returns null if any index is out of range.
private fun List<ItemSlot>.selectItemsOrNull(currentItems: List<Any?>): List<Any?>? {
    return ArrayList<Any?>(size).also { result ->
        forEach { slot ->
            if (slot.index !in currentItems.indices) return null
            result += currentItems[slot.index]
        }
    }.asUnmodifiableList()
}

private fun MutableList<Any?>.replaceAll(items: List<Any?>) {
    clear()
    addAll(items)
}
