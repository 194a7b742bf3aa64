/*
 * Passes each SlideChooseView option index to LinkEditActivity.setSlideOptionTwo for the activity
 * given at construction. Touch-end handling is left to SlideChooseViewCallbackDefaults.
 */
package org.telegram.ui;

import org.telegram.ui.Components.SlideChooseView;
import org.telegram.ui.Components.SlideChooseViewCallbackDefaults;

/**
 * SlideChooseView.Callback that passes the selected option to LinkEditActivity.
 */
public final class LinkEditSlideCallbackTwo implements SlideChooseView.Callback {

    public final LinkEditActivity linkEditActivity;

    public LinkEditSlideCallbackTwo(LinkEditActivity linkEditActivity) {
        this.linkEditActivity = linkEditActivity;
    }

    /**
     * The index goes through without any range check; only the target setter differs from the
     * first callback.
     */
    @Override
    public final void onOptionSelected(int index) {
        LinkEditActivity.setSlideOptionTwo(linkEditActivity, index);
    }

    @Override
    public void onTouchEnd() {
        SlideChooseViewCallbackDefaults.onTouchEndDefault(this);
    }
}
