package app.search;

import com.lanmerex.api.contract.search.AddSearchEntryRequest;
import com.lanmerex.api.contract.search.GetSearchEntriesRequest;
import com.lanmerex.api.contract.search.RemoveSearchEntriesRequest;
import com.lanmerex.api.contract.search.SearchEntriesResponse;
import com.lanmerex.api.contract.search.UpdateSearchEntriesRequest;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 搜索记录 API
 */
public interface SearchEntriesApi {

    /**
     * 删除搜索历史
     */
    @POST("/discovery/remove_search_entries")
    Object removeSearchEntries(@Body() RemoveSearchEntriesRequest request, Continuation<? super SearchEntriesResponse> cont);

    /**
     * 更新搜索历史
     */
    @POST("/discovery/update_search_entries")
    Object updateSearchEntries(@Body() UpdateSearchEntriesRequest request, Continuation<? super SearchEntriesResponse> cont);

    /**
     * 获取搜索历史
     */
    @POST("/discovery/get_search_entries")
    Object getSearchEntries(@Body() GetSearchEntriesRequest request, Continuation<? super SearchEntriesResponse> cont);

    /**
     * 添加搜索历史
     */
    @POST("/discovery/add_search_entry")
    Object addSearchEntry(@Body() AddSearchEntryRequest request, Continuation<? super SearchEntriesResponse> cont);

}
