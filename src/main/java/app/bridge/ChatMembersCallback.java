package app.bridge;

import java.util.List;

/**
 * Delivers the loaded pinned messages of a chat, or a failure message.
 */
public interface ChatMembersCallback {
    void onPinnedMessagesLoaded(Long chatId, List messages);
    void onFailed(String msg);
}
