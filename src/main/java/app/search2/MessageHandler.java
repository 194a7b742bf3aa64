/*
 * Callback contract for events on search-result messages. Every method except onMessagesSearched
 * is identified by a session id.
 */
package app.search2;

import java.util.List;
import java.util.Set;

import org.telegram.messenger.MessageObject;

/**
 * 搜索结果消息处理接口
 */
public interface MessageHandler {

    void onMessageClicked(String sessionId, MessageObject message);

    /**
     * Raw List and Set leave the element types unchecked, so both sides must agree on what they
     * hold.
     */
    void onMessagesSearched(List messages, Set selected);

    void onMessageDeleted(String sessionId, MessageObject message);

    void onMessagesCleared(String sessionId);

    void onMessageForwarded(String sessionId, MessageObject message);

    void onMessageReplied(String sessionId, MessageObject message);

    void onMessageCountChanged(String sessionId, int currentCount);
}
