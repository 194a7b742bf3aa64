package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

/** The app's common dialogs: simple alerts, request errors, the contacts permission. */
public class AlertsCreator {

    /** Told which account was picked. */
    public interface AccountSelectDelegate {
        void didSelectAccount(int account);
    }

    /** Told the user's answer: 1 to allow, 0 not now. */
    public interface IntCallback {
        void run(int param);
    }

    public static AlertDialog.Builder createSimpleAlert(Context context, String text) {
        return createSimpleAlert(context, null, text);
    }

    public static AlertDialog.Builder createSimpleAlert(Context context, String title, String text) {
        if (context == null || text == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton("OK", null);
        return builder;
    }

    public static Dialog showSimpleAlert(BaseFragment fragment, String text) {
        return showSimpleAlert(fragment, null, text);
    }

    public static Dialog showSimpleAlert(BaseFragment fragment, String title, String text) {
        if (text == null || fragment == null || fragment.getParentActivity() == null) {
            return null;
        }
        AlertDialog.Builder builder = createSimpleAlert(fragment.getParentActivity(), title, text);
        return fragment.showDialog(builder.create());
    }

    /** Tells the user about a request that failed, in words for the common errors. */
    public static Dialog processError(int currentAccount, TLRPC.TL_error error, BaseFragment fragment, TLObject request, Object... args) {
        if (error == null || error.text == null || fragment == null) {
            return null;
        }
        String text;
        if (error.text.startsWith("FLOOD_WAIT")) {
            text = "Too many attempts, please try again later.";
        } else if (error.text.contains("PHONE_NUMBER_INVALID")) {
            text = "Invalid phone number.";
        } else if (error.code == 400 || error.code == 403) {
            text = error.text;
        } else {
            text = "An error occurred. " + error.text;
        }
        return showSimpleAlert(fragment, text);
    }

    /** Asks before the app reads the contacts; the answer goes to the callback. */
    public static AlertDialog.Builder createContactsPermissionDialog(Activity parentActivity, IntCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTopAnimation(0, 46, false, 0);
        builder.setMessage("Allow the app to read your contacts, so you can find friends who use it.");
        builder.setPositiveButton("Continue", (dialog, which) -> callback.run(1));
        builder.setNegativeButton("Not now", (dialog, which) -> callback.run(0));
        return builder;
    }

    private AlertsCreator() {
    }
}
