package com.lanmerex.slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanmerex.Screens;
import com.lanmerex.general.GeneralFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.LaunchActivity;

import android.content.Context;

/** The general settings' text-size row opens the font-size screen; a step up of its bar makes the message text one size larger and stores it. */
@RunWith(RobolectricTestRunner.class)
public class FontSizeSettingTest {

    @Test
    public void aStepUpEnlargesTheMessageText() {
        LaunchActivity activity = Screens.signedIn("15550006201");
        activity.getLastFragment().presentFragment(new GeneralFragment());
        Screens.settle(5);
        Screens.tap(activity.getLastFragment().getFragmentView(), "Text size header");
        Screens.settle(5);
        assertTrue(activity.getLastFragment() instanceof FontSizeSettingFragment);

        int before = SharedConfig.fontSize;
        View preview = activity.getLastFragment().getFragmentView();
        preview.performAccessibilityAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);

        assertEquals(before + 1, SharedConfig.fontSize);
        assertEquals(before + 1, ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE).getInt("fons_size", 0));
    }
}
