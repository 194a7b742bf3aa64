/*
 * Holds the dialog's four group states. Reducers produce new states by copying instead of
 * mutating.
 */
package app.voice

data class RecordDialogState(
    val bottomVoice: BottomVoiceGroupState = BottomVoiceGroupState(),
    val voiceCancel: VoiceCancelGroupState = VoiceCancelGroupState(),
    val voice2Text: Voice2TextGroupState = Voice2TextGroupState(),
    val lockVoice: LockVoiceGroupState = LockVoiceGroupState()
)
