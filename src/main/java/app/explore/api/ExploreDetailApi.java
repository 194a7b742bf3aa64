/*
 * Retrofit endpoint that POSTs a category request body to /discovery/category and returns a Call
 * for the detail response.
 */
package app.explore.api;

import com.lanmerex.explore.bean.ExploreDetailRequest;
import com.lanmerex.explore.bean.ExploreDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ExploreDetailApi {
    @POST(
            value = "/discovery/category"
    )
    Call<ExploreDetailResponse> fetchDetail(@Body ExploreDetailRequest request);
}
