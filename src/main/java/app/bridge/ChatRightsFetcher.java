package app.bridge;

/**
 * Starts an asynchronous rights lookup for chatId, answering through the given callback.
 */
public interface ChatRightsFetcher {
    void fetchChatRights(long chatId, ChatMembersCallback callback);
}
