/*
 * Gson model for a prompt: the prompt text plus a list of placeholder strings, read from prompt
 * and placeholders.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class PromptSt {
    /**
     * Null when the JSON omits placeholders, not an empty list.
     */
    @SerializedName("placeholders")
    private List<String> placeholders;
    @SerializedName("prompt")
    private String prompt;

    public final List<String> getPlaceholders() {
        return this.placeholders;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final void setPlaceholders(List<String> list) {
        this.placeholders = list;
    }

    public final void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
