package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.os.Looper;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.server.MessengerServer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessagesStorageTest {

    /** The time line's query (org/telegram/messenger/timeline/TimeLineTgDbHelper.kt), as it is written there. */
    private static final String MESSAGE_SELECT = "SELECT m.read_state, m.data,  m.send_state, m.mid, m.date, r.random_id, m.replydata, m.media, m.ttl, m.mention,m.imp, m.forwards, m.replies_data, m.custom_params, m.uid, m.group_id FROM messages_v2 as m LEFT JOIN randoms_v2 as r ON r.mid = m.mid AND r.uid = m.uid";
    private static final String CHANNEL_SELECT = "SELECT m.uid, m.data, r.date FROM chats as m INNER JOIN dialogs as r ON r.did = -m.uid ORDER BY r.date DESC";

    private static TLRPC.Message channelMessage(long channelId, int id, int date, String text) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = id;
        message.date = date;
        message.message = text;
        message.post = true;
        message.peer_id = new TLRPC.TL_peerChannel();
        message.peer_id.channel_id = channelId;
        message.media = new TLRPC.TL_messageMediaEmpty();
        return message;
    }

    private static void waitForStorage(MessagesStorage storage) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        storage.getStorageQueue().postRunnable(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aPageOfChannelHistoryIsFoundByTheTimeLinesQueries() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(1);
        TLRPC.TL_channel channel = new TLRPC.TL_channel();
        channel.id = 4242;
        channel.title = "News";
        channel.photo = new TLRPC.TL_chatPhotoEmpty();
        TLRPC.TL_messages_messages page = new TLRPC.TL_messages_messages();
        page.chats.add(channel);
        page.messages.add(channelMessage(4242, 7, 1700000100, "second"));
        page.messages.add(channelMessage(4242, 6, 1700000000, "first"));

        storage.putMessages(page, -4242, 0, 0, true, 0, 0);
        waitForStorage(storage);

        String sql = String.format(Locale.US, MESSAGE_SELECT + " WHERE m.is_channel != 0 AND m.is_channel IN (4242) ORDER BY m.date DESC LIMIT %d OFFSET %d", 50, 0);
        SQLiteCursor cursor = storage.getDatabase().queryFinalized(sql);
        ArrayList<String> texts = new ArrayList<>();
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(1);
            TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
            texts.add(message.message + "/" + cursor.intValue(3) + "/" + cursor.longValue(14));
        }
        cursor.dispose();
        assertEquals("[second/7/-4242, first/6/-4242]", texts.toString());

        cursor = storage.getDatabase().queryFinalized(CHANNEL_SELECT);
        assertTrue(cursor.next());
        assertEquals(4242, cursor.longValue(0));
        assertEquals(1700000100, cursor.intValue(2));
        cursor.dispose();

        cursor = storage.getDatabase().queryFinalized("SELECT last_mid, date FROM dialogs WHERE did = ?", -4242L);
        assertTrue(cursor.next());
        assertEquals(7, cursor.intValue(0));
        cursor.dispose();
    }

    @Test
    public void aVoiceTranscriptionIsKeptWithItsMessage() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(2);
        TLRPC.TL_messages_messages page = new TLRPC.TL_messages_messages();
        TLRPC.Message voice = channelMessage(77, 3, 1700000000, "");
        page.messages.add(voice);
        storage.putMessages(page, -77, 0, 0, true, 0, 0);
        waitForStorage(storage);

        voice.voiceTranscriptionFinal = true;
        voice.voiceTranscriptionOpen = true;
        storage.updateMessageVoiceTranscription(-77, 3, "see you at noon", voice);
        waitForStorage(storage);

        TLRPC.Message stored = storage.getMessage(-77, 3);
        assertEquals("see you at noon", stored.voiceTranscription);
        assertTrue(stored.voiceTranscriptionFinal && stored.voiceTranscriptionOpen);
    }

    @Test
    public void aReloadedPageCountsItsUnreadTopMessageOnce() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(2);
        TLRPC.TL_messages_messages page = new TLRPC.TL_messages_messages();
        TLRPC.Message news = channelMessage(91, 5, 1700000000, "news");
        news.unread = true;
        page.messages.add(news);
        storage.putMessages(page, -91, 0, 0, true, 0, 0);
        storage.putMessages(page, -91, 0, 0, true, 0, 0);
        waitForStorage(storage);

        SQLiteCursor cursor = storage.getDatabase().queryFinalized("SELECT unread_count FROM dialogs WHERE did = ?", -91L);
        assertTrue(cursor.next());
        assertEquals(1, cursor.intValue(0));
        cursor.dispose();
    }

    private static TLObject send(int account, TLObject request) throws InterruptedException {
        TLObject[] answer = new TLObject[1];
        CountDownLatch latch = new CountDownLatch(1);
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> {
            answer[0] = response;
            latch.countDown();
        });
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    private static TLRPC.User signUp(int account, String phone, String name) throws InterruptedException {
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = phone;
        sendCode.settings = new TLRPC.TL_codeSettings();
        TLRPC.TL_auth_sentCode sent = (TLRPC.TL_auth_sentCode) send(account, sendCode);
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = phone;
        signIn.phone_code_hash = sent.phone_code_hash;
        signIn.phone_code = MessengerServer.getInstance().lastCode(phone);
        send(account, signIn);
        TLRPC.TL_auth_signUp signUp = new TLRPC.TL_auth_signUp();
        signUp.phone_number = phone;
        signUp.phone_code_hash = sent.phone_code_hash;
        signUp.first_name = name;
        TLRPC.User user = ((TLRPC.TL_auth_authorization) send(account, signUp)).user;
        UserConfig.getInstance(account).setCurrentUser(user);
        return user;
    }

    @Test
    public void aMessageThatTheServerDeliversIsStoredWhereTheFilesLookForIt() throws Exception {
        TLRPC.User ann = signUp(8, "+1 555 0181", "Ann");
        TLRPC.User bob = signUp(9, "+1 555 0182", "Bob");
        MessagesController.getInstance(8).putUser(bob, false);

        SendMessagesHelper.getInstance(8).sendMessage(SendMessagesHelper.SendMessageParams.of("hello Bob", bob.id));
        MessagesStorage bobsStorage = MessagesStorage.getInstance(9);
        ArrayList<String> found = new ArrayList<>();
        for (int attempt = 0; attempt < 50 && found.isEmpty(); attempt++) {
            shadowOf(Looper.getMainLooper()).idle();
            waitForStorage(bobsStorage);
            SQLiteCursor cursor = bobsStorage.getDatabase().queryFinalized(MESSAGE_SELECT + " WHERE m.uid = ?", ann.id);
            while (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(1);
                TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                found.add(message.message + "/" + cursor.intValue(3) + "/" + (cursor.intValue(0) & 1));
            }
            cursor.dispose();
            if (found.isEmpty()) {
                Thread.sleep(50);
            }
        }
        assertEquals(1, found.size());
        assertTrue(found.get(0).startsWith("hello Bob/"));
        assertTrue(found.get(0).endsWith("/0"));

        SQLiteCursor cursor = bobsStorage.getDatabase().queryFinalized("SELECT last_mid, date FROM dialogs WHERE did = ?", ann.id);
        assertTrue(cursor.next());
        assertTrue(cursor.intValue(0) > 0);
        cursor.dispose();
    }

    @Test
    public void aLoadedPageClosesTheHoleItCovers() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(2);
        storage.getDatabase().executeFast("REPLACE INTO messages_holes VALUES(?, ?, ?)").stepThis(-55L, 1, 100).dispose();
        TLRPC.TL_messages_messages page = new TLRPC.TL_messages_messages();
        page.messages.add(channelMessage(55, 60, 1700000000, "a"));
        page.messages.add(channelMessage(55, 40, 1699999000, "b"));

        storage.putMessages(page, -55, 0, 0, false, 0, 0);
        waitForStorage(storage);

        SQLiteCursor cursor = storage.getDatabase().queryFinalized("SELECT m.uid, m.start, m.end FROM messages_holes as m WHERE -m.uid IN (55) ORDER BY m.end DESC");
        ArrayList<String> holes = new ArrayList<>();
        while (cursor.next()) {
            holes.add(cursor.intValue(1) + "-" + cursor.intValue(2));
        }
        cursor.dispose();
        assertEquals("[60-100, 1-40]", holes.toString());
        cursor = storage.getDatabase().queryFinalized("SELECT did FROM dialogs WHERE did = ?", -55L);
        assertFalse(cursor.next());
        cursor.dispose();
    }

    @Test
    public void aStoredBasicGroupDialogKeepsItsChatPeer() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(2);
        TLRPC.TL_chat group = new TLRPC.TL_chat();
        group.id = 6161;
        group.title = "Family";
        group.photo = new TLRPC.TL_chatPhotoEmpty();
        TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
        dialog.peer = new TLRPC.TL_peerChat();
        dialog.peer.chat_id = 6161;
        TLRPC.TL_messages_dialogs dialogs = new TLRPC.TL_messages_dialogs();
        dialogs.chats.add(group);
        dialogs.dialogs.add(dialog);
        storage.putDialogs(dialogs);
        waitForStorage(storage);

        for (TLRPC.Dialog stored : storage.loadDialogsInternal().dialogs) {
            if (stored.id == -6161) {
                assertTrue(stored.peer instanceof TLRPC.TL_peerChat);
                return;
            }
        }
        throw new AssertionError("the group's dialog was not loaded");
    }
}
