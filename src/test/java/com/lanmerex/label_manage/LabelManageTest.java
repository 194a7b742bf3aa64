package com.lanmerex.label_manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.regular.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

import app.label.LabelScope;
import app.label.PeerType;
import appserver.AppServer;

/**
 * The label screen, opened from the contacts tab, adds a label through its dialog; the app server keeps it, so the screen opened
 * again lists it. A user's profile labels and bans him, and sets the remark that it shows; the contacts tab's unit sheet lists
 * him under his label, its Edit moves him to another and its Remove out of it. The remark stands for his name on each screen
 * until it is taken away.
 */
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

    /** The text, the cell's name or the chats list row under the view that reads the text; null if none does. */
    private static View named(View view, String text) {
        if (view instanceof DialogCell || view instanceof SimpleTextView || view instanceof TextView) {
            return text.contentEquals(view instanceof DialogCell ? ((DialogCell) view).getName()
                    : view instanceof SimpleTextView ? ((SimpleTextView) view).getText() : ((TextView) view).getText()) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = named(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAddedLabelIsKeptByTheServer() throws Exception {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550006301");
        // The contacts tab's "Mark user" row shows the unit sheet; its Edit, with no unit ticked, the bundle sheet, whose
        // button opens the labels.
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);
        BaseFragment contacts = home.getTabFragment(1);
        Screens.tap(contacts.getFragmentView(), "Mark user");
        Screens.settle(3);
        Screens.tap(contacts.getVisibleDialog().getWindow().getDecorView(), "Edit bundle");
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

    @Test
    public void theProfileLabelsBansAndRemarksAUser() throws Exception {
        AppServer.start();
        long carl = Screens.signUpElsewhere(7_000_6302L, "15550006302", "Carl");
        LaunchActivity activity = Screens.signedIn("15550006303");
        // Carl is a contact, and his chat, where the user writes to him, stays open under his profile.
        TLRPC.TL_contacts_importContacts importContacts = new TLRPC.TL_contacts_importContacts();
        TLRPC.TL_inputPhoneContact contact = new TLRPC.TL_inputPhoneContact();
        contact.phone = "15550006302";
        contact.first_name = "Carl";
        contact.last_name = "";
        importContacts.contacts.add(contact);
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(importContacts, (response, error) ->
                MessagesController.getInstance(UserConfig.selectedAccount).putUsers(((TLRPC.TL_contacts_importedContacts) response).users, false));
        settleUntil(() -> MessagesController.getInstance(UserConfig.selectedAccount).getUser(carl) != null);
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Bundle args = new Bundle();
        args.putLong("user_id", carl);
        ChatActivity chat = new ChatActivity(args);
        home.presentFragment(chat);
        Screens.settle(5);
        chat.getChatActivityEnterView().setFieldText("Hi");
        chat.getChatActivityEnterView().getSendButton().performClick();
        ProfileActivity profile = new ProfileActivity(args);
        chat.presentFragment(profile);
        Screens.settle(5);

        Screens.tap(profile.getFragmentView(), "Add label");
        // With no label chosen, the user goes into the default one.
        settleUntil(() -> Screens.find(profile.getFragmentView(), "Default") != null);
        assertTrue(((TextCheckCell) Screens.find(profile.getFragmentView(), "Add label").getParent()).isChecked());
        Screens.tap(profile.getFragmentView(), "Shield user");
        com.lanmerex.config.UserConfig config = com.lanmerex.config.UserConfig.Companion.getInstance(UserConfig.selectedAccount);
        settleUntil(() -> config.findBannedInfo(LabelScope.IN_GROUP.getValue()) != null
                && config.findBannedInfo(LabelScope.IN_GROUP.getValue()).getBannedUnitList().get(0).getId() == carl);
        assertTrue(((TextCheckCell) Screens.find(profile.getFragmentView(), "Shield user").getParent()).isChecked());
        Screens.tap(profile.getFragmentView(), "Remark");
        Screens.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_text)).setText("Uncle Carl");
        Screens.tap(dialog.getWindow().getDecorView(), "Confirm");
        // The remark is his name: in the profile's head, the chat's title, his row of the chats list and of the contacts tab.
        settleUntil(() -> Screens.find(profile.getFragmentView(), "Uncle Carl") != null && null == named(profile.getFragmentView(), "Carl"));
        assertEquals("Uncle Carl", config.getRemarkName(carl));
        profile.finishFragment(false);
        Screens.settle(3);
        assertTrue(null != named(chat.getAvatarContainer(), "Uncle Carl"));
        chat.finishFragment(false);
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Chats");
        settleUntil(() -> null != named(home.getTabFragment(0).getFragmentView(), "Uncle Carl"));
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);
        BaseFragment contacts = home.getTabFragment(1);
        settleUntil(() -> null != named(contacts.getFragmentView(), "Uncle Carl"));
        // His profile opened from his row takes the remark away: the name is back on each.
        View row = (View) named(contacts.getFragmentView(), "Uncle Carl").getParent();
        ((RecyclerListView) row.getParent()).performItemClick(row, 10, 10);
        Screens.settle(5);
        ProfileActivity carlsProfile = (ProfileActivity) activity.getLastFragment();
        Screens.tap(carlsProfile.getFragmentView(), "Remark");
        Screens.settle(3);
        Dialog clear = ShadowDialog.getLatestDialog();
        ((EditText) clear.findViewById(R.id.input_text)).setText("");
        Screens.tap(clear.getWindow().getDecorView(), "Confirm");
        settleUntil(() -> null != named(carlsProfile.getFragmentView(), "Carl"));
        carlsProfile.finishFragment(false);
        settleUntil(() -> null != named(contacts.getFragmentView(), "Carl"));
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Chats");
        settleUntil(() -> null != named(home.getTabFragment(0).getFragmentView(), "Carl"));
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), "Contacts");
        Screens.settle(5);

        // The contacts tab's "Mark user" row lists him under his label; ticked there, Edit opens his label screen,
        // where a new label is made and chosen: going back sends him to it, and the sheet lists him under it.
        Screens.tap(contacts.getFragmentView(), "Mark user");
        View sheet = contacts.getVisibleDialog().getWindow().getDecorView();
        settleUntil(() -> Screens.find(sheet, "Default(1)") != null);
        Screens.tap(sheet, "Default(1)");
        settleUntil(() -> Screens.find(sheet, "Carl") != null);
        Screens.tap(sheet, "Carl");
        Screens.tap(sheet, "Edit bundle");
        Screens.settle(3);
        PersonalLabelManageFragment personal = (PersonalLabelManageFragment) activity.getLastFragment();
        settleUntil(() -> personal.getFragmentView() != null && Screens.find(personal.getFragmentView(), "Default") != null);
        personal.getFragmentView().findViewById(R.id.edit_label_group).performClick();
        Screens.settle(3);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editLabelName)).setText("Work");
        add.findViewById(R.id.confirm).performClick();
        settleUntil(() -> Screens.find(personal.getFragmentView(), "Work") != null);
        Screens.tap(personal.getFragmentView(), "Work");
        activity.onBackPressed();
        settleUntil(() -> activity.getLastFragment() == home);
        Screens.tap(contacts.getFragmentView(), "Mark user");
        View again = contacts.getVisibleDialog().getWindow().getDecorView();
        settleUntil(() -> Screens.find(again, "Work(1)") != null);
        Screens.tap(again, "Work(1)");
        settleUntil(() -> Screens.find(again, "Carl") != null);
        assertEquals(null, Screens.find(again, "Default(1)"));
        // Ticked again, Remove takes him out of it, as the sheet shown anew says.
        Screens.tap(again, "Carl");
        Screens.tap(again, "Remove bundle");
        settleUntil(() -> Screens.find(again, "Work(0)") != null);
        Screens.tap(contacts.getFragmentView(), "Mark user");
        View last = contacts.getVisibleDialog().getWindow().getDecorView();
        settleUntil(() -> Screens.find(last, "Work(0)") != null);
    }
}
