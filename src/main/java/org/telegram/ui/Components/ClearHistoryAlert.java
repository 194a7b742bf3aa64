package org.telegram.ui.Components;

/** The alert that clears a chat's history. */
public class ClearHistoryAlert {

    /** Told when the history is cleared and when the revoke choice changes; both default to {@link ClearHistoryDelegateUtils}. */
    public interface ClearHistoryAlertDelegate {
        default void onHistoryCleared(int getSelectedId, int topicId) {
            ClearHistoryDelegateUtils.onHistoryCleared(this, getSelectedId, topicId);
        }

        default void onRevokeChanged(boolean multiChat) {
            ClearHistoryDelegateUtils.onRevokeChanged(this, multiChat);
        }
    }
}
