/*
 * Value type holding two boolean flags and a source string, compared field by field.
 */
package app.search2

internal data class SearchDialogState(
    val exists: Boolean,
    val hasHistory: Boolean,
    val source: String
)
