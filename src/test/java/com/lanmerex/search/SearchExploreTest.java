package com.lanmerex.search;

import static org.junit.Assert.assertNotNull;

import com.lanmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Explore (PARTS P3 job 1): the explore page shows the public channels of /discovery/explore by category. */
@RunWith(RobolectricTestRunner.class)
public class SearchExploreTest {

    @Test
    public void theExplorePageShowsThePublicChannel() {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn("+1 555 0354");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Tips";
        create.about = "#plants";
        create.broadcast = true;
        AtomicReference<TLRPC.Updates> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> answer.set((TLRPC.Updates) response));
        for (int i = 0; i < 50 && answer.get() == null; i++) {
            Screens.settle(1);
        }
        MessengerServer.getInstance().setChatUsername(answer.get().chats.get(0).id, "garden_tips");

        SearchExploreFragment explore = (SearchExploreFragment) Screens.openFromDiscover(activity, "Explore title");
        for (int i = 0; i < 100 && Screens.find(explore.getFragmentView(), "Garden Tips") == null; i++) {
            Screens.settle(5);
        }

        assertNotNull(Screens.find(explore.getFragmentView(), "Garden Tips"));
    }
}
