package app.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchBotReplyTest {

    private static TLObject send(TLObject request) throws InterruptedException {
        TLObject[] answer = new TLObject[1];
        CountDownLatch latch = new CountDownLatch(1);
        ConnectionsManager.getInstance(3).sendRequest(request, (response, error) -> {
            answer[0] = response;
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    private static long createChannel(String title, boolean megagroup) throws InterruptedException {
        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = title;
        create.about = "";
        create.megagroup = megagroup;
        create.broadcast = !megagroup;
        return ((TLRPC.Updates) send(create)).chats.get(0).id;
    }

    @Test
    public void theSearchBotsReplyParsesIntoThePublicChatsThatMatch() throws InterruptedException {
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = "+1 555 0301";
        sendCode.settings = new TLRPC.TL_codeSettings();
        TLRPC.TL_auth_sentCode sent = (TLRPC.TL_auth_sentCode) send(sendCode);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = sendCode.phone_number;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = "Erin";
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = sendCode.phone_number;
        signIn.phone_code_hash = sent.phone_code_hash;
        signIn.phone_code = MessengerServer.getInstance().lastCode(sendCode.phone_number);
        send(signIn);
        send(signUp);

        MessengerServer.getInstance().setChatUsername(createChannel("Cooking News", false), "cooking_news");
        MessengerServer.getInstance().setChatUsername(createChannel("Cooking Club", true), "cooking_club");
        createChannel("Cooking Secrets", false);
        MessengerServer.getInstance().setChatUsername(createChannel("Travel", false), "travel");

        TLRPC.TL_contacts_resolveUsername resolve = new TLRPC.TL_contacts_resolveUsername();
        resolve.username = "search_bot";
        TLRPC.TL_contacts_resolvedPeer bot = (TLRPC.TL_contacts_resolvedPeer) send(resolve);
        assertTrue(bot.users.get(0).bot);
        TLRPC.TL_inputPeerUser toBot = new TLRPC.TL_inputPeerUser();
        toBot.user_id = bot.peer.user_id;
        TLRPC.TL_messages_sendMessage query = new TLRPC.TL_messages_sendMessage();
        query.peer = toBot;
        query.message = "cooking";
        query.random_id = 31;
        send(query);

        TLRPC.TL_messages_getHistory history = new TLRPC.TL_messages_getHistory();
        history.peer = toBot;
        history.limit = 1;
        TLRPC.Message reply = null;
        for (int i = 0; i < 100 && (reply == null || reply.from_id.user_id != bot.peer.user_id); i++) {
            Thread.sleep(20);
            reply = ((TLRPC.messages_Messages) send(history)).messages.get(0);
        }
        assertEquals(bot.peer.user_id, reply.from_id.user_id);

        SearchReplyParseResult result = new SearchBotResultParser(SearchBotRules.rules)
                .resolve(new MessageObject(3, reply, false, false));
        List<SearchCandidateDraft> candidates = result.getCandidates();
        assertEquals(2, candidates.size());
        assertEquals("Cooking News", candidates.get(0).getTitle());
        assertEquals("cooking_news", candidates.get(0).getPeerUsername());
        assertEquals("https://t.me/cooking_club", candidates.get(1).getPeerUrl());
        assertTrue(result.getControls().getControls().isEmpty());
    }
}
