/*
 * Checks a flat float array of classifier results that uses four slots per entry: label code,
 * confidence, encoder code and profile code. validate returns null on success or a message naming
 * the first bad entry, and the accessors read slots by the same stride.
 */
package app.search2

import com.galvoto.telegramclassifier.ClassificationLabel
import com.galvoto.telegramclassifier.InputProfile

internal object PackedResultValidator {
    fun validate(packed: FloatArray, expectedCount: Int, expectedProfile: InputProfile): String? {
        // For example, three entries need exactly twelve floats.
        val expectedSize = expectedCount * 4
        if (packed.size != expectedSize) return "packed_size expected=$expectedSize actual=${packed.size}"
        for (index in 0 until expectedCount) {
            val base = index * 4
            val rawLabel = packed[base]
            // Codes arrive as floats, so each must be a finite whole number before toInt is
            // trusted; otherwise 2.5 would truncate to 2.
            if (!rawLabel.isIntegral() || ClassificationLabel.entries.none { it.code == rawLabel.toInt() }) return "invalid_label index=$index value=$rawLabel"
            if (!packed[base + 1].isFinite()) return "non_finite_confidence index=$index value=${packed[base + 1]}"
            if (!packed[base + 2].isIntegral() || packed[base + 2].toInt() != 3) return "encoder_mismatch index=$index value=${packed[base + 2]}"
            if (!packed[base + 3].isIntegral() || packed[base + 3].toInt() != expectedProfile.code) return "profile_mismatch index=$index expected=${expectedProfile.code} value=${packed[base + 3]}"
        }
        return null
    }
    /**
     * Throws NoSuchElementException when the slot holds no known label code, a case that validate
     * rejects.
     */
    fun findEncoderForLabel(packed: FloatArray, index: Int): ClassificationLabel = ClassificationLabel.entries.first { it.code == packed[index * 4].toInt() }
    fun confidenceAt(packed: FloatArray, index: Int): Float = packed[index * 4 + 1]
    private fun Float.isIntegral(): Boolean = isFinite() && this == toInt().toFloat()
}
