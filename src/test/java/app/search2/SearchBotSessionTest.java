package app.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dispatch.DispatcherSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SearchBotSessionTest {

    private static TLObject send(TLObject request) {
        AtomicReference<TLObject> answer = new AtomicReference<>();
        ConnectionsManager.getInstance(0).sendRequest(request, (response, error) -> answer.set(response));
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            settle();
        }
        return answer.get();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignore) {
        }
    }

    @Test
    public void aSessionSendsTheQueryToTheBotAndBindsItsReplyWhichParsesIntoTheMatchingChats() {
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = "+1 555 0311";
        sendCode.settings = new TLRPC.TL_codeSettings();
        TLRPC.TL_auth_sentCode sent = (TLRPC.TL_auth_sentCode) send(sendCode);
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = sendCode.phone_number;
        signIn.phone_code_hash = sent.phone_code_hash;
        signIn.phone_code = MessengerServer.getInstance().lastCode(sendCode.phone_number);
        send(signIn);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = sendCode.phone_number;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = "Finn";
        TLRPC.User me = ((TLRPC.TL_auth_authorization) send(signUp)).user;
        UserConfig.getInstance(0).setCurrentUser(me);
        MessagesController.getInstance(0).putUser(me, false);

        TLRPC.TL_channels_createChannel create = new TLRPC.TL_channels_createChannel();
        create.title = "Garden Tips";
        create.about = "";
        create.broadcast = true;
        MessengerServer.getInstance().setChatUsername(((TLRPC.Updates) send(create)).chats.get(0).id, "garden_tips");
        TLRPC.TL_contacts_resolveUsername resolve = new TLRPC.TL_contacts_resolveUsername();
        resolve.username = "search_bot";
        TLRPC.TL_contacts_resolvedPeer bot = (TLRPC.TL_contacts_resolvedPeer) send(resolve);
        MessagesController.getInstance(0).putUsers(bot.users, false);
        long botId = bot.peer.user_id;

        AtomicReference<MessageObject> reply = new AtomicReference<>();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessageClicked(String sessionId, MessageObject message) {
                assertEquals("s1", sessionId);
                reply.set(message);
            }

            @Override
            public void onMessagesSearched(List messages, Set selected) {
            }

            @Override
            public void onMessageDeleted(String sessionId, MessageObject message) {
            }

            @Override
            public void onMessagesCleared(String sessionId) {
            }

            @Override
            public void onMessageForwarded(String sessionId, MessageObject message) {
            }

            @Override
            public void onMessageReplied(String sessionId, MessageObject message) {
            }

            @Override
            public void onMessageCountChanged(String sessionId, int currentCount) {
            }
        };
        MessageSessionManager sessions = new MessageSessionManager(0, new DispatcherSet(), handler);
        sessions.search("s1", "search_bot", botId, "garden", 0L);
        for (int i = 0; i < 250 && reply.get() == null; i++) {
            settle();
        }

        assertNotNull(reply.get());
        List<SearchCandidateDraft> candidates = new SearchBotResultParser(SearchBotRules.rules).resolve(reply.get()).getCandidates();
        assertEquals(1, candidates.size());
        assertEquals("Garden Tips", candidates.get(0).getTitle());
        assertEquals("garden_tips", candidates.get(0).getPeerUsername());
        sessions.close();
    }
}
