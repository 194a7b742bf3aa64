package app.error

import okhttp3.Response
import retrofit2.HttpException

/**
 * The outcome of a server call: its body, an HTTP error status, or a failure before any answer.
 */
sealed class Deferred<out T> {
    data class Success<T>(val value: T, val rawResponse: Response) : Deferred<T>()
    data class HttpError(val throwable: HttpException, val rawResponse: Response) : Deferred<Nothing>()
    data class Failure(val throwable: Throwable) : Deferred<Nothing>()
}
