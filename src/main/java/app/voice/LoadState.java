package app.voice;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Four load states, from before loading through loading to success or error.
 */
public enum LoadState {
    BEFORE_LOADING,
    LOADING,
    SUCCESS,
    ERROR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
