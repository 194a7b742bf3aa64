package app.result;

/**
 * Lists the reasons a voice message can fail to process.
 */
public enum VoiceMessageError {
    INVALID_MESSAGE,
    FILE_UNAVAILABLE,
    UPLOAD_FAILED,
    API_FAILED,
    INVALID_RESPONSE;

    private static final kotlin.enums.EnumEntries valueMap = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
