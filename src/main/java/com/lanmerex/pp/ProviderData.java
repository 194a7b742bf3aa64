/*
 * Gson model for provider data: a list of available bots, whether a bot is bound and which one,
 * match texts grouped in a MatchTextGroup, and a start text. Plain getters and setters hold this
 * state, and nothing checks that the values agree with each other.
 */
package com.lanmerex.pp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class ProviderData {
    /**
     * A missing availableBotList key leaves this null rather than an empty list.
     */
    @SerializedName("availableBotList")
    private List<String> availableBotList;
    /**
     * Marked transient, so Gson skips it by default when reading or writing JSON; after parsing it
     * stays null until setAvailableBotUserNameList fills it.
     */
    private transient List<String> availableBotUserNameList;
    /**
     * Primitive field, so a missing bound key leaves it false.
     */
    @SerializedName("bound")
    private boolean bound;
    @SerializedName("boundBot")
    private String boundBot;
    /**
     * Null when the JSON has no matchTexts object.
     */
    @SerializedName("matchTexts")
    private MatchTextGroup matchTexts;
    @SerializedName("startText")
    private String startText;

    public final List<String> getAvailableBotList() {
        return this.availableBotList;
    }

    public final List<String> getAvailableBotUserNameList() {
        return this.availableBotUserNameList;
    }

    public final boolean getBound() {
        return this.bound;
    }

    public final String getBoundBot() {
        return this.boundBot;
    }

    public final MatchTextGroup getMatchTexts() {
        return this.matchTexts;
    }

    public final String getStartText() {
        return this.startText;
    }

    public final void setAvailableBotList(List<String> availableBotList) {
        this.availableBotList = availableBotList;
    }

    public final void setAvailableBotUserNameList(List<String> availableBotUserNameList) {
        this.availableBotUserNameList = availableBotUserNameList;
    }

    public final void setBound(boolean bound) {
        this.bound = bound;
    }

    public final void setBoundBot(String boundBot) {
        this.boundBot = boundBot;
    }

    public final void setMatchTexts(MatchTextGroup matchTextGroup) {
        this.matchTexts = matchTextGroup;
    }

    public final void setStartText(String startText) {
        this.startText = startText;
    }
}
