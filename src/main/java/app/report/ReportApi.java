package app.report;

import com.lanmerex.api.contract.report.ReportUserRequest;
import com.lanmerex.api.contract.report.ReportUserResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 举报 API
 */
public interface ReportApi {

    /**
     * 举报用户
     */
    @POST("/user/report_user")
    Object reportUser(@Body() ReportUserRequest request, Continuation<? super ReportUserResponse> cont);

}
