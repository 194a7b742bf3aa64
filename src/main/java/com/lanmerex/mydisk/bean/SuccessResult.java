/*
 * Immutable Gson model wrapping a single boolean serialized under the JSON name success.
 */
package com.lanmerex.mydisk.bean;

import com.google.gson.annotations.SerializedName;

public final class SuccessResult {
    @SerializedName("success")
    private final boolean success;

    public SuccessResult(boolean success) {
        this.success = success;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
