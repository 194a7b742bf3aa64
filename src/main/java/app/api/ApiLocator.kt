/*
 * Supplies the factories for ApiFactories: createApiHolder passes one lambda per API, and each
 * lambda calls the matching create method, which obtains the service from
 * NetworkClient.getService. Nothing is built when the holder is made; a lambda runs only when its
 * getter finds the weak reference empty.
 */
package app.api

import app.config.api.BootstrapApi
import app.network2.NetworkClient
import app.report.ReportUserApi
import app.search.SearchEntitiesApi
import app.search.SearchEntriesApi
import app.search.ExploreSearchApi
import app.search.SearchRiskWordsApi

object ApiLocator {
    fun createApiHolder(): ApiFactories {
        // Argument order must match the constructor parameters, since all seven are typed as () ->
        // Any and a swap would compile but fail in the getter's cast.
        return ApiFactories(
            { createCommonBootstrap() },
            { createSearchEntitiesApi() },
            { createSearchEntryApi() },
            { createSearchFallbackApi() },
            { createSearchRiskWordsApi() },
            { createReportUserApi() },
            { createMsgTranscribeApi() }
        )
    }

    fun <T : Any> getService(serviceClass: Class<T>): T {
        return NetworkClient.getService(serviceClass)
    }

    fun createCommonBootstrap(): BootstrapApi {
        return getService(BootstrapApi::class.java)
    }

    fun createSearchEntitiesApi(): SearchEntitiesApi {
        return getService(SearchEntitiesApi::class.java)
    }

    fun createSearchEntryApi(): SearchEntriesApi {
        return getService(SearchEntriesApi::class.java)
    }

    fun createSearchFallbackApi(): ExploreSearchApi {
        return getService(ExploreSearchApi::class.java)
    }

    fun createSearchRiskWordsApi(): SearchRiskWordsApi {
        return getService(SearchRiskWordsApi::class.java)
    }

    fun createReportUserApi(): ReportUserApi {
        return getService(ReportUserApi::class.java)
    }

    fun createMsgTranscribeApi(): TranscribeApi {
        return getService(TranscribeApi::class.java)
    }
}
