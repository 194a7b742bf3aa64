package app.report2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.gson.JsonParser;
import com.lanmerex.Screens;
import com.lanmerex.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

import appserver.AppServer;
import appserver.ConfigRoutes;
import appserver.LabelRoutes;

/**
 * PARTS P6 job 6: a stranger whose chat looks like a scam (new, "telegram" in his name, a keyword of the
 * app's config in his message) is warned of by a banner over the chat and a prompt in it; the banner reports him.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskBannerTest {

    @Test
    public void aStrangerLikeAScamIsReportedFromTheChatsBanner() {
        AppServer.start();
        ConfigRoutes.startupConf.add("reportConf", JsonParser.parseString("{\"riskUserKeywords\":[\"Verify\"]}"));
        long scammer = Screens.signUpElsewhere(7_000_062L, "15550006112", "Telegram Support");
        LaunchActivity activity = Screens.signedIn("15550006111");
        // the keyword comes with the app's config, fetched after the start; the chat judges the stranger as it opens
        assertTrue(Screens.settleUntil(() -> AppConfig.Companion.getInstance().getRiskUserKeywords2().contains("Verify")));
        long me = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId();
        TLRPC.TL_messages_sendMessage send = new TLRPC.TL_messages_sendMessage();
        send.peer = new TLRPC.TL_inputPeerUser();
        send.peer.user_id = me;
        send.message = "Please verify your account";
        send.random_id = 6112;
        SerializedData out = new SerializedData(send.getObjectSize());
        send.serializeToStream(out);
        MessengerServer.getInstance().handle(7_000_062L, out.toByteArray());

        assertTrue(Screens.settleUntil(() -> MessagesController.getInstance(UserConfig.selectedAccount).getUser(scammer) != null));
        Bundle args = new Bundle();
        args.putLong("user_id", scammer);
        ChatActivity chat = new ChatActivity(args);
        activity.getLastFragment().presentFragment(chat);
        String report = LocaleController.getString(R.string.RiskAccountReport);
        assertTrue(Screens.settleUntil(() -> Screens.find(chat.getFragmentView(), report).isShown()));
        assertTrue(ServiceMessages.isServiceMessage(chat.getMessages().get(chat.getMessages().size() - 1)));
        Screens.tap(chat.getFragmentView(), report);
        Screens.settle(5);
        Screens.tap(chat.getVisibleDialog().getWindow().getDecorView(), LocaleController.getString(R.string.ReportChatSpam));
        assertTrue(Screens.settleUntil(() -> LabelRoutes.reports(me).size() == 1));
        assertEquals(scammer, LabelRoutes.reports(me).get(0).getAsJsonObject("target").get("userId").getAsLong());
    }
}
