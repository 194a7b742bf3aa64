package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import app.chat.session.ChannelSessionRegistry;

import androidx.collection.LongSparseArray;

import com.google.android.exoplayer2.util.Consumer;

import org.telegram.messenger.browser.Browser;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.Stories.StoriesController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The account's users, chats and dialogs in memory, and the requests that load and change them:
 * dialogs, history pages, full info, usernames, updates that the server pushes.
 */
public class MessagesController extends BaseController {

    public static final int UPDATE_MASK_NAME = 1;
    public static final int UPDATE_MASK_AVATAR = 2;
    public static final int UPDATE_MASK_STATUS = 4;
    public static final int UPDATE_MASK_ALL = UPDATE_MASK_AVATAR | UPDATE_MASK_STATUS | UPDATE_MASK_NAME;

    public static final int DIALOG_FILTER_FLAG_CONTACTS = 0x00000001;
    public static final int DIALOG_FILTER_FLAG_NON_CONTACTS = 0x00000002;
    public static final int DIALOG_FILTER_FLAG_GROUPS = 0x00000004;
    public static final int DIALOG_FILTER_FLAG_CHANNELS = 0x00000008;
    public static final int DIALOG_FILTER_FLAG_BOTS = 0x00000010;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_MUTED = 0x00000020;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_READ = 0x00000040;
    public static final int DIALOG_FILTER_FLAG_EXCLUDE_ARCHIVED = 0x00000080;
    /** The folder of recent chats, whose chats the recent-dialog list picks. */
    public static final int DIALOG_FILTER_FLAG_RECENT = 0x00000100;
    public static final int DIALOG_FILTER_FLAG_ALL_CHATS = DIALOG_FILTER_FLAG_CONTACTS | DIALOG_FILTER_FLAG_NON_CONTACTS | DIALOG_FILTER_FLAG_GROUPS | DIALOG_FILTER_FLAG_CHANNELS | DIALOG_FILTER_FLAG_BOTS;

    /** A folder of chats (a tab of the chats list) chosen by kind and by list. */
    public static class DialogFilter {
        public int id;
        public String name;
        public int flags;
        public int order;
        public String emoticon;
        /** Styles of the name (custom emoji in it). */
        public ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        /** The name's custom emoji are drawn still. */
        public boolean title_noanimate;
        public int color = -1;
        /** The dialogs pinned in this folder, by their place. */
        public LongSparseIntArray pinnedDialogs = new LongSparseIntArray();
        public ArrayList<Long> alwaysShow = new ArrayList<>();
        public ArrayList<Long> neverShow = new ArrayList<>();
        public ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();

        public boolean isRecent() {
            return (flags & DIALOG_FILTER_FLAG_RECENT) != 0;
        }
    }

    /** Told when a history page that a screen asked for has been loaded. */
    public interface MessagesLoadedCallback {
        void onMessagesLoaded(boolean fromCache);

        void onError();
    }

    private static volatile MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    private final ConcurrentHashMap<Long, TLRPC.User> users = new ConcurrentHashMap<>(100, 1.0f, 2);
    private final ConcurrentHashMap<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>(100, 1.0f, 2);
    private final ConcurrentHashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new ConcurrentHashMap<>(10, 1.0f, 2);
    private final ConcurrentHashMap<String, TLObject> objectsByUsernames = new ConcurrentHashMap<>(100, 1.0f, 2);
    private final LongSparseArray<TLRPC.UserFull> fullUsers = new LongSparseArray<>();
    private final LongSparseArray<TLRPC.ChatFull> fullChats = new LongSparseArray<>();
    private final LongSparseArray<ChatObject.Call> groupCalls = new LongSparseArray<>();

    public ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    public LongSparseArray<TLRPC.Dialog> dialogs_dict = new LongSparseArray<>();
    public LongSparseArray<ArrayList<MessageObject>> dialogMessage = new LongSparseArray<>();
    public LongSparseIntArray deletedHistory = new LongSparseIntArray();
    public ArrayList<DialogFilter> dialogFilters = new ArrayList<>();
    public SparseArray<DialogFilter> dialogFiltersById = new SparseArray<>();
    public LongSparseIntArray blockePeers = new LongSparseIntArray();
    private boolean dialogsLoaded;
    private boolean loadingDialogs;
    private boolean loadingBlockedPeers;

    public final AppGlobalConfig config;
    public final UserNameResolver userNameResolver = new UserNameResolver();

    public String linkPrefix = "t.me";
    public String suggestedLangCode = "en";
    public int mapProvider;
    public int downloadPremiumLevel;
    public final ConcurrentHashMap<Long, Integer> onlinePrivacy = new ConcurrentHashMap<>();
    public int dialogFiltersChatsLimitDefault = 100;
    public int dialogFiltersChatsLimitPremium = 200;
    public int dialogFiltersPinnedLimitDefault = 5;
    public int dialogFiltersPinnedLimitPremium = 10;
    public int dialogFiltersLimitDefault = 10;
    public int dialogFiltersLimitPremium = 20;
    public boolean premiumFeaturesBlocked;
    /** The account's country blocks the messenger, so it is reached through a proxy. */
    public boolean blockedCountry;

