/*
 * Stores launch-time values when it is constructed. When one contact is picked, it sends those
 * values and the picker's arguments to the static LaunchActivity.launchContactShare. A
 * multi-contact selection goes to PhonebookShareDelegateUtils.onContactsShared, which receives
 * this delegate itself. The fields are final and are set only once, in the constructor.
 */
package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatAttachAlertContactsLayout;
import org.telegram.ui.Components.PhonebookShareDelegateUtils;

/**
 * PhonebookShareAlertDelegate that forwards the selected contact to LaunchActivity together with the captured values.
 */
public final class LaunchContactShareDelegate implements ChatAttachAlertContactsLayout.PhonebookShareAlertDelegate {

    public final LaunchActivity launchActivity;
    public final ChatActivity chatActivity;
    /**
     * Only the reference is stored, not a copy, so changes made to this list before a contact is
     * selected are what launchContactShare receives.
     */
    public final ArrayList phones;
    public final int userId;
    public final int intent;
    public final CharSequence message;
    public final int chatType;
    public final boolean isGlobalSearchIntent;

    public LaunchContactShareDelegate(LaunchActivity launchActivity, ChatActivity chatActivity, ArrayList phones, int userId, int intent, CharSequence message, int chatType, boolean isGlobalSearchIntent) {
        this.launchActivity = launchActivity;
        this.chatActivity = chatActivity;
        this.phones = phones;
        this.userId = userId;
        this.intent = intent;
        this.message = message;
        this.chatType = chatType;
        this.isGlobalSearchIntent = isGlobalSearchIntent;
    }

    /**
     * The stored values are passed first and the picker's arguments after them. This method adds
     * no logic of its own and returns nothing to the picker.
     */
    @Override
    public final void didSelectContact(TLRPC.User user, boolean notify, int scheduleDate, long dialogId, boolean parseMode, long monthsLimited) {
        LaunchActivity.launchContactShare(launchActivity, chatActivity, phones, userId, intent, message, chatType, isGlobalSearchIntent, user, notify, scheduleDate, dialogId, parseMode, monthsLimited);
    }

    /**
     * This method does not read the stored fields. It hands this instance to the helper, and
     * because the fields are public the helper can read them there.
     */
    @Override
    public void didSelectContacts(ArrayList users, String phone, boolean notify, int scheduleDate, long dialogId, boolean parseMode, long monthsLimited) {
        PhonebookShareDelegateUtils.onContactsShared(this, users, phone, notify, scheduleDate, dialogId, parseMode, monthsLimited);
    }
}
