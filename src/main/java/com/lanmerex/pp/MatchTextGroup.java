/*
 * Gson model holding two nested string maps, read from the JSON keys failTexts and succTexts.
 */
package com.lanmerex.pp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public final class MatchTextGroup {
    @SerializedName("failTexts")
    private Map<String, ? extends Map<String, String>> failTexts;
    @SerializedName("succTexts")
    private Map<String, ? extends Map<String, String>> succTexts;

    /**
     * Returns the stored map viewed as Map<String, Map<String, String>>; the cast neither copies
     * nor checks the entries, and a null field gives null.
     */
    public final Map<String, Map<String, String>> getFailTexts() {
        return (Map<String, Map<String, String>>) failTexts;
    }

    public final Map<String, Map<String, String>> getSuccTexts() {
        return (Map<String, Map<String, String>>) succTexts;
    }

    /**
     * Accepts maps whose values are any Map<String, String> subtype, which the getters then expose
     * under the plain Map type.
     */
    public final void setFailTexts(Map<String, ? extends Map<String, String>> map) {
        this.failTexts = map;
    }

    public final void setSuccTexts(Map<String, ? extends Map<String, String>> map) {
        this.succTexts = map;
    }
}
