/*
 * Gson request parameter that wraps one userId under the key userId.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetBotInfoParams {
    /**
     * Boxed Long, so it can be null, and by default Gson leaves null fields out.
     */
    @SerializedName("userId")
    private Long userId;

    public GetBotInfoParams(Long userId) {
        this.userId = userId;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }
}
