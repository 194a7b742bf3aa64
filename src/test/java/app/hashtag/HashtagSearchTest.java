package app.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.ui.search.SearchResultsView;

/**
 * PARTS P3 job 5: the chats tab's search finds the messages of a hashtag; opening one records the
 * hashtag, and a lone "#" then lists it among the recent hashtags, whose row searches it again.
 */
@RunWith(RobolectricTestRunner.class)
public class HashtagSearchTest {

    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static TLObject request(TLObject request) throws InterruptedException {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        settleUntil(() -> answer.get() != null);
        return answer.get();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aHashtagSearchFindsItsMessagesAndTheOpenedOneLeavesTheHashtagAmongTheRecent() throws Exception {
        LaunchActivity activity = Screens.signedIn("+1 555 0731");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Hiking Notes";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat channel = ((TLRPC.Updates) request(create)).chats.get(0);
        MessagesController.getInstance(UserConfig.selectedAccount).putChat(channel, false);
        TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
        send.peer = MessagesController.getInstance(UserConfig.selectedAccount).getInputPeer(-channel.id);
        send.message = "Ridge walk at dawn #alpine";
        send.random_id = 7311;
        request(send);

        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), LocaleController.getString(R.string.HomeTabChats));
        Screens.settle(5);
        DialogsActivity chats = (DialogsActivity) home.getTabFragment(0);
        ActionBarMenuItem search = first(chats.getActionBar(), ActionBarMenuItem.class);
        search.performClick();
        Screens.settle(5);
        SearchResultsView results = first(chats.getFragmentView(), SearchResultsView.class);
        assertEquals(View.VISIBLE, results.getVisibility());

        // the hashtag finds the channel's message: its row names the channel
        search.getSearchField().setText("#alpine");
        settleUntil(() -> Screens.find(results, "Hiking Notes") != null);
        Screens.tap(results, "Hiking Notes");
        settleUntil(() -> activity.getLastFragment() instanceof ChatActivity);
        activity.getLastFragment().finishFragment(false);
        Screens.settle(5);

        // a lone "#" lists the recent hashtags; tapping one searches it again
        search.getSearchField().setText("#");
        settleUntil(() -> Screens.find(results, "#alpine") != null);
        Screens.tap(results, "#alpine");
        assertEquals("#alpine", search.getSearchField().getText().toString());
        settleUntil(() -> Screens.find(results, "Hiking Notes") != null);
    }
}
