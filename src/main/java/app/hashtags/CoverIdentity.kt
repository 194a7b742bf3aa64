/*
 * Immutable identity of a cover, made only through create. Two covers are equal when kind, source
 * message key, timestamp and thumbs all match, thumb order included, and hashCode folds the same
 * four fields with multiplier 31 so equal covers hash alike.
 */
package app.hashtags

class CoverIdentity private constructor(
    val kind: MediaType2,
    val sourceMessageKey: WatchVideoMessageKey,
    val timestamp: Long,
    thumbs: List<WatchVideoThumbIdentity>
) {
    /**
     * Copied into a read-only snapshot at construction, so later changes to the caller's list do
     * not alter this cover or its hash.
     */
    val thumbs: List<WatchVideoThumbIdentity> = ListUtils.unmodifiableCopy(thumbs)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoverIdentity) return false
        return kind == other.kind &&
            sourceMessageKey == other.sourceMessageKey &&
            timestamp == other.timestamp &&
            thumbs == other.thumbs
    }

    override fun hashCode(): Int {
        return ((kind.hashCode() * 31 + sourceMessageKey.hashCode()) * 31 + timestamp.hashCode()) * 31 +
            thumbs.hashCode()
    }

    companion object {
        fun create(
            kind: MediaType2,
            sourceMessageKey: WatchVideoMessageKey,
            timestamp: Long,
            thumbs: List<WatchVideoThumbIdentity>
        ): CoverIdentity {
            return CoverIdentity(kind, sourceMessageKey, timestamp, thumbs)
        }
    }
}
