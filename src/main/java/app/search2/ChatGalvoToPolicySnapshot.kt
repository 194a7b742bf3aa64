/*
 * Immutable record of a chat's policy: enabled flag, thresholds and revision.
 */
package app.search2

data class ChatGalvoToPolicySnapshot(
    val enabled: Boolean,
    val thresholds: LabelThresholds,
    val revision: PolicyRevision,
)
