package org.telegram.messenger;

/**
 * How long cached media is kept: the choices and their length in seconds.
 */
public class CacheByChatsController {

    public static final int KEEP_MEDIA_ONE_DAY = 0;
    public static final int KEEP_MEDIA_ONE_WEEK = 1;
    public static final int KEEP_MEDIA_ONE_MONTH = 2;
    public static final int KEEP_MEDIA_FOREVER = 3;

    /** The keep time in seconds; Integer.MAX_VALUE for ever. */
    public static int getDaysInSeconds(int keepMedia) {
        switch (keepMedia) {
            case KEEP_MEDIA_ONE_DAY:
                return 60 * 60 * 24;
            case KEEP_MEDIA_ONE_WEEK:
                return 60 * 60 * 24 * 7;
            case KEEP_MEDIA_ONE_MONTH:
                return 60 * 60 * 24 * 30;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
