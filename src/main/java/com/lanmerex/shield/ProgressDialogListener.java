/*
 * Shows a modal spinner while a plan's dialogs are being updated and closes the chat picker when
 * the update ends. onStart shows the dialog; onEnd dismisses it and then finishes the picker.
 */
package com.lanmerex.shield;

import android.content.Context;

import com.lanmerex.widget.LifecycleListener;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.UsersSelectActivity;

class ProgressDialogListener implements LifecycleListener {

    final PlanEditFragment fragment;

    final Context context;

    final UsersSelectActivity activity;

    final AlertDialog progressDialog;

    ProgressDialogListener(PlanEditFragment fragment, Context context, UsersSelectActivity activity) {
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;
        progressDialog = new AlertDialog(context, AlertDialog.ALERT_TYPE_SPINNER);
        // It cannot be cancelled, so the spinner stays until onEnd.
        progressDialog.setCanCancel(false);
    }

    @Override
    public void onEnd() {
        progressDialog.dismiss();
        activity.finishFragment();
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }
}
