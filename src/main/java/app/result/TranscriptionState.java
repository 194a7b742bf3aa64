package app.result;

/**
 * Lists the stages of a transcription, from idle through success, empty or failure.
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

    private static final kotlin.enums.EnumEntries stateMap = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
