package app.preview

/** Why a link preview could not be had. */
enum class PreviewError {
    INVALID_USERNAME,
    NETWORK,
    NO_PREVIEW,
    NOT_FOUND,
    HTTP,
    RATE_LIMITED,
    INVALID_REDIRECT,
    RESPONSE_TOO_LARGE,
    ENCODING,
    TIMEOUT,
    INVALID_RESPONSE,
}
