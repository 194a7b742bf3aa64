package app.result;

/**
 * Stages of a voice message transcription, from IDLE through to a final SUCCESS, EMPTY or FAILURE.
 */
public enum TranscriptionState {
    IDLE,
    PREPARING,
    UPLOADING,
    TRANSCRIBING,
    PROCESSING,
    SUCCESS,
    EMPTY,
    FAILURE;

    private static final o0Oo00o.OooO00o_2 stateMap = o0Oo00o.OooO0O0_2.OooO00o(values());
}
