package shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lanmerex.Screens;
import com.lanmerex.main.HomeFragment;
import com.lanmerex.config.UserConfig;
import com.lanmerex.shield.bean.ShieldPlan;
import com.lanmerex.widget.LifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

import appserver.AppServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Message shielding by mask words (PARTS P3 job 6): a channel post holding a plan's word is left out of the chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageShieldTest {

    /** Sends a request to the messenger's server as the session's user would; gives the answer. */
    private static TLRPC.Updates handle(long session, TLObject request) {
        SerializedData out = new SerializedData(request.getObjectSize());
        request.serializeToStream(out);
        SerializedData in = new SerializedData(MessengerServer.getInstance().handle(session, out.toByteArray()));
        return TLRPC.Updates.TLdeserialize(in, in.readInt32(false), true);
    }

    private static void post(long channelId, String text) {
        TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
        send.peer = new TLRPC.TL_inputPeerChannel();
        send.peer.channel_id = channelId;
        send.message = text;
        send.random_id = text.hashCode();
        handle(361_002L, send);
    }

    /** The chat list's row of the dialog, or null while it isn't shown. */
    private static View row(View view, long dialogId) {
        if (view instanceof DialogCell && ((DialogCell) view).getDialogId() == dialogId) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), dialogId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the looper and the app server's calls run until done (at most about thirty seconds). */
    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Screens.settle(1);
            Thread.sleep(45);
        }
    }

    @Test
    public void aChannelPostWithAPlansWordIsShieldedAndOthersAreNot() throws Exception {
        // Bob's channel, which Ada is in, holds a post with the plan's word and one without.
        long me = Screens.signUpElsewhere(361_001L, "+1 555 0361", "Ada");
        Screens.signUpElsewhere(361_002L, "+1 555 0036 102", "Bob");
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Evening News";
        create.about = "";
        create.broadcast = true;
        TLRPC.Chat channel = handle(361_002L, create).chats.get(0);
        TLRPC.TL_inputChannel input = new TLRPC.TL_inputChannel();
        input.channel_id = channel.id;
        TLRPC.TL_channels_editAdmin admin = new TLRPC.TL_channels_editAdmin();
        admin.channel = input;
        admin.user_id = new TLRPC.TL_inputUser();
        admin.user_id.user_id = me;
        admin.admin_rights = new TLRPC.TL_chatAdminRights();
        admin.rank = "";
        handle(361_002L, admin);
        // Two posts before Ada signs in: the chats list brings the last, the chat asks the server for the older one.
        post(channel.id, "Welcome to the evening news");
        post(channel.id, "Garden tips for spring");
        LaunchActivity activity = Screens.signedIn("+1 555 0361");
        int account = org.telegram.messenger.UserConfig.selectedAccount;
        app.shield.ShieldPlanManager plans = UserConfig.Companion.getInstance(account).getCloudSync();
        // The sign-in reloads the account's plans.
        AtomicBoolean loaded = new AtomicBoolean();
        plans.refresh(new LifecycleListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                loaded.set(true);
            }
        }, null);
        settleUntil(loaded::get);
        AtomicReference<ShieldPlan> created = new AtomicReference<>();
        plans.createPlan(plan -> {
            created.set(plan);
            return kotlin.Unit.INSTANCE;
        }, null, null);
        settleUntil(() -> created.get() != null);
        ShieldPlan edited = created.get().copy();
        edited.setMaskWords(Collections.singletonList("casino"));
        plans.updateMaskWords(edited);
        settleUntil(() -> {
            ShieldPlan stored = plans.getPlanAt(plans.indexOfLocalId(edited.getLocalId()));
            return stored != null && stored.getMaskWords() != null && !stored.getMaskWords().isEmpty();
        });
        AtomicReference<ShieldPlan> covered = new AtomicReference<>();
        plans.updateDialogs(edited.getLocalId(), null, MessagesController.DIALOG_FILTER_FLAG_CHANNELS, plan -> {
            covered.set(plan);
            return kotlin.Unit.INSTANCE;
        }, null, null);
        settleUntil(() -> covered.get() != null);
        // Switched on last: a page of plans still loading from the server would bring back its older
        // switch. The plans' manager lives on in the JVM's statics, so an earlier test may have left it on.
        if (!plans.isEnabled()) {
            plans.toggleEnabled(null, null);
        }
        settleUntil(() -> plans.getState().getChannelWords().contains("casino"));
        assertTrue(plans.getState().getChannelWords().contains("casino"));

        // The chat leaves out the post that the plan's word matches.
        HomeFragment home = (HomeFragment) activity.getLastFragment();
        Screens.tap(((ViewGroup) home.getFragmentView()).getChildAt(2), LocaleController.getString(R.string.HomeTabChats));
        settleUntil(() -> row(home.getTabFragment(0).getFragmentView(), -channel.id) != null);
        View row = row(home.getTabFragment(0).getFragmentView(), -channel.id);
        ((RecyclerListView) row.getParent()).performItemClick(row, 10, 10);
        settleUntil(() -> activity.getLastFragment() instanceof ChatActivity && !((ChatActivity) activity.getLastFragment()).getMessages().isEmpty());
        List<MessageObject> shown = ((ChatActivity) activity.getLastFragment()).getMessages();
        // Posts that come while the chat is open: the one with the word stays out, the next one shows.
        post(channel.id, "Big wins at the Casino tonight");
        post(channel.id, "Rain expected tomorrow");
        settleUntil(() -> shown.size() == 3);
        Screens.settle(5);
        assertEquals(3, shown.size());
        assertEquals("Welcome to the evening news", shown.get(0).messageOwner.message);
        assertEquals("Garden tips for spring", shown.get(1).messageOwner.message);
        assertEquals("Rain expected tomorrow", shown.get(2).messageOwner.message);
    }

    @Test
    public void aPlanComingInWithASmallerLocalIdIsListedAheadOfLargerOnes() {
        app.shield.ShieldPlanManager plans = UserConfig.Companion.getInstance(0).getCloudSync();
        for (int localId : new int[]{9002, 9001}) {
            ShieldPlan plan = new ShieldPlan();
            plan.setLocalId(localId);
            plans.upsertPlan(plan);
        }
        assertEquals(plans.indexOfLocalId(9002) - 1, plans.indexOfLocalId(9001));
    }

    /** Asking for more plans while a page of them is loading fetches that page once. */
    @Test
    public void askingForMorePlansWhileAPageLoadsFetchesItOnce() throws Exception {
        AppServer server = AppServer.start();
        Screens.signedIn("+1 555 0363");
        app.shield.ShieldPlanManager plans = UserConfig.Companion.getCurrent().getCloudSync();
        java.lang.reflect.Field routes = AppServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        AppServer.Handler rules = ((java.util.Map<String, AppServer.Handler>) routes.get(server)).get("/maskword/get_rules");
        AtomicInteger fetches = new AtomicInteger();
        server.route("/maskword/get_rules", request -> {
            fetches.incrementAndGet();
            return rules.handle(request);
        });
        try {
            // The loads of the sign-in end first.
            AtomicInteger ends = new AtomicInteger();
            LifecycleListener caller = new LifecycleListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    ends.incrementAndGet();
                }
            };
            plans.loadMore(caller, null);
            settleUntil(() -> ends.get() == 1);
            fetches.set(0);

            plans.loadMore(null, null);
            plans.loadMore(caller, null);
            settleUntil(() -> ends.get() == 2);
            for (int i = 0; i < 20; i++) {
                Screens.settle(1);
                Thread.sleep(45);
            }
            assertEquals(1, fetches.get());
        } finally {
            server.route("/maskword/get_rules", rules);
        }
    }
}
