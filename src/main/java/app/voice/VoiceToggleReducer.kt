/*
 * Copies the dialog state and shows the lock-voice button only when onceBtSelected is false.
 * Nothing else changes.
 */
package app.voice

class VoiceToggleReducer {
    fun reduce(oldState: RecordDialogState): RecordDialogState {
        val newState = oldState.copy(
            lockVoice = oldState.lockVoice.copy(
                isLockVoiceBtVisible = !oldState.lockVoice.onceBtSelected
            )
        )
        return newState
    }

}
