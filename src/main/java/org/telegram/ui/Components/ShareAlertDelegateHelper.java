/*
 * Static fallbacks for a share-alert delegate: sharing reports false, and the dismissal hook does
 * nothing.
 */
package org.telegram.ui.Components;

public abstract class ShareAlertDelegateHelper {
    public static boolean canShareAlert(ShareAlert.ShareAlertDelegate delegate) {
        return false;
    }

    public static void onShareAlertDismiss(ShareAlert.ShareAlertDelegate delegate) {
    }
}
