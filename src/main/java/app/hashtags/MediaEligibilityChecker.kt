package app.hashtags

import org.telegram.messenger.MessageObject

/**
 * Pure functional helper for determining whether a message is a video candidate
 * for the hashtag feature.
 */
object MediaEligibilityChecker {

    /**
     * Returns true if [message] is eligible to be used as a video source in a hashtag post.
     *
     * Eligibility rules:
     * - Must be a video or live photo (i.e. [MessageObject.isVideo] or [MessageObject.isLivePhoto])
     * - Must NOT be a round video (video note)
     * - Must NOT be an animated GIF
     * - Must NOT be an animated sticker
     */
    fun isVideoCandidate(message: MessageObject): Boolean {
        // A message that is both a video and a round video, GIF or animated sticker is rejected.
        // Live photos are accepted under the same exclusions.
        return (message.isVideo || message.isLivePhoto)
            && !message.isRoundVideo
            && !message.isGif
            && !message.isAnimatedSticker
    }
}
