/*
 * Parsed preview; displayCountRaw holds parseCount's digit string, not raw page text.
 */
package app.preview

import app.search2.PeerType

data class TelegramWebPreview(
	val username: String,
	val title: String?,
	val description: String?,
	val imageUrl: String?,
	val displayCountRaw: String?,
	val kind: PeerType
)
