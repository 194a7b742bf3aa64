package com.lanmerex.nortavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanmerex.Screens;
import com.lanmerex.setting.UsefulToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.R;
import org.telegram.ui.LaunchActivity;

import recent.dialog.RecentDialogManager;

/** The useful tools open the recent-chats settings; the period chosen in its dialog is kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class RecentSettingTest {

    @Test
    public void theChosenPeriodIsKeptAndShown() throws Exception {
        LaunchActivity activity = Screens.signedIn("15550006501");
        // The recent-chats list is on, as the chats list's own switch leaves it.
        RecentDialogManager.RecentDialogSettings.setListEnabled(true);
        activity.getLastFragment().presentFragment(new UsefulToolsFragment());
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Recent setting");
        RecentSettingFragment recent = (RecentSettingFragment) activity.getLastFragment();
        // The screen's layout is inflated off the main thread.
        for (int i = 0; i < 100 && Screens.find(recent.getFragmentView(), "In seven days") == null; i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
        assertNotNull(Screens.find(recent.getFragmentView(), "In seven days"));

        recent.getFragmentView().findViewById(R.id.recent_chat_time_check).performClick();
        Screens.settle(3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.in_fourteen_days).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        Screens.settle(3);

        assertEquals(14, RecentDialogManager.RecentDialogSettings.getTimeLimitDays());
        assertNotNull(Screens.find(recent.getFragmentView(), "In fourteen days"));
        assertTrue(RecentDialogManager.RecentDialogSettings.isListEnabled());
    }
}
