/*
 * Captures a dialog list, an index, a notify flag and an id set, so that a later run() passes
 * them, with the activity, to DialogsActivity.onDeferredRun.
 */
package org.telegram.ui;

import java.util.ArrayList;
import java.util.HashSet;

public final class DialogsDeferredRunnable implements Runnable {
    public final DialogsActivity activity;
    /**
     * The list reference is stored, so changes made to it before run() is called are the ones the
     * handler sees.
     */
    public final ArrayList dialogs;
    public final int index;
    public final boolean notify;
    public final HashSet ids;

    public DialogsDeferredRunnable(DialogsActivity activity, ArrayList dialogs, int index, boolean notify, HashSet ids) {
        this.activity = activity;
        this.dialogs = dialogs;
        this.index = index;
        this.notify = notify;
        this.ids = ids;
    }

    @Override
    public final void run() {
        DialogsActivity.onDeferredRun(activity, dialogs, index, notify, ids);
    }
}
