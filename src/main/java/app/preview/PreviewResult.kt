/*
 * Either parsed preview content or an error code with optional HTTP status.
 */
package app.preview

sealed interface PreviewResult {
	data class Success(val content: TelegramWebPreview) : PreviewResult

	data class Failure(
		val code: PreviewError,
		val httpStatus: Int? = null
	) : PreviewResult
}
