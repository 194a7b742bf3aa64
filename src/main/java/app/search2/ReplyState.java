/*
 * Three stages of binding a reply: waiting for the request message, waiting for the reply, then
 * bound.
 */
package app.search2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum ReplyState {
    AWAITING_REQUEST_MESSAGE,
    AWAITING_REPLY_MESSAGE,
    REPLY_BOUND;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
