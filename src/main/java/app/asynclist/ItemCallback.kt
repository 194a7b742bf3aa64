package app.asynclist

/**
 * Tells whether two list items stand for the same entry, and whether a matched entry's content
 * changed so that its row must be bound again.
 */
interface ItemCallback<T> {
    fun isSameItem(oldItem: T, newItem: T): Boolean

    fun hasSameContent(oldItem: T, newItem: T): Boolean
}
