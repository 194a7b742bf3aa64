/*
 * Maps a voice-to-text loading state onto a new RecordDialogState, building copies and leaving the
 * old state unchanged. voice2Text.loadingState always takes the new value. LOADING hides the
 * lock-group buttons and shows the record-finished tip. SUCCESS and ERROR store the result and
 * error message, hide the bottom group and the cancel button, and show the second cancel button
 * and the send-original button. Any other state changes nothing else.
 */
package app.voice

class LoadingStateReducer {
    fun reduce(loadingState: LoadState,oldState: RecordDialogState, result: String = "", error: Voice2TextError? = null): RecordDialogState {
        var newLockVoice = oldState.lockVoice
        var newBottomVoice = oldState.bottomVoice
        var newVoiceToText = oldState.voice2Text.copy(loadingState = loadingState)
        var newVoiceCancel = oldState.voiceCancel
        when (loadingState) {
            LoadState.LOADING -> newLockVoice = newLockVoice.copy(
                isSelected = false,
                isLockVoiceBtVisible = false,  // 锁定按钮状态
                onceBtVisible = false,
                isLockVoiceKeep = false,
                playVoiceBtVisible = false,
                tipRecordFinishVisible = true,
                centerTipVisible = false
            )

            LoadState.SUCCESS, LoadState.ERROR -> {
                // Empty when no error is passed.
                val successDesc = error?.message ?: ""
                // With result "hi", rightTipVisible is true and tipRecordFinishVisible false; with
                // an empty result it is the reverse.
                newVoiceToText = newVoiceToText.copy(
                    isSelected = false,
                    voiceToTextDescVisible = false,
                    rightTipVisible = result.isNotEmpty(),
                    errorMsg = successDesc,
                    successResult = result,
                    voiceCancelBt2Visible = true,
                    sendOrigVoiceBtVisible = true
                )
                newLockVoice = newLockVoice.copy(
                    isSelected = false,  // 锁定按钮状态
                    onceBtVisible = false,
                    isLockVoiceKeep = false,
                    tipRecordFinishVisible = result.isEmpty(),
                    centerTipVisible = false,
                )
                newBottomVoice = newBottomVoice.copy(isVisible = false)
                newVoiceCancel = newVoiceCancel.copy(
                    isSelected = false,
                    voiceCancelBtVisible = false,
                )
            }

            else -> {}
        }
        return oldState.copy(
            bottomVoice = newBottomVoice,
            voiceCancel = newVoiceCancel,
            voice2Text = newVoiceToText,
            lockVoice = newLockVoice
        )
    }
}
