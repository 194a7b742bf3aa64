package com.lanmerex.label_manage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.regular.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import app.label.PeerType;
import appserver.AppServer;

/** The label screen, opened from the contacts tab, adds a label through its dialog; the app server keeps it, so the screen opened again lists it. */
@RunWith(RobolectricTestRunner.class)
public class LabelManageTest {

    /** Lets the looper and the app server's calls run until done (at most about ten seconds). */
    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anAddedLabelIsKeptByTheServer() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550006301");
        // The contacts tab's "Mark user" row shows the bundle sheet, whose button opens the labels.
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);
        BaseFragment contacts = home.getTabFragment(1);
        Screens.tap(contacts.getFragmentView(), "Mark user");
        Screens.settle(3);
        contacts.getVisibleDialog().findViewById(R.id.sheet_open_button).performClick();
        Screens.settle(3);
        LabelManageFragment labels = (LabelManageFragment) activity.getLastFragment();
        settleUntil(() -> labels.getFragmentView() != null && labels.getFragmentView().findViewById(R.id.edit_label_group) != null);

        labels.getFragmentView().findViewById(R.id.edit_label_group).performClick();
        Screens.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editLabelName)).setText("Family");
        dialog.findViewById(R.id.confirm).performClick();
        settleUntil(() -> Screens.find(labels.getFragmentView(), "Family") != null);
        labels.getFragmentView().findViewById(R.id.edit_label_group).performClick();
        Screens.settle(3);
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.editLabelName)).setText("Work");
        second.findViewById(R.id.confirm).performClick();
        // Both labels are rows of the list.
        settleUntil(() -> Screens.find(labels.getFragmentView(), "Work") != null && Screens.find(labels.getFragmentView(), "Family") != null);

        labels.finishFragment(false);
        Screens.settle(5);
        LabelManageFragment again = new LabelManageFragment(PeerType.USER);
        activity.getLastFragment().presentFragment(again);
        settleUntil(() -> again.getFragmentView() != null && Screens.find(again.getFragmentView(), "Family") != null);
        assertNotNull(Screens.find(again.getFragmentView(), "Work"));
    }
}
