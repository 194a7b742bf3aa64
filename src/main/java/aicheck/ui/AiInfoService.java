/*
 * Declares a Retrofit endpoint that posts a JSON body to /ai/set_info and returns a call yielding
 * an AiResult.
 */
package aicheck.ui;

import com.lanmerex.gpt.AiResult;

import retrofit2.Call;

import retrofit2.http.POST;

import retrofit2.http.Body;

import org.json.JSONObject;

public interface AiInfoService {

    @POST("/ai/set_info")
    Call<AiResult> setInfo(@Body JSONObject body);
}
