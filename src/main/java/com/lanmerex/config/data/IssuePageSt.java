/*
 * Gson model with two strings mapped from the JSON keys issueLogin and issueRegister, read and
 * written through plain getters and setters; @Keep preserves the class and its fields from code
 * shrinking.
 */
package com.lanmerex.config.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class IssuePageSt {

    @SerializedName("issueLogin")
    private String issueLogin;

    @SerializedName("issueRegister")
    private String issueRegister;


    public final String getIssueLogin() {
        return issueLogin;
    }

    public final String getIssueRegister() {
        return issueRegister;
    }

    public final void setIssueLogin(String issueLogin) {
        this.issueLogin = issueLogin;
    }

    public final void setIssueRegister(String issueRegister) {
        this.issueRegister = issueRegister;
    }
}
