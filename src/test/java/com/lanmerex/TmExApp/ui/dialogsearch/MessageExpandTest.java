package com.lanmerex.TmExApp.ui.dialogsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.TmExApp.ui.dialogsearch.expand.MessageExpandActivity;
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
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.LaunchActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.search.SearchResultsView;

/**
 * PARTS P6 job 3: a chat whose search row counts several matched messages expands them on
 * MessageExpandActivity (the chat, a label, each message); a message there opens the chat at it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageExpandTest {

    private static TLObject request(TLObject request) {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request, (response, error) -> answer.set(response));
        assertTrue(Screens.settleUntil(() -> answer.get() != null));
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
    public void aChatWithSeveralMatchesExpandsThemAndAMessageOpensTheChat() {
        LaunchActivity activity = Screens.signedIn("+1 555 0761");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Club";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat channel = ((TLRPC.Updates) request(create)).chats.get(0);
        MessagesController.getInstance(UserConfig.selectedAccount).putChat(channel, false);
        for (String text : new String[]{"Tulips bloom in spring", "Plant tulips in autumn"}) {
            TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
            send.peer = MessagesController.getInstance(UserConfig.selectedAccount).getInputPeer(-channel.id);
            send.message = text;
            send.random_id = text.hashCode();
            request(send);
        }

        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), LocaleController.getString(R.string.HomeTabChats));
        Screens.settle(5);
        DialogsActivity chats = (DialogsActivity) home.getTabFragment(0);
        ActionBarMenuItem search = first(chats.getActionBar(), ActionBarMenuItem.class);
        search.performClick();
        Screens.settle(5);
        SearchResultsView results = first(chats.getFragmentView(), SearchResultsView.class);
        search.getSearchField().setText("tulips");
        assertTrue(Screens.settleUntil(() -> Screens.find(results, "Garden Club") != null));
        // The chat's row spans the results list.
        View row = (View) Screens.find(results, "Garden Club").getParent();
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        Screens.tap(results, "Garden Club");
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof MessageExpandActivity));

        RecyclerListView list = first(activity.getLastFragment().getFragmentView(), RecyclerListView.class);
        Screens.settle(5);
        // the chat's row, the label, then both messages
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        list.scrollToPosition(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        list.performItemClick(list.findViewHolderForAdapterPosition(2).itemView, 10, 10);
        assertTrue(Screens.settleUntil(() -> activity.getLastFragment() instanceof ChatActivity));
        assertTrue(((ChatActivity) activity.getLastFragment()).getArguments().getInt("message_id") != 0);
    }
}
