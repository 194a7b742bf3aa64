package com.lanmerex.explore;

import static org.junit.Assert.assertNotNull;

import com.lanmerex.Screens;
import com.lanmerex.explore.timeline.selectchannel.ChannelSettingFragment;
import com.lanmerex.explore.timeline.selectchannel.SelectChannelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** The timeline's channel settings (PARTS P3 job 2): the user's channels are listed to choose from, and a channel left out is no longer counted. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSettingTest {

    private static void channel(String title) {
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = title;
        create.about = "";
        create.broadcast = true;
        AtomicReference<Object> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> answer.set(response));
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Screens.settle(1);
        }
    }

    private static void waitFor(BaseFragment fragment, String text) {
        for (int i = 0; i < 100 && (fragment.getFragmentView() == null || Screens.find(fragment.getFragmentView(), text) == null); i++) {
            Screens.settle(5);
        }
        assertNotNull(text, Screens.find(fragment.getFragmentView(), text));
    }

    @Test
    public void aChannelLeftOutOfTheTimelineIsNoLongerCounted() {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn("+1 555 0352");
        channel("Garden Tips");
        // the chats list fetches the user's dialogs, the new channel among them
        MessagesController.getInstance(UserConfig.selectedAccount).loadDialogs(0, 0, 100, false);
        Screens.settle(20);

        ChannelSettingFragment settings = new ChannelSettingFragment();
        activity.getLastFragment().presentFragment(settings);
        waitFor(settings, "Select (1)");

        Screens.tap(settings.getFragmentView(), "Select (1)");
        Screens.settle(5);
        SelectChannelFragment select = (SelectChannelFragment) activity.getLastFragment();
        waitFor(select, "Garden Tips");
        Screens.tap(select.getFragmentView(), "Garden Tips");
        Screens.settle(5);
        Screens.tap(select.getFragmentView(), "Auto delete confirm");
        Screens.settle(20);

        // the choice is kept: the list opened again counts the channel out
        SelectChannelFragment again = new SelectChannelFragment();
        activity.getLastFragment().presentFragment(again);
        waitFor(again, "0 channels selected");
    }
}
