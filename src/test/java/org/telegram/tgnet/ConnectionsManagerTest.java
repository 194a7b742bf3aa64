package org.telegram.tgnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.server.MessengerServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConnectionsManagerTest {

    /** The answer to one request: response, error and the thread that the delegate ran on. */
    private static final class Answer {
        TLObject response;
        TLRPC.TL_error error;
        Thread thread;
    }

    private static Answer send(int account, TLObject request) throws InterruptedException {
        Answer answer = new Answer();
        CountDownLatch latch = new CountDownLatch(1);
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> {
            answer.response = response;
            answer.error = error;
            answer.thread = Thread.currentThread();
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer;
    }

    private static TLRPC.User signUp(int account, String phone, String name) throws InterruptedException {
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = phone;
        sendCode.settings = new TLRPC.TL_codeSettings();
        TLRPC.TL_auth_sentCode sent = (TLRPC.TL_auth_sentCode) send(account, sendCode).response;
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = phone;
        signIn.phone_code_hash = sent.phone_code_hash;
        signIn.phone_code = MessengerServer.getInstance().lastCode(phone);
        assertTrue(send(account, signIn).response instanceof TLRPC.TL_auth_authorizationSignUpRequired);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = phone;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = name;
        return ((TLRPC.TL_auth_authorization) send(account, signUp).response).user;
    }

    @Test
    public void aSentMessageComesBackInBothHistories() throws InterruptedException {
        TLRPC.User alice = signUp(1, "+1 555 0101", "Alice");
        TLRPC.User bob = signUp(2, "+1 555 0102", "Bob");

        TLRPC.TL_contacts_importContacts importContacts = new TLRPC.TL_contacts_importContacts();
        TLRPC.TL_inputPhoneContact contact = new TLRPC.TL_inputPhoneContact();
        contact.phone = "15550102";
        contact.first_name = "Bob";
        importContacts.contacts.add(contact);
        Answer imported = send(1, importContacts);
        assertNotNull(imported.response);
        assertFalse(Looper.getMainLooper().getThread() == imported.thread);
        TLRPC.TL_contacts_contacts contacts = (TLRPC.TL_contacts_contacts) send(1, new TLRPC.TL_contacts_getContacts()).response;
        assertEquals(bob.id, contacts.contacts.get(0).user_id);
        assertEquals("15550102", contacts.users.get(0).phone);

        TLRPC.TL_messages_sendMessage sendMessage = new TLRPC.TL_messages_sendMessage();
        TLRPC.TL_inputPeerUser toBob = new TLRPC.TL_inputPeerUser();
        toBob.user_id = bob.id;
        sendMessage.peer = toBob;
        sendMessage.message = "hi Bob";
        sendMessage.random_id = 1;
        TLRPC.Updates sent = (TLRPC.Updates) send(1, sendMessage).response;
        TLRPC.Update sentId = sent.updates.get(0);
        assertEquals(1, sentId.random_id);

        TLRPC.TL_messages_getHistory history = new TLRPC.TL_messages_getHistory();
        TLRPC.TL_inputPeerUser fromAlice = new TLRPC.TL_inputPeerUser();
        fromAlice.user_id = alice.id;
        history.peer = fromAlice;
        history.limit = 10;
        TLRPC.messages_Messages bobsView = (TLRPC.messages_Messages) send(2, history).response;
        assertEquals(1, bobsView.messages.size());
        TLRPC.Message received = bobsView.messages.get(0);
        assertEquals(sentId.id, received.id);
        assertEquals("hi Bob", received.message);
        assertFalse(received.out);
        assertEquals(alice.id, received.peer_id.user_id);

        TLRPC.TL_messages_getDialogs dialogs = new TLRPC.TL_messages_getDialogs();
        dialogs.offset_peer = new TLRPC.TL_inputPeerEmpty();
        dialogs.limit = 10;
        TLRPC.messages_Dialogs alicesDialogs = (TLRPC.messages_Dialogs) send(1, dialogs).response;
        assertEquals(bob.id, alicesDialogs.dialogs.get(0).peer.user_id);
        assertTrue(alicesDialogs.messages.get(0).out);
    }

    private static TLRPC.messages_Messages history(int account, long peerId) throws InterruptedException {
        TLRPC.TL_messages_getHistory history = new TLRPC.TL_messages_getHistory();
        TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
        peer.user_id = peerId;
        history.peer = peer;
        history.limit = 10;
        return (TLRPC.messages_Messages) send(account, history).response;
    }

    @Test
    public void aDeleteForOneselfLeavesTheOtherHistoryAndARevokeClearsBoth() throws InterruptedException {
        TLRPC.User carol = signUp(5, "+1 555 0105", "Carol");
        TLRPC.User dave = signUp(6, "+1 555 0106", "Dave");
        int[] ids = new int[2];
        for (int i = 0; i < 2; i++) {
            TLRPC.TL_messages_sendMessage sendMessage = new TLRPC.TL_messages_sendMessage();
            TLRPC.TL_inputPeerUser toDave = new TLRPC.TL_inputPeerUser();
            toDave.user_id = dave.id;
            sendMessage.peer = toDave;
            sendMessage.message = "m" + i;
            sendMessage.random_id = 10 + i;
            ids[i] = ((TLRPC.Updates) send(5, sendMessage).response).updates.get(0).id;
        }

        TLRPC.TL_messages_deleteMessages forDave = new TLRPC.TL_messages_deleteMessages();
        forDave.id.add(ids[0]);
        assertEquals(1, ((TLRPC.TL_messages_affectedMessages) send(6, forDave).response).pts_count);
        assertEquals(1, history(6, carol.id).messages.size());
        assertEquals(2, history(5, dave.id).messages.size());

        TLRPC.TL_messages_deleteMessages revoke = new TLRPC.TL_messages_deleteMessages();
        revoke.revoke = true;
        revoke.id.add(ids[1]);
        send(5, revoke);
        assertEquals(0, history(6, carol.id).messages.size());
        assertEquals(ids[0], history(5, dave.id).messages.get(0).id);
    }

    /** A request type that the server does not know. */
    public static class UnknownRequest extends TLMethod {
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(0x0badf00d);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLRPC.TL_error.TLdeserialize(stream, constructor, exception);
        }
    }

    @Test
    public void unknownOrUnauthorizedRequestsGetErrors() throws InterruptedException {
        Answer unknown = send(3, new UnknownRequest());
        assertNull(unknown.response);
        assertEquals(400, unknown.error.code);
        assertEquals("INPUT_METHOD_INVALID", unknown.error.text);

        Answer signedOut = send(3, new TLRPC.TL_contacts_getContacts());
        assertNull(signedOut.response);
        assertEquals(401, signedOut.error.code);
    }

    @Test
    public void aCancelledRequestIsNotAnswered() throws InterruptedException {
        ConnectionsManager manager = ConnectionsManager.getInstance(4);
        CountDownLatch blocker = new CountDownLatch(1);
        boolean[] called = new boolean[1];
        // Holds the network thread so that the cancel comes before the answer.
        manager.sendRequest(new TLRPC.TL_updates_getState(), (response, error) -> {
            try {
                blocker.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        int guid = ConnectionsManager.generateClassGuid();
        int token = manager.sendRequest(new TLRPC.TL_updates_getState(), (response, error) -> called[0] = true);
        manager.bindRequestToGuid(token, guid);
        manager.cancelRequestsForGuid(guid);
        blocker.countDown();
        send(4, new TLRPC.TL_updates_getState());
        assertFalse(called[0]);
    }
}
