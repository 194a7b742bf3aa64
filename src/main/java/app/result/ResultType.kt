/*
 * Represents an outcome that is either text content with an optional language, or a failure
 * carrying a VoiceMessageError.
 */
package app.result

sealed interface ResultType {
    data class Success(val content: String, val language: String?) : ResultType
    data class Failure(val error: VoiceMessageError) : ResultType
}
