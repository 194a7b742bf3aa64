package org.telegram.ui;

import org.telegram.messenger.MrzRecognizer;
import org.telegram.ui.ActionBar.BaseFragment;

/** What a scanner's delegate does by default with what the scanner found. */
public final class CameraScanDelegateDefaults {

    private CameraScanDelegateDefaults() {
    }

    /** A passport's machine-readable zone: not used by default. */
    public static void didFindMrzInfo(CameraScanActivity.CameraScanActivityDelegate delegate, MrzRecognizer.Result result) {
    }

    /** Whether the delegate handles the code itself (and calls onLoadEnd); not by default. */
    public static boolean processQr(CameraScanActivity.CameraScanActivityDelegate delegate, String link, Runnable onLoadEnd) {
        return false;
    }

    /** A found code goes to the delegate's didFindQr. */
    public static void didFindQrWithParam(CameraScanActivity.CameraScanActivityDelegate delegate, BaseFragment fragment, String link, boolean startFromGallery) {
        delegate.didFindQr(link);
    }

    /** No line under the scanner's title by default. */
    public static String getSubtitleText(CameraScanActivity.CameraScanActivityDelegate delegate) {
        return null;
    }

    public static void onDismiss(CameraScanActivity.CameraScanActivityDelegate delegate) {
    }
}
