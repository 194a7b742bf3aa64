/*
 * Static shown and dismissed hooks for a ChatNotificationsPopupWrapper.Callback; both ignore the
 * callback.
 */
package org.telegram.ui.Components;

public abstract class ChatNotificationsCallbackUtils {
    public static void onPopupShown(ChatNotificationsPopupWrapper.Callback callback) {}
    public static void onPopupDismissed(ChatNotificationsPopupWrapper.Callback callback) {}
}
