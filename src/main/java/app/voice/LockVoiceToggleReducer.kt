/*
 * Copies the dialog state and sets three lock-voice flags from keepRecordDescVisible. All other
 * fields carry over unchanged.
 */
package app.voice

class LockVoiceToggleReducer{
    fun reduce(oldState: RecordDialogState): RecordDialogState {
        val lockVoice = oldState.lockVoice
        // If keepRecordDescVisible is true, the keep and play-button flags become false and the
        // center tip becomes true.
        return oldState.copy(
            lockVoice = lockVoice.copy(
                isLockVoiceKeep = !lockVoice.keepRecordDescVisible,
                playVoiceBtVisible = !lockVoice.keepRecordDescVisible,
                centerTipVisible = lockVoice.keepRecordDescVisible
            )
        )
    }

}
