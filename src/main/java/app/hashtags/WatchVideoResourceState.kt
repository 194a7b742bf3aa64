/*
 * Three-way resource verdict with integer codes for storage; fromCode maps any unrecognised code,
 * like 0, back to UNKNOWN.
 */
package app.hashtags

enum class WatchVideoResourceState(val code: Int) {
    UNKNOWN(0),
    RESOURCE(1),
    NOT_RESOURCE(2);

    companion object {
        fun fromCode(code: Int): WatchVideoResourceState {
            return when (code) {
                RESOURCE.code -> RESOURCE
                NOT_RESOURCE.code -> NOT_RESOURCE
                else -> UNKNOWN
            }
        }
    }
}
