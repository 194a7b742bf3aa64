/*
 * Gson wrapper whose single msgSummary field holds the system and user prompts; it is null if the
 * key is absent.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class GetPromptResult {
    @SerializedName("msgSummary")
    private MsgPromptSt msgSummary;

    public final MsgPromptSt getMsgSummary() {
        return this.msgSummary;
    }

    public final void setMsgSummary(MsgPromptSt msgSummary) {
        this.msgSummary = msgSummary;
    }
}
