/*
 * Gson model for a chat completion response that keeps only the choices list, in which each
 * OpenAiChoice wraps one MessageSt; other JSON keys are ignored when parsing.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class OpenAiChatCompletionResponse {
    @SerializedName("choices")
    private List<OpenAiChoice> choices;

    public final List<OpenAiChoice> getChoices() {
        return this.choices;
    }

    public final void setChoices(List<OpenAiChoice> list) {
        this.choices = list;
    }
}
