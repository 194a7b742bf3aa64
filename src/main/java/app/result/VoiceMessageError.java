package app.result;

/**
 * Reasons a voice message transcription can fail.
 */
public enum VoiceMessageError {
    INVALID_MESSAGE,
    FILE_UNAVAILABLE,
    UPLOAD_FAILED,
    API_FAILED,
    INVALID_RESPONSE;

    private static final o0Oo00o.OooO00o_2 valueMap = o0Oo00o.OooO0O0_2.OooO00o(values());
}
