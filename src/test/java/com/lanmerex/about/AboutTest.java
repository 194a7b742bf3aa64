package com.lanmerex.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lanmerex.Screens;
import com.lanmerex.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanmerex.im.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

import appserver.AppServer;

/** The guide before signing in, and the about screen (the settings' About row) with its contact page and its links. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void signedOutTheGuideOpensTheSignInScreen() {
        AppServer.start();
        UserConfig.getInstance(UserConfig.selectedAccount).clearConfig();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Screens.settle(20);
        GuideActivity guide = (GuideActivity) activity.getLastFragment();

        assertTrue(Screens.settleUntil(() -> Screens.find(guide.getFragmentView(), "Start messaging") != null));
        Screens.tap(guide.getFragmentView(), "Start messaging");
        Screens.settle(20);
        assertTrue(activity.getLastFragment() instanceof LoginActivity);
        assertEquals(1, activity.getActionBarLayout().getFragmentStack().size());
    }

    @Test
    public void contactUsLinksToTheChannelAndCopiesTheEmail() {
        LaunchActivity activity = Screens.signedIn("15550007101");
        // Me -> Settings -> About.
        Screens.tap(Screens.openFromMe(activity, "Settings").getFragmentView(), "About");
        BaseFragment about = activity.getLastFragment();
        assertTrue(about instanceof AboutLanmerexFragment);
        assertTrue(Screens.settleUntil(() -> about.getFragmentView() != null && about.getFragmentView().findViewById(R.id.contact_us) != null));
        assertFalse(((TextView) about.getFragmentView().findViewById(R.id.version)).getText().toString().isEmpty());
        about.getFragmentView().findViewById(R.id.contact_us).performClick();
        Screens.settle(10);
        ContactUsFragment contactUs = (ContactUsFragment) activity.getLastFragment();

        contactUs.getFragmentView().findViewById(R.id.lanmerex_channel).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://t.me/ExampleChannel", link.getDataString());
        assertEquals(activity.getPackageName(), link.getPackage());

        contactUs.getFragmentView().findViewById(R.id.copy_email).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Feedback email", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
