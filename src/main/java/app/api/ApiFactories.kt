/*
 * Keeps one lazily created instance per API interface behind a weak reference. Callers share that
 * instance while something else keeps it reachable, and get a fresh one from the matching factory
 * after the garbage collector clears it. Every getter runs the same steps: read the reference,
 * create on a miss, store, return. Factories are typed as returning Any, so each getter casts
 * their result.
 */
package app.api

import app.config.api.BootstrapApi
import app.report.ReportUserApi
import app.search.SearchEntitiesApi
import app.search.SearchEntriesApi
import app.search.ExploreSearchApi
import app.search.SearchRiskWordsApi
import java.lang.ref.WeakReference

// 以弱引用缓存各 API 实例，被回收后再由对应工厂重新创建
class ApiFactories(
    private val commonBootstrapFactory: () -> Any,
    private val searchEntitiesApiFactory: () -> Any,
    private val searchEntryApiFactory: () -> Any,
    private val searchFallbackApiFactory: () -> Any,
    private val searchRiskWordsApiFactory: () -> Any,
    private val reportUserApiFactory: () -> Any,
    private val msgTranscribeApiFactory: () -> Any
) {
    /**
     * Each field starts null and is replaced by a new WeakReference whenever its getter has to
     * create an instance; a null field and a cleared reference lead to the same path.
     */
    private var commonBootstrapRef: WeakReference<BootstrapApi>? = null
    private var searchEntitiesRef: WeakReference<SearchEntitiesApi>? = null
    private var searchEntryRef: WeakReference<SearchEntriesApi>? = null
    private var searchFallbackRef: WeakReference<ExploreSearchApi>? = null
    private var searchRiskWordsRef: WeakReference<SearchRiskWordsApi>? = null
    private var reportUserRef: WeakReference<ReportUserApi>? = null
    private var msgTranscribeRef: WeakReference<TranscribeApi>? = null

    /**
     * The local variable holds a strong reference from creation until return, so the returned
     * value cannot be collected in between and is never null.
     */
    fun getCommonBootstrap(): BootstrapApi {
        var api = commonBootstrapRef?.get()
        if (api == null) {
            // If the factory returns an object of another type, the cast throws ClassCastException
            // and the field keeps its previous reference.
            api = commonBootstrapFactory.invoke() as BootstrapApi
            commonBootstrapRef = WeakReference<BootstrapApi>(api)
        }
        return api
    }

    fun getSearchEntitiesApi(): SearchEntitiesApi {
        var api = searchEntitiesRef?.get()
        if (api == null) {
            api = searchEntitiesApiFactory.invoke() as SearchEntitiesApi
            searchEntitiesRef = WeakReference<SearchEntitiesApi>(api)
        }
        return api
    }

    fun getSearchEntryApi(): SearchEntriesApi {
        var api = searchEntryRef?.get()
        if (api == null) {
            api = searchEntryApiFactory.invoke() as SearchEntriesApi
            searchEntryRef = WeakReference<SearchEntriesApi>(api)
        }
        return api
    }

    fun getSearchFallbackApi(): ExploreSearchApi {
        var api = searchFallbackRef?.get()
        if (api == null) {
            api = searchFallbackApiFactory.invoke() as ExploreSearchApi
            searchFallbackRef = WeakReference<ExploreSearchApi>(api)
        }
        return api
    }

    fun getSearchRiskApi(): SearchRiskWordsApi {
        var api = searchRiskWordsRef?.get()
        if (api == null) {
            api = searchRiskWordsApiFactory.invoke() as SearchRiskWordsApi
            searchRiskWordsRef = WeakReference<SearchRiskWordsApi>(api)
        }
        return api
    }

    fun getReportUserApi(): ReportUserApi {
        var api = reportUserRef?.get()
        if (api == null) {
            api = reportUserApiFactory.invoke() as ReportUserApi
            reportUserRef = WeakReference<ReportUserApi>(api)
        }
        return api
    }

    /** The report API under the name that the report sheet calls it by. */
    fun reportApi(): ReportUserApi = getReportUserApi()

    /**
     * Same steps as the getters above, cached in msgTranscribeRef.
     */
    fun getMsgTranscribeApi(): TranscribeApi {
        var api = msgTranscribeRef?.get()
        if (api == null) {
            api = msgTranscribeApiFactory.invoke() as TranscribeApi
            msgTranscribeRef = WeakReference<TranscribeApi>(api)
        }
        return api
    }
}
