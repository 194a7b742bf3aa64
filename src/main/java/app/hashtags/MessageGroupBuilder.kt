package app.hashtags

import java.util.Collections
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

/**
 * Builds [Post] groups from a stream of API-ordered [MessageObject]s.
 *
 * Takes the parsed messages + an [ClassifyResult] and returns an unmodifiable
 * list of posts.
 *
 * Group construction rules:
 *   - Messages are grouped by their [MessageKey]; keys excluded by the
 *     [ClassifyResult] are skipped.
 *   - Group members are sorted ascending by date, then by id. Groups without
 *     a video candidate yield no post.
 *   - Hashtags are extracted with a two-tier strategy:
 *       1. TLMessageEntityHashtag entities.
 *       2. Fallback regex `#[\p{L}\p{M}\p{N}_]+`.
 *     Tags are de-duplicated case-insensitively while preserving the first
 *     seen casing.
 *   - The matched hashtag '#' characters are stripped from the displayed text
 *     and whitespace is collapsed.
 *   - Resolution and subtitle are picked if the message body starts with one
 *     of the configured strings.
 */
class MessageGroupBuilder(
    private val config: KeywordFilter
) {
    /**
     * Primary entrypoint. Returns an unmodifiable list with one post per
     * group that contains at least one video candidate.
     */
    fun buildGroups(
        messagesInApiOrder: List<MessageObject>,
        adsDecision: ClassifyResult
    ): List<Post> {
        // Group candidates by message key, retaining per-message order.
        val groupBuckets = LinkedHashMap<MessageKey, MutableList<MessageObject>>()
        for (message in messagesInApiOrder) {
            // Messages without a valid identity could not produce a WatchVideoMessageKey later, so
            // they are dropped before grouping and never reach any bucket.
            if (!WatchVideoMessageKey.hasValidIdentity(message)) continue
            val groupKey = MessageKey.FACTORY.keyOf(message)
            if (groupKey in adsDecision.excludedKeys) continue
            // LinkedHashMap keeps buckets in the order their first message appeared in the API
            // list, so the output posts follow that order too.
            groupBuckets.getOrPut(groupKey) { mutableListOf() } += message
        }

        // Sized for the worst case, where every bucket yields a post.
        val out = ArrayList<Post>(groupBuckets.size)
        for ((groupKey, messageGroup) in groupBuckets) {
            // Sort group members ASC by (date, id) so we can take last()
            // and derive the display text deterministically.
            val sortedMessages = messageGroup.sortedWith(hashtagPostSortComparator)
            val groupedVideoCandidates = sortedMessages.filter(MediaEligibilityChecker::isVideoCandidate)
            // Skipping video-less groups here guarantees that groupedVideoCandidates is non-empty
            // below, which makes the later last() calls safe.
            if (groupedVideoCandidates.isEmpty()) continue

            val groupedMedia = buildMediaGroup(sortedMessages, groupedVideoCandidates)

            // Body text comes from the first message that actually carries
            // non-blank text/caption.
            val displayMessage = sortedMessages.firstOrNull { !it.messageOwner.message.isNullOrBlank() }
            // When no member has non-blank text, the body is "" and the hashtag, resolution and
            // subtitle steps all return their empty results.
            val originalBodyText = displayMessage?.messageOwner?.message.orEmpty()
            val hashtagEntities = displayMessage?.messageOwner?.entities
            val extraction = extractHashtags(originalBodyText, hashtagEntities)
            val bodyText = removeHashtags(originalBodyText, extraction.hashOffsets)
            // Matched against the original body, before '#' removal and whitespace collapsing, so
            // leading whitespace in the message prevents a match.
            val resolution = findStartingWith(originalBodyText, config.resolutions)
            val subtitle = findStartingWith(originalBodyText, config.subtitles)
            // A view count of 0 is treated as unknown.
            val views = displayMessage?.messageOwner?.views?.takeIf { it > 0 }

            out += Post.create(
                stableKey = groupKey,
                cover = groupedMedia,
                orderedMessageKeys = sortedMessages.map { MessageKey.FACTORY.keyOf(it) },
                orderedVideoKeys = groupedVideoCandidates.map { WatchVideoMessageKey.fromMessage(it) },
                text = originalBodyText,
                title = bodyText,
                hashtags = extraction.tags,
                subtitle = resolution,
                caption = subtitle,
                // Duration of the last video in the group, never negative.
                weight = groupedVideoCandidates.last().duration.coerceAtLeast(0.0),
                count = views,
                videoMessages = groupedVideoCandidates
            )
        }

        // Read-only wrapper over out, which no other code holds.
        return Collections.unmodifiableList(out)
    }

    /**
     * Picks the media shown for a group:
     *   - If any group item is a photo, return a PHOTO item that points at
     *     the *first* such photo.
     *   - Otherwise, if the group has a single video with a cover, return a
     *     VIDEO_COVER item for that cover.
     *   - Otherwise return a VIDEO_THUMB that points at the last video's
     *     thumbnail.
     */
    private fun buildMediaGroup(
        groupMessages: List<MessageObject>,
        groupVideos: List<MessageObject>
    ): MediaItem {
        // A photo anywhere in the group wins over any video cover or thumbnail, even when the
        // photo is not a video candidate.
        groupMessages.firstOrNull { it.isPhoto }
            ?.let { message ->
                return mediaItemFor(MediaType2.PHOTO, message, message.photoThumbsObject, message.photoThumbs.orEmpty())
            }

        // The cover is only used for a single-video group. With two or more videos, the last
        // video's thumbnail is shown even if it has a cover.
        if (groupVideos.size == 1) {
            groupVideos.last().messageOwner?.media?.video_cover?.let { photo ->
                return mediaItemFor(MediaType2.VIDEO_COVER, groupVideos.last(), photo, photo.sizes)
            }
        }

        val lastVideo = groupVideos.last()
        return mediaItemFor(MediaType2.VIDEO_THUMB, lastVideo, lastVideo.photoThumbsObject, lastVideo.photoThumbs.orEmpty())
    }

    /**
     * Result of [extractHashtags].
     *
     * `tags` are the unique hashtags as they appear in the body
     * (original casing preserved). `hashOffsets` contains the start offsets
     * of each `#` character for the removal pass. An empty body yields [EMPTY].
     */
    private data class HashtagExtraction(
        val tags: List<String>,
        val hashOffsets: List<Int>
    ) {
        companion object {
            val EMPTY = HashtagExtraction(emptyList(), emptyList())
        }
    }

    private fun extractHashtags(
        body: String,
        entities: List<TLRPC.MessageEntity>?
    ): HashtagExtraction {
        if (body.isEmpty()) return HashtagExtraction.EMPTY

        val rawTags = mutableListOf<String>()
        val rawOffsets = mutableListOf<Int>()

        // Tier 1: hashtag entities attached to the message. Entities must
        // cover more than the '#' alone and lie within the body.
        for (e in (entities ?: emptyList())) {
            // A length of 1 would cover only the '#'. Negative offsets are rejected before the
            // substring below.
            if (e is TLRPC.TL_messageEntityHashtag && e.offset >= 0 && e.length > 1) {
                // Summed as Long so a huge offset plus length cannot wrap to a negative Int and
                // pass the bound check; for example, 2,000,000,000 + 200,000,000 overflows Int.
                val endOffset = e.offset.toLong() + e.length
                if (endOffset <= body.length) {
                    val candidate = body.substring(e.offset, e.offset + e.length)
                    // Defense: make sure it actually starts with '#'.
                    if (candidate.startsWith('#')) {
                        rawTags += candidate
                        rawOffsets += e.offset
                    }
                }
            }
        }

        // The regex runs only when no entity survived validation, so the two tiers are never
        // mixed.
        if (rawTags.isNotEmpty()) {
            val unique = distinctIgnoreCase(rawTags)
            // Offsets are not de-duplicated, so every occurrence of a repeated tag still has its
            // '#' removed.
            return HashtagExtraction(unique, rawOffsets)
        }

        // Tier 2: regex fallback when no usable hashtag entity was found.
        val regexTags = mutableListOf<String>()
        val regexOffsets = mutableListOf<Int>()
        // Regex matches cannot overlap, so each offset points at a distinct '#'.
        for (match in HASHTAG_PATTERN.findAll(body)) {
            regexTags += match.value
            regexOffsets += match.range.first
        }

        val unique = distinctIgnoreCase(regexTags)
        return HashtagExtraction(unique, regexOffsets)
    }

    private fun removeHashtags(body: String, hashOffsets: List<Int>): String {
        if (body.isEmpty()) return ""
        if (hashOffsets.isEmpty()) {
            // No tags to remove — just normalize whitespace.
            return WHITESPACE.replace(body, " ").trim()
        }

        val sb = StringBuilder(body.length)
        // A set gives constant-time lookup for each character position.
        val offsetSet = hashOffsets.toHashSet()
        for (i in body.indices) {
            // Drop only the '#' characters that were actually claimed as
            // hashtag starts — plain punctuation is preserved.
            if (body[i] == '#' && i in offsetSet) continue
            sb.append(body[i])
        }
        return WHITESPACE.replace(sb.toString(), " ").trim()
    }

    private fun mediaItemFor(
        type: MediaType2,
        message: MessageObject,
        thumbObject: TLObject?,
        thumbs: List<TLRPC.PhotoSize>
    ): MediaItem {
        // Built on demand so the MediaItem below receives a stripped thumb when one can be
        // created. This mutates the shared MessageObject.
        if (message.strippedThumb == null) {
            message.createStrippedThumb()
        }
        return MediaItem.FACTORY.create(
            type,
            WatchVideoMessageKey.fromMessage(message),
            thumbObject,
            message,
            message.strippedThumb,
            thumbs
        )
    }

    private fun distinctIgnoreCase(tags: List<String>): List<String> {
        if (tags.isEmpty()) return emptyList()

        // Preserve original casing, but dedupe by lowercase key so
        // `#SpringIsHere` and `#springishere` don't both end up in the list.
        val out = ArrayList<String>(tags.size)
        val seen = LinkedHashSet<String>(tags.size)
        for (tag in tags) {
            val stripped = tag
            // lowercase() is locale-independent, so dedup does not vary with the device locale.
            // The first casing seen is the one kept.
            if (seen.add(stripped.lowercase())) {
                out += stripped
            }
        }
        return out
    }

    private fun findStartingWith(body: String, needles: List<String>): String? {
        if (body.isEmpty()) return null
        // needles are checked in list order and the first prefix match wins. With ["108", "1080p"]
        // and body "1080p HDR", the result is "108".
        return needles.firstOrNull { body.startsWith(it, ignoreCase = true) }
    }

    private companion object {
        /**
         * Ties on date are broken by id, which keeps the order of same-second album parts stable.
         */
        private val hashtagPostSortComparator: Comparator<MessageObject> =
            compareBy<MessageObject>(
                { message -> message.messageOwner.date },
                { message -> message.id }
            )

        // A '#' followed by letters, marks, digits or underscores, so
        // hashtags in non-Latin scripts are matched too.
        private val HASHTAG_PATTERN = Regex("#[\\p{L}\\p{M}\\p{N}_]+")

        /**
         * Collapses any run of whitespace, including newlines, to a single space.
         */
        private val WHITESPACE = Regex("\\s+")
    }
}
