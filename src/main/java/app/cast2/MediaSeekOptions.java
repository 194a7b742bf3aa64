/*
 * Holds the settings for a media seek. A Builder gathers position, resume state and custom data,
 * build copies them into an immutable MediaSeekOptions, and equals and hashCode work over all four
 * stored values.
 */
package app.cast2;

import org.json.JSONObject;

import common.internal.api.ObjectUtils;

public class MediaSeekOptions {
    private final long position;
    private final int resumeState;
    private final boolean shouldResume;
    private final JSONObject customData;

    /**
     * Unset builder fields default to position 0, resume state 0, shouldResume false and null
     * custom data.
     */
    public static class Builder {
        private long position;
        private boolean shouldResume;
        private JSONObject customData;
        private int resumeState = 0;

        /**
         * Does no validation: any position and any int resume state pass through exactly as set.
         */
        public MediaSeekOptions build() {
            return new MediaSeekOptions(this.position, this.resumeState, this.shouldResume, this.customData, null);
        }

        public Builder setCustomData(JSONObject jSONObject) {
            this.customData = jSONObject;
            return this;
        }

        public Builder setPosition(long j) {
            this.position = j;
            return this;
        }

        public Builder setResumeState(int i) {
            this.resumeState = i;
            return this;
        }
    }

    MediaSeekOptions(long j, int i, boolean z, JSONObject jSONObject, Object coroutineScope) {
        this.position = j;
        this.resumeState = i;
        this.shouldResume = z;
        this.customData = jSONObject;
    }

    public JSONObject getCustomData() {
        return this.customData;
    }

    public long getPosition() {
        return this.position;
    }

    public int getResumeState() {
        return this.resumeState;
    }

    public boolean shouldResume() {
        return this.shouldResume;
    }

    /**
     * Equal only when position, resume state, shouldResume and custom data all match; custom data
     * is compared through ObjectUtils.equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MediaSeekOptions) {
                MediaSeekOptions mediaSeekOptions = (MediaSeekOptions) obj;
                if (this.position == mediaSeekOptions.position && this.resumeState == mediaSeekOptions.resumeState && this.shouldResume == mediaSeekOptions.shouldResume && ObjectUtils.equal(this.customData, mediaSeekOptions.customData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boxes the primitives so they can be hashed together with custom data, over the same four
        // fields that equals checks.
        return ObjectUtils.hash(Long.valueOf(this.position), Integer.valueOf(this.resumeState), Boolean.valueOf(this.shouldResume), this.customData);
    }
}
