/*
 * One static hook for multi-contact shares; it reads none of its arguments, so the contacts list
 * stays untouched.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

public abstract class PhonebookShareDelegateUtils {
    public static void onContactsShared(ChatAttachAlertContactsLayout.PhonebookShareAlertDelegate delegate, ArrayList contacts, String contact, boolean param, int notify, long scheduleDate, boolean scheduleRepeatPeriod, long id) {}
}
