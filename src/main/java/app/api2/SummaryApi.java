/*
 * Retrofit service with one POST that sends a GetSummaryInfoRequest as the JSON body and resumes
 * the Continuation with a GetSummaryInfoResult.
 */
package app.api2;

import com.lanmerex.server.GetSummaryInfoRequest;
import com.lanmerex.server.GetSummaryInfoResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SummaryApi {
    @POST("/ai/msg_summary")
    public Object getSummary(@Body GetSummaryInfoRequest body, Continuation<? super GetSummaryInfoResult> continuation);
}
