/*
 * Declares one Retrofit POST endpoint that fetches search risk words.
 */
package app.search;

import com.lanmerex.api.contract.search.GetSearchRiskWordsRequest;
import com.lanmerex.api.contract.search.SearchRiskWordsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取搜索风险词 API
 */
public interface SearchRiskWordsApi {

    /**
     * The Continuation parameter makes Retrofit treat this as a Kotlin suspend call and deliver
     * the response through it.
     */
    @POST("/discovery/get_search_risk_words")
    Object getSearchRiskWords(@Body() GetSearchRiskWordsRequest request, Continuation<? super SearchRiskWordsResponse> cont);

}
