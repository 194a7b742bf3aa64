/*
 * Gson model for an analysis result: a summary string and a list of Topic entries parsed from
 * JSON, plus message and user counts that are set locally.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class GetAnalyzeInfo {
    /**
     * Marked transient, so Gson neither reads nor writes it; it stays 0 after parsing until
     * setMsgCount is called, and userCount behaves the same way.
     */
    private transient int msgCount;
    @SerializedName("summary")
    private String summary;
    @SerializedName("topics")
    private List<Topic> topics;
    private transient int userCount;

    public final int getMsgCount() {
        return this.msgCount;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final List<Topic> getTopics() {
        return this.topics;
    }

    public final int getUserCount() {
        return this.userCount;
    }

    public final void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setTopics(List<Topic> list) {
        this.topics = list;
    }

    public final void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
