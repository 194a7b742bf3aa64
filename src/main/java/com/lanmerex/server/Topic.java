/*
 * Gson model for one analyzed topic: a title, content text, a message count and a list of uids
 * whose element type is left open.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class Topic {
    @SerializedName("content")
    private String content;
    @SerializedName("msgCount")
    private int msgCount;
    @SerializedName("title")
    private String title;
    /**
     * Elements are untyped, and Gson parses JSON numbers inside an Object list as Double, so a uid
     * of 123 arrives as 123.0.
     */
    @SerializedName("uids")
    private List<? extends Object> uids;

    public final String getContent() {
        return this.content;
    }

    public final int getMsgCount() {
        return this.msgCount;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the same list viewed as List<Object>; the cast makes no copy, and a null field gives
     * null.
     */
    public final List<Object> getUids() {
        return (List<Object>) this.uids;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUids(List<? extends Object> list) {
        this.uids = list;
    }
}
