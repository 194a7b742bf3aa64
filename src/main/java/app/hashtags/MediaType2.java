/*
 * Three media kinds: a photo and two image variants of a video.
 */
package app.hashtags;

public enum MediaType2 {
    PHOTO,
    VIDEO_COVER,
    VIDEO_THUMB;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
