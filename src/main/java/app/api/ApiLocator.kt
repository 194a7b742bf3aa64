package app.api

import app.config.api.BootstrapApi as CommonBootstrap
import app.network2.NetworkClient
import app.report.ReportUserApi
import app.search.SearchEntitiesApi
import app.search.SearchEntriesApi as SearchEntryApi
import app.search.ExploreSearchApi as SearchFallbackApi
import app.search.SearchRiskWordsApi
import app.api.TranscribeApi as MsgTranscribeApi

/**
 * This object gives out retrofit-style service instances through NetworkClient.getService. It also
 * builds the ApiFactories holder with one lazy factory per API.
 */
object ApiLocator {
    /**
     * The factories are lambdas, so a service is created only when ApiFactories first asks for it
     * or creates it again.
     */
    fun createApiHolder(): ApiFactories {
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

    /**
     * Every create method passes through here, so this is the one place to change how services are
     * obtained.
     */
    fun <T : Any> getService(serviceClass: Class<T>): T {
        return NetworkClient.getService(serviceClass)
    }

    fun createCommonBootstrap(): CommonBootstrap {
        return getService(CommonBootstrap::class.java)
    }

    fun createSearchEntitiesApi(): SearchEntitiesApi {
        return getService(SearchEntitiesApi::class.java)
    }

    fun createSearchEntryApi(): SearchEntryApi {
        return getService(SearchEntryApi::class.java)
    }

    fun createSearchFallbackApi(): SearchFallbackApi {
        return getService(SearchFallbackApi::class.java)
    }

    fun createSearchRiskWordsApi(): SearchRiskWordsApi {
        return getService(SearchRiskWordsApi::class.java)
    }

    fun createReportUserApi(): ReportUserApi {
        return getService(ReportUserApi::class.java)
    }

    fun createMsgTranscribeApi(): MsgTranscribeApi {
        return getService(MsgTranscribeApi::class.java)
    }
}
