/*
 * Value identity for a thumbnail: type, dimensions, byte size and byte hash.
 */
package app.hashtags

data class WatchVideoThumbIdentity(
    val type: String,
    val width: Int,
    val height: Int,
    val size: Long,
    val bytesHash: Int
)
