package app.search;

import com.lanmerex.api.contract.search.SearchEntitiesRequest;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 搜索实体 API
 */
public interface SearchEntitiesApi {

    /**
     * 搜索实体
     */
    @POST("/discovery/search_entities")
    Object searchEntities(@Body() SearchEntitiesRequest request, Continuation<? super Unit> cont);

}
