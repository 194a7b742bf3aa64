/*
 * Default contact-added hook for the contacts delegate. It does nothing with either the delegate
 * or the user.
 */
package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

public abstract class GroupCreateContactsHelper {

    public static void onContactAdded(GroupCreateActivity.ContactsAddActivityDelegate delegate, TLRPC.User loadedUser) {

    }

}
