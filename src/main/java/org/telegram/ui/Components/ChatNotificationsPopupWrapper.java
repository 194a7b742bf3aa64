package org.telegram.ui.Components;

/** The popup of a chat's notification choices (mute for a while, sound off, customise). */
public class ChatNotificationsPopupWrapper {

    /** Told when the popup shows and goes; both default to {@link ChatNotificationsCallbackUtils}. */
    public interface Callback {
        default void onPopupShown() {
            ChatNotificationsCallbackUtils.onPopupShown(this);
        }

        default void onPopupDismissed() {
            ChatNotificationsCallbackUtils.onPopupDismissed(this);
        }
    }
}
