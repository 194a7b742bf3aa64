package app.hashtags

import app.asynclist.ItemCallback

/**
 * Items are the same when their keys match. Content equality then decides whether a matched item
 * needs rebinding.
 */
object ItemDiffCallback : ItemCallback<HashtagListItem> {
    override fun isSameItem(oldItem: HashtagListItem, newItem: HashtagListItem): Boolean {
        return oldItem.key == newItem.key
    }

    override fun hasSameContent(oldItem: HashtagListItem, newItem: HashtagListItem): Boolean {
        return oldItem.content == newItem.content
    }
}
