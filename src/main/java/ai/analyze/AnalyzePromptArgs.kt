/*
 * Holds the values substituted into prompt placeholders, plus the counts copied onto the analysis
 * result.
 */
package ai.analyze

data class AnalyzePromptArgs(
	val language: String,
	val messages: String,
	val msgCount: Int,
	val totalMsgCount: Int,
	val userCount: Int
)
