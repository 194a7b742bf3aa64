package org.telegram.messenger;

/**
 * Where in a chat a message goes beyond the dialog itself (the topic of a forum, the peer of a
 * channel's direct messages), as the chat screen hands it to the senders.
 */
public class SendMessageChatArguments {
    public long topicId;
    public long monoForumPeerId;
}
