package com.lanmerex.contact.privacy;

import static org.junit.Assert.assertEquals;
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
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PrivacyControlActivity;

import android.app.Application;

/** The contact privacy screen (the settings' privacy row): with the contacts permissions given, a tap on the sync row turns phone-contact sync on; the last-seen row opens its privacy rules. */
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
}
