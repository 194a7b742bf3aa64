/*
 * Retrofit POST with no request body that resumes the Continuation with the fetched prompt result.
 */
package app.api2;

import com.lanmerex.server.GetPromptResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

public interface PromptApi {
    @POST("/ai/prompt")
    public Object getPrompt(Continuation<? super GetPromptResult> continuation);
}
