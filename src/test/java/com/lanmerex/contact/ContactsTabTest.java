package com.lanmerex.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanmerex.Screens;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.TmExApp.ui.search.SimpleSearchActivity;
import com.lanmerex.main.HomeFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.SearchExt.SearchExtHelper;

import java.util.ArrayList;

/** The contacts tab adds a contact by phone through its first row (back on the tab, the contact is listed), shows one placeholder row while it has no contacts, and finds people by user name through add friend. */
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
        View text = Screens.find(contacts.getFragmentView(), "Add contact");
        assertTrue(((ViewGroup) text.getParent()).findViewById(org.telegram.messenger.R.id.left_icon).getRight() <= text.getLeft());
        // The row spans the list.
        assertEquals(contacts.getFragmentView().getWidth(), ((View) text.getParent().getParent()).getWidth());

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
        View row = null;
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItem(i) instanceof TLRPC.User) {
                listed = (TLRPC.User) list.getItem(i);
                row = ((RecyclerListView) contacts.getFragmentView()).getLayoutManager().findViewByPosition(i);
            }
        }
        assertEquals("Bert", listed.first_name);
        // The contact's row spans the list.
        assertEquals(contacts.getFragmentView().getWidth(), row.getWidth());
    }

    @Test
    public void anEmptyContactListShowsOnePlaceholderRow() {
        LaunchActivity activity = Screens.signedIn("15550003031");
        LanmerexContactsActivity contacts = new LanmerexContactsActivity(new Bundle());
        activity.getLastFragment().presentFragment(contacts);
        Screens.settle(10);
        RecyclerListView.SectionsAdapter list = (RecyclerListView.SectionsAdapter) ((RecyclerListView) contacts.getFragmentView()).getAdapter();
        int placeholders = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItemViewType(i) == 4) {
                placeholders++;
            }
        }
        assertEquals(1, placeholders);
    }

    @Test
    public void aUserNameSearchedFromAddFriendListsTheUser() {
        // Carla took a public user name in the messenger's own settings.
        MessengerServer.getInstance().setUsername(Screens.signUpElsewhere(9_300_301L, "15550003012", "Carla"), "carla_x");
        LaunchActivity activity = Screens.signedIn("15550003011");
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);
        Screens.tap(home.getTabFragment(1).getActionBar(), "Add friend");
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Search name");
        Screens.settle(5);
        SimpleSearchActivity search = (SimpleSearchActivity) activity.getLastFragment();
        fields(search.getActionBar(), new ArrayList<>()).get(0).setText("carla");
        MultiTypeAdapter results = null;
        for (int i = 0; i < ((ViewGroup) search.getFragmentView()).getChildCount(); i++) {
            if (((ViewGroup) search.getFragmentView()).getChildAt(i) instanceof RecyclerView) {
                results = (MultiTypeAdapter) ((RecyclerView) ((ViewGroup) search.getFragmentView()).getChildAt(i)).getAdapter();
            }
        }
        MultiTypeAdapter found = results;
        assertTrue(Screens.settleUntil(() -> {
            for (int i = 0; i < found.getItemCount(); i++) {
                if (found.getData(i) instanceof SearchExtHelper.DialogSearchItem
                        && ((SearchExtHelper.DialogSearchItem) found.getData(i)).searchObject instanceof TLRPC.User
                        && "carla_x".equals(((TLRPC.User) ((SearchExtHelper.DialogSearchItem) found.getData(i)).searchObject).username)) {
                    return true;
                }
            }
            return false;
        }));
    }
}
