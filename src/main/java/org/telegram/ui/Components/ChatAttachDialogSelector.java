/*
 * Bridges a DialogsActivity selection back to ChatAttachAlert$1: the four constructor values are
 * captured and, on didSelectDialogs, handed with every callback argument to the static
 * onDialogsSelected. Story callbacks go to DialogsDelegateHelper with this selector as the
 * delegate.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;
import org.telegram.ui.DialogsDelegateHelper;

public final class ChatAttachDialogSelector implements DialogsActivity.DialogsActivityDelegate {
    /**
     * The four final fields are set once in the constructor and always passed, in this order,
     * ahead of the fragment's own arguments.
     */
    public final ChatAttachAlert$1 attachAlert;
    public final TLRPC.User user;
    public final String text;
    public final OverlayActionBarLayoutDialog dialog;
    public ChatAttachDialogSelector(
        ChatAttachAlert$1 attachAlert,
        TLRPC.User user,
        String text,
        OverlayActionBarLayoutDialog dialog
    ) {
        this.attachAlert = attachAlert;
        this.user = user;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(
        DialogsActivity fragment,
        ArrayList dialogs,
        CharSequence message,
        boolean param,
        boolean notify,
        int scheduleDate,
        int scheduleRepeatPeriod,
        TopicsFragment topicsFragment
    ) {
        // Its boolean result is returned as is; the dialogs list is neither checked for emptiness
        // nor filtered here.
        return ChatAttachAlert$1.onDialogsSelected(
            attachAlert,
            user,
            text,
            dialog,
            fragment,
            dialogs,
            message,
            param,
            notify,
            scheduleDate,
            scheduleRepeatPeriod,
            topicsFragment
        );
    }

    @Override
    public boolean didSelectStories(DialogsActivity fragment) {
        return DialogsDelegateHelper.didSelectStories(this, fragment);
    }
}
