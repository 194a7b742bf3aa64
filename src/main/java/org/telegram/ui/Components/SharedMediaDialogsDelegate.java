/*
 * Returns the dialog picker's result to a SharedMediaLayout. A dialog selection goes with every
 * argument unchanged to the static SharedMediaLayout.didSelectDialogs, and its boolean is returned
 * as is. Both story callbacks are answered by DialogsDelegateHelper, which receives this delegate
 * itself.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.DialogsActivity;
import org.telegram.ui.DialogsDelegateHelper;
import org.telegram.ui.TopicsFragment;

public final class SharedMediaDialogsDelegate implements DialogsActivity.DialogsActivityDelegate {

    /**
     * Layout that receives every forwarded selection; it is fixed once the delegate is
     * constructed.
     */
    public final SharedMediaLayout layout;

    public SharedMediaDialogsDelegate(SharedMediaLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return SharedMediaLayout.didSelectDialogs(layout, fragment, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity fragment) {
        return DialogsDelegateHelper.didSelectStories(this, fragment);
    }
}
