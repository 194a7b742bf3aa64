/*
 * Gson model for one entry of choices, holding the returned MessageSt under the key message; null
 * if absent.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class OpenAiChoice {
    @SerializedName("message")
    private MessageSt message;

    public final MessageSt getMessage() {
        return this.message;
    }

    public final void setMessage(MessageSt openAiMessage) {
        this.message = openAiMessage;
    }
}
