/*
 * Retrofit interface whose calls each POST a JSONObject body to a fixed path and return a Call
 * that Gson maps to the typed result.
 */
package com.lanmerex.TmExtApp.api.upload;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.json.JSONObject;

public interface UploadApi {
    @POST("/upload/oss_config")
    Call<OSSTokenJson> getOssConfig(@Body JSONObject jsonObject);

    /**
     * The trailing Continuation parameter is how a Kotlin suspend function looks from Java, so
     * this is awaited from a coroutine instead of returning a Call.
     */
    @POST("/upload/gen")
    Object generateUpload(@Body JSONObject json, Continuation<? super JSONObject> continuation);

    /**
     * getOssToken and getCustomAuth send the same request and differ only in the class the
     * response is mapped to.
     */
    @POST("/upload/custom_auth")
    Call<OSSToken> getOssToken(@Body JSONObject json);

    @POST("/upload/custom_auth")
    Call<CustomAuthJson> getCustomAuth(@Body JSONObject json);

    @POST("/user/upload_client_log")
    Call<UploadRepository.CommonResponse> uploadClientLog(@Body JSONObject json);
}
