/*
 * Holds the voice-to-text group's flags, loading state and result or error text. By default every
 * flag is false and both strings are empty.
 */
package app.voice

data class Voice2TextGroupState(
    val isSelected: Boolean = false,
    val voiceToTextDescVisible: Boolean = false,
    val loadingState: LoadState = LoadState.BEFORE_LOADING,
    val rightTipVisible: Boolean = false,
    val successResult: String = "",
    val errorMsg: String = "",
    val voiceCancelBt2Visible: Boolean = false,
    val sendOrigVoiceBtVisible: Boolean = false
)
