/*
 * Gson model for summary settings: an apiKey, an enable flag, and the limitCount and remainCount
 * counters.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetSummaryInfoResult {
    /**
     * Null when apiKey is absent from the JSON.
     */
    @SerializedName("apiKey")
    private String apiKey;
    /**
     * Primitive fields default to false or 0 when their keys are missing, so a missing key cannot
     * be told apart from an explicit false or 0.
     */
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("limitCount")
    private int limitCount;
    @SerializedName("remainCount")
    private int remainCount;

    public final String getApiKey() {
        return this.apiKey;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final int getLimitCount() {
        return this.limitCount;
    }

    public final int getRemainCount() {
        return this.remainCount;
    }

    public final void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public final void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }
}
