package shield

import app.content.KeywordFilterConfig
import app.search2.PolicySnapshot

class AdsClassifierConfig(
    private val configVersion: Int,
    val updatedAt: Long,
    val threshold: Int,
    val keywordConfig: KeywordFilterConfig,
    blockedSenderIds: LongArray,
    val ttlMillis: Long,
    val maxAgeMillis: Long,
    val lastCheckedMillis: Long,
    val refreshMillis: Long,
    val chatGalvoToPolicy: PolicySnapshot,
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
