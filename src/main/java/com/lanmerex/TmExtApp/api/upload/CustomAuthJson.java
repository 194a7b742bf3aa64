/*
 * Gson-mapped custom_auth response carrying an appsig value and a pre-signed URL.
 */
package com.lanmerex.TmExtApp.api.upload;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CustomAuthJson {
    @SerializedName(value = "appsig")
    public String appsig;


    @SerializedName(value = "preSignedURL")
    public String preSignedURL;
}
