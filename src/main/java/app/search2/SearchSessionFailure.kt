/*
 * Holds a search session's failure kind and an optional message.
 */
package app.search2

data class SearchSessionFailure(val kind: FailureKind, val message: String?)
