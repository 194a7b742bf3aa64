/*
 * Gson-mapped holder for one appsig string, filled from the custom_auth response and read or
 * written only through its final getter and setter.
 */
package com.lanmerex.TmExtApp.api.upload;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class OSSToken {

    @SerializedName(value = "appsig")
    private String appsig;

    public final String getAppsig() {
        return appsig;
    }

    public final void setAppsig(String str) {
        appsig = str;
    }
}
