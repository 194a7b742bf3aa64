/*
 * Gson request body with one int sent as msg_count; an unset value serializes as 0 because the
 * field is primitive.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetSummaryInfoRequest {
    @SerializedName("msg_count")
    private int msgCount;

    public final int getMsgCount() {
        return this.msgCount;
    }

    public final void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
