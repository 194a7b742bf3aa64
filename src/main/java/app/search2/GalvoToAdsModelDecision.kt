/*
 * One message's predicted label and confidence, plus the ADS threshold applied to it.
 */
package app.search2

import com.galvoto.telegramclassifier.ClassificationLabel

data class GalvoToAdsModelDecision(
    val label: ClassificationLabel,
    val confidence: Float,
    val threshold: Float,
)
