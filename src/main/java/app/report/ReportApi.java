package app.report;

import com.lanmerex.api.contract.report.ReportUserRequest;
import com.lanmerex.api.contract.report.ReportUserResponse;

import kotlin.coroutines.Continuation;

import app.annotations.Body;
import app.annotations.Summary;

/**
 * 举报 API
 */
public interface ReportApi {

    /**
     * 举报用户
     */
    @Summary("/user/report_user")
    Object reportUser(@Body() ReportUserRequest request, Continuation<? super ReportUserResponse> cont);

}
