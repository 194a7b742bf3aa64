package com.lanmerex.TmExApp.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmerex.Screens;
import com.lanmerex.setting.UsefulToolsFragment;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;

/** The privacy check-up, opened from the useful tools, finds the open rules, checks them, and its fix closes them on the server. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDetectionTest {

    @Test
    public void fixingTheForwardsRuleHidesForwardsFromEverybody() {
        LaunchActivity activity = Screens.signedIn("15550002001");
        activity.getLastFragment().presentFragment(new UsefulToolsFragment());
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Setting privacy detection");
        Screens.settle(200);
        assertTrue(activity.getLastFragment() instanceof PrivacyDetectionActivity);
        PrivacyDetectionActivity screen = (PrivacyDetectionActivity) activity.getLastFragment();
        ArrayList<TLRPC.PrivacyRule> before = ContactsController.getInstance(UserConfig.selectedAccount).getPrivacyRules(5);
        assertTrue(before.get(0) instanceof TLRPC.TL_privacyValueAllowAll);
        assertEquals(View.VISIBLE, Screens.find(screen.getFragmentView(), "Privacy detection forwarded messages").getVisibility());

        screen.getFragmentView().findViewById(R.id.ll_fix).performClick();
        Screens.settle(50);

        ArrayList<TLRPC.PrivacyRule> rules = ContactsController.getInstance(UserConfig.selectedAccount).getPrivacyRules(5);
        assertEquals(1, rules.size());
        assertTrue(rules.get(0) instanceof TLRPC.TL_privacyValueDisallowAll);
    }
}
