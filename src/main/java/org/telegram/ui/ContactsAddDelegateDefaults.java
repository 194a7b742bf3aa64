package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/** What a contacts picker's delegate does by default with a bot that was picked: the shared fallback. */
public final class ContactsAddDelegateDefaults {

    private ContactsAddDelegateDefaults() {
    }

    public static void needAddBot(GroupCreateActivity.ContactsAddActivityDelegate delegate, TLRPC.User bot) {
        GroupCreateContactsHelper.onContactAdded(delegate, bot);
    }
}
