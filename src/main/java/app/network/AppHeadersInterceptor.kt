/*
 * Adds the app's G- headers and the language headers to each request that passes through the
 * OkHttp chain, then sends the rebuilt request on. getSystemLanguage supplies the value for
 * G-Lang. When it runs off the main thread, it may block the network thread for up to
 * timeoutSeconds while the main thread reads the locale. Accept-Language comes from the current
 * language code.
 */
package app.network

import android.os.Looper
import android.text.TextUtils
import app.device.info.DeviceIdUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import okhttp3.Interceptor
import okhttp3.Response
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.LocaleController

// OkHttp interceptor that adds the app's standard headers and the current language
class AppHeadersInterceptor : Interceptor {

    /**
     * Longest time, in seconds, that a background caller waits for the main-thread locale read
     * before giving up with an empty result.
     */
    private val timeoutSeconds = 10L
    private val acceptLanguageHeader = "Accept-Language"

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()

        // Any failure while resolving the language is swallowed, so the request still goes out,
        // only without G-Lang.
        try {
            val appLang = getSystemLanguage()
            appLang?.let { builder.addHeader("G-Lang", it) }
        } catch (e: Throwable) {
        }

        // Other headers
        builder.addHeader("G-Ver", "1.9.0.4.6")
        builder.addHeader("G-Device", "0")
        val pkgName = ApplicationLoader.applicationContext.packageName
        builder.addHeader("G-Appid", pkgName)

        if (ApplicationLoader.applicationContext != null) {
            val channel = AndroidUtilities.getChannelId(ApplicationLoader.applicationContext)
                .takeIf { !TextUtils.isEmpty(it) }
                .orEmpty()
            builder.addHeader("G-Channel", channel)
        }

        val appDevId = DeviceIdUtils.getDeviceId(ApplicationLoader.applicationContext)
        builder.addHeader("G-Did", appDevId)

        val lang = LocaleController.getCurrentLanguageCode().orEmpty()
        // header() replaces any Accept-Language the caller already set, unlike the addHeader calls
        // above, which append. A null language code becomes an empty value.
        builder.header(acceptLanguageHeader, lang)

        request = builder.build()
        return chain.proceed(request)
    }

    /**
     * Resolves the plural language code in up to three steps. First it uses the static code if
     * that is not blank. Next it reads the locale info, directly on the main thread or through a
     * posted task from any other thread. If that result is still null or blank, it uses the static
     * code again, with an empty string as the last resort, so the result is never null.
     */
    private fun getSystemLanguage(): String? {
        return LocaleController.getCurrentPluralLangCode()?.takeIf {
            !it.isBlank()
        } ?: run {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                LocaleController.getInstance().currentLocaleInfo?.pluralLangCode
            } else {
                // Queue a task on the main (UI) thread, wait for completion
                val task = FutureTask(::fetchPluralLangCodeOnMain)
                AndroidUtilities.runOnUIThread(task)
                try {
                    // Blocks this thread until the main thread runs the task or 10 seconds pass. A
                    // busy or blocked main thread leads to the timeout branch.
                    task.get(timeoutSeconds, TimeUnit.SECONDS)
                } catch (e: TimeoutException) {
                    // On timeout the pending runnable is removed and the task is cancelled without
                    // interrupting, so a late run does nothing. The empty result then falls
                    // through to the final lookup.
                    AndroidUtilities.cancelRunOnUIThread(task)
                    task.cancel(false)
                    ""
                } catch (ie: InterruptedException) {
                    AndroidUtilities.cancelRunOnUIThread(task)
                    task.cancel(false)
                    // Restores the interrupt flag that the InterruptedException cleared, so code
                    // higher up the call chain can still see it.
                    Thread.currentThread().interrupt()
                    ""
                } catch (ee: ExecutionException) {
                    ""
                }
            }
        }?.takeIf { !it.isBlank() } ?: run {
            LocaleController.getCurrentPluralLangCode()
                ?.takeIf { !it.isBlank() }
                .orEmpty()
        }
    }

    // This runs on the main thread only
    private fun fetchPluralLangCodeOnMain(): String? {
        return LocaleController.getInstance().currentLocaleInfo?.pluralLangCode
    }
}
