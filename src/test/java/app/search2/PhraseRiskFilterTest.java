package app.search2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import text.match.CompiledPhrases;
import text.match.PhraseMatcher;

@RunWith(RobolectricTestRunner.class)
public class PhraseRiskFilterTest {

    private static UnifiedSearchResultItem item(String key, ResponderType kind, String title) {
        return new UnifiedSearchResultItem(key, "bot", null, kind, null, null, null, title, null, null,
                false, false, ChatType.UNKNOWN, null, null, null, false, null, null,
                java.util.Collections.emptyList(), null, null, null, null);
    }

    @Test
    public void botResultsWithARiskWordAreHiddenOrMovedLastAndOthersKept() {
        CompiledPhrases phrases = PhraseMatcher.Companion.compile(new String[]{"casino", "赌"}, true);
        List<UnifiedSearchResultItem> items = Arrays.asList(
                item("a", ResponderType.BOT, "Cooking club"),
                item("b", ResponderType.BOT, "Best CASINO deals"),
                item("c", ResponderType.FALLBACK, "casino news"),
                item("d", ResponderType.BOT, "Casinos of the world"),
                item("e", ResponderType.BOT, "线上赌场"));

        List<UnifiedSearchResultItem> hidden = new PhraseRiskFilter(phrases, 1).filterItems("bot", "s", "q", items);
        assertEquals(Arrays.asList("a", "c", "d"), keys(hidden));

        List<UnifiedSearchResultItem> downranked = new PhraseRiskFilter(phrases, 2).filterItems("bot", "s", "q", items);
        assertEquals(Arrays.asList("a", "c", "d", "b", "e"), keys(downranked));
    }

    private static List<String> keys(List<UnifiedSearchResultItem> items) {
        String[] keys = new String[items.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = items.get(i).getResultKey();
        }
        return Arrays.asList(keys);
    }
}
