package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A full-screen dialog with its own stack of fragments, laid over the current screen (a picker
 * opened from a sheet, for example). Closing its last fragment closes the dialog.
 */
public class OverlayActionBarLayoutDialog extends Dialog {

    private final Theme.ResourcesProvider resourcesProvider;
    private final ActionBarLayout actionBarLayout;

    public OverlayActionBarLayoutDialog(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, android.R.style.Theme_DeviceDefault_NoActionBar);
        this.resourcesProvider = resourcesProvider;
        actionBarLayout = new ActionBarLayout(AndroidUtilities.findActivity(context));
        actionBarLayout.setOnLastFragmentFinished(this::dismiss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider)));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (actionBarLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBarLayout.getParent()).removeView(actionBarLayout);
        }
        setContentView(actionBarLayout);
    }

    /** Puts a fragment on top of the dialog's stack. */
    public void addFragment(BaseFragment fragment) {
        if (actionBarLayout.getFragmentStack().isEmpty()) {
            if (actionBarLayout.addFragmentToStack(fragment)) {
                actionBarLayout.showLastFragment();
            }
        } else {
            actionBarLayout.presentFragment(fragment);
        }
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            dismiss();
        }
    }
}
