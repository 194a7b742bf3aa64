/*
 * Builds a post: create assembles a PostDraft from ordered message and video keys, the cover's
 * source and text fields, and the private constructor exposes the draft's values beside the cover
 * and video messages.
 */
package app.hashtags

import org.telegram.messenger.MessageObject

class Post private constructor(
    stableKey: MessageKey,
    content: PostDraft,
    cover: MediaItem,
    videoMessages: List<*>,
) {
    val stableKey = stableKey
    val content = content
    val cover = cover
    private val title = content.text
    val text = content.title
    val messageKeys = content.hashtags
    val caption = content.caption
    val label = content.subtitle
    val duration = content.weight
    val count = content.count
    val videoMessages = ListUtils.unmodifiableCopy(videoMessages)
    /** The post's key and its videos, under the names that the watch-video page reads. */
    val key: MessageKey get() = stableKey
    /**
     * Keeps only entries that are MessageObject instances, so any other items passed in
     * videoMessages are left out here.
     */
    val messages: List<MessageObject> get() = videoMessages.filterIsInstance<MessageObject>()

    companion object {
        fun create(
            stableKey: MessageKey,
            cover: MediaItem,
            orderedMessageKeys: List<MessageKey>,
            orderedVideoKeys: List<WatchVideoMessageKey>,
            text: String,
            title: String,
            hashtags: List<String>,
            subtitle: String?,
            caption: String?,
            weight: Double,
            count: Int?,
            videoMessages: List<*>
        ): Post {
            // The draft receives only the cover's source; the full MediaItem is kept on the Post
            // itself.
            val draft = PostDraft.create(orderedMessageKeys, orderedVideoKeys, cover.source, text, title, hashtags, subtitle, caption, weight, count)
            return Post(stableKey, draft, cover, videoMessages)
        }
    }
}
