/*
 * Fetches explore detail pages and detail tags through two services obtained from
 * BaseRepository.getService. Each call is cast to Call<Any>, awaited, unwrapped with getOrNull and
 * cast back to its response type, so the result is null when getOrNull yields null.
 */
package app.explore.api

import app.error.await
import app.error.getOrNull
import app.repository.BaseRepository
import com.lanmerex.explore.bean.ExploreDetailRequest
import com.lanmerex.explore.bean.ExploreDetailResponse
import com.lanmerex.explore.bean.ExploreDetailTagResponse
import com.lanmerex.explore.bean.ExploreDetailTagRequest

class ExploreDetailFetcher : BaseRepository() {

    private val detailApi = getService(ExploreDetailApi::class.java)
    private val tagApi = getService(ExploreTagApi::class.java)

    /**
     * Each flag becomes a list: a null value gives an empty list, and a String gives a one-element
     * list. For example, a to "x" and b to null become a to ["x"] and b to []; any non-String
     * value throws ClassCastException.
     */
    suspend fun fetchDetail(type: String, flags: Map<String, Any?>, page: Int = 0, pageSize: Int = 10) = run {
        val nflags = flags.mapValues {
            listOfNotNull(it.value as String?)
        }

        @Suppress("UNCHECKED_CAST")
        (detailApi.fetchDetail(ExploreDetailRequest(type, nflags, page, pageSize)) as retrofit2.Call<Any>)
            .await().getOrNull() as ExploreDetailResponse?
    }

    suspend fun fetchDetailTag(source: String, userName: String) = run {
        @Suppress("UNCHECKED_CAST")
        (tagApi.fetchTags(ExploreDetailTagRequest(userName, source)) as retrofit2.Call<Any>)
            .await().getOrNull() as ExploreDetailTagResponse?
    }

}
