package app.search;

import com.lanmerex.explore.bean.CommonResponse;
import com.lanmerex.explore.bean.ExploreSearchRequest;
import com.lanmerex.explore.bean.SearchCategoryResponse;

import kotlin.coroutines.Continuation;

import app.network.ApiCall;

import app.annotations.Body;
import app.annotations.Summary;

import org.json.JSONObject;

/**
 * Search is a suspend-style call, while sessionUpdate returns an ApiCall that the caller runs.
 */
public interface ExploreSearchApi {
    @Summary("/discovery/search")
    Object search(@Body ExploreSearchRequest request, Continuation<? super SearchCategoryResponse> cont);

    /**
     * This takes a raw JSONObject body rather than a typed request class.
     */
    @Summary("/discovery/session_update")
    ApiCall<CommonResponse> sessionUpdate(@Body JSONObject request);
}
