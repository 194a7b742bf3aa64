/*
 * Theme delegate that, on didSetColor, calls ChatAttachAlertContactsLayout.onThemeColorSet for the
 * layout fixed at construction; animation progress goes to ThemeDescriptionHelper with this
 * listener as the delegate.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.ActionBar.ThemeDescriptionHelper;

public final class ContactsLayoutThemeListener implements ThemeDescription.ThemeDescriptionDelegate {
    /**
     * Layout passed to onThemeColorSet.
     */
    public final ChatAttachAlertContactsLayout layout;
    public ContactsLayoutThemeListener(ChatAttachAlertContactsLayout layout) {
        this.layout = layout;
    }
    @Override
    public final void didSetColor() {
        ChatAttachAlertContactsLayout.onThemeColorSet(layout);
    }
    @Override
    public void onAnimationProgress(float progress) {
        ThemeDescriptionHelper.onAnimationProgress(this, progress);
    }
}
