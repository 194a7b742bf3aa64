package app.network

import android.widget.Toast
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.R

/**
 * Shows a Toast with the server's "toast" message for HTTP 201 responses,
 * and a network error Toast when requests to selected paths fail.
 */
class ToastInterceptor : Interceptor {

    companion object {
        // Shows the message sent by the server
        private fun postToast(interceptor: ToastInterceptor, err: Int, msg: String) {
            interceptor.showToast(err, msg)
        }

        // Shows the status code with a generic network error text
        private fun postNetworkError(interceptor: ToastInterceptor, response: Response) {
            interceptor.showToast(
                response.code,
                "${response.code} ${ApplicationLoader.applicationContext?.getString(R.string.network_error)}"
            )
        }
    }

    private val excludedPaths: List<String> = listOf("/disk")

    private fun isExcludedPath(path: String): Boolean {
        return excludedPaths.any { excluded: String ->
            path.startsWith(excluded)
        }
    }

    private fun showToast(err: Int, msg: String) {
        // An empty message never produces a toast, whatever the code.
        if (msg.isEmpty()) return

        val context = ApplicationLoader.applicationContext ?: return
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val url = request.url.toUri()

        if (response.code == 201) {
            try {
                response.body?.also { body ->
                    val bodyText = body.string()
                    // The body was consumed above, so hand on a fresh copy
                    val newBody = bodyText.toResponseBody(body.contentType())
                    // The rebuilt response replaces the original before JSON parsing, so a parse
                    // failure still returns a readable body.
                    response = response.newBuilder().body(newBody).build()
                    val jsonObject = JSONObject(bodyText)
                    // A missing "err_code" throws here, and the catch below only logs it, so no
                    // toast is shown.
                    val err = jsonObject.getInt("err_code")
                    // optString gives an empty string when "toast" is absent, and showToast then
                    // returns without showing anything.
                    val msg = jsonObject.optString("toast")
                    // Toasts must be shown on the UI thread, while interceptors run on OkHttp's
                    // worker threads.
                    AndroidUtilities.runOnUIThread { postToast(this, err, msg) }
                }
            } catch (e: Throwable) {
                FileLog.e(e)
            }
        } else if (!response.isSuccessful) {
            // Show the network error toast only for the listed paths
            val path = url.path
            // The error toast appears only for paths starting with an entry in excludedPaths, such
            // as "/disk/files".
            if (isExcludedPath(path)) {
                // The Response is captured for the UI thread only to read its code.
                AndroidUtilities.runOnUIThread { postNetworkError(this, response) }
            }
        }

        return response
    }
}
