/*
 * Adapts the dialogs picker's callback interface to RichInlineButtonEditor. When dialogs are
 * selected, didSelectDialogs passes every argument plus the stored userPicked callback to
 * RichInlineButtonEditor.onDialogsSelected and returns its result. Both story callbacks defer to
 * DialogsDelegateHelper's static methods, passing this delegate.
 */
package org.telegram.ui.iv;

import java.util.ArrayList;

import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;
import org.telegram.ui.DialogsDelegateHelper;

public final class DialogsPickerDelegate implements DialogsActivity.DialogsActivityDelegate {
    /**
     * Set once at construction and handed unchanged to onDialogsSelected on each selection.
     */
    public final RichInlineButtonEditor.UserPicked userPicked;

    public DialogsPickerDelegate(RichInlineButtonEditor.UserPicked userPicked) {
        this.userPicked = userPicked;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override // org.telegram.ui.DialogsActivity.DialogsActivityDelegate
    public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return RichInlineButtonEditor.onDialogsSelected(this.userPicked, dialogsActivity, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity dialogsActivity) {
        return DialogsDelegateHelper.didSelectStories(this, dialogsActivity);
    }
}
