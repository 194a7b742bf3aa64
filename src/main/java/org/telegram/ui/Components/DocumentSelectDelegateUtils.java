/*
 * Static hooks for ChatAttachAlertDocumentLayout.DocumentSelectActivityDelegate; all three ignore
 * their arguments, so selecting, cancelling or opening the picker through them changes nothing.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

public abstract class DocumentSelectDelegateUtils {
    /**
     * The paths list is neither read nor changed.
     */
    public static void onDocumentsSelected(ChatAttachAlertDocumentLayout.DocumentSelectActivityDelegate delegate, ArrayList paths, boolean param, int notify, int scheduleDate, long scheduleRepeatPeriod) {}
    public static void onDocumentSelectCancelled(ChatAttachAlertDocumentLayout.DocumentSelectActivityDelegate delegate) {}
    public static void onDocumentPickerOpened(ChatAttachAlertDocumentLayout.DocumentSelectActivityDelegate delegate) {}
}
