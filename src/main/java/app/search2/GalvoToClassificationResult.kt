/*
 * Holds one classification outcome: final and native categories, confidence, threshold, encoder
 * version and input profile.
 */
package app.search2

import com.galvoto.telegramclassifier.InputProfile

data class GalvoToClassificationResult(
    val label: ContentCategory,
    val confidence: Float,
    val encoderVersion: Int,
    val inputProfile: InputProfile,
    val nativeLabel: ContentCategory,
    val threshold: Float
)
