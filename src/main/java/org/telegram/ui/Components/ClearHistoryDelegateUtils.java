/*
 * Static hooks for ClearHistoryAlert.ClearHistoryAlertDelegate events; neither reads its arguments
 * or returns a value, so calls change nothing.
 */
package org.telegram.ui.Components;

public abstract class ClearHistoryDelegateUtils {
    public static void onHistoryCleared(ClearHistoryAlert.ClearHistoryAlertDelegate delegate, int getSelectedId, int topicId) {}
    public static void onRevokeChanged(ClearHistoryAlert.ClearHistoryAlertDelegate delegate, boolean multiChat) {}
}
