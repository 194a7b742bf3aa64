package com.lanmerex.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanmerex.Screens;
import com.lanmerex.setting.UsefulToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import appserver.AppServer;

/** PARTS P6 job 7: the bot guide opens from the settings' useful tools and shows the bot, its tags and its steps. */
@RunWith(RobolectricTestRunner.class)
public class BotGuideTest {

    @Test
    public void theUsefulToolsOpenTheBotGuide() {
        AppServer.start();
        LaunchActivity activity = Screens.signedIn("15550006201");
        BaseFragment tools = Screens.openFromMe(activity, LocaleController.getString(R.string.UsefulTools));
        assertTrue(tools instanceof UsefulToolsFragment);
        Screens.tap(tools.getFragmentView(), LocaleController.getString(R.string.EvraVio));
        Screens.settle(5);
        assertTrue(activity.getLastFragment() instanceof PPBotGuideFragment);
        BaseFragment guide = activity.getLastFragment();
        assertNotNull(Screens.find(guide.getFragmentView(), LocaleController.getString(R.string.EvraVioIntroduce)));
        assertNotNull(Screens.find(guide.getFragmentView(), LocaleController.getString(R.string.EvraVioTag1)));
        assertNotNull(Screens.find(guide.getFragmentView(), LocaleController.getString(R.string.EvraVioDes3)));
        // Bind, once the app server has offered its bot, opens the chat with that bot.
        assertTrue(Screens.settleUntil(() -> app.links.PpAccountManager.INSTANCE.hasDisplayName(guide.getCurrentAccount())));
        assertEquals("/start@search_bot", app.links.PpAccountManager.INSTANCE.getLabel(guide.getCurrentAccount()));
        Screens.tap(guide.getFragmentView(), LocaleController.getString(R.string.EvraVioBound));
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof ChatActivity));
        assertTrue(guide.getMessagesController().getUser(activity.getLastFragment().getArguments().getLong("user_id")).bot);
        // The chat with the bot, which the user has not written to, offers Start in place of the field; Start binds the bot.
        android.view.View start = Screens.find(activity.getLastFragment().getFragmentView(), LocaleController.getString(R.string.BotStart));
        assertTrue(start.isShown());
        start.performClick();
        assertTrue(Screens.settleUntil(() -> app.links.PpAccountManager.INSTANCE.getBooleanFlag(guide.getCurrentAccount())));
        assertFalse(start.isShown());
    }
}
