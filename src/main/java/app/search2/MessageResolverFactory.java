/*
 * Turns a message object into a parsed search reply result.
 */
package app.search2;

import org.telegram.messenger.MessageObject;

public interface MessageResolverFactory {
    SearchReplyParseResult resolve(MessageObject messageObject);
}
