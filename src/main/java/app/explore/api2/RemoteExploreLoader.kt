/*
 * Fetches the explore feed from ExploreService over the network. When useCache is set, it calls
 * timelineExplore; otherwise it posts a JSON body carrying the current locale's language tag to
 * explore. Any failure is reported to Crashlytics and then rethrown, so callers must handle
 * errors, unlike the file store, which returns null.
 */
package app.explore.api2

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.explore.bean.Explore

import app.network.WrappedException
import app.repository.BaseRepository

import org.json.JSONObject
import org.telegram.messenger.LocaleController

class RemoteExploreLoader(private val useCache: Boolean = false) : BaseRepository(), ExploreLoader {
    private val api = getService(ExploreService::class.java)

    override suspend fun loadFeed(): Explore? {
        try {
            val request = JSONObject()
            request.put("transLang", LocaleController.getInstance().getCurrentLocale().toLanguageTag())
            val explore = if (useCache) {
                api.timelineExplore()
            } else {
                api.explore(request)
            }

            explore?.syncShow()
            return explore
        } catch (ex: Throwable) {
            // The useCache flag is embedded in the message so reports from the two endpoints can
            // be told apart.
            FirebaseCrashlytics.getInstance().recordException(WrappedException("explore($useCache)-$ex", ex))
            throw ex
        }
    }

    // Nothing is stored locally by this loader
    override suspend fun refreshExplore(explore: Explore?) {
    }
}
