/*
 * Helpers for replaying ListOperation edits on a mutable list and for handing out read-only lists.
 * isApplicable dry-runs a batch against just an item count, using the same index limits that
 * applyPatch needs to avoid index errors.
 */
package app.asynclist

import java.util.Collections

internal object ListPatcher {

/**
 * The ArrayList copy keeps later changes to source from showing through the returned list.
 */
fun <T> unmodifiableCopy(source: List<T>): List<T> = Collections.unmodifiableList(ArrayList(source))

fun <T> applyPatch(list: MutableList<T>, operation: ListOperation<T>) = with(list) {
    // A remove calls removeAt at the same index count times because each removal shifts later
    // items down; position 1, count 2 on [a,b,c,d] leaves [a,d]. A move removes first, then
    // reinserts into the shorter list.
    when (operation) {
        is ListOperation.InsertRangeOperation -> addAll(operation.position, operation.items)
        is ListOperation.RemoveRangeOperation -> repeat(operation.count) { removeAt(operation.position) }
        is ListOperation.ChangeRangeOperation -> operation.items.forEachIndexed { index, item ->
            set(operation.position + index, item)
        }
        is ListOperation.MoveOperation -> add(
            operation.toPosition,
            removeAt(operation.fromPosition)
        )
    }
}

// Replays the operations against a running item count and checks that every index stays in bounds.
fun isApplicable(itemCount: Int, operations: List<ListOperation<*>>): Boolean {
    // Inserts and removes change the running size, while changes and moves keep it; with 3 items,
    // inserting 2 at index 3 gives 5, so removing 1 at index 4 then passes.
    var projectedCount = itemCount
    operations.forEach { operation ->
        when (operation) {
            is ListOperation.InsertRangeOperation -> {
                if (operation.position !in 0..projectedCount) return false
                projectedCount += operation.items.size
            }
            is ListOperation.RemoveRangeOperation -> {
                if (!isRangeInside(operation.position, operation.count, projectedCount)) return false
                projectedCount -= operation.count
            }
            is ListOperation.ChangeRangeOperation -> {
                if (!isRangeInside(operation.position, operation.items.size, projectedCount)) return false
            }
            is ListOperation.MoveOperation -> {
                // toPosition below the count keeps the reinsert valid, since after the removal the
                // list holds one fewer item.
                if (operation.fromPosition !in 0 until projectedCount) return false
                if (operation.toPosition !in 0 until projectedCount) return false
            }
        }
    }
    return true
}

fun isRangeInside(position: Int, count: Int, itemCount: Int): Boolean {
    if (position < 0 || count < 0) return false
    // The end >= position test rejects Int overflow, where a huge count wraps end negative;
    // position 2, count 3, itemCount 5 gives end 5, which is inside.
    val end = position + count
    return end >= position && end <= itemCount
}

/**
 * No copy is made, so later changes to list show through the returned view.
 */
fun <T> unmodifiableView(list: ArrayList<T>): List<T> {
    return Collections.unmodifiableList(list)
}

// Picks the items at the slots' indices, or returns null if any index is out of range.
fun <T> selectByIndices(slots: List<Counter>, currentItems: List<T>): List<T>? {
    // Each slot's value is an index, and the return inside forEach leaves the whole function, so
    // one bad index yields null rather than a partial list.
    return ArrayList<T>(slots.size).also { result ->
        slots.forEach { slot ->
            if (slot.value !in currentItems.indices) return null
            result += currentItems[slot.value]
        }
    }.let(::unmodifiableView)
}

/**
 * If list and items are the same object, clearing empties both and the list ends empty.
 */
fun <T> replaceAll(list: MutableList<T>, items: List<T>) {
    list.clear()
    list.addAll(items)
}
}
