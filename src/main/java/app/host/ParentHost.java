/*
 * Gives UI code its hosting Activity, a way to show a Dialog, and the user config and contacts
 * controller.
 */
package app.host;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.messenger.ContactsController;
import org.telegram.messenger.UserConfig;

public interface ParentHost {

    Activity getParentActivity();

    Dialog showDialog(Dialog dialog);

    UserConfig getUserConfig();

    ContactsController getContactsController();

}
