package shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmerex.Screens;
import com.lanmerex.config.UserConfig;
import com.lanmerex.shield.bean.ShieldPlan;
import com.lanmerex.widget.LifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Message shielding by mask words (PARTS P3 job 6): a channel post holding a plan's word is shielded. */
@RunWith(RobolectricTestRunner.class)
public class MessageShieldTest {

    private static MessageObject channelPost(long channelId, long senderId, int id, String text) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = id;
        message.message = text;
        message.peer_id = new TLRPC.TL_peerChannel();
        message.peer_id.channel_id = channelId;
        message.from_id = new TLRPC.TL_peerUser();
        message.from_id.user_id = senderId;
        message.dialog_id = -channelId;
        return new MessageObject(org.telegram.messenger.UserConfig.selectedAccount, message, false, false);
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
        Screens.signedIn("+1 555 0361");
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

        MessageShieldService shield = AccountHub.Companion.getInstance(account).getTracker();
        Screens.settle(5);
        List<MessageObject> posts = Arrays.asList(
                channelPost(7001, 4242, 1, "Big wins at the Casino tonight"),
                channelPost(7001, 4242, 2, "Garden tips for spring"));
        int[][] flags = new int[1][];
        Thread worker = new Thread(() -> flags[0] = shield.checkMessages(posts, 1));
        worker.start();
        worker.join();

        assertEquals(2, flags[0][0] & 2);
        assertEquals(0, flags[0][1]);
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
}
