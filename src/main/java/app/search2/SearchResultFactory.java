/*
 * Works with a unified search result item in two ways. It builds a text summary from the item's
 * title and description, and it finds the first text field of the item that contains a compiled
 * phrase. For matching, collectFields gathers up to seven candidate values in a fixed order:
 * entity title from the chat, then from the user, result title, username, description, then
 * usernames from the source draft and the open target. addField trims each value and drops empty
 * or repeated ones. findFirstMatch then scans that order.
 */
package app.search2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import telegram.message.TelegramSearchContent;

import text.match.CompiledPhrases;
import text.match.PhraseMatcher;

public abstract class SearchResultFactory {
    public static final TelegramSearchContent buildSummary(UnifiedSearchResultItem item) {
        return buildSummaryContent(item);
    }

    public static final RiskMatchField findMatch(
            UnifiedSearchResultItem item, CompiledPhrases compiled) {
        return findFirstMatch(item, compiled);
    }

    private static final TelegramSearchContent buildSummaryContent(UnifiedSearchResultItem item) {
        // Holds at most the title and the description.
        ArrayList parts = new ArrayList(2);
        // The title is trimmed and used only if something is left, so a title of "  " adds
        // nothing.
        String title =
                StringsKt.trim((CharSequence) item.getTitle().toString()).toString();
        String titleValue = title.length() > 0 ? title : null;
        if (titleValue != null) {
            parts.add(titleValue);
        }
        CharSequence description = item.getDescription();
        String description2 = null;
        if (description != null) {
            String string = description.toString();
            // The description follows the same rule: if it is null, empty or whitespace only, it
            // is left out.
            String desc = string != null ? StringsKt.trim((CharSequence) string).toString() : null;
            if (desc == null) {
                desc = "";
            }
            if (desc.length() <= 0) {
                desc = null;
            }
            String descValue = desc;
            if (descValue != null) {
                description2 = descValue;
            }
        }
        String descText = description2;
        if (descText != null) {
            parts.add(descText);
        }
        // Parts are joined with a newline and there is no length limit. For example, title " Foo "
        // and description "Bar" give "Foo\nBar", and if both are blank the text is empty. The
        // second argument is always an empty list.
        return new TelegramSearchContent(CollectionsKt.joinToString(parts, "\n", "", "", -1, "...", null), CollectionsKt.emptyList());
    }

    private static final List collectFields(UnifiedSearchResultItem item) {
        // Tracks the trimmed values already added, so the same text from two sources is kept once.
        LinkedHashSet seen = new LinkedHashSet();
        ArrayList fields = new ArrayList(6);
        TLRPC.Chat chat = item.getChat();
        addField(seen, fields, "entity_title", chat != null ? chat.title : null);
        TLRPC.User user = item.getUser();
        // Both the chat and the user feed the same "entity_title" source; each is null-safe.
        addField(seen, fields, "entity_title", user != null ? UserObject.getUserName(user) : null);
        addField(seen, fields, "result_title", item.getTitle());
        addField(seen, fields, "username", item.getUsername());
        addField(seen, fields, "description", item.getDescription());
        Object sourcePayload = item.getRawSourcePayload();
        // Only a payload that is a search candidate draft gives a peer username; any other payload
        // type, or null, adds nothing.
        SearchCandidateDraft draft = sourcePayload instanceof SearchCandidateDraft
                ? (SearchCandidateDraft) sourcePayload
                : null;
        addField(seen, fields, "url_username", draft != null ? draft.getPeerUsername() : null);
        SearchOpenTarget openTarget = item.getOpenTarget();
        addField(seen, fields, "url_username", openTarget != null ? openTarget.getUsername() : null);
        return fields;
    }

    private static final RiskMatchField findFirstMatch(UnifiedSearchResultItem item, CompiledPhrases compiled) {
        // An empty phrase set returns null without collecting any fields.
        if (compiled.isEmpty())
            return null;
        Iterable fields = collectFields(item);
        Iterator it = fields.iterator();
        if (it.hasNext()) {
            for (Object element : fields) {
                RiskMatchField source = (RiskMatchField) element;
                // Returns the first field, in the collection order, whose value contains a phrase.
                // For example, a chat title and a description that both match return the
                // entity_title field. If nothing matches, the result is null.
                if (PhraseMatcher.Companion.containsPhrase(source.getValue(), compiled))
                    return (RiskMatchField) element;
            }
            return null;
        }
        return null;
    }

    private static final void addField(LinkedHashSet seen, ArrayList fields, String source, CharSequence value) {
        String safeValue;
        // Null values become an empty string and are then skipped by the length check.
        String text = value != null ? value.toString() : null;
        if (text != null) {
            safeValue = StringsKt.trim((CharSequence) text).toString();
        } else {
            safeValue = null;
        }
        if (safeValue == null) {
            safeValue = "";
        }
        String trimmed = safeValue;
        // Keep only non-empty values not seen before
        if (trimmed.length() > 0 && seen.add(trimmed)) {
            // A value seen under an earlier source is dropped here, so it keeps the label of the
            // source that came first.
            fields.add(new RiskMatchField(source, trimmed));
        }
    }
}
