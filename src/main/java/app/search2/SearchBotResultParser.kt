/*
 * Turns a search bot's reply message into result candidates and paging controls. resolve reads the
 * message text, gathers URL occurrences from formatting entities and from a raw link pattern,
 * sorts them by position and removes duplicates. Each distinct URL then goes through
 * buildCandidate, which parses it as a link, applies the host, query and text rules from
 * parserRules, and derives a title and description from the text around it. Separately,
 * parseInlineKeyboard sorts the reply's inline callback buttons into pager actions. All filtering
 * depends on the injected SearchBotParserRules; absent rule lists mean no filtering.
 */
package app.search2

import android.net.Uri
import android.util.Base64
import com.lanmerex.search.domain.SearchBotParserRules
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_keyboard
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no mutable state besides the rules, so each resolve call works only from the message it is
 * given.
 */
internal class SearchBotResultParser(
    private val parserRules: SearchBotParserRules,
) : MessageResolverFactory {
    override fun resolve(messageObject: MessageObject): SearchReplyParseResult {
        val text = getMessageText(messageObject)
        // Entity occurrences are added before raw matches. The sort is stable, so when both find
        // the same URL at the same span, the entity version comes first and distinctBy keeps it.
        // For example, a plain link entity over "t.me/a" at 5..11 and the raw match of the same
        // span share one key, so only the entity one survives.
        val urlCandidates = buildList {
            collectEntityUrls(messageObject.messageOwner, text, this)
            collectRawUrls(text, this)
        }
            .sortedWith(compareBy<CandidateUrlOccurrence> { it.start }.thenBy { it.end })
            .distinctBy { CandidateUrlOccurrenceKey(it.sourceUrl, it.start, it.end) }
        val seenUrls = HashSet<String>()
        val candidates = ArrayList<SearchCandidateDraft>(urlCandidates.size)
        // The next sorted occurrence is passed even when it repeats an earlier URL, so any later
        // link ends the current candidate's description. If the first occurrence of a URL is
        // rejected, later occurrences of that URL are still skipped, because the URL was already
        // recorded as seen.
        urlCandidates.forEachIndexed { index, occurrence ->
            // Only the first occurrence of a URL becomes a candidate; the next occurrence bounds its description.
            val candidate = if (seenUrls.add(occurrence.sourceUrl)) {
                buildCandidate(text, occurrence, urlCandidates.getOrNull(index + 1)?.start)
            } else {
                null
            }
            if (candidate != null) {
                candidates += candidate
            }
        }
        return SearchReplyParseResult(
            candidates = candidates,
            controls = parseInlineKeyboard(messageObject.messageOwner.reply_markup),
        )
    }

    /**
     * Prefers the raw message string and falls back to the rendered messageText only when the raw
     * string is blank. The result is never null, so an empty message yields no candidates.
     */
    private fun getMessageText(messageObject: MessageObject): String {
        val ownerText = messageObject.messageOwner.message.orEmpty()
        if (ownerText.isNotBlank()) {
            return ownerText
        }

        return messageObject.messageText?.toString().orEmpty()
    }

    /**
     * Text-link entities carry a hidden URL, and their visible text becomes inlineUrlText. Plain
     * URL entities take the URL from the text itself. Offsets are clamped to the text, and empty
     * or inverted spans are skipped; for example, an entity at offset 3 with length 10 in an
     * 8-character text becomes 3..8.
     */
    private fun collectEntityUrls(
        message: TLRPC.Message,
        text: String,
        output: MutableList<CandidateUrlOccurrence>,
    ) {
        val entities = message.entities ?: return
        for (entity in entities) {
            if (entity is TLRPC.TL_messageEntityTextUrl) {
                val url = entity.url?.takeIf { it.isNotBlank() } ?: continue
                val start = entity.offset.coerceAtLeast(0)
                val end = (entity.offset + entity.length).coerceAtMost(text.length)
                if (start in 0 until end) {
                    output += CandidateUrlOccurrence(
                        sourceUrl = url,
                        inlineUrlText = substringTrimmed(text, entity.offset, entity.length),
                        start = start,
                        end = end,
                    )
                }
            } else if (entity is TLRPC.TL_messageEntityUrl) {
                val start = entity.offset.coerceAtLeast(0)
                val end = (entity.offset + entity.length).coerceAtMost(text.length)
                if (start in 0 until end) {
                    val url = text.substring(start, end).trim().takeIf { it.isNotBlank() } ?: continue
                    output += CandidateUrlOccurrence(
                        sourceUrl = url,
                        inlineUrlText = url,
                        start = start,
                        end = end,
                    )
                }
            }
        }
    }

    /**
     * Finds bare Telegram links that no entity marked. These matches have no inline text, so their
     * title and description come from the surrounding lines.
     */
    private fun collectRawUrls(
        text: String,
        output: MutableList<CandidateUrlOccurrence>,
    ) {
        val matcher = telegramUrlPattern.matcher(text)
        while (matcher.find()) {
            output += CandidateUrlOccurrence(
                sourceUrl = matcher.group()?.takeIf { it.isNotBlank() } ?: continue,
                inlineUrlText = null,
                start = matcher.start(),
                end = matcher.end(),
            )
        }
    }

    /**
     * Rejects the occurrence when the URL does not parse, has no peer username, has blocked inline
     * text, or sits on a line with blocked context. Otherwise it builds the draft from the parsed
     * peer, the title and the description.
     */
    private fun buildCandidate(
        text: String,
        occurrence: CandidateUrlOccurrence,
        nextOccurrenceStart: Int?,
    ): SearchCandidateDraft? {
        val sourceUrl = occurrence.sourceUrl
        val inlineUrlText = occurrence.inlineUrlText
        val parsedUrl = parseTelegramUrl(sourceUrl) ?: return null
        // Private /c/ links always parse with a null username, so they stop here and never become
        // candidates.
        val peerUsername = parsedUrl.peerUsername?.takeIf { it.isNotBlank() } ?: return null
        if (containsAnyIgnoreCase(inlineUrlText.orEmpty(), parserRules.result?.blockedEntityTextContains.orEmpty())) {
            return null
        }
        val matchedLine = findMatchingLine(text, sourceUrl, peerUsername, occurrence.start)
        if (containsAnyIgnoreCase(matchedLine, parserRules.result?.blockedContextTextContains.orEmpty())) {
            return null
        }
        val parsedTitle = parseCandidateTitle(
            text = text,
            sourceUrl = sourceUrl,
            inlineUrlText = inlineUrlText,
            peerUsername = peerUsername,
            peerUrl = parsedUrl.peerUrl,
            start = occurrence.start,
        )
        val normalizedLine = extractSurroundingText(
            text = text,
            sourceUrl = sourceUrl,
            inlineUrlText = inlineUrlText,
            urlEnd = occurrence.end,
            nextOccurrenceStart = nextOccurrenceStart,
        )
        return SearchCandidateDraft(
            title = parsedTitle.title,
            titleFromUrlText = parsedTitle.fromUrlText,
            sourceUrl = sourceUrl,
            peerUrl = parsedUrl.peerUrl,
            peerUsername = peerUsername,
            messageId = parsedUrl.messageId,
            description = normalizedLine,
        )
    }

    /**
     * Title sources in order: the inline link text when it differs from the URL; else the URL's
     * line with the URL text removed; else the username or the last path piece of peerUrl. Only
     * the last case sets fromUrlText to false. For example, for the line "[10:02] Cats t.me/cats",
     * the fallback gives "Cats".
     */
    private fun parseCandidateTitle(
        text: String,
        sourceUrl: String,
        inlineUrlText: String?,
        peerUsername: String?,
        peerUrl: String,
        start: Int,
    ): ParsedCandidateTitle {
        val inlineTitle = inlineUrlText
            ?.trim()
            ?.takeIf { it.isNotBlank() && !it.equals(sourceUrl, ignoreCase = true) }
        if (inlineTitle != null) {
            return ParsedCandidateTitle(
                title = normalizeTitle(inlineTitle),
                fromUrlText = true,
            )
        }

        val fallbackTitle = normalizeTitle(
            findMatchingLine(text, sourceUrl, peerUsername, start)
                .replace(sourceUrl, "")
        )
        if (fallbackTitle.isNotEmpty()) {
            return ParsedCandidateTitle(
                title = fallbackTitle,
                fromUrlText = true,
            )
        }

        return ParsedCandidateTitle(
            title = peerUsername ?: peerUrl.substringAfterLast('/'),
            fromUrlText = false,
        )
    }

    /**
     * When the link has its own visible text, that normalized text is returned, which then matches
     * the title. Otherwise it returns the first non-blank line after the URL's line, and only
     * within the current segment.
     */
    private fun extractSurroundingText(
        text: String,
        sourceUrl: String,
        inlineUrlText: String?,
        urlEnd: Int,
        nextOccurrenceStart: Int?,
    ): String? {
        val textFromUrl = inlineUrlText
            ?.trim()
            ?.takeIf { it.isNotBlank() && !it.equals(sourceUrl, ignoreCase = true) }
        if (textFromUrl != null) {
            return normalizeTitle(textFromUrl)
        }

        // The text after the URL's line runs up to the line holding the next URL occurrence.
        val segmentStart = nextOccurrenceStart?.let { text.lastIndexOf('\n', it - 1) + 1 }
        val segmentEnd = segmentStart?.coerceIn(urlEnd, text.length) ?: text.length
        // A URL on the last line has no line break after it, so there is no description.
        val lineBreakIndex = text.indexOf('\n', urlEnd)
        val tail = if (lineBreakIndex in urlEnd until segmentEnd) {
            text.substring(lineBreakIndex + 1, segmentEnd)
        } else {
            return null
        }

        return tail.lineSequence()
            .map { it.trim() }
            .firstOrNull { it.isNotBlank() }
    }

    /**
     * Applies the same clamping as collectEntityUrls and returns null for empty spans or
     * whitespace-only text.
     */
    private fun substringTrimmed(
        text: String,
        offset: Int,
        length: Int,
    ): String? {
        val start = offset.coerceAtLeast(0)
        val end = (offset + length).coerceAtMost(text.length)
        if (start !in 0 until end) {
            return null
        }

        return text.substring(start, end).trim().takeIf { it.isNotBlank() }
    }

    private fun findMatchingLine(
        text: String,
        sourceUrl: String,
        peerUsername: String?,
        start: Int,
    ): String {
        if (start in text.indices) {
            val lineStart = text.lastIndexOf('\n', start - 1) + 1
            val lineEnd = text.indexOf('\n', start).takeIf { it >= 0 } ?: text.length
            return text.substring(lineStart, lineEnd).trim()
        }

        return text.lineSequence()
            .map { it.trim() }
            .firstOrNull { line ->
                line.contains(sourceUrl, ignoreCase = false) ||
                    !peerUsername.isNullOrBlank() && line.contains("@$peerUsername", ignoreCase = false)
            }
            .orEmpty()
    }

    private fun parseTelegramUrl(url: String): ParsedTelegramUrl? {
        if (url.startsWith("tg://resolve?domain=", ignoreCase = true)) {
            val domain = Uri.parse(url).getQueryParameter("domain") ?: return null
            if (!isAllowedHost("t.me") || isBlockedHost("t.me")) {
                return null
            }
            return ParsedTelegramUrl(
                peerUrl = "https://t.me/$domain",
                peerUsername = domain,
                messageId = null,
                normalizedHost = "t.me",
            )
        }

        val normalized = when {
            url.startsWith("http://", ignoreCase = false) -> url
            url.startsWith("https://", ignoreCase = false) -> url
            else -> "https://$url"
        }
        val uri = runCatching { Uri.parse(normalized) }.getOrNull() ?: return null
        if (uri.hasBlockedQuery()) {
            return null
        }
        val host = uri.host?.lowercase(Locale.US).orEmpty().removePrefix("www.")
        if (!isAllowedHost(host) || isBlockedHost(host)) {
            return null
        }
        val segments = uri.pathSegments.orEmpty().filter { it.isNotBlank() }
        if (segments.isEmpty()) {
            return null
        }

        // Private channel links: /c/<channel id>/<message id>
        if (segments.first() == "c") {
            if (segments.size < 2) {
                return null
            }
            // The channel id stays in peerUrl, and the third segment becomes the message id only
            // when it parses as an Int.
            return ParsedTelegramUrl(
                peerUrl = "https://t.me/c/${segments[1]}",
                peerUsername = null,
                messageId = segments.getOrNull(2)?.toIntOrNull(),
                normalizedHost = host,
            )
        }

        // A "+" segment is kept as the peer only when the rest is all digits.
        val peerUsername = segments.first().let { topicPeer ->
            if (topicPeer.startsWith("+")) {
                topicPeer.removePrefix("+").takeIf { it.isNotEmpty() && it.all(Char::isDigit) }
            } else {
                topicPeer
            }
        }
        return ParsedTelegramUrl(
            peerUrl = "https://t.me/${segments.first()}",
            peerUsername = peerUsername,
            messageId = segments.getOrNull(1)?.toIntOrNull(),
            normalizedHost = host,
        )
    }

    /**
     * An empty or missing allow list admits every host; a non-empty list must contain the host,
     * ignoring case.
     */
    private fun isAllowedHost(host: String): Boolean {
        val allowedUrlHosts = parserRules.result?.allowedUrlHosts.orEmpty()
        if (allowedUrlHosts.isEmpty()) {
            return true
        }
        return allowedUrlHosts.any { it.equals(host, ignoreCase = true) }
    }

    private fun isBlockedHost(host: String): Boolean {
        return parserRules.result?.blockedUrlHosts.orEmpty().any { it.equals(host, ignoreCase = true) }
    }

    /**
     * Both the encoded and the decoded query are checked, so a blocked token matches whether or
     * not it appears percent-encoded.
     */
    private fun Uri.hasBlockedQuery(): Boolean {
        val query = sequenceOf(
            encodedQuery.orEmpty(),
            query.orEmpty(),
        ).filter { it.isNotBlank() }.toList()
        if (query.isEmpty()) {
            return false
        }
        return parserRules.result?.blockedUrlQueryContains.orEmpty().any { blockedToken ->
            blockedToken.isNotBlank() && query.any { value -> value.contains(blockedToken, ignoreCase = true) }
        }
    }

    /**
     * Only callback buttons with data and a recognized action become controls. Every other button
     * raises ignorableButtonCount. Row and column indices are positions in the original markup,
     * counting skipped buttons, so they still locate the button that was pressed.
     */
    private fun parseInlineKeyboard(replyMarkup: TLRPC.ReplyMarkup?): SearchReplyControls {
        val markup = replyMarkup as? TLRPC.TL_replyInlineMarkup ?: return SearchReplyControls()
        val rows = markup.rows.orEmpty()
        if (rows.isEmpty()) {
            return SearchReplyControls()
        }

        // The counter is captured and changed inside the buildList lambda, which runs before the
        // ignorableButtonCount argument is read, so the count is final when it is passed.
        var ignorable = 0
        return SearchReplyControls(
            controls = buildList {
                rows.forEachIndexed { rowIndex, row ->
                    row.buttons.orEmpty().forEachIndexed { buttonIndex, button ->
                        val callbackButton = button.type as? TL_keyboard.TL_inlineButtonTypeCallback
                        if (callbackButton == null) {
                            logButtonDecision(
                                rowIndex = rowIndex,
                                buttonIndex = buttonIndex,
                                button = button,
                                accepted = null,
                                reject = "non_callback_button",
                            )
                            ignorable++
                            return@forEachIndexed
                        }

                        val callbackData = callbackButton.data
                        val classification = classifyNextPage(button.text, callbackData)
                        if (classification == null || callbackData == null) {
                            logButtonDecision(
                                rowIndex = rowIndex,
                                buttonIndex = buttonIndex,
                                button = button,
                                accepted = classification,
                                reject = if (callbackData == null) "missing_callback_data" else "unrecognized_control_text",
                            )
                            ignorable++
                            return@forEachIndexed
                        }

                        logButtonDecision(
                            rowIndex = rowIndex,
                            buttonIndex = buttonIndex,
                            button = button,
                            accepted = classification,
                            reject = null,
                        )
                        add(
                            SearchReplyControl(
                                action = classification,
                                text = button.text.orEmpty(),
                                rowIndex = rowIndex,
                                columnIndex = buttonIndex,
                                callbackData = callbackData,
                            )
                        )
                    }
                }
            },
            ignorableButtonCount = ignorable,
        )
    }

    /**
     * Text is trimmed, lowercased and stripped of spaces before matching, so "Next  Page" and
     * "nextpage" compare the same. Blocked title and payload rules are checked first. Configured
     * matches only ever yield NEXT_PAGE, since no built-in word list maps to it.
     */
    private fun classifyNextPage(text: String?, callbackData: ByteArray?): PagerAction? {
        val normalized = text.orEmpty().trim().lowercase(Locale.US).replace(" ", "")
        if (normalized.isEmpty()) {
            return null
        }

        // Configured rules win over the built-in words; blocked rules win over everything.
        val rules = parserRules.nextPage
        if (containsAnyIgnoreCase(normalized, rules?.blockedTitleContains.orEmpty())) {
            return null
        }
        if (payloadMatchesAny(callbackData, rules?.blockedPayloadContains.orEmpty())) {
            return null
        }
        if (containsAnyIgnoreCase(normalized, rules?.titleContains.orEmpty())) {
            return PagerAction.NEXT_PAGE
        }
        if (payloadMatchesAny(callbackData, rules?.payloadContains.orEmpty())) {
            return PagerAction.NEXT_PAGE
        }

        // The built-in lists are tried in order: previous, latest, filter. Text matching several
        // lists takes the first, so "上一页最新" is PREVIOUS_PAGE. Because "<" is in the list, any text
        // containing it counts as previous.
        if (previousPageWords.any { normalized.contains(it) }) {
            return PagerAction.PREVIOUS_PAGE
        }
        if (latestPageWords.any { normalized.contains(it) }) {
            return PagerAction.LATEST
        }
        if (filterPageWords.any { normalized.contains(it) }) {
            return PagerAction.FILTER
        }

        return null
    }

    private fun logButtonDecision(
        rowIndex: Int,
        buttonIndex: Int,
        button: TL_keyboard.KeyboardInlineButton,
        accepted: PagerAction?,
        reject: String?,
    ) {
        val buttonType = button.type
        val displayText = button.text.orEmpty().replace("\n", "\\n")
        val normalizedText = button.text.orEmpty()
            .trim()
            .lowercase(Locale.US)
            .replace(" ", "")
        val isCallback = button.type is TL_keyboard.TL_inlineButtonTypeCallback
    }

    /**
     * Blank text or an empty list never matches, and blank needles are skipped, so an empty rule
     * string cannot match everything.
     */
    private fun containsAnyIgnoreCase(text: String, needles: List<String>): Boolean {
        if (text.isBlank() || needles.isEmpty()) {
            return false
        }
        return needles.any { needle ->
            needle.isNotBlank() && text.contains(needle, ignoreCase = true)
        }
    }

    /**
     * A null payload or an empty needle list returns false before any encoding work is done.
     */
    private fun payloadMatchesAny(payload: ByteArray?, needleList: List<String>): Boolean {
        if (payload == null || needleList.isEmpty()) {
            return false
        }
        val candidates = payloadCandidates(payload)
        return needleList.any { needle ->
            needle.isNotBlank() && candidates.any { candidate ->
                candidate.contains(needle, ignoreCase = true)
            }
        }
    }

    // The payload is matched as text, as hex and as Base64.
    private fun payloadCandidates(payload: ByteArray): List<String> {
        val values = LinkedHashSet<String>()
        decodeText(payload).takeIf { it.isNotBlank() }?.let(values::add)
        toHex(payload).takeIf { it.isNotBlank() }?.let(values::add)
        encodeBase64(payload).takeIf { it.isNotBlank() }?.let(values::add)
        return values.toList()
    }

    private fun decodeText(payload: ByteArray): String {
        if (payload.isEmpty()) {
            return ""
        }

        // Newlines are escaped so a needle written as "\n" text can match payloads that contain
        // line breaks.
        return runCatching {
            payload.toString(Charsets.UTF_8)
                .replace("\n", "\\n")
        }.getOrDefault("")
    }

    /**
     * Produces two lowercase digits per byte; the mask keeps negative bytes positive. For example,
     * -1 becomes "ff" and 10 becomes "0a".
     */
    private fun toHex(payload: ByteArray): String {
        if (payload.isEmpty()) {
            return ""
        }

        val output = StringBuilder(payload.size * 2)
        for (byte in payload) {
            val value = byte.toInt() and 0xFF
            if (value < 16) {
                output.append('0')
            }
            output.append(Integer.toString(value, 16))
        }
        return output.toString()
    }

    private fun encodeBase64(payload: ByteArray): String {
        if (payload.isEmpty()) {
            return ""
        }
        // NO_WRAP keeps long payloads on one line, so a needle can match across what would
        // otherwise be a line break.
        return Base64.encodeToString(payload, Base64.NO_WRAP)
    }

    /**
     * Removes one leading clock stamp, then collapses whitespace runs. For example, "[12:34]  Foo
     * bar" becomes "Foo bar", and "(9:05)Title" becomes "Title".
     */
    private fun normalizeTitle(text: String): String {
        return timestampPrefixRegex.replace(text, "")
            .replace(whitespaceRegex, " ")
            .trim()
    }

    private data class ParsedTelegramUrl(
        val peerUrl: String,
        val peerUsername: String?,
        val messageId: Int?,
        val normalizedHost: String,
    )

    private data class ParsedCandidateTitle(
        val title: String,
        val fromUrlText: Boolean,
    )

    /**
     * start and end are character offsets into the resolved text, with end exclusive.
     * inlineUrlText is the visible text for text-link entities, the URL itself for plain URL
     * entities, and null for raw matches.
     */
    internal data class CandidateUrlOccurrence(
        val sourceUrl: String,
        val inlineUrlText: String?,
        val start: Int,
        val end: Int,
    )

    /**
     * Leaves inlineUrlText out, so an entity occurrence and a raw match over the same span and URL
     * count as duplicates.
     */
    private data class CandidateUrlOccurrenceKey(
        val sourceUrl: String,
        val start: Int,
        val end: Int,
    )

    companion object {
        /**
         * Accepts an optional ASCII or full-width bracket around a time of one or two digits, a
         * colon and two digits, followed by trailing whitespace.
         */
        private val timestampPrefixRegex = Regex("""^[\[【(]?[0-9]{1,2}:[0-9]{2}[\]】)]?\s*""")
        private val whitespaceRegex = Regex("""\s+""")
        /**
         * The scheme is optional, and the path may end in characters such as "." or "?", which
         * then stay part of the matched URL.
         */
        private val telegramUrlPattern: Pattern =
            Pattern.compile("(https?://)?(t\\.me|telegram\\.me)/[A-Za-z0-9_./?=&%-]+", Pattern.CASE_INSENSITIVE)
        private val previousPageWords = listOf("上一页", "上页", "上一", "prev", "previous", "◀", "<")
        private val latestPageWords = listOf("最新", "latest")
        private val filterPageWords = listOf("过滤", "筛选", "filter")
    }
}
