/*
 * Maps one selected record state onto the dialog state. Only the matching group is marked
 * selected, and that group's tips are set.
 */
package app.voice

class RecordDialogReducer {

    fun reduce(type: RecordBottomSheet.RecordState, oldState: RecordDialogState): RecordDialogState {
        val isBottomVoice = type == RecordBottomSheet.RecordState.BOTTOM_VOICE_SELECTED
        val isVoiceToTextSelected = type == RecordBottomSheet.RecordState.VOICE_TO_TEXT_SELECTED
        val isVoiceCancel = type == RecordBottomSheet.RecordState.VOICE_CANCEL_SELECTED
        // The center tip shows for LOCK_VOICE_SELECTED and BOTTOM_VOICE_SELECTED. For example,
        // VOICE_CANCEL_SELECTED turns on only voiceCancel.isSelected among the flags set here.
        val isLockVoiceSelected = type == RecordBottomSheet.RecordState.LOCK_VOICE_SELECTED
        // Each listed flag is recomputed from the new type, so the earlier selection is cleared.
        // Fields not named keep their old values.
        val newState = oldState.copy(
            bottomVoice = oldState.bottomVoice.copy(isSelected = isBottomVoice),
            voiceCancel = oldState.voiceCancel.copy(isSelected = isVoiceCancel),
            voice2Text = oldState.voice2Text.copy(isSelected = isVoiceToTextSelected, voiceToTextDescVisible = isVoiceToTextSelected, rightTipVisible = isVoiceToTextSelected),
            lockVoice = oldState.lockVoice.copy(tipRecordFinishVisible = isLockVoiceSelected, keepRecordDescVisible = isLockVoiceSelected,
                centerTipVisible = isLockVoiceSelected || isBottomVoice)
        )
        return newState
    }

}
