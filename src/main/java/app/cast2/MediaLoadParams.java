/*
 * Immutable set of media load settings made through its Builder. The builder holds defaults, build
 * copies them into a new MediaLoadParams, and the getters return the stored values unchanged.
 */
package app.cast2;

import org.json.JSONObject;

public class MediaLoadParams {
    private final boolean autoplay;
    private final long position;
    private final double playbackRate;
    private final long[] activeTrackIds;
    private final JSONObject customData;
    private final String contentType;
    private final String contentId;

    public static class Builder {
        private long[] activeTrackIds;
        private String contentType;
        private JSONObject customData;
        private String contentId;
        /**
         * Defaults are autoplay on, position -1 and playback rate 1.0. Track ids, custom data,
         * content type and content id start as null.
         */
        private boolean autoplay = true;
        private long position = -1;
        private double playbackRate = 1.0d;

        public MediaLoadParams build() {
            return new MediaLoadParams(this.autoplay, this.position, this.playbackRate, this.activeTrackIds, this.customData, this.contentType, this.contentId, null);
        }

        public Builder setAutoplay(boolean z) {
            this.autoplay = z;
            return this;
        }
    }

    /**
     * Stores each argument as given, with no validation or copying.
     */
    MediaLoadParams(boolean z, long j, double d, long[] jArr, JSONObject jSONObject, String str, String str2, CastSessionBase castSessionBase) {
        this.autoplay = z;
        this.position = j;
        this.playbackRate = d;
        this.activeTrackIds = jArr;
        this.customData = jSONObject;
        this.contentType = str;
        this.contentId = str2;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this object's state.
     */
    public long[] getActiveTrackIds() {
        return this.activeTrackIds;
    }

    public boolean isAutoplay() {
        return this.autoplay;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getContentId() {
        return this.contentId;
    }

    public long getPosition() {
        return this.position;
    }

    public JSONObject getCustomData() {
        return this.customData;
    }

    public double getPlaybackRate() {
        return this.playbackRate;
    }
}
