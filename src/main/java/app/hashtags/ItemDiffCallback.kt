/*
 * Tells list diffing that posts with equal keys are the same item, and with equal content
 * unchanged.
 */
package app.hashtags

import app.asynclist.ItemCallback

object ItemDiffCallback : ItemCallback<Post> {
    override fun isSameItem(oldItem: Post, newItem: Post): Boolean {
        return oldItem.key == newItem.key
    }

    override fun hasSameContent(oldItem: Post, newItem: Post): Boolean {
        return oldItem.content == newItem.content
    }
}
