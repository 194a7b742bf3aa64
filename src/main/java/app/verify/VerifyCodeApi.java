package app.verify;

import com.lanmerex.login.autologin.CleanVerifyCodeResponse;
import com.lanmerex.login.autologin.GetVerifyCodeRequest;
import com.lanmerex.login.autologin.GetVerifyCodeResponse;

import app.annotations.Body;
import app.annotations.Summary;
import app.network.ApiCall;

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
    @Summary("/temp/sms/get")
    ApiCall<GetVerifyCodeResponse> getVerifyCode(@Body GetVerifyCodeRequest request);

    /**
     * 清理验证码（通过 /temp/sms/clean）
     *
     * @param request 请求体
     * @return 清理结果
     */
    @Summary("/temp/sms/clean")
    ApiCall<CleanVerifyCodeResponse> cleanVerifyCode(@Body GetVerifyCodeRequest request);
}
