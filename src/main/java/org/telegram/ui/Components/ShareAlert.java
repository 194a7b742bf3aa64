package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.Theme;

/** The sheet that shares a message or link to chats. */
public class ShareAlert {
    /** The search results of the sheet. */
    public static class ShareSearchAdapter {
        /** The colour of a theme key in the sheet: the active theme's. */
        public static int getThemeColor(int key) {
            return Theme.getColor(key);
        }
    }

    /** Asked whether the sheet may share and told when it goes; both default to {@link ShareAlertDelegateHelper}. */
    public interface ShareAlertDelegate {
        default boolean canShareAlert() {
            return ShareAlertDelegateHelper.canShareAlert(this);
        }

        default void onShareAlertDismiss() {
            ShareAlertDelegateHelper.onShareAlertDismiss(this);
        }
    }
}
