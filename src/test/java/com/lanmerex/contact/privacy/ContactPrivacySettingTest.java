package com.lanmerex.contact.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PrivacyControlActivity;
import org.telegram.ui.Cells.TextCheckCell;

import android.app.Application;

/** The contact privacy screen (the settings' privacy row): with the contacts permissions given, a tap on the sync row turns phone-contact sync on; the last-seen row opens its privacy rules; a phone number set to nobody is hidden from the user's contacts; the rows show the rules loaded, and a last seen set to nobody reads "recently" to others. */
@RunWith(RobolectricTestRunner.class)
public class ContactPrivacySettingTest {

    @Test
    public void syncRowTogglesThePhoneContactSync() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        LaunchActivity activity = Screens.signedIn("15550006001");
        UserConfig config = UserConfig.getInstance(UserConfig.selectedAccount);
        boolean wasOn = config.syncPhoneToContacts;
        // Me -> Settings -> Contact privacy settings.
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Contact privacy settings");
        Screens.settle(10);
        ContactPrivacySettingFragment fragment = (ContactPrivacySettingFragment) activity.getLastFragment();

        View row = Screens.find(fragment.getFragmentView(), "Sync phone to contact");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(5);
        assertEquals(!wasOn, config.syncPhoneToContacts);

        Screens.tap(fragment.getFragmentView(), "Privacy last seen");
        Screens.settle(5);
        assertTrue(activity.getLastFragment() instanceof PrivacyControlActivity);
    }

    @Test
    public void phoneNumberForNobodyIsHiddenFromContacts() {
        LaunchActivity activity = Screens.signedIn("15550006003");
        Screens.signUpElsewhere(7_000_6004L, "15550006004", "Bob");
        assertEquals("15550006003", bobAddsAda().phone);
        // Me -> Settings -> Contact privacy settings -> Privacy phone -> Nobody.
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Contact privacy settings");
        Screens.settle(10);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Privacy phone");
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Nobody");
        Screens.settle(10);
        assertNull(bobAddsAda().phone);
    }

    @Test
    public void lastSeenForNobodyReadsRecentlyToOthers() {
        LaunchActivity activity = Screens.signedIn("15550006003");
        Screens.signUpElsewhere(7_000_6004L, "15550006004", "Bob");
        TLRPC.UserStatus status = bobAddsAda().status;
        assertTrue(status instanceof TLRPC.TL_userStatusOffline && status.was_online > 0);
        // Me -> Settings -> Contact privacy settings: the rows show the rules loaded.
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "Contact privacy settings");
        Screens.settle(10);
        assertNull(Screens.find(activity.getLastFragment().getFragmentView(), "Loading..."));
        // Privacy last seen: the rule's choice is ticked; Nobody.
        Screens.tap(activity.getLastFragment().getFragmentView(), "Privacy last seen");
        Screens.settle(5);
        assertTrue(((TextCheckCell) Screens.find(activity.getLastFragment().getFragmentView(), "Everybody").getParent()).isChecked());
        Screens.tap(activity.getLastFragment().getFragmentView(), "Nobody");
        Screens.settle(10);
        assertTrue(bobAddsAda().status instanceof TLRPC.TL_userStatusRecently);
    }

    /** Bob, on a phone of his own, adds the signed-in user by her number; gives her as he sees her. */
    private static TLRPC.User bobAddsAda() {
        TLRPC.TL_contacts_importContacts req = new TLRPC.TL_contacts_importContacts();
        TLRPC.TL_inputPhoneContact contact = new TLRPC.TL_inputPhoneContact();
        contact.phone = "15550006003";
        contact.first_name = "Ada";
        contact.last_name = "";
        req.contacts.add(contact);
        SerializedData out = new SerializedData(req.getObjectSize());
        req.serializeToStream(out);
        SerializedData in = new SerializedData(MessengerServer.getInstance().handle(7_000_6004L, out.toByteArray()));
        return TLRPC.TL_contacts_importedContacts.TLdeserialize(in, in.readInt32(false), true).users.get(0);
    }
}
