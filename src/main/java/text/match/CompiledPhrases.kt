package text.match

/**
 * Immutable aggregate for the compiled phrase index.
 *
 * 已编译短语
 */
class CompiledPhrases(
    val root: TrieNode,
    val ignoreCase: Boolean,
    val phrases: List<String>
) {
    // 'true' when no phrases are present.
    val isEmpty: Boolean
        get() = phrases.isEmpty()
}
