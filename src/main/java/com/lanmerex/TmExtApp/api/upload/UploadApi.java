package com.lanmerex.TmExtApp.api.upload;

import o0OOooo.OooO0o0_2;

import app.annotations.OooOOOO_2;

import org.json.JSONObject;

public interface UploadApi {
    /**
     * Every request is built from a JSONObject body and the relative path given in this
     * annotation.
     */
    @OooOOOO_2("/upload/oss_config")
    o0Ooo0.OooO00o_2<OSSTokenJson> getOssConfig(@app.annotations.OooO00o_2 JSONObject jsonObject);

    @OooOOOO_2("/upload/gen")
    Object generateUpload(@app.annotations.OooO00o_2 JSONObject json, OooO0o0_2<? super JSONObject> continuation);

    /**
     * This uses the same endpoint as getCustomAuth. Only the response model differs, so changing
     * the path affects both.
     */
    @OooOOOO_2("/upload/custom_auth")
    o0Ooo0.OooO00o_2<OSSToken> getOssToken(@app.annotations.OooO00o_2 JSONObject json);

    @OooOOOO_2("/upload/custom_auth")
    o0Ooo0.OooO00o_2<CustomAuthJson> getCustomAuth(@app.annotations.OooO00o_2 JSONObject json);

    @OooOOOO_2("/user/upload_client_log")
    o0Ooo0.OooO00o_2<UploadRepository.CommonResponse> uploadClientLog(@app.annotations.OooO00o_2 JSONObject json);
}
