/*
 * Holds the media-cache settings: a keep-time option, a size limit, and an on/off flag for that
 * limit, all read from and written to app preferences. The size limit lives in SharedConfig
 * preferences, while the keep-time option and the enabled flag live in the global main settings,
 * so each getter must read the same store its setter writes. The getters turn stored values into
 * concrete durations and byte counts through CacheByChatsController constants. trimToLimit clamps
 * the saved size against the global cache_limit.
 */
package app.chat.session;

import org.telegram.messenger.CacheByChatsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;

public final class CacheConfig {
    public static final CacheConfig INSTANCE = new CacheConfig();
    private static final String timeKey;
    private static final String sizeKey;
    private static final String sizeEnabledKey;

    static {
        timeKey = "lanmerex_cache_time";
        sizeKey = "lanmerex_cache_size";
        sizeEnabledKey = "lanmerex_cache_size_enable";
    }

    private CacheConfig() {
    }

    /**
     * 将已保存的大小上限收缩到全局缓存上限以内
     */
    public final void trimToLimit() {
        // A missing global cache_limit reads as Integer.MAX_VALUE, so nothing can be trimmed then.
        // A stored 5 with a global 3 is rewritten as 3.
        var globalMaxSize = SharedConfig.getPreferences().getInt("cache_limit", Integer.MAX_VALUE);
        var limit = getSizeLimit();
        if (limit > globalMaxSize) {
            setSizeLimit(globalMaxSize);
        }
    }

    public final int getSizeLimit() {
        // Defaults to Integer.MAX_VALUE. That reaches the default branch below, and because the
        // multiplication is done in long it does not wrap.
        return SharedConfig.getPreferences().getInt(sizeKey, Integer.MAX_VALUE);
    }

    public final boolean isSizeLimitEnabled() {
        return MessagesController.getGlobalMainSettings().getBoolean(sizeEnabledKey, true);
    }

    public final long getSizeLimitBytes() {
        // A stored size limit of -2 gives 1048576000 bytes and -1 gives 314572800. Any other value
        // is multiplied by 1048576000, so 2 gives 2097152000.
        var mb = getSizeLimit();
        return switch (mb) {
            case -2 -> 1048576000L;
            case -1 -> 314572800L;
            default -> (mb * 1048576000L);
        };
    }

    public final long getKeepDurationSeconds() {
        var option = getKeepTimeOption();
        // Options 1, 2 and 3 give one day, one week and one month. Option 0, or any other stored
        // value, keeps media forever.
        var keepTime = switch (option) {
            case 1 -> CacheByChatsController.KEEP_MEDIA_ONE_DAY;
            case 2 -> CacheByChatsController.KEEP_MEDIA_ONE_WEEK;
            case 3 -> CacheByChatsController.KEEP_MEDIA_ONE_MONTH;
            default -> CacheByChatsController.KEEP_MEDIA_FOREVER;
        };
        return CacheByChatsController.getDaysInSeconds(keepTime);
    }

    public final void setSizeLimit(int maxSizeMB) {
        SharedConfig.getPreferences().edit().putInt(sizeKey, maxSizeMB).apply();
    }

    public final int getKeepTimeOption() {
        // Defaults to 1, which means one day, when nothing is stored.
        return MessagesController.getGlobalMainSettings().getInt(timeKey, 1);
    }

    public final void setSizeLimitEnabled(boolean enabled) {
        MessagesController.getGlobalMainSettings().edit().putBoolean(sizeEnabledKey, enabled).apply();
    }

    public final void setKeepTimeOption(int option) {
        // Values outside 0 to 3 are dropped silently and the previous option stays in place.
        if (option < 0 || option > 3) {
            return;
        }
        MessagesController.getGlobalMainSettings().edit().putInt(timeKey, option).apply();
    }
}
