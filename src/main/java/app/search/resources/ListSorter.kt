package app.search.resources

import kotlin.Function1

object ListSorter {

    /**
     * Returns a sorted list; keys come from the selector for each comparison.
     */
    fun <T, K : Comparable<K>> sort(list: List<T>, selector: Function1<T, K>): List<T> {
        return list.sortedWith(SelectorComparator(selector))
    }

    private class SelectorComparator<T, K : Comparable<K>>(
        private val selector: Function1<T, K>,
    ) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // Arguments are swapped, so the result sorts in descending order of the selected key.
            return compareValues(selector.invoke(o2), selector.invoke(o1))
        }
    }

}
