/*
 * Trims and measures text for InputDialog: plain code points count one and renderable emoji count
 * two, toward a cap of 12. normalize and validate both run analyze. analyze walks the emoji ranges
 * from Emoji.parseEmojis in order, copying the text before each range through appendCodePoints,
 * then the emoji itself, and finally the tail. A cursor and a running logical length pass through
 * these calls, and any step that would go past the cap returns what has been built so far.
 */
package com.lanmerex.widget

import org.telegram.messenger.Emoji
import intmath.IntDefaults

object EmojiTextLimiter : InputDialog.InputValidator {

    override fun normalize(value: CharSequence): String {
        return analyze(value).normalized
    }

    override fun validate(value: CharSequence): InputDialog.InputValidator.ValidationResult {
        val analysis = analyze(value)
        return InputDialog.InputValidator.ValidationResult(
            normalized = analysis.normalized,
            count = analysis.logicalLength,
            confirmEnabled = analysis.normalized.isNotEmpty()
        )
    }

    /**
     * Keeps at most 12 logical characters: each code point counts 1 and each renderable emoji
     * counts 2, e.g. "abc" plus two emoji gives 7. Empty input yields "" and 0, so the result reports
     * it as not confirmable.
     */
    private fun analyze(value: CharSequence): Analysis {
        if (value.isEmpty()) {
            return Analysis("", 0)
        }

        val emojiRanges = Emoji.parseEmojis(value)
        val builder = StringBuilder(IntDefaults.capacity(value.length, 96))
        var logicalLength = 0
        var cursor = 0

        emojiRanges.forEach { range ->
            if (range.start < cursor) {
                return@forEach
            }

            val prefixResult = appendCodePoints(value, cursor, range.start, builder, logicalLength)
            logicalLength = prefixResult.logicalLength
            if (prefixResult.reachedLimit) {
                // This return leaves analyze itself, not just the current forEach step.
                return Analysis(builder.toString(), logicalLength)
            }

            // A renderable emoji counts as two logical characters
            if (Emoji.isRenderableEmoji(range.code)) {
                // With 11 already counted, an emoji would make 13, so the result stops at 11 and
                // the emoji is left out.
                if (logicalLength + 2 > 12) {
                    return Analysis(builder.toString(), logicalLength)
                }
                logicalLength += 2
                builder.append(value, range.start, range.end)
            }
            // For a range that is not renderable, moving the cursor past it drops that text from
            // the result without counting it.
            cursor = range.end
        }

        val tailResult = appendCodePoints(value, cursor, value.length, builder, logicalLength)
        return Analysis(builder.toString(), tailResult.logicalLength)
    }

    private fun appendCodePoints(
        value: CharSequence,
        startIndex: Int,
        endIndex: Int,
        builder: StringBuilder,
        startLogicalLength: Int,
    ): AppendResult {
        var index = startIndex
        var logicalLength = startLogicalLength
        while (index < endIndex) {
            val codePoint = Character.codePointAt(value, index)
            val charCount = Character.charCount(codePoint)
            // The check comes before the append, so the twelfth code point still fits and
            // reachedLimit is true only when text remains. A segment that ends exactly at 12
            // reports false, and the emoji check that follows then stops the walk.
            if (logicalLength >= 12) {
                return AppendResult(logicalLength, reachedLimit = true)
            }
            builder.appendCodePoint(codePoint)
            logicalLength++
            index += charCount
        }
        return AppendResult(logicalLength, reachedLimit = false)
    }

    private data class Analysis(
        val normalized: String,
        val logicalLength: Int,
    )

    private data class AppendResult(
        val logicalLength: Int,
        val reachedLimit: Boolean,
    )
}
