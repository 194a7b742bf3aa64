/*
 * Gson request body that carries a list of role and content messages and a response format.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class GetAnalyzeInfoRequest {
    @SerializedName("messages")
    private List<MessageSt> messages;
    /**
     * The Java name is camelCase while the JSON key is snake_case; the annotation maps between
     * them, so it is sent as response_format.
     */
    @SerializedName("response_format")
    private ResponseFormat responseFormat;

    public final List<MessageSt> getMessages() {
        return this.messages;
    }

    public final ResponseFormat getResponseFormat() {
        return this.responseFormat;
    }

    public final void setMessages(List<MessageSt> list) {
        this.messages = list;
    }

    public final void setResponseFormat(ResponseFormat responseFormat) {
        this.responseFormat = responseFormat;
    }
}
