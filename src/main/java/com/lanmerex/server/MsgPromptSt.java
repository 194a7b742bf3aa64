/*
 * Gson model that pairs a system prompt with a user prompt, each a PromptSt with its own text and
 * placeholder list, read from sysPrompt and userPrompt.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MsgPromptSt {
    @SerializedName("sysPrompt")
    private PromptSt sysPrompt;
    @SerializedName("userPrompt")
    private PromptSt userPrompt;

    public final PromptSt getSysPrompt() {
        return this.sysPrompt;
    }

    public final PromptSt getUserPrompt() {
        return this.userPrompt;
    }

    public final void setSysPrompt(PromptSt promptSt) {
        this.sysPrompt = promptSt;
    }

    public final void setUserPrompt(PromptSt promptSt) {
        this.userPrompt = promptSt;
    }
}
