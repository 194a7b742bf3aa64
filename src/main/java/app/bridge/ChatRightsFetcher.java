package app.bridge;

/**
 * Starts an asynchronous lookup of the pinned messages of chatId, answering through the given callback.
 */
public interface ChatRightsFetcher {
    void fetchPinnedMessages(long chatId, ChatMembersCallback callback);
}
