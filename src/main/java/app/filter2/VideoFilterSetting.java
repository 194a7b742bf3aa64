/*
 * Keeps an integer video filter setting per tag, persisted in the global main settings. The value
 * is read lazily and cached in memory. A change is written back and announced through
 * NotificationCenter, with the tag as the argument.
 */
package app.filter2;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

public final class VideoFilterSetting implements VideoFilterSettingStore {

    private final String tag;

    private Integer cachedValue;

    public VideoFilterSetting(String tag) {
        this.tag = tag;
    }

    /**
     * A null or empty tag uses the bare key, so the two share a value; the tag "hd" maps to
     * "key_video_filter_setting_hd".
     */
    private final String keyName() {
        return (this.tag == null || this.tag.length() == 0) ? "key_video_filter_setting" : "key_video_filter_setting_" + this.tag;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public synchronized int getValue() {
        Integer value = this.cachedValue;
        if (value == null) {
            // Falls back to 256 when the key was never stored.
            value = Integer.valueOf(MessagesController.getGlobalMainSettings().getInt(keyName(), 256));
            this.cachedValue = value;
        }
        return value.intValue();
    }

    @Override
    public synchronized boolean setValue(int value) {
        // Loads the cache first so the equality check below compares against the stored value.
        if (this.cachedValue == null) {
            getValue();
        }
        Integer cachedCopy = this.cachedValue;
        if (cachedCopy != null && cachedCopy.intValue() == value) {
            // An unchanged value returns false, with no write and no notification.
            return false;
        }
        this.cachedValue = Integer.valueOf(value);
        // apply() writes asynchronously, and the cache already holds the new value.
        MessagesController.getGlobalMainSettings().edit().putInt(keyName(), value).apply();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.videoFilterUpdate, this.tag);
        return true;
    }
}
