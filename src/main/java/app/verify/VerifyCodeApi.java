package app.verify;

import com.lanmerex.login.autologin.CleanVerifyCodeResponse;
import com.lanmerex.login.autologin.GetVerifyCodeRequest;
import com.lanmerex.login.autologin.GetVerifyCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

/**
 * 验证码API接口
 */
public interface VerifyCodeApi {

    /**
     * 获取验证码（通过 /temp/sms/get）
     *
     * @param request 请求体
     * @return 获取时返回的响应
     */
    @POST("/temp/sms/get")
    Call<GetVerifyCodeResponse> getVerifyCode(@Body GetVerifyCodeRequest request);

    /**
     * 清理验证码（通过 /temp/sms/clean）
     *
     * @param request 请求体
     * @return 清理结果
     */
    @POST("/temp/sms/clean")
    Call<CleanVerifyCodeResponse> cleanVerifyCode(@Body GetVerifyCodeRequest request);
}
