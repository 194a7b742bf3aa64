/*
 * Share delegate for a ChatAttachAlertContactsLayout: a single picked contact goes, with its send
 * options, to the layout's static onContactSelected, while a multi-contact share goes to
 * PhonebookShareDelegateUtils.onContactsShared with this delegate.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class ContactsShareDelegate implements ChatAttachAlertContactsLayout.PhonebookShareAlertDelegate {
    public final ChatAttachAlertContactsLayout layout;
    public ContactsShareDelegate(ChatAttachAlertContactsLayout layout) {
        this.layout = layout;
    }
    @Override
    public final void didSelectContact(
        TLRPC.User user,
        boolean notify,
        int scheduleDate,
        long id,
        boolean param,
        long scheduleRepeatPeriod
    ) {
        ChatAttachAlertContactsLayout.onContactSelected(
            layout,
            user,
            notify,
            scheduleDate,
            id,
            param,
            scheduleRepeatPeriod
        );
    }
    @Override
    public void didSelectContacts(
        ArrayList contacts,
        String text,
        boolean notify,
        int scheduleDate,
        long id,
        boolean param,
        long scheduleRepeatPeriod
    ) {
        // Values reach onContactsShared by position and type, not by name: the String text fills
        // its String slot, the int scheduleDate its int slot, and so on.
        PhonebookShareDelegateUtils.onContactsShared(
            this,
            contacts,
            text,
            notify,
            scheduleDate,
            id,
            param,
            scheduleRepeatPeriod
        );
    }
}
