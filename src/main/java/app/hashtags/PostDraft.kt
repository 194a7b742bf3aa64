/*
 * Immutable value for a post: ordered message and video keys, cover, texts, hashtags, weight and
 * an optional count. The three list fields are copied into read-only snapshots at construction, so
 * the caller's lists can change afterwards without affecting the draft or its hash. Instances are
 * made only through create, and equality and hashCode cover every field.
 */
package app.hashtags

class PostDraft private constructor(
    orderedMessageKeys: List<MessageKey>,
    orderedVideoKeys: List<WatchVideoMessageKey>,
    val coverIdentity: CoverIdentity,
    val text: String,
    val title: String,
    hashtags: List<String>,
    val subtitle: String?,
    val caption: String?,
    val weight: Double,
    val count: Int?
) {
    val orderedMessageKeys: List<MessageKey> = ListUtils.unmodifiableCopy(orderedMessageKeys)
    val orderedVideoKeys: List<WatchVideoMessageKey> = ListUtils.unmodifiableCopy(orderedVideoKeys)
    val hashtags: List<String> = ListUtils.unmodifiableCopy(hashtags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostDraft) return false
        // Lists compare element by element in order, so the same keys in another order make a
        // different draft.
        return orderedMessageKeys == other.orderedMessageKeys &&
            orderedVideoKeys == other.orderedVideoKeys &&
            coverIdentity == other.coverIdentity &&
            text == other.text &&
            title == other.title &&
            hashtags == other.hashtags &&
            subtitle == other.subtitle &&
            caption == other.caption &&
            weight.toBits() == other.weight.toBits() &&
            count == other.count
    }

    override fun hashCode(): Int {
        var result = orderedMessageKeys.hashCode()
        result = result * 31 + orderedVideoKeys.hashCode()
        result = result * 31 + coverIdentity.hashCode()
        result = result * 31 + text.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + hashtags.hashCode()
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (caption?.hashCode() ?: 0)
        result = result * 31 + weight.hashCode()
        // A null count hashes like a count of 0; equals still tells the two apart.
        result = result * 31 + (count ?: 0)
        return result
    }

    companion object {
        fun create(
            orderedMessageKeys: List<MessageKey>,
            orderedVideoKeys: List<WatchVideoMessageKey>,
            coverIdentity: CoverIdentity,
            text: String,
            title: String,
            hashtags: List<String>,
            subtitle: String?,
            caption: String?,
            weight: Double,
            count: Int?
        ): PostDraft {
            return PostDraft(
                orderedMessageKeys,
                orderedVideoKeys,
                coverIdentity,
                text,
                title,
                hashtags,
                subtitle,
                caption,
                weight,
                count
            )
        }
    }
}
