package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLiteException;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * The account's database: users, chats, dialogs and messages as the server delivered them, with the
 * ranges of history not yet loaded (holes). Every change runs on the storage queue; the files read it
 * with their own SQL (messages_v2, randoms_v2, chats, dialogs, messages_holes, media_v4,
 * media_holes_v2, enc_tasks_v4, scheduled_messages_v2, hashtag_recent_v2).
 */
public class MessagesStorage extends BaseController {

    public interface LongCallback {
        void run(long param);
    }

    /** A dialog, or one topic of it. */
    public static class TopicKey {
        public long dialogId;
        public long topicId;

        public static TopicKey of(long dialogId, long topicId) {
            TopicKey key = new TopicKey();
            key.dialogId = dialogId;
            key.topicId = topicId;
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof TopicKey)) {
                return false;
            }
            TopicKey other = (TopicKey) o;
            return dialogId == other.dialogId && topicId == other.topicId;
        }

        @Override
        public int hashCode() {
            return (int) (dialogId * 31 + topicId);
        }
    }

    private static final int LAST_DB_VERSION = 1;

    private static volatile MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    private final DispatchQueue storageQueue;
    private SQLiteDatabase database;
    private File cacheFile;

    public static MessagesStorage getInstance(int num) {
        MessagesStorage localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesStorage.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesStorage(num);
                }
            }
        }
        return localInstance;
    }

    public MessagesStorage(int instance) {
        super(instance);
        storageQueue = new DispatchQueue("storageQueue_" + instance);
        openDatabase();
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    private void openDatabase() {
        File filesDir = ApplicationLoader.applicationContext.getFilesDir();
        if (currentAccount != 0) {
            filesDir = new File(filesDir, "account" + currentAccount);
            filesDir.mkdirs();
        }
        cacheFile = new File(filesDir, "cache4.db");
        try {
            database = new SQLiteDatabase(cacheFile.getPath());
            Integer version = database.executeInt("PRAGMA user_version");
            if (version == null || version < LAST_DB_VERSION) {
                createTables(database);
                database.executeFast("PRAGMA user_version = " + LAST_DB_VERSION).stepThis().dispose();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /** The tables that the account's data and the files' queries use. */
    static void createTables(SQLiteDatabase database) throws SQLiteException {
        String[] statements = {
                "CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, name TEXT, status INTEGER, data BLOB)",
                "CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, name TEXT, data BLOB)",
                "CREATE TABLE IF NOT EXISTS enc_chats(uid INTEGER PRIMARY KEY, user INTEGER, name TEXT, data BLOB)",
                "CREATE TABLE IF NOT EXISTS dialogs(did INTEGER PRIMARY KEY, date INTEGER, unread_count INTEGER, last_mid INTEGER, inbox_max INTEGER, outbox_max INTEGER, pinned INTEGER, flags INTEGER, folder_id INTEGER, data BLOB)",
                "CREATE INDEX IF NOT EXISTS date_idx_dialogs ON dialogs(date)",
                "CREATE TABLE IF NOT EXISTS messages_v2(mid INTEGER, uid INTEGER, read_state INTEGER, send_state INTEGER, date INTEGER, data BLOB, out INTEGER, ttl INTEGER, media INTEGER, replydata BLOB, imp INTEGER, mention INTEGER, forwards INTEGER, replies_data BLOB, thread_reply_id INTEGER, is_channel INTEGER, reply_to_message_id INTEGER, custom_params BLOB, group_id INTEGER, PRIMARY KEY(mid, uid))",
                "CREATE INDEX IF NOT EXISTS uid_date_mid_idx_messages_v2 ON messages_v2(uid, date, mid)",
                "CREATE INDEX IF NOT EXISTS is_channel_idx_messages_v2 ON messages_v2(is_channel, date)",
                "CREATE TABLE IF NOT EXISTS randoms_v2(random_id INTEGER, mid INTEGER, uid INTEGER, PRIMARY KEY(random_id, mid, uid))",
                "CREATE TABLE IF NOT EXISTS messages_holes(uid INTEGER, start INTEGER, end INTEGER, PRIMARY KEY(uid, start))",
                "CREATE TABLE IF NOT EXISTS media_v4(mid INTEGER, uid INTEGER, date INTEGER, type INTEGER, data BLOB, PRIMARY KEY(mid, uid, type))",
                "CREATE TABLE IF NOT EXISTS media_holes_v2(uid INTEGER, type INTEGER, start INTEGER, end INTEGER, PRIMARY KEY(uid, type, start))",
                "CREATE TABLE IF NOT EXISTS enc_tasks_v4(mid INTEGER, uid INTEGER, date INTEGER, media INTEGER, PRIMARY KEY(mid, uid, media))",
                "CREATE TABLE IF NOT EXISTS scheduled_messages_v2(mid INTEGER, uid INTEGER, send_state INTEGER, date INTEGER, data BLOB, ttl INTEGER, replydata BLOB, reply_to_message_id INTEGER, PRIMARY KEY(mid, uid))",
                "CREATE TABLE IF NOT EXISTS hashtag_recent_v2(id TEXT PRIMARY KEY, date INTEGER)",
                "CREATE TABLE IF NOT EXISTS chat_settings_v2(uid INTEGER PRIMARY KEY, info BLOB, pinned INTEGER, online INTEGER)",
                "CREATE TABLE IF NOT EXISTS user_settings(uid INTEGER PRIMARY KEY, info BLOB, pinned INTEGER)",
        };
        for (String sql : statements) {
            database.executeFast(sql).stepThis().dispose();
        }
    }

    /** "?, ?, ?" for count values, and the values of a comma-separated id list. */
    private static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int a = 0; a < count; a++) {
            builder.append(a == 0 ? "?" : ", ?");
        }
        return builder.toString();
    }

    private static Object[] idValues(String ids) {
        ArrayList<Object> values = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                values.add(Long.parseLong(id.trim()));
            }
        }
        return values.toArray();
    }

    public void checkSQLException(Throwable e) {
        FileLog.e(e);
    }

    /** Forgets everything this account stored (at sign-out). */
    public void cleanup() {
        storageQueue.postRunnable(() -> {
            try {
                String[] tables = {"users", "chats", "enc_chats", "dialogs", "messages_v2", "randoms_v2", "messages_holes", "media_v4",
                        "media_holes_v2", "enc_tasks_v4", "scheduled_messages_v2", "hashtag_recent_v2", "chat_settings_v2", "user_settings"};
                for (String table : tables) {
                    database.executeFast("DELETE FROM " + table).stepThis().dispose();
                }
            } catch (Exception e) {
                checkSQLException(e);
            }
        });
    }

    // ---------------------------------------------------------------- users and chats

    private static NativeByteBuffer serialize(org.telegram.tgnet.TLObject object) {
        NativeByteBuffer data = new NativeByteBuffer(object.getObjectSize());
        object.serializeToStream(data);
        return data;
    }

    public void putUsersAndChats(List<TLRPC.User> users, List<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        if ((users == null || users.isEmpty()) && (chats == null || chats.isEmpty())) {
            return;
        }
        Runnable runnable = () -> putUsersAndChatsInternal(users, chats, withTransaction);
        if (useQueue) {
            storageQueue.postRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    void putUsersAndChatsInternal(List<TLRPC.User> users, List<TLRPC.Chat> chats, boolean withTransaction) {
        try {
            if (withTransaction) {
                database.beginTransaction();
            }
            if (users != null && !users.isEmpty()) {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?, ?, ?)");
                for (TLRPC.User user : users) {
                    if (user == null || user.min) {
                        continue;
                    }
                    state.requery();
                    NativeByteBuffer data = serialize(user);
                    state.bindLong(1, user.id);
                    String name = formatUserSearchName(user);
                    state.bindString(2, name);
                    state.bindInteger(3, user.status != null ? user.status.expires : 0);
                    state.bindByteBuffer(4, data);
                    state.step();
                    data.reuse();
                }
                state.dispose();
            }
            if (chats != null && !chats.isEmpty()) {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO chats VALUES(?, ?, ?)");
                for (TLRPC.Chat chat : chats) {
                    if (chat == null || chat.min) {
                        continue;
                    }
                    state.requery();
                    NativeByteBuffer data = serialize(chat);
                    state.bindLong(1, chat.id);
                    state.bindString(2, chat.title != null ? chat.title.toLowerCase(Locale.ROOT) : "");
                    state.bindByteBuffer(3, data);
                    state.step();
                    data.reuse();
                }
                state.dispose();
            }
            if (withTransaction) {
                database.commitTransaction();
            }
        } catch (Exception e) {
            if (withTransaction) {
                database.commitTransaction();
            }
            checkSQLException(e);
        }
    }

    private static String formatUserSearchName(TLRPC.User user) {
        StringBuilder str = new StringBuilder();
        if (user.first_name != null && user.first_name.length() > 0) {
            str.append(user.first_name);
        }
        if (user.last_name != null && user.last_name.length() > 0) {
            if (str.length() > 0) {
                str.append(" ");
            }
            str.append(user.last_name);
        }
        str.append(";;;");
        if (user.username != null && user.username.length() > 0) {
            str.append(user.username);
        }
        return str.toString().toLowerCase(Locale.ROOT);
    }

    /** The stored users with these ids (those that are stored). */
    public ArrayList<TLRPC.User> getUsers(ArrayList<Long> uids) {
        ArrayList<TLRPC.User> users = new ArrayList<>();
        if (uids == null || uids.isEmpty()) {
            return users;
        }
        try {
            getUsersInternal(TextUtils.join(",", uids), users);
        } catch (Exception e) {
            checkSQLException(e);
        }
        return users;
    }

    public TLRPC.User getUser(long userId) {
        ArrayList<TLRPC.User> users = new ArrayList<>();
        try {
            getUsersInternal(String.valueOf(userId), users);
        } catch (Exception e) {
            checkSQLException(e);
        }
        return users.isEmpty() ? null : users.get(0);
    }

    public void getUsersInternal(String usersToLoad, ArrayList<TLRPC.User> result) throws SQLiteException {
        if (TextUtils.isEmpty(usersToLoad)) {
            return;
        }
        Object[] ids = idValues(usersToLoad);
        SQLiteCursor cursor = database.queryFinalized("SELECT data, status FROM users WHERE uid IN(" + placeholders(ids.length) + ")", ids);
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(0);
            if (data != null) {
                TLRPC.User user = TLRPC.User.TLdeserialize(data, data.readInt32(false), false);
                data.reuse();
                if (user != null) {
                    result.add(user);
                }
            }
        }
        cursor.dispose();
    }

    public void getUsersInternal(ArrayList<Long> usersToLoad, ArrayList<TLRPC.User> result) throws SQLiteException {
        getUsersInternal(TextUtils.join(",", usersToLoad), result);
    }

    /** The stored secret chats with these ids; the ids of their other parties go to usersToLoad. */
    public void getEncryptedChatsInternal(String chatsToLoad, ArrayList<TLRPC.EncryptedChat> result, ArrayList<Long> usersToLoad) throws SQLiteException {
        if (TextUtils.isEmpty(chatsToLoad)) {
            return;
        }
        Object[] ids = idValues(chatsToLoad);
        SQLiteCursor cursor = database.queryFinalized("SELECT data, user FROM enc_chats WHERE uid IN(" + placeholders(ids.length) + ")", ids);
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(0);
            if (data != null) {
                TLRPC.EncryptedChat chat = TLRPC.EncryptedChat.TLdeserialize(data, data.readInt32(false), false);
                data.reuse();
                if (chat != null) {
                    result.add(chat);
                    long userId = cursor.longValue(1);
                    if (usersToLoad != null && !usersToLoad.contains(userId)) {
                        usersToLoad.add(userId);
                    }
                }
            }
        }
        cursor.dispose();
    }

    public TLRPC.Chat getChat(long chatId) {
        ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        try {
            getChatsInternal(String.valueOf(chatId), chats);
        } catch (Exception e) {
            checkSQLException(e);
        }
        return chats.isEmpty() ? null : chats.get(0);
    }

    /** The stored chats with these ids (those that are stored). */
    public ArrayList<TLRPC.Chat> getChats(ArrayList<Long> chatIds) {
        ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        if (chatIds == null || chatIds.isEmpty()) {
            return chats;
        }
        try {
            getChatsInternal(TextUtils.join(",", chatIds), chats);
        } catch (Exception e) {
            checkSQLException(e);
        }
        return chats;
    }

    void getChatsInternal(String chatsToLoad, ArrayList<TLRPC.Chat> result) throws SQLiteException {
        if (TextUtils.isEmpty(chatsToLoad)) {
            return;
        }
        Object[] ids = idValues(chatsToLoad);
        SQLiteCursor cursor = database.queryFinalized("SELECT data FROM chats WHERE uid IN(" + placeholders(ids.length) + ")", ids);
        while (cursor.next()) {
            NativeByteBuffer data = cursor.byteBufferValue(0);
            if (data != null) {
                TLRPC.Chat chat = TLRPC.Chat.TLdeserialize(data, data.readInt32(false), false);
                data.reuse();
                if (chat != null) {
                    result.add(chat);
                }
            }
        }
        cursor.dispose();
    }

    // ---------------------------------------------------------------- full info

    public void updateChatInfo(TLRPC.ChatFull info, boolean ifExist) {
        storageQueue.postRunnable(() -> {
            try {
                if (ifExist) {
                    SQLiteCursor cursor = database.queryFinalized("SELECT uid FROM chat_settings_v2 WHERE uid = ?", info.id);
                    boolean exists = cursor.next();
                    cursor.dispose();
                    if (!exists) {
                        return;
                    }
                }
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO chat_settings_v2 VALUES(?, ?, ?, ?)");
                NativeByteBuffer data = serialize(info);
                state.bindLong(1, info.id);
                state.bindByteBuffer(2, data);
                state.bindInteger(3, info.pinned_msg_id);
                state.bindInteger(4, info.online_count);
                state.step();
                data.reuse();
                state.dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        });
    }

    public void updateUserInfo(TLRPC.UserFull info, boolean ifExist) {
        storageQueue.postRunnable(() -> {
            try {
                if (ifExist) {
                    SQLiteCursor cursor = database.queryFinalized("SELECT uid FROM user_settings WHERE uid = ?", info.id);
                    boolean exists = cursor.next();
                    cursor.dispose();
                    if (!exists) {
                        return;
                    }
                }
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO user_settings VALUES(?, ?, ?)");
                NativeByteBuffer data = serialize(info);
                state.bindLong(1, info.id);
                state.bindByteBuffer(2, data);
                state.bindInteger(3, info.pinned_msg_id);
                state.step();
                data.reuse();
                state.dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        });
    }

    /** The stored full infos of the users given; those with none stored are left out. */
    public ArrayList<TLRPC.UserFull> loadUserInfos(Set<Long> userIds) {
        ArrayList<TLRPC.UserFull> result = new ArrayList<>();
        for (Long uid : userIds) {
            try {
                SQLiteCursor cursor = database.queryFinalized("SELECT info FROM user_settings WHERE uid = ?", uid);
                if (cursor.next()) {
                    NativeByteBuffer data = cursor.byteBufferValue(0);
                    if (data != null) {
                        result.add(TLRPC.UserFull.TLdeserialize(data, data.readInt32(false), false));
                        data.reuse();
                    }
                }
                cursor.dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        }
        return result;
    }

    /** The stored full info of the chat; null when none is stored. The latch, when given, is counted down. */
    public TLRPC.ChatFull loadChatInfo(long chatId, boolean isChannel, CountDownLatch countDownLatch, boolean force, boolean byChannelUsers, int participantsOffset) {
        TLRPC.ChatFull info = null;
        try {
            SQLiteCursor cursor = database.queryFinalized("SELECT info FROM chat_settings_v2 WHERE uid = ?", chatId);
            if (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data != null) {
                    info = TLRPC.ChatFull.TLdeserialize(data, data.readInt32(false), false);
                    data.reuse();
                }
            }
            cursor.dispose();
        } catch (Exception e) {
            checkSQLException(e);
        } finally {
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
        return info;
    }

    // ---------------------------------------------------------------- dialogs

    /** Stores dialogs as the server listed them, with their top messages, users and chats. */
    public void putDialogs(TLRPC.messages_Dialogs dialogs) {
        storageQueue.postRunnable(() -> {
            try {
                database.beginTransaction();
                putUsersAndChatsInternal(dialogs.users, dialogs.chats, false);
                putMessagesInternal(dialogs.messages, false);
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO dialogs VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                for (TLRPC.Dialog dialog : dialogs.dialogs) {
                    long did = MessageObject.getPeerId(dialog.peer);
                    if (did == 0) {
                        did = dialog.id;
                    }
                    int date = 0;
                    for (TLRPC.Message message : dialogs.messages) {
                        if (message.id == dialog.top_message && MessageObject.getDialogId(message) == did) {
                            date = message.date;
                            break;
                        }
                    }
                    state.requery();
                    state.bindLong(1, did);
                    state.bindInteger(2, date);
                    state.bindInteger(3, dialog.unread_count);
                    state.bindInteger(4, dialog.top_message);
                    state.bindInteger(5, dialog.read_inbox_max_id);
                    state.bindInteger(6, dialog.read_outbox_max_id);
                    state.bindInteger(7, dialog.pinned ? 1 : 0);
                    state.bindInteger(8, dialog.flags);
                    state.bindInteger(9, dialog.folder_id);
                    state.bindNull(10);
                    state.step();
                }
                state.dispose();
                database.commitTransaction();
            } catch (Exception e) {
                database.commitTransaction();
                checkSQLException(e);
            }
        });
    }

    /** The dialogs stored for this account, newest first, with their users, chats and top messages. */
    public TLRPC.TL_messages_dialogs loadDialogsInternal() {
        TLRPC.TL_messages_dialogs result = new TLRPC.TL_messages_dialogs();
        try {
            ArrayList<Long> userIds = new ArrayList<>();
            ArrayList<Long> chatIds = new ArrayList<>();
            SQLiteCursor cursor = database.queryFinalized("SELECT d.did, d.last_mid, d.unread_count, d.date, d.inbox_max, d.outbox_max, d.pinned, d.folder_id, m.data FROM dialogs as d LEFT JOIN messages_v2 as m ON m.mid = d.last_mid AND m.uid = d.did ORDER BY d.pinned DESC, d.date DESC");
            while (cursor.next()) {
                long did = cursor.longValue(0);
                TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
                dialog.id = did;
                dialog.peer = peerFor(did);
                dialog.top_message = cursor.intValue(1);
                dialog.unread_count = cursor.intValue(2);
                dialog.last_message_date = cursor.intValue(3);
                dialog.read_inbox_max_id = cursor.intValue(4);
                dialog.read_outbox_max_id = cursor.intValue(5);
                dialog.pinned = cursor.intValue(6) != 0;
                dialog.folder_id = cursor.intValue(7);
                result.dialogs.add(dialog);
                NativeByteBuffer data = cursor.byteBufferValue(8);
                if (data != null) {
                    TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                    if (message != null) {
                        message.readAttachPath(data, getUserConfig().clientUserId);
                        message.dialog_id = did;
                        result.messages.add(message);
                        long fromId = MessageObject.getFromChatId(message);
                        if (fromId > 0 && !userIds.contains(fromId)) {
                            userIds.add(fromId);
                        }
                    }
                    data.reuse();
                }
                if (DialogObject.isUserDialog(did)) {
                    if (!userIds.contains(did)) {
                        userIds.add(did);
                    }
                } else if (DialogObject.isChatDialog(did) && !chatIds.contains(-did)) {
                    chatIds.add(-did);
                }
            }
            cursor.dispose();
            getUsersInternal(TextUtils.join(",", userIds), result.users);
            getChatsInternal(TextUtils.join(",", chatIds), result.chats);
            for (TLRPC.Chat chat : result.chats) {
                for (TLRPC.Dialog dialog : result.dialogs) {
                    if (dialog.id == -chat.id && !ChatObject.isChannel(chat)) {
                        dialog.peer = new TLRPC.TL_peerChat();
                        dialog.peer.chat_id = chat.id;
                    }
                }
            }
        } catch (Exception e) {
            checkSQLException(e);
        }
        return result;
    }

    static TLRPC.Peer peerFor(long did) {
        if (did > 0) {
            TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
            peer.user_id = did;
            return peer;
        }
        TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
        peer.channel_id = -did;
        return peer;
    }

    /**
     * Deletes the dialog: with messagesOnly 0 its row and all its messages, with 1 only its
     * messages (the history is cleared).
     */
    public void deleteDialog(long did, int messagesOnly, boolean useQueue) {
        Runnable runnable = () -> {
            try {
                if (messagesOnly == 0) {
                    database.executeFast("DELETE FROM dialogs WHERE did = ?").stepThis(did).dispose();
                }
                database.executeFast("DELETE FROM messages_v2 WHERE uid = ?").stepThis(did).dispose();
                database.executeFast("DELETE FROM randoms_v2 WHERE uid = ?").stepThis(did).dispose();
                database.executeFast("DELETE FROM media_v4 WHERE uid = ?").stepThis(did).dispose();
                database.executeFast("DELETE FROM messages_holes WHERE uid = ?").stepThis(did).dispose();
                database.executeFast("DELETE FROM media_holes_v2 WHERE uid = ?").stepThis(did).dispose();
                database.executeFast("DELETE FROM scheduled_messages_v2 WHERE uid = ?").stepThis(did).dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        };
        if (useQueue) {
            storageQueue.postRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    public void deleteDialog(long did, int messagesOnly) {
        deleteDialog(did, messagesOnly, true);
    }

    // ---------------------------------------------------------------- messages

    /**
     * Stores a page of history that the server returned for the dialog, closing the hole that the
     * page covers: its messages span from its oldest id (or maxId, when loading below it) up to its
     * newest id.
     */
    public void putMessages(TLRPC.messages_Messages messages, long dialogId, int loadType, int maxId, boolean createDialog, int mode, long threadMessageId) {
        storageQueue.postRunnable(() -> {
            try {
                database.beginTransaction();
                putUsersAndChatsInternal(messages.users, messages.chats, false);
                if (!messages.messages.isEmpty()) {
                    putMessagesInternal(messages.messages, false);
                    int minId = Integer.MAX_VALUE;
                    int topId = 0;
                    for (TLRPC.Message message : messages.messages) {
                        if (message.id > 0) {
                            minId = Math.min(minId, message.id);
                            topId = Math.max(topId, message.id);
                        }
                    }
                    if (topId > 0) {
                        int start = maxId > 0 ? Math.min(minId, maxId) : minId;
                        closeHoles("messages_holes", null, dialogId, start, topId);
                        if (createDialog) {
                            updateDialogTop(dialogId, messages.messages);
                        }
                    }
                }
                database.commitTransaction();
            } catch (Exception e) {
                database.commitTransaction();
                checkSQLException(e);
            }
        });
    }

    /** Stores messages that arrived one by one (sent or received), and moves their dialogs to the top. */
    public void putMessages(ArrayList<TLRPC.Message> messages, boolean withTransaction, boolean useQueue) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Runnable runnable = () -> {
            try {
                if (withTransaction) {
                    database.beginTransaction();
                }
                putMessagesInternal(messages, true);
                if (withTransaction) {
                    database.commitTransaction();
                }
            } catch (Exception e) {
                if (withTransaction) {
                    database.commitTransaction();
                }
                checkSQLException(e);
            }
        };
        if (useQueue) {
            storageQueue.postRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    void putMessagesInternal(List<TLRPC.Message> messages, boolean updateDialogs) throws SQLiteException {
        SQLitePreparedStatement state = database.executeFast("REPLACE INTO messages_v2 VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        SQLitePreparedStatement randoms = database.executeFast("REPLACE INTO randoms_v2 VALUES(?, ?, ?)");
        SQLitePreparedStatement media = database.executeFast("REPLACE INTO media_v4 VALUES(?, ?, ?, ?, ?)");
        for (TLRPC.Message message : messages) {
            if (message == null || message instanceof TLRPC.TL_messageEmpty) {
                continue;
            }
            long did = MessageObject.getDialogId(message);
            NativeByteBuffer data = serializeMessage(message);
            state.requery();
            state.bindInteger(1, message.id);
            state.bindLong(2, did);
            state.bindInteger(3, (message.unread ? 0 : 1) | (message.media_unread ? 0 : 2));
            state.bindInteger(4, message.send_state);
            state.bindInteger(5, message.date);
            state.bindByteBuffer(6, data);
            state.bindInteger(7, message.out ? 1 : 0);
            state.bindInteger(8, message.ttl_period);
            state.bindInteger(9, (message.flags & TLRPC.MESSAGE_FLAG_HAS_VIEWS) != 0 ? message.views : 0);
            NativeByteBuffer replyData = null;
            if (message.replyMessage != null) {
                replyData = serializeMessage(message.replyMessage);
                state.bindByteBuffer(10, replyData);
            } else {
                state.bindNull(10);
            }
            state.bindInteger(11, message.stickerVerified == 0 ? 1 : message.stickerVerified == 2 ? 2 : 0);
            state.bindInteger(12, message.mentioned ? 1 : 0);
            state.bindInteger(13, message.forwards);
            NativeByteBuffer repliesData = null;
            if (message.replies != null) {
                repliesData = serialize(message.replies);
                state.bindByteBuffer(14, repliesData);
            } else {
                state.bindNull(14);
            }
            state.bindInteger(15, message.reply_to != null ? message.reply_to.reply_to_top_id : 0);
            state.bindLong(16, message.peer_id != null ? message.peer_id.channel_id : 0);
            state.bindInteger(17, message.reply_to != null ? message.reply_to.reply_to_msg_id : 0);
            NativeByteBuffer customParams = MessageCustomParamsHelper.writeLocalParams(message);
            if (customParams != null) {
                state.bindByteBuffer(18, customParams);
            } else {
                state.bindNull(18);
            }
            state.bindLong(19, message.grouped_id);
            state.step();
            if (replyData != null) {
                replyData.reuse();
            }
            if (repliesData != null) {
                repliesData.reuse();
            }
            if (customParams != null) {
                customParams.reuse();
            }

            if (message.random_id != 0) {
                randoms.requery();
                randoms.bindLong(1, message.random_id);
                randoms.bindInteger(2, message.id);
                randoms.bindLong(3, did);
                randoms.step();
            }
            for (int type : MediaDataController.getMediaTypes(message)) {
                media.requery();
                media.bindInteger(1, message.id);
                media.bindLong(2, did);
                media.bindInteger(3, message.date);
                media.bindInteger(4, type);
                media.bindByteBuffer(5, data);
                media.step();
            }
            data.reuse();
        }
        state.dispose();
        randoms.dispose();
        media.dispose();
        if (updateDialogs) {
            ArrayList<Long> dids = new ArrayList<>();
            for (TLRPC.Message message : messages) {
                long did = MessageObject.getDialogId(message);
                if (!dids.contains(did)) {
                    dids.add(did);
                    updateDialogTop(did, messages);
                }
            }
        }
    }

    private void updateDialogTop(long did, List<TLRPC.Message> messages) throws SQLiteException {
        TLRPC.Message top = null;
        for (TLRPC.Message message : messages) {
            if (MessageObject.getDialogId(message) == did && (top == null || message.date > top.date || message.date == top.date && message.id > top.id)) {
                top = message;
            }
        }
        if (top == null) {
            return;
        }
        SQLiteCursor cursor = database.queryFinalized("SELECT date, unread_count, last_mid FROM dialogs WHERE did = ?", did);
        boolean exists = cursor.next();
        int oldDate = exists ? cursor.intValue(0) : 0;
        int unread = exists ? cursor.intValue(1) : 0;
        int oldMid = exists ? cursor.intValue(2) : 0;
        cursor.dispose();
        if (exists && oldDate > top.date) {
            return;
        }
        if (!top.out && top.unread && !(exists && oldMid == top.id)) {
            unread++;
        }
        if (exists) {
            database.executeFast("UPDATE dialogs SET date = ?, last_mid = ?, unread_count = ? WHERE did = ?").stepThis(top.date, top.id, unread, did).dispose();
        } else {
            database.executeFast("INSERT INTO dialogs(did, date, unread_count, last_mid, inbox_max, outbox_max, pinned, flags, folder_id) VALUES(?, ?, ?, ?, 0, 0, 0, 0, 0)")
                    .stepThis(did, top.date, unread, top.id).dispose();
        }
    }

    static NativeByteBuffer serializeMessage(TLRPC.Message message) {
        NativeByteBuffer calc = new NativeByteBuffer(true);
        message.serializeToStream(calc);
        message.writeAttachPath(calc);
        NativeByteBuffer data = new NativeByteBuffer(calc.length());
        message.serializeToStream(data);
        message.writeAttachPath(data);
        return data;
    }

    /**
     * Takes [start, end] out of the dialog's holes (of one media type when type is given): holes
     * inside the range go, holes across its edges shrink.
     */
    void closeHoles(String table, Integer type, long did, int start, int end) throws SQLiteException {
        boolean media = type != null;
        String typeClause = media ? " AND type = ?" : "";
        ArrayList<int[]> holes = new ArrayList<>();
        ArrayList<Object> args = new ArrayList<>();
        args.add(did);
        if (media) {
            args.add(type);
        }
        for (int value : new int[]{start, end, start, end, start, end}) {
            args.add(value);
        }
        SQLiteCursor cursor = database.queryFinalized("SELECT start, end FROM " + table + " WHERE uid = ?" + typeClause + " AND ((end >= ? AND end <= ?) OR (start >= ? AND start <= ?) OR (start <= ? AND end >= ?))",
                args.toArray());
        while (cursor.next()) {
            holes.add(new int[]{cursor.intValue(0), cursor.intValue(1)});
        }
        cursor.dispose();
        String insert = media ? "REPLACE INTO " + table + " VALUES(?, ?, ?, ?)" : "REPLACE INTO " + table + " VALUES(?, ?, ?)";
        for (int[] hole : holes) {
            if (media) {
                database.executeFast("DELETE FROM " + table + " WHERE uid = ? AND type = ? AND start = ?").stepThis(did, type, hole[0]).dispose();
            } else {
                database.executeFast("DELETE FROM " + table + " WHERE uid = ? AND start = ?").stepThis(did, hole[0]).dispose();
            }
            if (hole[0] < start) {
                database.executeFast(insert).stepThis(media ? new Object[]{did, type, hole[0], start} : new Object[]{did, hole[0], start}).dispose();
            }
            if (hole[1] > end) {
                database.executeFast(insert).stepThis(media ? new Object[]{did, type, end, hole[1]} : new Object[]{did, end, hole[1]}).dispose();
            }
        }
    }

    /** Stores a page of one media type of the dialog and closes the media hole it covers. */
    public void putMediaMessages(long did, ArrayList<TLRPC.Message> messages, int maxId, int minId, int type, boolean topReached) {
        storageQueue.postRunnable(() -> {
            try {
                database.beginTransaction();
                putMessagesInternal(messages, false);
                int min = Integer.MAX_VALUE;
                int max = 0;
                for (TLRPC.Message message : messages) {
                    if (message.id > 0) {
                        min = Math.min(min, message.id);
                        max = Math.max(max, message.id);
                    }
                }
                if (max > 0) {
                    int start = topReached || minId == 0 && messages.size() < 2 ? 1 : min;
                    int end = maxId > 0 ? Math.max(maxId, max) : max;
                    closeHoles("media_holes_v2", type, did, start, end);
                }
                database.commitTransaction();
            } catch (Exception e) {
                database.commitTransaction();
                checkSQLException(e);
            }
        });
    }

    /** The message with its stored custom params (translation) only; null when it is not stored. */
    public TLRPC.Message getMessageWithCustomParamsOnlyInternal(int messageId, long dialogId) {
        TLRPC.Message message = new TLRPC.TL_message();
        try {
            SQLiteCursor cursor = database.queryFinalized("SELECT custom_params FROM messages_v2 WHERE mid = ? AND uid = ?", messageId, dialogId);
            boolean found = false;
            if (cursor.next()) {
                found = true;
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data != null) {
                    MessageCustomParamsHelper.readLocalParams(message, data);
                    data.reuse();
                }
            }
            cursor.dispose();
            if (!found) {
                return null;
            }
        } catch (Exception e) {
            checkSQLException(e);
        }
        return message;
    }

    /** Stores the message's local params (its translation) beside it. */
    public void updateMessageCustomParams(long dialogId, TLRPC.Message message) {
        storageQueue.postRunnable(() -> {
            try {
                SQLitePreparedStatement state = database.executeFast("UPDATE messages_v2 SET custom_params = ? WHERE mid = ? AND uid = ?");
                NativeByteBuffer data = MessageCustomParamsHelper.writeLocalParams(message);
                if (data != null) {
                    state.bindByteBuffer(1, data);
                } else {
                    state.bindNull(1);
                }
                state.bindInteger(2, message.id);
                state.bindLong(3, dialogId);
                state.step();
                if (data != null) {
                    data.reuse();
                }
                state.dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        });
    }

    /** Keeps the voice message's transcription (and its open and final state, set on the message) beside it. */
    public void updateMessageVoiceTranscription(long dialogId, int messageId, String text, TLRPC.Message message) {
        message.voiceTranscription = text;
        updateMessageCustomParams(dialogId, message);
    }

    /** Removes the messages from storage (they were deleted); dialogId 0 means in whichever dialog they are. */
    public void markMessagesAsDeleted(long dialogId, ArrayList<Integer> messages) {
        storageQueue.postRunnable(() -> {
            try {
                ArrayList<Object> values = new ArrayList<>(messages);
                String where = "mid IN(" + placeholders(messages.size()) + ")";
                if (dialogId != 0) {
                    where = "uid = ? AND " + where;
                    values.add(0, dialogId);
                }
                database.executeFast("DELETE FROM messages_v2 WHERE " + where).stepThis(values.toArray()).dispose();
                database.executeFast("DELETE FROM media_v4 WHERE " + where).stepThis(values.toArray()).dispose();
            } catch (Exception e) {
                checkSQLException(e);
            }
        });
    }

    /** The stored message with this id in the dialog; null when it is not stored. */
    public TLRPC.Message getMessage(long dialogId, long messageId) {
        try {
            SQLiteCursor cursor = database.queryFinalized("SELECT data, date, send_state, read_state, custom_params FROM messages_v2 WHERE uid = ? AND mid = ?", dialogId, messageId);
            TLRPC.Message message = null;
            if (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data != null) {
                    message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                    if (message != null) {
                        message.readAttachPath(data, getUserConfig().clientUserId);
                        message.id = (int) messageId;
                        message.date = cursor.intValue(1);
                        message.send_state = cursor.intValue(2);
                        MessageObject.setUnreadFlags(message, cursor.intValue(3));
                        message.dialog_id = dialogId;
                        NativeByteBuffer customParams = cursor.byteBufferValue(4);
                        if (customParams != null) {
                            MessageCustomParamsHelper.readLocalParams(message, customParams);
                        }
                    }
                }
            }
            cursor.dispose();
            return message;
        } catch (Exception e) {
            checkSQLException(e);
        }
        return null;
    }

    /** The newest stored messages of the dialog, up to count, newest first. */
    public ArrayList<TLRPC.Message> getMessagesInternal(long dialogId, int count) {
        ArrayList<TLRPC.Message> result = new ArrayList<>();
        try {
            SQLiteCursor cursor = database.queryFinalized("SELECT data, mid, date, send_state, read_state, custom_params FROM messages_v2 WHERE uid = ? ORDER BY mid DESC LIMIT ?", dialogId, count);
            while (cursor.next()) {
                NativeByteBuffer data = cursor.byteBufferValue(0);
                if (data == null) {
                    continue;
                }
                TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                if (message != null) {
                    message.readAttachPath(data, getUserConfig().clientUserId);
                    message.id = cursor.intValue(1);
                    message.date = cursor.intValue(2);
                    message.send_state = cursor.intValue(3);
                    MessageObject.setUnreadFlags(message, cursor.intValue(4));
                    message.dialog_id = dialogId;
                    NativeByteBuffer customParams = cursor.byteBufferValue(5);
                    if (customParams != null) {
                        MessageCustomParamsHelper.readLocalParams(message, customParams);
                        customParams.reuse();
                    }
                    result.add(message);
                }
                data.reuse();
            }
            cursor.dispose();
        } catch (Exception e) {
            checkSQLException(e);
        }
        return result;
    }
}
