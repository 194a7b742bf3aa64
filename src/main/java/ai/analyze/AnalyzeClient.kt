/*
 * Sends a system message and a user message to a chat-summary endpoint and parses the first reply
 * into a GetAnalyzeInfo. Both messages are filled from prompt templates by buildPrompt. The call
 * goes through an api fetched fresh on each request. The reply's text passes through cleanJson
 * before Gson parses it, and the counts from the arguments then overwrite whatever the model
 * returned.
 */
package ai.analyze

import app.api2.ChatSummaryApi
import com.google.gson.Gson
import com.lanmerex.server.GetAnalyzeInfo
import com.lanmerex.server.GetAnalyzeInfoRequest
import com.lanmerex.server.MessageSt
import com.lanmerex.server.MsgPromptSt
import com.lanmerex.server.PromptSt
import com.lanmerex.widget.NoResultCallbackException

internal class AnalyzeClient(
	private val limit: Int,
	private val serverFetch: () -> ChatSummaryApi,
) {

	// Strips a surrounding markdown code fence, then keeps the outermost JSON object
	private fun cleanJson(input: String): String {
		val cleaned = input.trim()
		if (cleaned.contains("```")) {
			// Starting after the first newline skips the fence's opening line and any language
			// tag, so "```json\n{...}\n```" keeps only "{...}".
			val start = cleaned.indexOf('\n')
			val end = cleaned.lastIndexOf("```")
			val result = if (start != -1 && end != -1 && end > start) {
				cleaned.substring(start + 1, end).trim()
			} else {
				cleaned
			}
			return extractJsonBody(result)
		}
		return extractJsonBody(cleaned)
	}

	private fun extractJsonBody(text: String): String {
		// Cuts from the first '{' to the last '}', dropping prose around the object; text with no
		// braces comes back unchanged.
		val start = text.indexOf('{')
		val end = text.lastIndexOf('}')
		return if (start != -1 && end != -1 && end > start) {
			text.substring(start, end + 1)
		} else {
			text
		}
	}

	private fun buildPrompt(
		st: PromptSt,
		promptArgs: AnalyzePromptArgs
	): String {
		var prompt = st.prompt.orEmpty()
		st.placeholders.orEmpty().forEach { key ->
			val value = when (key) {
				"language" -> promptArgs.language
				"msg_count" -> "${promptArgs.msgCount}"
				"messages" -> promptArgs.messages
				else -> null
			} ?: return@forEach
			// Only "{key}" with exact braces is replaced, and keys outside the three known names
			// are skipped, so their placeholders stay in the prompt. The lambda form inserts the
			// value literally, so a '$' inside the messages is not read as a group reference.
			prompt = Regex("\\{${Regex.escape(key)}\\}").replace(prompt) { value }
		}
		return prompt
	}

	suspend fun analyze(
		key: String,
		prompt: MsgPromptSt,
		promptArgs: AnalyzePromptArgs
	): GetAnalyzeInfo {
		val systemMsg = MessageSt().also {
			it.role = "system"
			it.content = buildPrompt(prompt.sysPrompt!!, promptArgs)
		}

		val userMsg = MessageSt().also {
			it.role = "user"
			it.content = buildPrompt(prompt.userPrompt!!, promptArgs)
		}

		val messages = arrayListOf(systemMsg, userMsg)

		val response = serverFetch().getChatSummary("Bearer $key", GetAnalyzeInfoRequest().also {
			it.messages = messages
			it.responseFormat = ChatSummaryApi.SUMMARY_FORMAT.buildResponseFormat()
		}) ?: throw NoResultCallbackException()

		val first = response.choices?.firstOrNull()?.message?.content?.trim().orEmpty()
		if (first.isEmpty()) {
			throw NoResultCallbackException()
		}

		val jsonString = cleanJson(first)
		val result = Gson().fromJson(jsonString, GetAnalyzeInfo::class.java)
		// These counts come from the caller, not from the parsed JSON.
		result.msgCount = promptArgs.totalMsgCount
		result.userCount = promptArgs.userCount
		return result
	}
}
