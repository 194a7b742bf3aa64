/*
 * Defines an integer setting that is identified by a tag. FACTORY exposes the single factory
 * instance, which is the way to obtain settings. The factory builds VideoFilterSetting objects and
 * caches them weakly. Callers asking for the same tag receive the same object as long as someone
 * still holds it.
 */
package app.filter2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public interface VideoFilterSettingStore {
    VideoFilterSettingFactory FACTORY = VideoFilterSettingFactory.INSTANCE;

    // Hands out one shared setting per tag while it is still referenced.
    final class VideoFilterSettingFactory {
        static final VideoFilterSettingFactory INSTANCE = new VideoFilterSettingFactory();
        /**
         * Maps each tag, including a null tag, to a WeakReference of its setting. A cleared
         * reference is replaced on the next lookup for that tag.
         */
        private static final HashMap cache = new HashMap();

        private VideoFilterSettingFactory() {
        }

        /**
         * Bit 1 of mask means the tag argument was omitted, so null is used in its place.
         */
        public static VideoFilterSettingStore forTagDefault$default(VideoFilterSettingFactory videoFilterSettingFactory, String tag, int mask, Object obj) {
            if ((mask & 1) != 0) {
                tag = null;
            }
            return videoFilterSettingFactory.forTag(tag);
        }

        public final VideoFilterSettingStore forTag() {
            return forTag(null);
        }

        /**
         * Synchronized so that concurrent lookups for the same tag cannot create two live
         * instances.
         */
        public final synchronized VideoFilterSettingStore forTag(String target) {
            HashMap hashMap = cache;
            WeakReference weakReference = (WeakReference) hashMap.get(target);
            VideoFilterSettingStore setting = weakReference != null ? (VideoFilterSettingStore) weakReference.get() : null;
            if (setting == null) {
                VideoFilterSettingStore created = new VideoFilterSetting(target);
                hashMap.put(target, new WeakReference(created));
                return created;
            }
            return setting;
        }
    }

    String getTag();

    int getValue();

    boolean setValue(int value);
}
