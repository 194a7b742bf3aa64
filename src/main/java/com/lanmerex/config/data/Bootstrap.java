/*
 * Gson model for a payload whose only field, issuePages, holds an IssuePageSt; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.lanmerex.config.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Bootstrap {

    @SerializedName("issuePages")
    private IssuePageSt issuePages;

    public final IssuePageSt getIssuePages() {
        return issuePages;
    }

    public final void setIssuePages(IssuePageSt issuePageSt) {
        this.issuePages = issuePageSt;
    }
}
