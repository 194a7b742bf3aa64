package com.lanmerex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lanmerex.Screens;
import com.lanmerex.explore.detail.ExploreDetailFragment;

import org.junit.Test;
import org.lanmerex.im.R;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

/** Explore (PARTS P3 job 1): the explore page shows the public channels of /discovery/explore by category. */
@RunWith(RobolectricTestRunner.class)
public class SearchExploreTest {

    @Test
    public void theExplorePageShowsThePublicChannel() {
        appserver.AppServer.start();
        LaunchActivity activity = Screens.signedIn("+1 555 0354");
        long garden = 0;
        for (String name : new String[]{"Garden Tips", "Bird Notes"}) {
            TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
            create.title = name;
            create.about = name.startsWith("G") ? "#plants" : "#birds";
            create.broadcast = true;
            AtomicReference<TLRPC.Updates> answer = new AtomicReference<>();
            ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(create, (response, error) -> answer.set((TLRPC.Updates) response));
            for (int i = 0; i < 50 && answer.get() == null; i++) {
                Screens.settle(1);
            }
            MessengerServer.getInstance().setChatUsername(answer.get().chats.get(0).id, name.toLowerCase().replace(' ', '_'));
            garden = garden == 0 ? answer.get().chats.get(0).id : garden;
        }

        SearchExploreFragment explore = (SearchExploreFragment) Screens.openFromDiscover(activity, "Explore title");
        for (int i = 0; i < 100 && Screens.find(explore.getFragmentView(), "Garden Tips") == null; i++) {
            Screens.settle(5);
        }

        assertNotNull(Screens.find(explore.getFragmentView(), "Garden Tips"));

        // The category's title opens its detail (ExploreDetailFragment); its tag filter narrows the list.
        Screens.tap(explore.getFragmentView(), "Explore search channel");
        Screens.settleUntil(() -> activity.getLastFragment() instanceof ExploreDetailFragment && Screens.find(activity.getLastFragment().getFragmentView(), "Bird Notes") != null);
        View detail = activity.getLastFragment().getFragmentView();
        assertNotNull(Screens.find(detail, "Garden Tips"));
        Screens.tap(detail.findViewById(R.id.filterView), "tag");
        Screens.settle(5);
        Screens.tap(detail.findViewById(R.id.filterView), "plants");
        Screens.settleUntil(() -> Screens.find(detail, "Bird Notes") == null);
        assertNotNull(Screens.find(detail, "Garden Tips"));
        assertNull(Screens.find(detail, "Bird Notes"));

        // A channel's tap hands its public link to the app (SessionAdapter.openSession), which opens its chat.
        Screens.tap(detail, "Garden Tips");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link);
        Screens.settleUntil(() -> activity.getLastFragment() instanceof ChatActivity);
        assertEquals(garden, ((ChatActivity) activity.getLastFragment()).getCurrentChat().id);
    }
}
