/*
 * Turns a Telegram web preview page's HTML into a TelegramWebPreview, or null when the page lacks
 * preview blocks or yields no usable field. Title and description prefer the page blocks and fall
 * back to Open Graph meta tags, while the image comes only from og:image. extractText flattens
 * HTML fragments to single-line text, parseCount normalizes the extra line into a digit string,
 * and isHttpUrl filters the image link.
 */
package app.preview

import app.search2.PeerType
import android.os.Build
import android.text.Html
import org.jsoup.Jsoup
import java.net.URI
import java.util.Locale

class PreviewParser {
	fun parsePreview(username: String, html: String): TelegramWebPreview? {
		val document = Jsoup.parse(html)
		// Only pages carrying at least one of the preview blocks are parsed
		val markers = listOf("tgme_page_title", "tgme_page_description", "tgme_page_extra", "tgme_page_wrap")
		if (markers.none { document.select(".$it").isNotEmpty() }) return null

		val title = extractText(document.selectFirst(".tgme_page_title")?.html())
			?: extractText(document.selectFirst("meta[property=og:title]")?.attr("content"))

		val description = extractText(document.selectFirst(".tgme_page_description")?.html())
			?: extractText(document.selectFirst("meta[property=og:description]")?.attr("content"))

		// Whitespace is collapsed before validation, and any value that is not an http or https
		// URL with a host becomes null.
		val imageUrl = document.selectFirst("meta[property=og:image]")
			?.attr("content")
			?.replace("\\s+".toRegex(), " ")
			?.trim()
			?.takeIf { isHttpUrl(it) }

		val displayCountRaw = extractText(document.selectFirst(".tgme_page_extra")?.html())
		val count = parseCount(displayCountRaw)

		val pageText = document.text()
		// The first match wins: a count mentioning subscribers means channel, members means group,
		// and "start bot" anywhere in the page text means bot.
		val kind = when {
			displayCountRaw?.contains("subscriber", ignoreCase = true) == true -> PeerType.CHANNEL
			displayCountRaw?.contains("member", ignoreCase = true) == true -> PeerType.GROUP
			pageText.contains("start bot", ignoreCase = true) -> PeerType.BOT
			else -> PeerType.UNKNOWN
		}

		// Kind alone never keeps a preview; at least one content field must survive.
		if (title == null && description == null && imageUrl == null && count == null) {
			return null
		}

		return TelegramWebPreview(
			username = username,
			title = title,
			description = description,
			imageUrl = imageUrl,
			displayCountRaw = count,
			kind = kind
		)
	}

	private fun extractText(html: String?): String? {
		if (html.isNullOrBlank()) return null

		// Line breaks become newlines before conversion, though the whitespace collapse below
		// turns them into single spaces.
		val htmlWithLineBreaks = html.replace(Regex("<br\\s*/?>", RegexOption.IGNORE_CASE), "\n")
		val plainText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Html.fromHtml(htmlWithLineBreaks, Html.FROM_HTML_MODE_LEGACY).toString()
		} else {
			@Suppress("DEPRECATION")
			Html.fromHtml(htmlWithLineBreaks).toString()
		}

		return plainText
			.replace("\\s+".toRegex(), " ")
			.trim()
			.takeIf { it.isNotEmpty() }
	}

	private fun parseCount(raw: String?): String? {
		if (raw == null) return null

		// The lookbehind rejects digits preceded by a word character or @, so numbers inside
		// handles are skipped; a K, M or B suffix is optional.
		val regex = Regex("""(?<![\w@])([0-9][0-9\s,.]*)(?:\s*([KMB])\b)?""", RegexOption.IGNORE_CASE)
		val match = regex.find(raw) ?: return null
		val value = match.groupValues[1].trim()
		val suffix = match.groupValues[2].uppercase(Locale.ROOT)
		if (value.isEmpty()) return null

		// "1 234 subscribers" keeps only digits, giving "1234"; "2.5K members" takes the suffix
		// branch, giving 2.5 × 1000 = "2500".
		return if (suffix.isEmpty()) {
			value.filter { it.isDigit() }.takeIf { it.isNotEmpty() }
		} else {
			// Commas become decimal points here, so "1,5M" reads as 1.5 and yields "1500000".
			val base = value.replace(" ", "").replace(',', '.').toDoubleOrNull() ?: return null
			val multiplier = when (suffix) {
				"K" -> 1_000.0
				"M" -> 1_000_000.0
				"B" -> 1_000_000_000.0
				else -> return null
			}
			(base * multiplier).toLong().toString()
		}
	}

	private fun isHttpUrl(url: String): Boolean {
		// A malformed URL throws inside URI parsing and is reported as false.
		return runCatching {
			val uri = URI(url)
			(uri.scheme.equals("http", ignoreCase = true) ||
				uri.scheme.equals("https", ignoreCase = true)) &&
				!uri.host.isNullOrBlank()
		}.getOrDefault(false)
	}
}