    public static MessagesController getInstance(int num) {
        MessagesController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesController(num);
                }
            }
        }
        return localInstance;
    }

    public MessagesController(int num) {
        super(num);
        SharedPreferences preferences = getMainSettings();
        linkPrefix = preferences.getString("linkPrefix", "t.me");
        suggestedLangCode = preferences.getString("suggestedLangCode", "en");
        mapProvider = preferences.getInt("mapProvider", 0);
        downloadPremiumLevel = preferences.getInt("downloadPremiumLevel", 0);
        blockedCountry = preferences.getBoolean("blockedCountry", false);
        config = new AppGlobalConfig();
        loadFilters(preferences);
    }

    public static SharedPreferences getMainSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences(account == 0 ? "mainconfig" : "mainconfig" + account, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getNotificationsSettings(int account) {
        return ApplicationLoader.applicationContext.getSharedPreferences(account == 0 ? "Notifications" : "Notifications" + account, Context.MODE_PRIVATE);
    }

    public SharedPreferences getMainSettings() {
        return getMainSettings(currentAccount);
    }

    // ---------------------------------------------------------------- users and chats in memory

    public TLRPC.User getUser(Long id) {
        if (id == null) {
            return null;
        }
        if (id == 0) {
            return getUserConfig().getCurrentUser();
        }
        return users.get(id);
    }

    public TLRPC.Chat getChat(Long id) {
        return id == null ? null : chats.get(id);
    }

    public TLRPC.EncryptedChat getEncryptedChat(Integer id) {
        return id == null ? null : encryptedChats.get(id);
    }

    public void putEncryptedChats(ArrayList<TLRPC.EncryptedChat> chats, boolean fromCache) {
        if (chats == null) {
            return;
        }
        for (TLRPC.EncryptedChat chat : chats) {
            encryptedChats.put(chat.id, chat);
        }
    }

    /** The user or chat whose public username this is, when it is in memory. */
    public TLObject getUserOrChat(String username) {
        if (username == null || username.length() == 0) {
            return null;
        }
        return objectsByUsernames.get(username.toLowerCase(Locale.ROOT));
    }

    public TLObject getUserOrChat(long dialogId) {
        if (DialogObject.isUserDialog(dialogId)) {
            return getUser(dialogId);
        }
        return getChat(-dialogId);
    }

    /** Keeps the user in memory (a fuller copy is not replaced by a min one); true when it was new. */
    public boolean putUser(TLRPC.User user, boolean fromCache) {
        if (user == null) {
            return false;
        }
        TLRPC.User oldUser = users.get(user.id);
        if (oldUser != null && user.min && !oldUser.min) {
            if (user.photo != null) {
                oldUser.photo = user.photo;
            }
            return false;
        }
        if (oldUser != null && !TextUtils.isEmpty(oldUser.username)) {
            objectsByUsernames.remove(oldUser.username.toLowerCase(Locale.ROOT));
        }
        String username = UserObject.getPublicUsername(user);
        if (!TextUtils.isEmpty(username)) {
            objectsByUsernames.put(username.toLowerCase(Locale.ROOT), user);
        }
        users.put(user.id, user);
        if (user.id == getUserConfig().getClientUserId()) {
            getUserConfig().setCurrentUser(user);
            getUserConfig().saveConfig(true);
        }
        return oldUser == null;
    }

    public void putUsers(List<TLRPC.User> users, boolean fromCache) {
        if (users == null || users.isEmpty()) {
            return;
        }
        boolean updateStatus = false;
        for (TLRPC.User user : users) {
            if (putUser(user, fromCache)) {
                updateStatus = true;
            }
        }
        if (updateStatus) {
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_STATUS));
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat == null) {
            return;
        }
        TLRPC.Chat oldChat = chats.get(chat.id);
        if (oldChat != null && chat.min && !oldChat.min) {
            return;
        }
        if (oldChat != null && !TextUtils.isEmpty(oldChat.username)) {
            objectsByUsernames.remove(oldChat.username.toLowerCase(Locale.ROOT));
        }
        String username = ChatObject.getPublicUsername(chat);
        if (!TextUtils.isEmpty(username)) {
            objectsByUsernames.put(username.toLowerCase(Locale.ROOT), chat);
        }
        chats.put(chat.id, chat);
    }

    public void putChats(List<TLRPC.Chat> chats, boolean fromCache) {
        if (chats == null || chats.isEmpty()) {
            return;
        }
        for (TLRPC.Chat chat : chats) {
            putChat(chat, fromCache);
        }
    }

    public TLRPC.UserFull getUserFull(long uid) {
        return fullUsers.get(uid);
    }

    public TLRPC.ChatFull getChatFull(long chatId) {
        return fullChats.get(chatId);
    }

    public boolean isPremiumUser(TLRPC.User currentUser) {
        return !premiumFeaturesBlocked() && currentUser != null && currentUser.premium;
    }

    public boolean premiumFeaturesBlocked() {
        return premiumFeaturesBlocked;
    }

    // ---------------------------------------------------------------- input peers

    public TLRPC.InputPeer getInputPeer(long id) {
        TLRPC.InputPeer inputPeer;
        if (id < 0) {
            TLRPC.Chat chat = getChat(-id);
            if (ChatObject.isChannel(chat)) {
                inputPeer = new TLRPC.TL_inputPeerChannel();
                inputPeer.channel_id = -id;
                inputPeer.access_hash = chat.access_hash;
            } else {
                inputPeer = new TLRPC.TL_inputPeerChat();
                inputPeer.chat_id = -id;
            }
        } else {
            TLRPC.User user = getUser(id);
            if (id == getUserConfig().getClientUserId()) {
                return new TLRPC.TL_inputPeerSelf();
            }
            inputPeer = new TLRPC.TL_inputPeerUser();
            inputPeer.user_id = id;
            if (user != null) {
                inputPeer.access_hash = user.access_hash;
            }
        }
        return inputPeer;
    }

    public TLRPC.InputPeer getInputPeer(TLRPC.Peer peer) {
        return getInputPeer(MessageObject.getPeerId(peer));
    }

    /** The input peer of a user or chat object. */
    public static TLRPC.InputPeer getInputPeer(TLObject userOrChat) {
        if (userOrChat instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) userOrChat;
            TLRPC.InputPeer inputPeer = new TLRPC.TL_inputPeerUser();
            inputPeer.user_id = user.id;
            inputPeer.access_hash = user.access_hash;
            return inputPeer;
        } else if (userOrChat instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) userOrChat;
            TLRPC.InputPeer inputPeer;
            if (ChatObject.isChannel(chat)) {
                inputPeer = new TLRPC.TL_inputPeerChannel();
                inputPeer.channel_id = chat.id;
                inputPeer.access_hash = chat.access_hash;
            } else {
                inputPeer = new TLRPC.TL_inputPeerChat();
                inputPeer.chat_id = chat.id;
            }
            return inputPeer;
        }
        return new TLRPC.TL_inputPeerEmpty();
    }

    public TLRPC.InputUser getInputUser(TLRPC.User user) {
        if (user == null) {
            return new TLRPC.TL_inputUserEmpty();
        }
        if (user.id == getUserConfig().getClientUserId()) {
            return new TLRPC.TL_inputUserSelf();
        }
        TLRPC.InputUser inputUser = new TLRPC.TL_inputUser();
        inputUser.user_id = user.id;
        inputUser.access_hash = user.access_hash;
        return inputUser;
    }

    public TLRPC.InputUser getInputUser(long userId) {
        return getInputUser(getUser(userId));
    }

    public TLRPC.InputChannel getInputChannel(long chatId) {
        TLRPC.Chat chat = getChat(chatId);
        TLRPC.InputChannel inputChannel = new TLRPC.TL_inputChannel();
        inputChannel.channel_id = chatId;
        if (chat != null) {
            inputChannel.access_hash = chat.access_hash;
        }
        return inputChannel;
    }

    // ---------------------------------------------------------------- dialogs

    public TLRPC.Dialog getDialog(long did) {
        return dialogs_dict.get(did);
    }

    /** The dialogs of the folder (0: the main list), pinned first, then newest first. */
    public ArrayList<TLRPC.Dialog> getDialogs(int folderId) {
        ArrayList<TLRPC.Dialog> result = new ArrayList<>();
        for (TLRPC.Dialog dialog : allDialogs) {
            if (dialog.folder_id == folderId) {
                result.add(dialog);
            }
        }
        return result;
    }

    public ArrayList<TLRPC.Dialog> getAllDialogs() {
        return allDialogs;
    }

    /** Loads the dialogs: first those stored, then the server's list, which replaces them. */
    public void loadDialogs(int folderId, int offset, int count, boolean fromCache) {
        if (loadingDialogs) {
            return;
        }
        loadingDialogs = true;
        if (fromCache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                TLRPC.messages_Dialogs stored = getMessagesStorage().loadDialogsInternal();
                AndroidUtilities.runOnUIThread(() -> {
                    processDialogs(stored, true);
                    loadingDialogs = false;
                    loadDialogs(folderId, offset, count, false);
                });
            });
            return;
        }
        TLRPC.TL_messages_getDialogs req = new TLRPC.TL_messages_getDialogs();
        req.limit = count;
        req.folder_id = folderId;
        req.offset_peer = new TLRPC.TL_inputPeerEmpty();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingDialogs = false;
            if (response instanceof TLRPC.messages_Dialogs) {
                TLRPC.messages_Dialogs res = (TLRPC.messages_Dialogs) response;
                getMessagesStorage().putDialogs(res);
                processDialogs(res, false);
            }
        }));
    }

    private void processDialogs(TLRPC.messages_Dialogs res, boolean fromCache) {
        putUsers(res.users, fromCache);
        putChats(res.chats, fromCache);
        HashMap<Long, TLRPC.User> usersDict = new HashMap<>();
        for (TLRPC.User u : res.users) {
            usersDict.put(u.id, u);
        }
        HashMap<Long, TLRPC.Chat> chatsDict = new HashMap<>();
        for (TLRPC.Chat c : res.chats) {
            chatsDict.put(c.id, c);
        }
        if (!fromCache) {
            allDialogs.clear();
            dialogs_dict.clear();
        }
        for (TLRPC.Dialog dialog : res.dialogs) {
            long did = MessageObject.getPeerId(dialog.peer);
            if (did == 0) {
                did = dialog.id;
            }
            dialog.id = did;
            TLRPC.Dialog old = dialogs_dict.get(did);
            if (old != null) {
                allDialogs.remove(old);
            }
            dialogs_dict.put(did, dialog);
            allDialogs.add(dialog);
        }
        for (TLRPC.Message message : res.messages) {
            long did = MessageObject.getDialogId(message);
            TLRPC.Dialog dialog = dialogs_dict.get(did);
            if (dialog != null && dialog.top_message == message.id) {
                dialog.last_message_date = message.date;
                ArrayList<MessageObject> list = new ArrayList<>();
                list.add(new MessageObject(currentAccount, message, usersDict, chatsDict, false, false));
                dialogMessage.put(did, list);
            }
        }
        sortDialogs();
        dialogsLoaded = true;
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    private void sortDialogs() {
        Collections.sort(allDialogs, (d1, d2) -> {
            if (d1.pinned != d2.pinned) {
                return d1.pinned ? -1 : 1;
            }
            return Integer.compare(d2.last_message_date, d1.last_message_date);
        });
    }

    public boolean isDialogMuted(long dialogId, long topicId) {
        SharedPreferences preferences = getNotificationsSettings(currentAccount);
        String key = dialogId + (topicId != 0 ? "_" + topicId : "");
        int muteType = preferences.getInt("notify2_" + key, -1);
        if (muteType == 2) {
            return true;
        } else if (muteType == 3) {
            int untilTime = preferences.getInt("notifyuntil_" + key, 0);
            return untilTime >= getConnectionsManager().getCurrentTime();
        }
        return false;
    }

    /** Marks the dialog read up to maxPositiveId (locally and on the server). */
    public void markDialogAsRead(long dialogId, int maxPositiveId, int maxNegativeId, int maxDate, boolean popup, long threadId, int countDiff, boolean readNow, int scheduledCount) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null) {
            if (dialog.read_inbox_max_id >= maxPositiveId && dialog.unread_count == 0) {
                return;
            }
            dialog.read_inbox_max_id = Math.max(dialog.read_inbox_max_id, maxPositiveId);
            dialog.unread_count = countDiff > 0 ? Math.max(0, dialog.unread_count - countDiff) : 0;
            getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
        }
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                getMessagesStorage().getDatabase().executeFast("UPDATE messages_v2 SET read_state = read_state | 1 WHERE uid = ? AND mid <= ? AND mid > 0 AND out = 0")
                        .stepThis(dialogId, maxPositiveId).dispose();
                getMessagesStorage().getDatabase().executeFast("UPDATE dialogs SET unread_count = 0, inbox_max = ? WHERE did = ?")
                        .stepThis(maxPositiveId, dialogId).dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
        if (maxPositiveId > 0 && !DialogObject.isEncryptedDialog(dialogId)) {
            TLRPC.InputPeer peer = getInputPeer(dialogId);
            if (peer instanceof TLRPC.TL_inputPeerChannel) {
                TLRPC.TL_channels_readHistory req = new TLRPC.TL_channels_readHistory();
                req.channel = getInputChannel(-dialogId);
                req.max_id = maxPositiveId;
                getConnectionsManager().sendRequest(req, null);
            } else {
                TLRPC.TL_messages_readHistory req = new TLRPC.TL_messages_readHistory();
                req.peer = peer;
                req.max_id = maxPositiveId;
                getConnectionsManager().sendRequest(req, null);
            }
        }
    }

    /** Deletes the dialog (onlyHistory 0) or clears its history (1), on the server and locally. */
    public void deleteDialog(long did, int onlyHistory, boolean revoke) {
        TLRPC.Dialog dialog = dialogs_dict.get(did);
        if (onlyHistory == 0 && dialog != null) {
            allDialogs.remove(dialog);
            dialogs_dict.remove(did);
        }
        dialogMessage.remove(did);
        TLRPC.Dialog current = dialogs_dict.get(did);
        if (current != null) {
            deletedHistory.put(did, current.top_message);
        }
        getMessagesStorage().deleteDialog(did, onlyHistory, true);
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
        if (DialogObject.isEncryptedDialog(did)) {
            return;
        }
        TLRPC.InputPeer peer = getInputPeer(did);
        if (peer instanceof TLRPC.TL_inputPeerChannel && onlyHistory == 0) {
            TLRPC.Chat chat = getChat(-did);
            if (chat != null && !chat.creator) {
                deleteParticipantFromChat(-did, getUserConfig().getCurrentUser(), null, false, revoke);
            }
            return;
        }
        TLRPC.TL_messages_deleteHistory req = new TLRPC.TL_messages_deleteHistory();
        req.peer = peer;
        req.max_id = 0;
        req.just_clear = onlyHistory != 0;
        req.revoke = revoke;
        getConnectionsManager().sendRequest(req, null);
    }

    /**
     * Deletes these messages of the dialog, locally and on the server: in a channel (channelId, else the
     * dialog's) for everyone, elsewhere for everyone with forAll. Scheduled messages and the random ids of
     * secret chats stay local.
     */
    public void deleteMessages(ArrayList<Integer> messages, ArrayList<Long> randoms, TLRPC.EncryptedChat encryptedChat, long dialogId, int channelId, boolean forAll, int scheduled) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>(messages);
        getMessagesStorage().markMessagesAsDeleted(dialogId, ids);
        getNotificationCenter().postNotificationName(NotificationCenter.messagesDeleted, ids, channelId != 0 ? (long) channelId : DialogObject.isChatDialog(dialogId) && ChatObject.isChannel(getChat(-dialogId)) ? -dialogId : 0L, scheduled != 0);
        if (scheduled != 0 || encryptedChat != null || DialogObject.isEncryptedDialog(dialogId)) {
            return;
        }
        TLRPC.InputPeer peer = getInputPeer(channelId != 0 ? -channelId : dialogId);
        if (peer instanceof TLRPC.TL_inputPeerChannel) {
            TLRPC.TL_channels_deleteMessages req = new TLRPC.TL_channels_deleteMessages();
            req.channel = getInputChannel(peer.channel_id);
            req.id = ids;
            getConnectionsManager().sendRequest(req, null);
        } else {
            TLRPC.TL_messages_deleteMessages req = new TLRPC.TL_messages_deleteMessages();
            req.revoke = forAll;
            req.id = ids;
            getConnectionsManager().sendRequest(req, null);
        }
    }

    /** Removes the user from the chat (leaves it, when the user is this account's). */
    public void deleteParticipantFromChat(long chatId, TLRPC.User user, TLRPC.ChatFull info, boolean forceDelete, boolean revoke) {
        if (user == null) {
            return;
        }
        TLRPC.Chat chat = getChat(chatId);
        boolean self = user.id == getUserConfig().getClientUserId();
        TLObject request;
        if (ChatObject.isChannel(chat)) {
            if (self) {
                TLRPC.TL_channels_leaveChannel req = new TLRPC.TL_channels_leaveChannel();
                req.channel = getInputChannel(chatId);
                request = req;
            } else {
                TLRPC.TL_channels_editBanned req = new TLRPC.TL_channels_editBanned();
                req.channel = getInputChannel(chatId);
                req.participant = getInputPeer(user.id);
                req.banned_rights = new TLRPC.TL_chatBannedRights();
                req.banned_rights.view_messages = true;
                req.banned_rights.send_messages = true;
                request = req;
            }
        } else {
            TLRPC.TL_messages_deleteChatUser req = new TLRPC.TL_messages_deleteChatUser();
            req.chat_id = chatId;
            req.user_id = getInputUser(user);
            req.revoke_history = revoke;
            request = req;
        }
        if (self && chat != null) {
            chat.left = true;
            deleteDialog(-chatId, 0, revoke);
        }
        getConnectionsManager().sendRequest(request, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
        });
    }

    /** Moves the dialog into the folder (1: archive). */
    public int addDialogToFolder(long dialogId, int folderId, int pinnedNum, long taskId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog == null) {
            return 0;
        }
        dialog.folder_id = folderId;
        TLRPC.TL_folders_editPeerFolders req = new TLRPC.TL_folders_editPeerFolders();
        TLRPC.TL_inputFolderPeer folderPeer = new TLRPC.TL_inputFolderPeer();
        folderPeer.folder_id = folderId;
        folderPeer.peer = getInputPeer(dialogId);
        req.folder_peers.add(folderPeer);
        getConnectionsManager().sendRequest(req, null);
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                getMessagesStorage().getDatabase().executeFast("UPDATE dialogs SET folder_id = ? WHERE did = ?").stepThis(folderId, dialogId).dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
        return 0;
    }

    // ---------------------------------------------------------------- filters

    private void loadFilters(SharedPreferences preferences) {
        String saved = preferences.getString("dialogFilters", null);
        if (TextUtils.isEmpty(saved)) {
            return;
        }
        for (String line : saved.split("\n")) {
            String[] parts = line.split("\t", -1);
            if (parts.length < 4) {
                continue;
            }
            DialogFilter filter = new DialogFilter();
            filter.id = Utilities.parseInt(parts[0]);
            filter.flags = Utilities.parseInt(parts[1]);
            filter.order = Utilities.parseInt(parts[2]);
            filter.name = parts[3];
            dialogFilters.add(filter);
            dialogFiltersById.put(filter.id, filter);
        }
    }

    /** Saves the folders (as the user arranged them) and asks the screens to show them. */
    public void updateRecentFilter() {
        StringBuilder builder = new StringBuilder();
        for (DialogFilter filter : dialogFilters) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(filter.id).append('\t').append(filter.flags).append('\t').append(filter.order).append('\t').append(filter.name == null ? "" : filter.name.replace('\t', ' ').replace('\n', ' '));
        }
        getMainSettings().edit().putString("dialogFilters", builder.toString()).apply();
        getNotificationCenter().postNotificationName(NotificationCenter.dialogFiltersUpdated);
    }

    private DialogFilter findRecentFilter() {
        for (DialogFilter filter : dialogFilters) {
            if (filter.isRecent()) {
                return filter;
            }
        }
        return null;
    }

    /** Puts the folder of recent chats first among the folders, once. */
    public void addRecentFilter() {
        if (findRecentFilter() != null) {
            return;
        }
        DialogFilter filter = new DialogFilter();
        filter.flags = DIALOG_FILTER_FLAG_RECENT;
        while (dialogFiltersById.get(filter.id) != null || filter.id < 2) {
            filter.id++;
        }
        for (DialogFilter other : dialogFilters) {
            other.order++;
        }
        dialogFilters.add(0, filter);
        dialogFiltersById.put(filter.id, filter);
        updateRecentFilter();
    }

    public void removeRecentFilter() {
        DialogFilter filter = findRecentFilter();
        if (filter == null) {
            return;
        }
        dialogFilters.remove(filter);
        dialogFiltersById.remove(filter.id);
        updateRecentFilter();
    }

    /** The recent chats' limits changed: the folder drops the chats it held until the list fills it again. */
    public void resetRecentFilter() {
        DialogFilter filter = findRecentFilter();
        if (filter == null) {
            return;
        }
        filter.dialogs.clear();
        updateRecentFilter();
    }

    // ---------------------------------------------------------------- history

    public void removeDeletedMessagesFromArray(long dialogId, ArrayList<TLRPC.Message> messages) {
        int maxDeletedId = deletedHistory.get(dialogId, 0);
        if (maxDeletedId == 0) {
            return;
        }
        for (int a = 0, N = messages.size(); a < N; a++) {
            TLRPC.Message message = messages.get(a);
            if (message.id <= maxDeletedId) {
                messages.remove(a);
                a--;
                N--;
            }
        }
    }

    /**
     * Loads a page of the dialog's history (from storage, or from the server with fromCache
     * false) and posts it as messagesDidLoad to the screen of classGuid.
     */
    public void loadMessages(long dialogId, long mergeDialogId, boolean loadInfo, int count, int maxId, int offsetDate, boolean fromCache, int minDate, int classGuid,
                             int loadType, int lastMessageId, int mode, long threadMessageId, int replyFirstUnread, int loadIndex, int firstUnread,
                             int unreadCount, boolean isTopic, int fromId, boolean processMessages) {
        if (fromCache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.Message> stored = getMessagesStorage().getMessagesInternal(dialogId, Math.max(count, 1) + (maxId > 0 ? 1000 : 0));
                TLRPC.TL_messages_messages res = new TLRPC.TL_messages_messages();
                for (TLRPC.Message message : stored) {
                    if ((maxId == 0 || message.id < maxId) && (minDate == 0 || message.date >= minDate) && res.messages.size() < count) {
                        res.messages.add(message);
                    }
                }
                ArrayList<Long> userIds = new ArrayList<>();
                for (TLRPC.Message message : res.messages) {
                    long from = MessageObject.getFromChatId(message);
                    if (from > 0 && !userIds.contains(from)) {
                        userIds.add(from);
                    }
                }
                res.users.addAll(getMessagesStorage().getUsers(userIds));
                AndroidUtilities.runOnUIThread(() -> processLoadedMessages(res, res.messages.size(), dialogId, mergeDialogId, count, maxId, offsetDate, true, classGuid,
                        firstUnread, lastMessageId, unreadCount, 0, loadType, false, mode, (int) threadMessageId, loadIndex, true, 0, true, isTopic, null));
            });
            return;
        }
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = getInputPeer(dialogId);
        req.limit = count;
        req.offset_id = maxId;
        req.offset_date = offsetDate;
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.messages_Messages) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                removeDeletedMessagesFromArray(dialogId, res.messages);
                getMessagesStorage().putMessages(res, dialogId, loadType, maxId, true, mode, threadMessageId);
                AndroidUtilities.runOnUIThread(() -> processLoadedMessages(res, res.messages.size(), dialogId, mergeDialogId, count, maxId, offsetDate, false, classGuid,
                        firstUnread, lastMessageId, unreadCount, 0, loadType, res.messages.size() < count, mode, (int) threadMessageId, loadIndex, false, 0, true, isTopic, null));
            } else {
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.loadingMessagesFailed, classGuid, req, error));
            }
        });
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Turns a loaded page into message objects and posts messagesDidLoad(dialogId, count, objects,
     * isCache, firstUnread, lastMessageId, unreadCount, lastDate, loadType, isEnd, classGuid,
     * loadIndex, maxId, mentionsCount, mode).
     */
    public void processLoadedMessages(TLRPC.messages_Messages messagesRes, int resCount, long dialogId, long mergeDialogId, int count, int maxId, int offsetDate,
                                      boolean isCache, int classGuid, int firstUnread, int lastMessageId, int unreadCount, int lastDate, int loadType,
                                      boolean isEnd, int mode, int threadMessageId, int loadIndex, boolean queryFromServer, int mentionsCount,
                                      boolean needProcess, boolean isTopic, Runnable onProcessed) {
        putUsers(messagesRes.users, isCache);
        putChats(messagesRes.chats, isCache);
        HashMap<Long, TLRPC.User> usersDict = new HashMap<>();
        for (TLRPC.User u : messagesRes.users) {
            usersDict.put(u.id, u);
        }
        HashMap<Long, TLRPC.Chat> chatsDict = new HashMap<>();
        for (TLRPC.Chat c : messagesRes.chats) {
            chatsDict.put(c.id, c);
        }
        ArrayList<MessageObject> objects = new ArrayList<>();
        for (TLRPC.Message message : messagesRes.messages) {
            message.dialog_id = dialogId;
            objects.add(new MessageObject(currentAccount, message, usersDict, chatsDict, true, true));
        }
        if (isCache && objects.isEmpty() && !isEnd) {
            loadMessages(dialogId, mergeDialogId, false, count, maxId, offsetDate, false, 0, classGuid, loadType, lastMessageId, mode, threadMessageId,
                    0, loadIndex, firstUnread, unreadCount, isTopic, 0, needProcess);
            return;
        }
        getNotificationCenter().postNotificationName(NotificationCenter.messagesDidLoad, dialogId, count, objects, isCache, firstUnread, lastMessageId, unreadCount,
                lastDate, loadType, isEnd, classGuid, loadIndex, maxId, mentionsCount, mode);
        // A cache page shorter than asked: the server gives the messages older than the oldest cached one.
        if (isCache && resCount < count && !isEnd) {
            int oldestId = maxId;
            for (MessageObject object : objects) {
                if (object.getId() > 0 && (oldestId == 0 || object.getId() < oldestId)) {
                    oldestId = object.getId();
                }
            }
            loadMessages(dialogId, mergeDialogId, false, count, oldestId, offsetDate, false, 0, classGuid, loadType, lastMessageId, mode, threadMessageId,
                    0, loadIndex, firstUnread, unreadCount, isTopic, 0, needProcess);
        }
        if (onProcessed != null) {
            onProcessed.run();
        }
    }

    // ---------------------------------------------------------------- updates

    /** Applies what the server pushed or answered: new and edited messages, users and chats. */
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        if (updates == null) {
            return;
        }
        putUsers(updates.users, false);
        for (TLRPC.Chat chat : updates.chats) {
            // A group joined now goes to the account's video source list.
            TLRPC.Chat held = chats.get(chat.id);
            if (!chat.min && ChatObject.isInChat(chat) && (held == null || !ChatObject.isInChat(held))) {
                AndroidUtilities.runOnUIThread(() -> ChannelSessionRegistry.INSTANCE.getSession(currentAccount).enqueueChat(chat, true, true));
            }
        }
        putChats(updates.chats, false);
        getMessagesStorage().putUsersAndChats(updates.users, updates.chats, true, true);
        ArrayList<TLRPC.Update> list = new ArrayList<>(updates.updates);
        if (updates.update != null) {
            list.add(updates.update);
        }
        ArrayList<TLRPC.Message> newMessages = new ArrayList<>();
        for (TLRPC.Update update : list) {
            if (update instanceof TLRPC.TL_updateNewMessage || update instanceof TLRPC.TL_updateNewChannelMessage || update instanceof TLRPC.TL_updateEditMessage) {
                TLRPC.Message message = update.message;
                if (message != null) {
                    if (message.from_id != null && message.from_id.user_id == getUserConfig().getClientUserId()) {
                        message.out = true;
                    }
                    message.unread = !message.out;
                    newMessages.add(message);
                }
            } else if (update instanceof TLRPC.TL_updateDeleteMessages) {
                getMessagesStorage().markMessagesAsDeleted(0, update.messages);
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.messagesDeleted, update.messages, 0L, false));
            } else if (update instanceof TLRPC.TL_updateLoginToken) {
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.updateLoginToken));
            }
        }
        if (!newMessages.isEmpty()) {
            getMessagesStorage().putMessages(newMessages, true, true);
            AndroidUtilities.runOnUIThread(() -> {
                HashMap<Long, ArrayList<MessageObject>> byDialog = new HashMap<>();
                for (TLRPC.Message message : newMessages) {
                    long did = MessageObject.getDialogId(message);
                    MessageObject messageObject = new MessageObject(currentAccount, message, true, true);
                    ArrayList<MessageObject> objects = byDialog.get(did);
                    if (objects == null) {
                        byDialog.put(did, objects = new ArrayList<>());
                    }
                    objects.add(messageObject);
                    updateDialogTop(did, messageObject);
                }
                for (HashMap.Entry<Long, ArrayList<MessageObject>> entry : byDialog.entrySet()) {
                    getNotificationCenter().postNotificationName(NotificationCenter.didReceiveNewMessages, entry.getKey(), entry.getValue(), false);
                }
                sortDialogs();
                getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
            });
        }
    }

    private void updateDialogTop(long did, MessageObject messageObject) {
        TLRPC.Dialog dialog = dialogs_dict.get(did);
        if (dialog == null) {
            dialog = new TLRPC.TL_dialog();
            dialog.id = did;
            dialog.peer = MessagesStorage.peerFor(did);
            dialogs_dict.put(did, dialog);
            allDialogs.add(dialog);
        }
        if (messageObject.getId() >= dialog.top_message || messageObject.getId() < 0) {
            dialog.top_message = messageObject.getId();
            dialog.last_message_date = messageObject.messageOwner.date;
            ArrayList<MessageObject> list = new ArrayList<>();
            list.add(messageObject);
            dialogMessage.put(did, list);
        }
        if (!messageObject.isOut() && messageObject.isUnread()) {
            dialog.unread_count++;
        }
    }

    // ---------------------------------------------------------------- full info

    /** Loads the user's full info (from the server when force or not held) and hands it to callback. */
    public void loadFullUser(TLRPC.User user, int classGuid, boolean force, Utilities.Callback<TLRPC.UserFull> callback) {
        if (user == null) {
            if (callback != null) {
                callback.run(null);
            }
            return;
        }
        TLRPC.UserFull held = fullUsers.get(user.id);
        if (held != null && !force) {
            if (callback != null) {
                callback.run(held);
            }
            return;
        }
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = getInputUser(user);
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            TLRPC.UserFull userFull = null;
            if (response instanceof TLRPC.TL_users_userFull) {
                TLRPC.TL_users_userFull res = (TLRPC.TL_users_userFull) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                userFull = res.full_user;
                fullUsers.put(user.id, userFull);
                getMessagesStorage().updateUserInfo(userFull, false);
            }
            if (callback != null) {
                callback.run(userFull);
            }
        }));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    public void loadFullUser(TLRPC.User user, int classGuid, boolean force) {
        loadFullUser(user, classGuid, force, null);
    }

    /** The voice chat of the chat; with load, it is fetched first and onLoad runs once it is known. */
    public ChatObject.Call getGroupCall(long chatId, boolean load) {
        return getGroupCall(chatId, load, null);
    }

    public ChatObject.Call getGroupCall(long chatId, boolean load, Runnable onLoad) {
        ChatObject.Call call = groupCalls.get(chatId);
        if (call != null || !load) {
            if (onLoad != null) {
                onLoad.run();
            }
            return call;
        }
        TLRPC.ChatFull chatFull = getChatFull(chatId);
        if (chatFull == null || chatFull.call == null) {
            if (onLoad != null) {
                onLoad.run();
            }
            return null;
        }
        TLRPC.TL_phone_getGroupCall req = new TLRPC.TL_phone_getGroupCall();
        req.call = chatFull.call;
        req.limit = 20;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_phone_groupCall) {
                TLRPC.TL_phone_groupCall res = (TLRPC.TL_phone_groupCall) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                ChatObject.Call newCall = new ChatObject.Call();
                newCall.call = res.call;
                newCall.chatId = chatId;
                newCall.currentAccount = currentAccount;
                groupCalls.put(chatId, newCall);
            }
            if (onLoad != null) {
                onLoad.run();
            }
        }));
        return null;
    }

    public String getRestrictionReason(ArrayList<TLRPC.TL_restrictionReason> reasons) {
        if (reasons == null || reasons.isEmpty()) {
            return null;
        }
        for (TLRPC.TL_restrictionReason reason : reasons) {
            if ("all".equals(reason.platform) || "android".equals(reason.platform)) {
                return reason.text;
            }
        }
        return null;
    }

    /** Whether the chat that args name may be opened; a restricted chat shows why and is not. */
    public boolean checkCanOpenChat(Bundle bundle, BaseFragment fragment) {
        if (bundle == null || fragment == null) {
            return true;
        }
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        long userId = bundle.getLong("user_id", 0);
        long chatId = bundle.getLong("chat_id", 0);
        if (userId != 0) {
            user = getUser(userId);
        } else if (chatId != 0) {
            chat = getChat(chatId);
        }
        if (user == null && chat == null) {
            return true;
        }
        String reason = getRestrictionReason(chat != null ? chat.restriction_reason : user.restriction_reason);
        if (reason != null) {
            if (fragment.getParentActivity() != null) {
                new android.app.AlertDialog.Builder(fragment.getParentActivity()).setMessage(reason).setPositiveButton(android.R.string.ok, null).show();
            }
            return false;
        }
        return true;
    }

    /** Opens the chat or profile of the username, resolving it first when it is not held. */
    public void openByUserName(String username, BaseFragment fragment, int type, Browser.Progress progress) {
        if (username == null || fragment == null) {
            return;
        }
        TLObject object = getUserOrChat(username);
        if (object != null) {
            openChatOrProfile(object, fragment, type);
            return;
        }
        if (progress != null) {
            progress.init();
        }
        TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
        req.username = username;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (progress != null) {
                progress.end();
            }
            if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                getMessagesStorage().putUsersAndChats(res.users, res.chats, false, true);
                openChatOrProfile(getUserOrChat(MessageObject.getPeerId(res.peer)), fragment, type);
            } else if (fragment.getParentActivity() != null) {
                android.widget.Toast.makeText(fragment.getParentActivity(), LocaleController.getString("NoUsernameFound"), android.widget.Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void openChatOrProfile(TLObject object, BaseFragment fragment, int type) {
        if (object == null) {
            return;
        }
        Bundle args = new Bundle();
        if (object instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) object;
            args.putLong("user_id", user.id);
            if (type == 0 && !user.bot) {
                fragment.presentFragment(new ProfileActivity(args));
                return;
            }
        } else {
            args.putLong("chat_id", ((TLRPC.Chat) object).id);
        }
        if (checkCanOpenChat(args, fragment)) {
            fragment.presentFragment(new ChatActivity(args));
        }
    }

    /** Loads the users and chats this account has blocked (reset drops what is held first). */
    public void getBlockedPeers(boolean reset) {
        if (!getUserConfig().isClientActivated() || loadingBlockedPeers) {
            return;
        }
        loadingBlockedPeers = true;
        TLRPC.TL_contacts_getBlocked req = new TLRPC.TL_contacts_getBlocked();
        req.offset = reset ? 0 : blockePeers.size();
        req.limit = 100;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingBlockedPeers = false;
            if (response instanceof TLRPC.contacts_Blocked) {
                TLRPC.contacts_Blocked res = (TLRPC.contacts_Blocked) response;
                putUsers(res.users, false);
                putChats(res.chats, false);
                if (reset) {
                    blockePeers.clear();
                }
                for (TLRPC.TL_peerBlocked blocked : res.blocked) {
                    blockePeers.put(MessageObject.getPeerId(blocked.peer_id), 1);
                }
            }
        }));
    }

    /** Sets this account's emoji status (null clears it) and tells the server. */
    public void updateEmojiStatus(TLRPC.EmojiStatus newStatus, Object gift) {
        TLRPC.TL_account_updateEmojiStatus req = new TLRPC.TL_account_updateEmojiStatus();
        req.emoji_status = newStatus != null ? newStatus : new TLRPC.TL_emojiStatusEmpty();
        TLRPC.User user = getUserConfig().getCurrentUser();
        if (user != null) {
            user.emoji_status = req.emoji_status;
            getUserConfig().saveConfig(true);
            getNotificationCenter().postNotificationName(NotificationCenter.userEmojiStatusUpdated, user);
        }
        getConnectionsManager().sendRequest(req, null);
    }

    /** Signs this account out: tells the server (type 1) and forgets the account's data. */
    public void performLogout(int type) {
        if (type == 1) {
            TLRPC.TL_auth_logOut req = new TLRPC.TL_auth_logOut();
            getConnectionsManager().sendRequest(req, null);
        }
        users.clear();
        chats.clear();
        objectsByUsernames.clear();
        allDialogs.clear();
        dialogs_dict.clear();
        dialogMessage.clear();
        fullUsers.clear();
        fullChats.clear();
        dialogsLoaded = false;
        getMessagesStorage().cleanup();
        getContactsController().cleanup();
        getUserConfig().clearConfig();
        getNotificationCenter().postNotificationName(NotificationCenter.refreshSettingAccount);
        getNotificationCenter().postNotificationName(NotificationCenter.appDidLogout);
    }

    public StoriesController getStoriesController() {
        return StoriesController.getInstance(currentAccount);
    }

    public UserNameResolver getUserNameResolver() {
        return userNameResolver;
    }

    /**
     * Finds who a username (or, for digits, a phone number) belongs to: the peer's dialog id
     * (users positive, chats negative), or null when no one has it.
     */
    public class UserNameResolver {

        private final HashMap<String, Long> resolvedCache = new HashMap<>();
        private final HashMap<String, ArrayList<Consumer<Long>>> resolvingConsumers = new HashMap<>();

        public void resolve(String username, Consumer<Long> resolveConsumer) {
            if (username == null) {
                resolveConsumer.accept(null);
                return;
            }
            String key = username.toLowerCase(Locale.ROOT);
            Long cached = resolvedCache.get(key);
            if (cached != null) {
                resolveConsumer.accept(cached);
                return;
            }
            ArrayList<Consumer<Long>> consumers = resolvingConsumers.get(key);
            if (consumers != null) {
                consumers.add(resolveConsumer);
                return;
            }
            consumers = new ArrayList<>();
            consumers.add(resolveConsumer);
            resolvingConsumers.put(key, consumers);
            TLObject req;
            if (AndroidUtilities.isNumeric(username)) {
                TLRPC.TL_contacts_resolvePhone resolvePhone = new TLRPC.TL_contacts_resolvePhone();
                resolvePhone.phone = username;
                req = resolvePhone;
            } else {
                TLRPC.TL_contacts_resolveUsername resolveUsername = new TLRPC.TL_contacts_resolveUsername();
                resolveUsername.username = username;
                req = resolveUsername;
            }
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                ArrayList<Consumer<Long>> waiting = resolvingConsumers.remove(key);
                Long result = null;
                if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                    TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
                    putUsers(res.users, false);
                    putChats(res.chats, false);
                    getMessagesStorage().putUsersAndChats(res.users, res.chats, false, true);
                    result = MessageObject.getPeerId(res.peer);
                    resolvedCache.put(key, result);
                }
                if (waiting != null) {
                    for (Consumer<Long> consumer : waiting) {
                        consumer.accept(result);
                    }
                }
            }));
        }

        public void clearCache() {
            resolvedCache.clear();
        }
    }
}
