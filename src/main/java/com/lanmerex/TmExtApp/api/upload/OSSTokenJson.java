/*
 * Gson-mapped body of UploadApi's oss_config response. For each of four kinds (audio, image, log
 * and video) it holds a bucket, a dir and an ep string, twelve public fields in all. A field
 * missing from the JSON stays null, so callers should check the kind they use before building a
 * destination from it.
 */
package com.lanmerex.TmExtApp.api.upload;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OSSTokenJson {
    @SerializedName(value = "audioBucket")
    public String audioBucket;

    @SerializedName(value = "audioDir")
    public String audioDir;

    @SerializedName(value = "audioEp")
    public String audioEp;

    @SerializedName(value = "imageBucket")
    public String imageBucket;

    @SerializedName(value = "imageDir")
    public String imageDir;

    @SerializedName(value = "imageEp")
    public String imageEp;


    @SerializedName(value = "logBucket")
    public String logBucket;

    @SerializedName(value = "logDir")
    public String logDir;

    @SerializedName(value = "logEp")
    public String logEp;

    @SerializedName(value = "videoBucket")
    public String videoBucket;

    @SerializedName(value = "videoDir")
    public String videoDir;

    @SerializedName(value = "videoEp")
    public String videoEp;

}
