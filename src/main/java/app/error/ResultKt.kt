package app.error

/**
 * HttpError and Failure both map to null, losing the error cause.
 */
public fun Deferred<*>.getOrNull(): Any? = when (this) {
    is Deferred.Success -> value
    else -> null
}
