/*
 * Cancel group state, by default unselected with its cancel button visible.
 */
package app.voice

data class VoiceCancelGroupState(
    val isSelected: Boolean = false,
    val voiceCancelBtVisible: Boolean = true
)
