package regex

/**
 * Represents the results from a single capturing group within the captured input sequence.
 *
 * @property value The value or content of the group.
 * @property range The range of indices in the original string where the captured value starts
 *   and ends.
 */
public data class MatchGroup(
    val value: String,
    val range: IntRange,
)
