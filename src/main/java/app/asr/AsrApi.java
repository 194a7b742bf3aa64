/*
 * Retrofit interface that posts a voice-to-text request as the JSON body to the recognition path
 * and returns a call for the response.
 */
package app.asr;

import com.lanmerex.record.Voice2TextRequest;
import com.lanmerex.record.Voice2TextResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AsrApi {
    @POST("/asr/recognition")
    Call<Voice2TextResponse> recognize(@Body Voice2TextRequest request);
}
