package app.hashtags

import java.util.Collections

object ListUtils {
    /** Returns a read-only snapshot of [values]. */
    fun <T> unmodifiableCopy(values: Collection<T>): List<T> {
        // Copies first, so the returned view does not reflect later changes to the source.
        return Collections.unmodifiableList(ArrayList(values))
    }
}
