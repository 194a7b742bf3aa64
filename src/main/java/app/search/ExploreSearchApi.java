/*
 * Retrofit endpoints for discovery search. search is a coroutine-style call that takes a
 * Continuation, while sessionUpdate returns a Call that the caller must execute or enqueue.
 */
package app.search;

import com.lanmerex.explore.bean.CommonResponse;
import com.lanmerex.explore.bean.ExploreSearchRequest;
import com.lanmerex.explore.bean.SearchCategoryResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.json.JSONObject;

public interface ExploreSearchApi {
    @POST("/discovery/search")
    Object search(@Body ExploreSearchRequest request, Continuation<? super SearchCategoryResponse> cont);

    @POST("/discovery/session_update")
    Call<CommonResponse> sessionUpdate(@Body JSONObject request);
}
