package org.telegram.ui.Components.Forum;

import org.telegram.messenger.MessagesStorage;
import org.telegram.ui.ChatActivity;

/** Helpers of forum chats (chats with topics). */
public class ForumUtilities {

    /** Opens the chat at a topic: the topic's messages are those that reply to its first one. */
    public static void applyTopic(ChatActivity chatActivity, MessagesStorage.TopicKey topicKey) {
        if (chatActivity == null || topicKey == null || topicKey.topicId == 0) {
            return;
        }
        chatActivity.highlightMessageId = (int) topicKey.topicId;
    }
}
