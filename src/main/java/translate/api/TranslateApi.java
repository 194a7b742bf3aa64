/*
 * A Retrofit interface that POSTs a JSON body to the multi-translate endpoint and returns JSON.
 */
package translate.api;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

import org.json.JSONObject;

public interface TranslateApi {

    @POST("/message/translate_multi")
    Call<JSONObject> translateMulti(@Body JSONObject body);

}
