package org.telegram.ui.Components;

import java.util.ArrayList;

/** The files page of the attach alert. */
public class ChatAttachAlertDocumentLayout {

    /** Told of the files chosen, of a cancel and of the system picker opening; each defaults to {@link DocumentSelectDelegateUtils}. */
    public interface DocumentSelectActivityDelegate {
        default void onDocumentsSelected(ArrayList paths, boolean param, int notify, int scheduleDate, long scheduleRepeatPeriod) {
            DocumentSelectDelegateUtils.onDocumentsSelected(this, paths, param, notify, scheduleDate, scheduleRepeatPeriod);
        }

        default void onDocumentSelectCancelled() {
            DocumentSelectDelegateUtils.onDocumentSelectCancelled(this);
        }

        default void onDocumentPickerOpened() {
            DocumentSelectDelegateUtils.onDocumentPickerOpened(this);
        }
    }
}
