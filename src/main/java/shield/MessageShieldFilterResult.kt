package shield

import app.search2.GalvoToAdsModelDecision

/**
 * MessageShieldService's answer for one request, one entry per message: the checks that ran
 * (evaluatedMasks) and those that matched (hitMasks), bits 1 blocked sender, 2 keyword, 4 ads model.
 */
class MessageShieldFilterResult(
    val evaluatedMasks: IntArray,
    val hitMasks: IntArray,
    val decisions: Array<GalvoToAdsModelDecision?>,
    val modelName: String?,
) {
    /** The matched checks per message: non-zero means the message is shielded. */
    val flags: IntArray
        get() = hitMasks
}
