/*
 * Retrofit endpoint that POSTs a tag request body to /discovery/category_filter and returns a Call
 * that only runs once executed or enqueued.
 */
package app.explore.api;

import com.lanmerex.explore.bean.ExploreDetailTagRequest;
import com.lanmerex.explore.bean.ExploreDetailTagResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ExploreTagApi {
    @POST(
            value = "/discovery/category_filter"
    )
    Call<ExploreDetailTagResponse> fetchTags(@Body ExploreDetailTagRequest request);
}
