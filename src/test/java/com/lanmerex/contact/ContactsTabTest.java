package com.lanmerex.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

/** The contacts tab adds a contact by phone through its first row; back on the tab, the contact is listed. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    private static ArrayList<EditText> fields(View view, ArrayList<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void addingAContactListsItOnTheTab() {
        Screens.signUpElsewhere(7_000_001L, "15550003002", "Bert");
        LaunchActivity activity = Screens.signedIn("15550003001");
        LanmerexContactsActivity contacts = new LanmerexContactsActivity(new Bundle());
        activity.getLastFragment().presentFragment(contacts);
        Screens.settle(10);

        Screens.tap(contacts.getFragmentView(), "Add contact");
        Screens.settle(5);
        View sheet = contacts.getVisibleDialog().getWindow().getDecorView();
        ArrayList<EditText> inputs = fields(sheet, new ArrayList<>());
        inputs.get(0).setText("Bert");
        inputs.get(2).setText("15550003002");
        Screens.find(sheet, "Create Contact").performClick();
        Screens.settle(10);
        assertTrue(activity.getLastFragment() instanceof ChatActivity);

        activity.getLastFragment().finishFragment(false);
        Screens.settle(10);
        assertEquals(1, ContactsController.getInstance(UserConfig.selectedAccount).contacts.size());
        RecyclerListView.SectionsAdapter list = (RecyclerListView.SectionsAdapter) ((RecyclerListView) contacts.getFragmentView()).getAdapter();
        TLRPC.User listed = null;
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i) instanceof TLRPC.User) {
                listed = (TLRPC.User) list.getItem(i);
            }
        }
        assertEquals("Bert", listed.first_name);
    }
}
