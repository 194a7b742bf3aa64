/*
 * Bridges the contact picker's delegate to ChatActivity. Selected users and the count go, with the
 * stored activity, to a static ChatActivity method, and bot additions go to
 * ContactsAddDelegateDefaults.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class ChatContactsAddDelegate implements GroupCreateActivity.ContactsAddActivityDelegate {
    
    public final ChatActivity activity;
    
    public ChatContactsAddDelegate(ChatActivity activity) {
        this.activity = activity;
    }

    @Override public final void didSelectUsers(ArrayList users, int fwdCount){
        ChatActivity.didSelectContactsToAdd(activity, users, fwdCount);
    }

    @Override public void needAddBot(TLRPC.User bot) {
        ContactsAddDelegateDefaults.needAddBot(this, bot);
    }
}
