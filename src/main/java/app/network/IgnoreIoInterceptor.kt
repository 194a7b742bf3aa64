/*
 * Rethrows any IOException from the rest of the chain wrapped in IgnoreIoReportException, and
 * every other throwable unchanged, so network failures reach callers under that type.
 */
package app.network

import com.lanmerex.IgnoreIoReportException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class IgnoreIoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val protect = chain.request()
        return try {
            chain.proceed(protect)
        } catch (e: Throwable) {
            if (e is IOException) {
                throw IgnoreIoReportException(e)
            } else {
                throw e
            }
        }
    }
}
