/*
 * Puts the lock group into kept-recording mode: hides the lock button, shows play, and sets once
 * visibility from the flag.
 */
package app.voice

class LockStateReducer {
    fun setLockVoiceKeep(oldState: RecordDialogState, state: Boolean) = oldState.copy(
        lockVoice = oldState.lockVoice.copy(
            isLockVoiceBtVisible = false,
            onceBtVisible = state,
            isLockVoiceKeep = true,
            keepRecordDescVisible = false,
            playVoiceBtVisible = true
        )
    )
}
