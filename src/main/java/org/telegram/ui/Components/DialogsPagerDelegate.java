/*
 * Routes the dialog-picker callbacks of a DialogsActivity back to one SearchViewPager. A dialog
 * selection goes with every argument unchanged to the static SearchViewPager.onDialogsSelected,
 * and its boolean is returned as is. Both story callbacks are answered by DialogsDelegateHelper,
 * which receives this delegate itself.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.DialogsActivity;
import org.telegram.ui.DialogsDelegateHelper;
import org.telegram.ui.TopicsFragment;

public final class DialogsPagerDelegate implements DialogsActivity.DialogsActivityDelegate {
    /**
     * Pager that every forwarded selection targets; it is fixed once the delegate is constructed.
     */
    public final SearchViewPager pager;

    public DialogsPagerDelegate(SearchViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity fragment, ArrayList dids, CharSequence message, boolean param, boolean notify, int scheduleDate, int scheduleRepeatPeriod, TopicsFragment topicsFragment) {
        return SearchViewPager.onDialogsSelected(pager, fragment, dids, message, param, notify, scheduleDate, scheduleRepeatPeriod, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity fragment) {
        return DialogsDelegateHelper.didSelectStories(this, fragment);
    }
}
