package regex

/**
 * 分隔范围序列，惰性计算相邻匹配之间的范围
 *
 * <p>
 * 该类实现 {@see Sequence<IntRange>} 接口，用于惰性地生成输入中各段的范围序列。
 * 通过 {@code getNextMatch} 函数对象查找下一个匹配，支持自定义 {@code limit} 控制最大段数。
 */
internal class MatchSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?,
) : Sequence<IntRange> {
    /**
     * nextState is -1 for not yet computed, 0 for exhausted, 1 for holding an item.
     */
    public override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState: Int = -1
        private var nextItem: IntRange? = null
        // Out-of-range start indexes are clamped rather than rejected.
        private var nextSearchIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextStartIndex: Int = nextSearchIndex
        private var counter: Int = 0

        private fun calculateNext() {
            // -1 marks that the final range has already been produced.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // The counter only advances when limit is positive. Once limit is reached, the last
            // range takes the rest of the input: "a,b,c" split on "," with limit 2 gives 0..0 and
            // 2..4.
            if ((limit > 0) && (++counter >= limit) || (nextSearchIndex > input.length)) {
                nextItem = nextStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val match: Pair<Int, Int>? = getNextMatch(input, nextSearchIndex)
                if (match == null) {
                    // Without a match the remainder is the final range; for empty input that is
                    // the empty range 0..-1.
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length: Int) = match

                    nextItem = nextStartIndex until index
                    nextStartIndex = index + length
                    // Next search starts from the next position after the match.
                    // In case of zero-length match we need to advance one more position.
                    nextSearchIndex = nextStartIndex + (if (length == 0) 1 else 0)
                }
            }
            nextState = 1
        }

        public override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        public override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
