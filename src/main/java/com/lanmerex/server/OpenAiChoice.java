package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Only the message of each choice is mapped.
 */
@Keep
public final class OpenAiChoice {
    @SerializedName("message")
    private OpenAiMessage message;

    public final OpenAiMessage getMessage() {
        return this.message;
    }

    public final void setMessage(OpenAiMessage openAiMessage) {
        this.message = openAiMessage;
    }
}
