/*
 * Bundles a classification label and its confidence with an encoder version number and an input
 * profile.
 */
package telegram.message

import com.galvoto.telegramclassifier.ClassificationLabel
import com.galvoto.telegramclassifier.InputProfile

data class TelegramClassificationResult(
    val label: ClassificationLabel,
    val confidence: Float,
    val encoderVersion: Int,
    val inputProfile: InputProfile,
)
