/*
 * Default answers for the story hooks of the dialogs delegate. Both methods ignore their arguments
 * and return false.
 */
package org.telegram.ui;

public abstract class DialogsDelegateHelper {

    public static boolean canSelectStories(DialogsActivity.DialogsActivityDelegate delegate) {
        return false;
    }

    public static boolean didSelectStories(DialogsActivity.DialogsActivityDelegate delegate, DialogsActivity dialogsActivity) {
        return false;
    }

}
