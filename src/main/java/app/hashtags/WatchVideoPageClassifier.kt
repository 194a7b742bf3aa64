/*
 * Decides whether a dialog is a video resource from its title and its newest plain messages.
 * classify takes up to 20 plain messages, newest first, and counts the video candidates among
 * them. If the sample is short and history continues, it returns UNKNOWN and asks for more
 * history. Otherwise it returns RESOURCE when at least 5 videos are found and a genre keyword
 * appears in the title or a sampled text, else NOT_RESOURCE.
 */
package app.hashtags

import java.util.Locale
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC

internal class WatchVideoPageClassifier(
    private val config: KeywordFilter
) {
    data class Result(
        val terminalState: WatchVideoResourceState,
        val shouldLoadMoreHistory: Boolean,
        val sampledMessageCount: Int,
        val validVideoCount: Int
    )

    fun classify(
        title: String,
        committedMessagesNewestFirst: List<MessageObject>,
        reachedHistoryEnd: Boolean
    ): Result {
        val sampled = committedMessagesNewestFirst
            .asSequence()
            .filter(::isPlainMessage)
            .take(BOOTSTRAP_SAMPLE_SIZE)
            .toList()

        val validVideoCount = sampled.count { message ->
            MediaEligibilityChecker.isVideoCandidate(message)
        }

        /**
         * For example, 12 plain messages with history not yet exhausted give UNKNOWN and a request
         * for more, while the same 12 at history end are judged as they are.
         */
        if (sampled.size < BOOTSTRAP_SAMPLE_SIZE && !reachedHistoryEnd) {
            return Result(
                terminalState = WatchVideoResourceState.UNKNOWN,
                shouldLoadMoreHistory = true,
                sampledMessageCount = sampled.size,
                validVideoCount = validVideoCount
            )
        }

        val keywordFound = matchesKeyword(title) ||
            sampled.any { message -> matchesKeyword(message.messageOwner?.message.orEmpty()) }
        val state = if (validVideoCount >= MIN_VALID_VIDEOS && keywordFound) {
            WatchVideoResourceState.RESOURCE
        } else {
            WatchVideoResourceState.NOT_RESOURCE
        }

        return Result(
            terminalState = state,
            shouldLoadMoreHistory = false,
            sampledMessageCount = sampled.size,
            validVideoCount = validVideoCount
        )
    }

    private fun matchesKeyword(source: String): Boolean {
        if (source.isEmpty()) {
            return false
        }
        // Keywords are matched as substrings of the root-locale lowercased text, so entries in
        // lowercaseGenres only match if already lowercase.
        val normalized = source.lowercase(Locale.ROOT)
        return config.lowercaseGenres.any { keyword ->
            normalized.contains(keyword)
        }
    }

    /**
     * A plain message has an owner, is neither a date separator nor sponsored, has contentType 0
     * and carries no service action.
     */
    private fun isPlainMessage(message: MessageObject): Boolean {
        val owner = message.messageOwner ?: return false
        return !message.isDateObject &&
            !message.isSponsored &&
            message.contentType == 0 &&
            (owner.action == null || owner.action is TLRPC.TL_messageActionEmpty)
    }

    private companion object {
        const val BOOTSTRAP_SAMPLE_SIZE = 20
        const val MIN_VALID_VIDEOS = 5
    }
}
