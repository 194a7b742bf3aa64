/*
 * Gson model for one chat message with a role string and a content string; it is used both in
 * request message lists and inside OpenAiChoice responses.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class MessageSt {
    @SerializedName("content")
    private String content;
    @SerializedName("role")
    private String role;

    public final String getContent() {
        return this.content;
    }

    public final String getRole() {
        return this.role;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setRole(String role) {
        this.role = role;
    }
}
