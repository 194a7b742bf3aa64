/*
 * Plain holder for one managed search bot entry, with its optional parser rules.
 */
package app.search.bot

import com.lanmerex.search.domain.SearchBotParserRules

data class SearchBotManageItem(
    val entryId: Long,
    val name: String,
    val botUsername: String,
    val source: Int,
    val botUserId: Long?,
    val parserRules: SearchBotParserRules?
)
