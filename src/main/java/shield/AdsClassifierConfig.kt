package shield

import app.content.KeywordFilterConfig
import app.search2.ChatGalvoToPolicySnapshot

/**
 * One snapshot of the shield's settings that MessageShieldService builds: flags (1 blocked senders,
 * 2 keywords, 4 ads model), the keyword config, the blocked senders and the model's policy.
 */
class AdsClassifierConfig(
    val accountId: Int,
    val updatedAt: Long,
    val flags: Int,
    val keywordConfig: KeywordFilterConfig,
    blockedSenderIds: LongArray,
    val clientUserId: Long,
    val configVersion: Long,
    val keywordSourceVersion: Long,
    val thresholdVersion: Long,
    val runtime: ChatGalvoToPolicySnapshot,
    val adsClassifierRevision: String,
) {

    /**
     * The array is copied on the way in and on the way out, so no caller can change the list that
     * lookups use.
     */
    private val blockedSenderIdsSnapshot: LongArray = blockedSenderIds.copyOf()

    val blockedSenderIds: LongArray
        get() = blockedSenderIdsSnapshot.copyOf()

    /**
     * binarySearch is only correct if blockedSenderIds was sorted ascending when passed in;
     * nothing here sorts it.
     */
    fun isBlockedSender(senderId: Long): Boolean = blockedSenderIdsSnapshot.binarySearch(senderId) >= 0
}
