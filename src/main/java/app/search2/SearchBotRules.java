/*
 * Holds one fixed set of parser rules for reading search-bot replies. The set is built once when
 * the class loads and shared through the static field or getRules. It groups the result-parsing
 * keyword lists, the next-page detection lists and a verified list.
 */
package app.search2;

import com.lanmerex.search.domain.SearchBotNextPageParserRules;
import com.lanmerex.search.domain.SearchBotParserRules;
import com.lanmerex.search.domain.SearchBotResultParserRules;
import com.lanmerex.search.domain.SearchBotVerifiedParserRules;

import kotlin.collections.CollectionsKt;

public final class SearchBotRules {
    public static final SearchBotRules INSTANCE = new SearchBotRules();

    /**
     * Each list's meaning comes from its position in the rule-class constructors, so reordering
     * lists changes which check each one feeds.
     */
    public static final SearchBotParserRules rules = new SearchBotParserRules(
            new SearchBotResultParserRules(
                    CollectionsKt.listOf("t.me", "telegram.me"),
                    CollectionsKt.listOf("doc.id"),
                    CollectionsKt.listOf("ad=", "cid=", "kw", "buyad"),
                    CollectionsKt.listOf("广告", "购买广告", "buyad"),
                    CollectionsKt.listOf("广告", "购买广告", "buyad", "热搜：", "热搜:", "大家都在搜", "点击小图标按钮", "精准筛选")
            ),
            new SearchBotNextPageParserRules(
                    CollectionsKt.listOf(
                            "下一页",
                            "下页",
                            "下一頁",
                            "下頁",
                            "next",
                            "\u27a1\ufe0f",
                            "\u27a1",
                            "\u25b6",
                            "\u23ed",
                            "\u00bb",
                            "\u203a"
                    ),
                    CollectionsKt.listOf("search_next", "next"),
                    CollectionsKt.listOf("购买广告", "buyad"),
                    CollectionsKt.listOf("buyad", "s:ad"),
                    true
            ),
            new SearchBotVerifiedParserRules(CollectionsKt.emptyList())
    );

    /**
     * The private constructor keeps INSTANCE as the single holder; the rules themselves are
     * static.
     */
    private SearchBotRules() {
    }

    public SearchBotParserRules getRules() {
        return rules;
    }
}
