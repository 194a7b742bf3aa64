/*
 * Decides from a loaded chat history with one user whether that user is flagged as a risk.
 * evaluateRisk keeps only ordinary eligible messages, may ask the caller to load more history
 * first, and then adds one point each for a recent registration month, a name containing
 * "telegram", incoming buttons and, when needed, a configured keyword. Three points confirm the
 * risk. isEligible is static so callers can apply the same message filter.
 */
package app.report2

import com.lanmerex.config.AppConfig
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC

class RiskMessageFilter {
    data class Result(
        val shouldLoadMoreHistory: Boolean,
        val riskConfirmed: Boolean
    )

    fun evaluateRisk(
        user: TLRPC.User?,
        settings: TLRPC.PeerSettings?,
        messages: List<MessageObject>,
        historyComplete: Boolean,
        nowSeconds: Int
    ): Result {
        /**
         * At most 11 eligible messages are collected, one past the limit, which is enough to
         * detect an overflow without scanning further.
         */
        val eligible = messages.asSequence()
            .filter { isEligible(it) }
            .take(HISTORY_MESSAGE_LIMIT + 1)
            .toList()
        // Too many eligible messages: the check is skipped
        if (eligible.size > HISTORY_MESSAGE_LIMIT) {
            return Result(shouldLoadMoreHistory = false, riskConfirmed = false)
        }
        /**
         * The limit check comes first, so more than 10 loaded eligible messages end the check even
         * while history is still incomplete.
         */
        if (!historyComplete) {
            return Result(shouldLoadMoreHistory = true, riskConfirmed = false)
        }
        if (eligible.isEmpty()) {
            return Result(shouldLoadMoreHistory = false, riskConfirmed = false)
        }
        /**
         * Ordered oldest first, with id breaking ties within the same second, so the last element
         * is the newest message.
         */
        val ordered = eligible.sortedWith(
            compareBy<MessageObject> { it.messageOwner.date }
                .thenBy { it.id }
        )
        /**
         * A chat whose newest eligible message is outgoing is never scored.
         */
        if (ordered.last().isOut) {
            return Result(shouldLoadMoreHistory = false, riskConfirmed = false)
        }
        var score = 0
        if (isRegistrationRecent(settings?.registration_month, nowSeconds)) {
            score += 1
        }
        if (hasTelegramName(user)) {
            score += 1
        }
        if (ordered.any { !it.isOut && hasInlineButtons(it) }) {
            score += 1
        }
        // The keyword signal is only evaluated when it can push the score to the threshold
        val needsKeywordCheck = score == 2
        if (needsKeywordCheck) {
            // Keywords get the same trim and lowercase as message text; blanks and duplicates are
            // dropped, and an empty list cannot earn the point.
            val keywords = AppConfig.getInstance().riskUserKeywords2
                .asSequence()
                .map(::normalizeText)
                .filter { it.isNotEmpty() }
                .distinct()
                .toList()
            if (keywords.isNotEmpty() && ordered.any { !it.isOut && containsKeyword(it, keywords) }) {
                score += 1
            }
        }
        /**
         * Example: a recent registration plus a name containing "telegram" give 2, and one
         * incoming message containing a keyword makes 3, so the risk is confirmed.
         */
        return Result(shouldLoadMoreHistory = false, riskConfirmed = score >= 3)
    }

    /**
     * Covers both inline and reply keyboards, but only when some row has a button.
     */
    private fun hasInlineButtons(messageObject: MessageObject): Boolean {
        val replyMarkup = messageObject.messageOwner?.reply_markup
        return when (replyMarkup) {
            is TLRPC.TL_replyInlineMarkup -> replyMarkup.rows.any { it.buttons.isNotEmpty() }
            is TLRPC.TL_replyKeyboardMarkup -> replyMarkup.rows.any { it.buttons.isNotEmpty() }
            else -> false
        }
    }

    private fun containsKeyword(messageObject: MessageObject, keywords: List<String>): Boolean {
        // A plain substring test, so a keyword also matches inside longer words.
        val text = messageObject.messageOwner?.message?.lowercase(Locale.ROOT)?.trim().orEmpty()
        if (text.isEmpty()) {
            return false
        }
        return keywords.any { keyword -> text.contains(keyword) }
    }

    private fun hasTelegramName(user: TLRPC.User?): Boolean {
        val target = user ?: return false
        return listOfNotNull(target.first_name, target.last_name, target.username)
            .any { it.contains("telegram", ignoreCase = true) }
    }

    private fun normalizeText(value: String): String {
        return value.trim().lowercase(Locale.ROOT)
    }

    // True when the "MM.yyyy" registration month lies within the last 12 months
    private fun isRegistrationRecent(monthYear: String?, nowSeconds: Int): Boolean {
        val value = monthYear?.trim().orEmpty()
        // Null or anything other than two month digits, a dot and four year digits yields false.
        val match = monthYearPattern.matchEntire(value) ?: return false
        val month = match.groupValues[1].toIntOrNull() ?: return false
        val year = match.groupValues[2].toIntOrNull() ?: return false
        if (month !in 1..12) {
            return false
        }
        val calendar = Calendar.getInstance(utcZone).apply {
            timeInMillis = nowSeconds * 1000L
        }
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH)
        // Example for March 2024, where Calendar.MONTH is zero-based and gives 2: "04.2023" is
        // exactly 11 months back and passes, "03.2023" is 12 back and fails, and months after the
        // current one also fail.
        val currentAbsoluteMonth = currentYear * 12 + currentMonth
        val targetAbsoluteMonth = year * 12 + (month - 1)
        return targetAbsoluteMonth in (currentAbsoluteMonth - 11)..currentAbsoluteMonth
    }

    companion object {
        private const val HISTORY_MESSAGE_LIMIT = 10

        private val monthYearPattern = Regex("^(0[1-9]|1[0-2])\\.(\\d{4})$")

        /**
         * Excludes date separators, sponsored messages, non-zero contentType and service messages
         * with a real action.
         */
        @JvmStatic
        fun isEligible(messageObject: MessageObject): Boolean {
            val message = messageObject.messageOwner ?: return false
            if (messageObject.isDateObject || messageObject.isSponsored()) {
                return false
            }
            if (messageObject.contentType != 0) {
                return false
            }
            val action = message.action
            return action == null || action is TLRPC.TL_messageActionEmpty
        }
    }

    /**
     * UTC keeps the current month independent of the device time zone.
     */
    private val utcZone = TimeZone.getTimeZone("UTC")
}
