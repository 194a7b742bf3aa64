package regex

/**
 * Line-by-line iterator over the [CharSequence].
 *
 * It treats `\n`, `\r\n`, and `\r` as line delimiters but does not include them into lines.
 *
 * The last line is returned, even if it is empty, if the original string ends with a line delimiter.
 * An empty string has one empty line, a single-line string (without line delimiters) has one line.
 */
internal class LineIterator(private val text: CharSequence) : Iterator<String> {
    // State is 0 -> not ready, 1 -> ready with pending value, 2 -> done
    private var state = 0 // initially nothing is pending and no iteration is done yet
    private var lineStart = 0 // next line start index
    private var lineEnd = 0 // end index of the line (delimiter start)
    /**
     * Stays -1 once the last line has no delimiter after it, which ends iteration.
     */
    private var lineBreakLength = 0 // line delimiter length or negative if at end

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0 // no pending value anymore
        return text.subSequence(lineStart, lineEnd).toString().also {
            // For "a\r\nb" the first line is 0 until 1 and the next starts at 3, skipping both
            // delimiter characters.
            lineStart = lineEnd + lineBreakLength
        }
    }

    override fun hasNext(): Boolean {
        if (state == 0) {
            // "a\n" still yields a trailing empty line, because the delimiter leaves
            // lineBreakLength positive and this check is only reached after that empty line.
            if (lineBreakLength < 0) { // negative means END of line has been found
                state = 2 // so end of all iterator has been reached
                return false
            }

            var currentIndex = lineStart
            var foundLineBreakIndex = text.length
            var lineBreakType = -1 // stays negative if no delimiter follows the line

            textLine@ while (currentIndex < text.length) {
                val lineBreakEndIndex: Int = when {
                    text[currentIndex] == '\n' -> 1
                    text[currentIndex] == '\r' -> when {
                        // "\r\n" counts as one two-character delimiter; a lone "\r" counts as one
                        // character.
                        currentIndex + 1 < text.length && text[currentIndex + 1] == '\n' -> 2
                        else -> 1
                    }

                    else -> {
                        currentIndex++
                        continue@textLine
                    }
                }

                foundLineBreakIndex = currentIndex
                lineBreakType = lineBreakEndIndex
                break@textLine
            }

            lineBreakLength = lineBreakType
            lineEnd = foundLineBreakIndex
            state = 1
        }
        return state == 1
    }
}
