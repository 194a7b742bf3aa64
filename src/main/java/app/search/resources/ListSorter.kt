package app.search.resources

import lists.ListUtils
import comparisons.ComparisonUtils
import kotlin.Function1 as AttachResolver

object ListSorter {

    /**
     * Returns a sorted list through ListUtils; keys come from the selector for each comparison.
     */
    fun <T, K : Comparable<K>> sort(list: List<T>, selector: AttachResolver<T, K>): List<T> {
        return ListUtils.sortedWith(list, SelectorComparator(selector))
    }

    private class SelectorComparator<T, K : Comparable<K>>(
        private val selector: AttachResolver<T, K>,
    ) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Arguments are swapped, so the result sorts in descending order of the selected key.
            return ComparisonUtils.compare(selector.invoke(o2), selector.invoke(o1))
        }
    }

}
