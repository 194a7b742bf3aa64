package app.bridge;

import java.util.List;

/**
 * Delivers loaded chat members for a session, or a failure message.
 */
public interface ChatMembersCallback {
    void onMembersLoaded(Long sessionId, List hits);
    void onFailed(String msg);
}
