package org.telegram.tgnet.server;

import android.util.Log;

import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.tgnet.tl.TL_stories;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Supplier;

/**
 * Stand-in for the messenger's server, which ConnectionsManager talks to (a host, not rebuilt). It
 * runs in this process with no network and keeps its state in memory: users and their sessions,
 * contacts, privacy settings, chats, channels and their messages, as requests create them. Each
 * request arrives in the TL wire format and is answered in it from that state; a request type that
 * it does not know gets error 400 INPUT_METHOD_INVALID.
 */
public final class MessengerServer {

    private static final String TAG = "MessengerServer";
    private static final MessengerServer instance = new MessengerServer();

    public static MessengerServer getInstance() {
        return instance;
    }

    /** An answer that is a TL_error. */
    static final class ServerError extends RuntimeException {
        final int code;

        ServerError(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** Receives the updates that the server pushes to a session, in the TL wire format. */
    public interface UpdatesListener {
        void onUpdates(byte[] updates);
    }

    private interface Route {
        TLObject answer(Session session, SerializedData stream);
    }

    static final class Session {
        long userId;
        UpdatesListener listener;
        String phone;
        String phoneCodeHash;
        String phoneCode;
        byte[] loginToken;
        final Map<Long, java.util.TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    }

    static final class UserRec {
        long id;
        long accessHash;
        String phone;
        String firstName = "";
        String lastName = "";
        String username;
        String about;
        /** A bot's token, which signs the init data of its web app; null for people. */
        String botToken;
        /** When the user signed up (unix seconds). */
        int date;
        /** When the user's last request came (unix seconds), which others see as his last seen. */
        int wasOnline;
        final Set<Long> contacts = new HashSet<>();
        final Set<Long> translationsDisabled = new HashSet<>();
        final Map<String, ArrayList<TLRPC.PrivacyRule>> privacy = new HashMap<>();
        TLRPC.TL_globalPrivacySettings globalPrivacy = new TLRPC.TL_globalPrivacySettings();
        TLRPC.EmojiStatus emojiStatus;
        final Set<Long> blocked = new HashSet<>();
        /** Messages of private chats and groups that this user deleted for himself alone. */
        final Set<Integer> deletedIds = new HashSet<>();
        /** Per dialog: the last incoming message read, the last message cleared away, the folder. */
        final Map<Long, Integer> readInboxMaxId = new HashMap<>();
        final Map<Long, Integer> clearedMaxId = new HashMap<>();
        final Map<Long, Integer> folders = new HashMap<>();
    }

    static final class ChatRec {
        long id;
        long accessHash;
        boolean channel;
        boolean megagroup;
        String title;
        String username;
        String about = "";
        /** The chat blocks forwarding and saving: its messages are served with noforwards. */
        boolean noforwards;
        long creatorId;
        int date;
        int lastMessageId;
        final Set<Long> members = new HashSet<>();
        final Set<Long> admins = new HashSet<>();
    }

    /** A message as the server keeps it; peer is the user, chat or channel it was sent to. */
    static final class MessageRec {
        int id;
        long fromId;
        TLRPC.Peer peer;
        int date;
        int editDate;
        String text = "";
        ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        TLRPC.MessageMedia media;
        TL_iv.RichMessage richMessage;
        int replyToId;
        long groupedId;
        long fwdFromId;
        int fwdDate;
        TLRPC.ReplyMarkup replyMarkup;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Route> routes = new HashMap<>();
    private final Set<Integer> withoutLogin = new HashSet<>();
    private final Map<Long, Session> sessions = new HashMap<>();
    private final Map<Long, UserRec> users = new LinkedHashMap<>();
    private final Map<Long, ChatRec> chats = new LinkedHashMap<>();
    /** Messages of private chats and groups share one id sequence; each channel has its own. */
    private final ArrayList<MessageRec> messages = new ArrayList<>();
    private final Map<Long, ArrayList<MessageRec>> channelMessages = new HashMap<>();
    private final Map<String, Session> loginTokens = new HashMap<>();
    /** The code that the last sendCode sent, by phone number. */
    private final Map<String, String> lastCodes = new HashMap<>();
    /** Uploaded files by the id of the document or photo that holds them. */
    private final Map<Long, byte[]> files = new HashMap<>();
    private int lastMessageId;
    private long lastUserId = 1000;
    private long lastChatId = 1000;

    private MessengerServer() {
        withoutLogin(TLRPC.TL_auth_sendCode.constructor, TLRPC.TL_auth_sendCode::new, this::sendCode);
        withoutLogin(TLRPC.TL_auth_signIn.constructor, TLRPC.TL_auth_signIn::new, this::signIn);
        withoutLogin(TLRPC.TL_auth_signUp.constructor, TLRPC.TL_auth_signUp::new, this::signUp);
        withoutLogin(TLRPC.TL_auth_exportLoginToken.constructor, TLRPC.TL_auth_exportLoginToken::new, this::exportLoginToken);
        withoutLogin(TLRPC.TL_auth_importLoginToken.constructor, TLRPC.TL_auth_importLoginToken::new, this::importLoginToken);
        // The stand-in holds no language packs: it lists no languages and no strings.
        withoutLogin(TLRPC.TL_langpack_getStrings.constructor, TLRPC.TL_langpack_getStrings::new, (s, r) -> new Vector());
        withoutLogin(TLRPC.TL_langpack_getLanguages.constructor, TLRPC.TL_langpack_getLanguages::new, (s, r) -> new Vector());
        on(TLRPC.TL_auth_acceptLoginToken.constructor, TLRPC.TL_auth_acceptLoginToken::new, this::acceptLoginToken);
        on(TLRPC.TL_auth_logOut.constructor, TLRPC.TL_auth_logOut::new, (s, r) -> {
            s.userId = 0;
            return new TLRPC.TL_boolTrue();
        });
        on(TLRPC.TL_upload_saveFilePart.constructor, TLRPC.TL_upload_saveFilePart::new, this::saveFilePart);
        on(TLRPC.TL_upload_getFile.constructor, TLRPC.TL_upload_getFile::new, this::getFile);
        on(TLRPC.TL_messages_sendMedia.constructor, TLRPC.TL_messages_sendMedia::new, this::sendMedia);
        on(TLRPC.TL_messages_forwardMessages.constructor, TLRPC.TL_messages_forwardMessages::new, this::forwardMessages);
        on(TLRPC.TL_messages_readHistory.constructor, TLRPC.TL_messages_readHistory::new, (s, r) -> {
            readHistory(s, r.peer, r.max_id);
            TLRPC.TL_messages_affectedMessages answer = new TLRPC.TL_messages_affectedMessages();
            answer.pts = lastMessageId;
            return answer;
        });
        on(TLRPC.TL_channels_readHistory.constructor, TLRPC.TL_channels_readHistory::new, (s, r) -> {
            TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
            peer.channel_id = r.channel.channel_id;
            readHistory(s, peer, r.max_id);
            return new TLRPC.TL_boolTrue();
        });
        on(TLRPC.TL_messages_deleteHistory.constructor, TLRPC.TL_messages_deleteHistory::new, this::deleteHistory);
        // Only the search bot runs here: its Next button sends the query's next page; other buttons find no bot.
        on(TLRPC.TL_messages_getBotCallbackAnswer.constructor, TLRPC.TL_messages_getBotCallbackAnswer::new, (s, r) -> {
            String data = r.data == null ? "" : new String(r.data, java.nio.charset.StandardCharsets.UTF_8);
            if (!(r.peer instanceof TLRPC.TL_inputPeerUser) || r.peer.user_id != searchBotId || !data.startsWith(SEARCH_BOT_NEXT)) {
                throw new ServerError(400, "BOT_RESPONSE_TIMEOUT");
            }
            String[] parts = data.split(":", 3);
            answerSearchBot(s, r.peer, parts[2], Integer.parseInt(parts[1]));
            return new TLRPC.TL_messages_botCallbackAnswer();
        });
        on(TLRPC.TL_messages_deleteMessages.constructor, TLRPC.TL_messages_deleteMessages::new, (s, r) -> deleteMessages(s, messages, r.id, r.revoke));
        on(TLRPC.TL_channels_deleteMessages.constructor, TLRPC.TL_channels_deleteMessages::new, (s, r) -> deleteMessages(s, channelMessages.get(chat(r.channel.channel_id).id), r.id, true));
        on(TLRPC.TL_channels_createChannel.constructor, TLRPC.TL_channels_createChannel::new, (s, r) -> {
            if (r.title == null || r.title.trim().isEmpty()) {
                throw new ServerError(400, "CHAT_TITLE_EMPTY");
            }
            ChatRec chat = chats.get(createChat(s.userId, r.title.trim(), true, r.megagroup, null));
            chat.about = r.about == null ? "" : r.about;
            return chatUpdates(s, chat);
        });
        on(TLRPC.TL_channels_leaveChannel.constructor, TLRPC.TL_channels_leaveChannel::new, (s, r) -> removeMember(s, chat(r.channel.channel_id), s.userId));
        on(TLRPC.TL_channels_editBanned.constructor, TLRPC.TL_channels_editBanned::new, (s, r) -> {
            ChatRec chat = chat(r.channel.channel_id);
            if (chat.creatorId != s.userId) {
                throw new ServerError(403, "CHAT_ADMIN_REQUIRED");
            }
            return r.banned_rights != null && r.banned_rights.view_messages ? removeMember(s, chat, r.participant.user_id) : chatUpdates(s, chat);
        });
        on(TLRPC.TL_channels_getParticipant.constructor, TLRPC.TL_channels_getParticipant::new, (s, r) -> {
            ChatRec chat = chat(r.channel.channel_id);
            long userId = r.participant instanceof TLRPC.TL_inputPeerSelf ? s.userId : r.participant.user_id;
            if (!chat.members.contains(userId)) {
                throw new ServerError(400, "USER_NOT_PARTICIPANT");
            }
            TLRPC.TL_channels_channelParticipant answer = new TLRPC.TL_channels_channelParticipant();
            answer.participant = new TLRPC.TL_channelParticipant();
            answer.participant.user_id = userId;
            answer.participant.date = chat.date;
            answer.users.add(userFor(s.userId, user(userId)));
            return answer;
        });
        // Only the creator names admins; a user made admin joins the channel if he was not in it.
        on(TLRPC.TL_channels_editAdmin.constructor, TLRPC.TL_channels_editAdmin::new, (s, r) -> {
            ChatRec chat = chat(r.channel.channel_id);
            if (chat.creatorId != s.userId) {
                throw new ServerError(403, "CHAT_ADMIN_REQUIRED");
            }
            long userId = user(inputUserId(s, r.user_id)).id;
            chat.members.add(userId);
            chat.admins.add(userId);
            return chatUpdates(s, chat);
        });
        on(TLRPC.TL_messages_deleteChatUser.constructor, TLRPC.TL_messages_deleteChatUser::new, (s, r) -> {
            ChatRec chat = chat(r.chat_id);
            long userId = inputUserId(s, r.user_id);
            if (userId != s.userId && chat.creatorId != s.userId) {
                throw new ServerError(403, "CHAT_ADMIN_REQUIRED");
            }
            return removeMember(s, chat, userId);
        });
        on(TLRPC.TL_folders_editPeerFolders.constructor, TLRPC.TL_folders_editPeerFolders::new, (s, r) -> {
            for (TLRPC.TL_inputFolderPeer folderPeer : r.folder_peers) {
                me(s).folders.put(dialogId(folderPeer.peer), folderPeer.folder_id);
            }
            return new TLRPC.TL_updates();
        });
        on(TLRPC.TL_phone_getGroupCall.constructor, TLRPC.TL_phone_getGroupCall::new, (s, r) -> {
            // The stand-in holds no group calls.
            throw new ServerError(400, "GROUPCALL_INVALID");
        });
        on(TLRPC.TL_contacts_getBlocked.constructor, TLRPC.TL_contacts_getBlocked::new, this::getBlocked);
        on(TLRPC.TL_account_updateEmojiStatus.constructor, TLRPC.TL_account_updateEmojiStatus::new, (s, r) -> {
            me(s).emojiStatus = r.emoji_status instanceof TLRPC.TL_emojiStatusEmpty ? null : r.emoji_status;
            return new TLRPC.TL_boolTrue();
        });
        on(TLRPC.TL_contacts_resolvePhone.constructor, TLRPC.TL_contacts_resolvePhone::new, (s, r) -> {
            UserRec user = findByPhone(normalizePhone(r.phone));
            if (user == null) {
                throw new ServerError(400, "PHONE_NOT_OCCUPIED");
            }
            TLRPC.TL_contacts_resolvedPeer answer = new TLRPC.TL_contacts_resolvedPeer();
            TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
            peer.user_id = user.id;
            answer.peer = peer;
            answer.users.add(userFor(s.userId, user));
            return answer;
        });
        on(TLRPC.TL_contacts_deleteContacts.constructor, TLRPC.TL_contacts_deleteContacts::new, (s, r) -> {
            TLRPC.TL_updates answer = new TLRPC.TL_updates();
            for (TLRPC.InputUser input : r.id) {
                long id = inputUserId(s, input);
                if (me(s).contacts.remove(id)) {
                    answer.users.add(userFor(s.userId, users.get(id)));
                }
            }
            return answer;
        });
        on(TLRPC.TL_contacts_resetSaved.constructor, TLRPC.TL_contacts_resetSaved::new, (s, r) -> {
            me(s).contacts.clear();
            return new TLRPC.TL_boolTrue();
        });
        on(TLRPC.TL_messages_getStickerSet.constructor, TLRPC.TL_messages_getStickerSet::new, (s, r) -> {
            // The stand-in holds no sticker sets.
            throw new ServerError(400, "STICKERSET_INVALID");
        });
        on(TLRPC.TL_updates_getState.constructor, TLRPC.TL_updates_getState::new, this::getState);
        on(TLRPC.TL_users_getUsers.constructor, TLRPC.TL_users_getUsers::new, this::getUsers);
        on(TLRPC.TL_users_getFullUser.constructor, TLRPC.TL_users_getFullUser::new, this::getFullUser);
        on(TLRPC.TL_contacts_getContacts.constructor, TLRPC.TL_contacts_getContacts::new, this::getContacts);
        on(TLRPC.TL_contacts_importContacts.constructor, TLRPC.TL_contacts_importContacts::new, this::importContacts);
        on(TLRPC.TL_contacts_getTopPeers.constructor, TLRPC.TL_contacts_getTopPeers::new, this::getTopPeers);
        on(TLRPC.TL_contacts_search.constructor, TLRPC.TL_contacts_search::new, this::searchContacts);
        on(TLRPC.TL_contacts_resolveUsername.constructor, TLRPC.TL_contacts_resolveUsername::new, this::resolveUsername);
        on(TLRPC.TL_messages_getChats.constructor, TLRPC.TL_messages_getChats::new, this::getChats);
        on(TLRPC.TL_channels_getChannels.constructor, TLRPC.TL_channels_getChannels::new, this::getChannels);
        on(TLRPC.TL_messages_getDialogs.constructor, TLRPC.TL_messages_getDialogs::new, this::getDialogs);
        on(TLRPC.TL_messages_sendMessage.constructor, TLRPC.TL_messages_sendMessage::new, this::sendMessage);
        on(TLRPC.TL_messages_getHistory.constructor, TLRPC.TL_messages_getHistory::new, this::getHistory);
        on(TLRPC.TL_messages_search.constructor, TLRPC.TL_messages_search::new, this::search);
        on(TLRPC.TL_messages_searchGlobal.constructor, TLRPC.TL_messages_searchGlobal::new, this::searchGlobal);
        on(TLRPC.TL_messages_getMessages.constructor, TLRPC.TL_messages_getMessages::new, this::getMessages);
        on(TLRPC.TL_channels_getMessages.constructor, TLRPC.TL_channels_getMessages::new, this::getChannelMessages);
        on(TLRPC.TL_messages_getReplies.constructor, TLRPC.TL_messages_getReplies::new, this::getReplies);
        on(TLRPC.TL_messages_getDiscussionMessage.constructor, TLRPC.TL_messages_getDiscussionMessage::new, this::getDiscussionMessage);
        on(TLRPC.TL_messages_translateText.constructor, TLRPC.TL_messages_translateText::new, this::translateText);
        on(TLRPC.TL_messages_translateRichMessage.constructor, TLRPC.TL_messages_translateRichMessage::new, this::translateRichMessage);
        on(TLRPC.TL_messages_summarizeText.constructor, TLRPC.TL_messages_summarizeText::new, this::summarizeText);
        on(TLRPC.TL_messages_togglePeerTranslations.constructor, TLRPC.TL_messages_togglePeerTranslations::new, this::togglePeerTranslations);
        on(TLRPC.TL_messages_requestWebView.constructor, TLRPC.TL_messages_requestWebView::new, this::requestWebView);
        on(TL_stories.TL_stories_getPeerStories.constructor, TL_stories.TL_stories_getPeerStories::new, this::getPeerStories);
        on(TL_stories.TL_stories_getAllStories.constructor, TL_stories.TL_stories_getAllStories::new, this::getAllStories);
        on(TL_account.getPrivacy.constructor, TL_account.getPrivacy::new, (s, r) -> privacyRules(s, r.key));
        on(TL_account.setPrivacy.constructor, TL_account.setPrivacy::new, this::setPrivacy);
        on(TL_account.getGlobalPrivacySettings.constructor, TL_account.getGlobalPrivacySettings::new, (s, r) -> me(s).globalPrivacy);
        on(TL_account.setGlobalPrivacySettings.constructor, TL_account.setGlobalPrivacySettings::new, (s, r) -> {
            me(s).globalPrivacy = r.settings;
            return r.settings;
        });
    }

    private <T extends TLObject> void on(int constructor, Supplier<T> factory, BiFunction<Session, T, TLObject> handler) {
        routes.put(constructor, (session, stream) -> {
            T request = factory.get();
            request.readParams(stream, true);
            return handler.apply(session, request);
        });
    }

    private <T extends TLObject> void withoutLogin(int constructor, Supplier<T> factory, BiFunction<Session, T, TLObject> handler) {
        on(constructor, factory, handler);
        withoutLogin.add(constructor);
    }

    private Session session(long sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null) {
            session = new Session();
            sessions.put(sessionId, session);
        }
        return session;
    }

    public synchronized void setUpdatesListener(long sessionId, UpdatesListener listener) {
        session(sessionId).listener = listener;
    }

    /** Pushes updates to every session of the user but the one that caused them. */
    private void push(long userId, Session except, TLRPC.Updates updates) {
        byte[] bytes = null;
        for (Session session : sessions.values()) {
            if (session.userId == userId && session != except && session.listener != null) {
                if (bytes == null) {
                    SerializedData out = new SerializedData(updates.getObjectSize());
                    updates.serializeToStream(out);
                    bytes = out.toByteArray();
                }
                session.listener.onUpdates(bytes);
            }
        }
    }

    /** A new message for each member of its dialog, as the updates that their sessions get. */
    private void pushNewMessage(Session sender, MessageRec rec) {
        Set<Long> receivers = new HashSet<>();
        if (rec.peer instanceof TLRPC.TL_peerUser) {
            receivers.add(rec.fromId);
            receivers.add(rec.peer.user_id);
        } else {
            receivers.addAll(chats.get(rec.peer instanceof TLRPC.TL_peerChat ? rec.peer.chat_id : rec.peer.channel_id).members);
        }
        for (long userId : receivers) {
            TLRPC.TL_updates updates = newMessageUpdates(userId, rec);
            push(userId, sender, updates);
        }
    }

    private TLRPC.TL_updates newMessageUpdates(long viewerId, MessageRec rec) {
        TLRPC.TL_updates updates = new TLRPC.TL_updates();
        TLRPC.messages_Messages list = messagesAnswer(viewerId, Collections.singletonList(rec), 1);
        TLRPC.Update update = rec.peer instanceof TLRPC.TL_peerChannel ? new TLRPC.TL_updateNewChannelMessage() : new TLRPC.TL_updateNewMessage();
        update.message = list.messages.get(0);
        update.pts = rec.peer instanceof TLRPC.TL_peerChannel ? rec.id : lastMessageId;
        update.pts_count = 1;
        updates.updates.add(update);
        updates.users = list.users;
        updates.chats = list.chats;
        updates.date = rec.date;
        return updates;
    }

    /** Answers one request of the session: the answer's TL bytes, a TL_error when it fails. */
    public synchronized byte[] handle(long sessionId, byte[] request) {
        Session session = session(sessionId);
        SerializedData in = new SerializedData(request);
        int constructor = in.readInt32(false);
        TLObject answer;
        try {
            Route route = routes.get(constructor);
            if (route == null) {
                throw new ServerError(400, "INPUT_METHOD_INVALID");
            }
            if (session.userId == 0 && !withoutLogin.contains(constructor)) {
                throw new ServerError(401, "AUTH_KEY_UNREGISTERED");
            }
            answer = route.answer(session, in);
            if (session.userId != 0) {
                me(session).wasOnline = now();
            }
        } catch (ServerError e) {
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            Log.w(TAG, "bad request " + Integer.toHexString(constructor), e);
            answer = error(400, "INPUT_REQUEST_INVALID");
        }
        SerializedData out = new SerializedData(answer.getObjectSize());
        answer.serializeToStream(out);
        return out.toByteArray();
    }

    private static TLRPC.TL_error error(int code, String text) {
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = code;
        error.text = text;
        return error;
    }

    /** The code that the last sendCode for this phone number sent, as a phone would receive it. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(normalizePhone(phone));
    }

    private int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private UserRec me(Session session) {
        return users.get(session.userId);
    }

    private UserRec user(long id) {
        UserRec user = users.get(id);
        if (user == null) {
            throw new ServerError(400, "USER_ID_INVALID");
        }
        return user;
    }

    private ChatRec chat(long id) {
        ChatRec chat = chats.get(id);
        if (chat == null) {
            throw new ServerError(400, "CHANNEL_INVALID");
        }
        return chat;
    }

    // sign-in

    private TLObject sendCode(Session session, TLRPC.TL_auth_sendCode req) {
        String phone = normalizePhone(req.phone_number);
        if (phone.length() < 5) {
            throw new ServerError(400, "PHONE_NUMBER_INVALID");
        }
        if (bannedPhones.contains(phone)) {
            throw new ServerError(400, "PHONE_NUMBER_BANNED");
        }
        session.phone = phone;
        session.phoneCode = String.format(Locale.US, "%05d", random.nextInt(100000));
        session.phoneCodeHash = Long.toHexString(random.nextLong());
        lastCodes.put(phone, session.phoneCode);
        Log.i(TAG, "code for +" + phone + ": " + session.phoneCode);
        TLRPC.TL_auth_sentCode sentCode = new TLRPC.TL_auth_sentCode();
        TLRPC.TL_auth_sentCodeTypeSms type = new TLRPC.TL_auth_sentCodeTypeSms();
        type.length = session.phoneCode.length();
        sentCode.type = type;
        sentCode.phone_code_hash = session.phoneCodeHash;
        return sentCode;
    }

    private void checkCode(Session session, String phone, String hash, String code) {
        if (session.phone == null || !session.phone.equals(normalizePhone(phone)) || !session.phoneCodeHash.equals(hash)) {
            throw new ServerError(400, "PHONE_CODE_EXPIRED");
        }
        if (code != null && !code.equals(session.phoneCode)) {
            throw new ServerError(400, "PHONE_CODE_INVALID");
        }
    }

    private TLObject signIn(Session session, TLRPC.TL_auth_signIn req) {
        checkCode(session, req.phone_number, req.phone_code_hash, req.phone_code == null ? "" : req.phone_code);
        UserRec user = findByPhone(session.phone);
        if (user == null) {
            return new TLRPC.TL_auth_authorizationSignUpRequired();
        }
        return authorize(session, user);
    }

    private TLObject signUp(Session session, TLRPC.TL_auth_signUp req) {
        checkCode(session, req.phone_number, req.phone_code_hash, null);
        if (req.first_name == null || req.first_name.trim().isEmpty()) {
            throw new ServerError(400, "FIRSTNAME_INVALID");
        }
        UserRec user = findByPhone(session.phone);
        if (user == null) {
            user = users.get(createUser(session.phone, req.first_name.trim(), req.last_name == null ? "" : req.last_name.trim()));
        }
        return authorize(session, user);
    }

    /** Creates a user of the server, as signing up does. */
    private long createUser(String phone, String firstName, String lastName) {
        UserRec user = new UserRec();
        user.id = ++lastUserId;
        user.accessHash = random.nextLong();
        user.phone = normalizePhone(phone);
        user.firstName = firstName;
        user.lastName = lastName;
        user.date = now();
        users.put(user.id, user);
        return user.id;
    }

    private TLRPC.TL_auth_authorization authorize(Session session, UserRec user) {
        session.userId = user.id;
        session.phoneCode = null;
        TLRPC.TL_auth_authorization authorization = new TLRPC.TL_auth_authorization();
        authorization.user = userFor(user.id, user);
        return authorization;
    }

    private UserRec findByPhone(String phone) {
        for (UserRec user : users.values()) {
            if (user.phone != null && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private static String normalizePhone(String phone) {
        return phone == null ? "" : phone.replaceAll("[^0-9]", "");
    }

    private TLObject exportLoginToken(Session session, TLRPC.TL_auth_exportLoginToken req) {
        if (session.userId != 0) {
            TLRPC.TL_auth_loginTokenSuccess success = new TLRPC.TL_auth_loginTokenSuccess();
            success.authorization = authorize(session, me(session));
            return success;
        }
        if (session.loginToken != null) {
            loginTokens.remove(key(session.loginToken));
        }
        session.loginToken = new byte[32];
        random.nextBytes(session.loginToken);
        loginTokens.put(key(session.loginToken), session);
        TLRPC.TL_auth_loginToken token = new TLRPC.TL_auth_loginToken();
        token.token = session.loginToken;
        token.expires = now() + 30;
        return token;
    }

    private TLObject importLoginToken(Session session, TLRPC.TL_auth_importLoginToken req) {
        Session owner = loginTokens.get(key(req.token));
        if (owner == null) {
            throw new ServerError(400, "AUTH_TOKEN_INVALID");
        }
        if (owner.userId == 0) {
            TLRPC.TL_auth_loginToken token = new TLRPC.TL_auth_loginToken();
            token.token = req.token;
            token.expires = now() + 30;
            return token;
        }
        loginTokens.remove(key(req.token));
        session.userId = owner.userId;
        TLRPC.TL_auth_loginTokenSuccess success = new TLRPC.TL_auth_loginTokenSuccess();
        success.authorization = authorize(session, me(owner));
        return success;
    }

    /** The signed-in user of this session signs in the session that showed the token. */
    private TLObject acceptLoginToken(Session session, TLRPC.TL_auth_acceptLoginToken req) {
        Session target = loginTokens.remove(key(req.token));
        if (target == null) {
            throw new ServerError(400, "AUTH_TOKEN_INVALID");
        }
        target.userId = session.userId;
        target.loginToken = null;
        if (target.listener != null) {
            // The session that showed the code learns that it was accepted, as updateLoginToken.
            TLRPC.TL_updates updates = new TLRPC.TL_updates();
            updates.updates.add(new TLRPC.TL_updateLoginToken());
            SerializedData out = new SerializedData(updates.getObjectSize());
            updates.serializeToStream(out);
            target.listener.onUpdates(out.toByteArray());
        }
        TLRPC.TL_authorization authorization = new TLRPC.TL_authorization();
        authorization.hash = random.nextLong();
        authorization.device_model = "";
        authorization.platform = "";
        authorization.system_version = "";
        authorization.app_name = "";
        authorization.app_version = "";
        authorization.date_created = authorization.date_active = now();
        authorization.ip = "";
        authorization.country = "";
        authorization.region = "";
        return authorization;
    }

    private static String key(byte[] token) {
        StringBuilder builder = new StringBuilder();
        for (byte b : token) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private TLObject getState(Session session, TLRPC.TL_updates_getState req) {
        TLRPC.TL_updates_state state = new TLRPC.TL_updates_state();
        state.pts = lastMessageId;
        state.date = now();
        state.seq = 1;
        return state;
    }

    // users and contacts

    /** The user as the viewer sees it: contact flags and the phone number only for contacts, unless his rule for it is nobody; his last seen unless his rule for it is nobody ("recently" then). */
    private TLRPC.User userFor(long viewerId, UserRec rec) {
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = rec.id;
        user.access_hash = rec.accessHash;
        user.self = rec.id == viewerId;
        UserRec viewer = users.get(viewerId);
        user.contact = viewer != null && viewer.contacts.contains(rec.id);
        user.mutual_contact = user.contact && rec.contacts.contains(viewerId);
        user.first_name = rec.firstName;
        user.last_name = rec.lastName;
        user.username = rec.username;
        ArrayList<TLRPC.PrivacyRule> phoneRules = rec.privacy.get(privacyKey(new TLRPC.TL_inputPrivacyKeyPhoneNumber()));
        if (user.self || user.contact && (phoneRules == null || phoneRules.isEmpty() || !(phoneRules.get(0) instanceof TLRPC.TL_privacyValueDisallowAll))) {
            user.phone = rec.phone;
        }
        ArrayList<TLRPC.PrivacyRule> seenRules = rec.privacy.get(privacyKey(new TLRPC.TL_inputPrivacyKeyStatusTimestamp()));
        if (!user.self && seenRules != null && !seenRules.isEmpty() && seenRules.get(0) instanceof TLRPC.TL_privacyValueDisallowAll) {
            user.status = new TLRPC.TL_userStatusRecently();
        } else {
            user.status = new TLRPC.TL_userStatusOffline();
            user.status.was_online = rec.wasOnline;
        }
        user.bot = rec.botToken != null || rec.id == searchBotId;
        user.emoji_status = rec.emojiStatus;
        user.flags |= 1;
        return user;
    }

    private TLRPC.Chat chatFor(long viewerId, ChatRec rec) {
        boolean member = rec.members.contains(viewerId);
        if (rec.channel) {
            TLRPC.TL_channel channel = new TLRPC.TL_channel();
            channel.id = rec.id;
            channel.access_hash = rec.accessHash;
            channel.title = rec.title;
            channel.username = rec.username;
            channel.megagroup = rec.megagroup;
            channel.broadcast = !rec.megagroup;
            channel.creator = rec.creatorId == viewerId;
            channel.left = !member;
            channel.photo = new TLRPC.TL_chatPhotoEmpty();
            channel.date = rec.date;
            channel.participants_count = rec.members.size();
            channel.noforwards = rec.noforwards;
            channel.flags |= 1 << 13 | 1 << 17;
            return channel;
        }
        TLRPC.TL_chat chat = new TLRPC.TL_chat();
        chat.id = rec.id;
        chat.title = rec.title;
        chat.creator = rec.creatorId == viewerId;
        chat.left = !member;
        chat.photo = new TLRPC.TL_chatPhotoEmpty();
        chat.participants_count = rec.members.size();
        chat.date = rec.date;
        chat.noforwards = rec.noforwards;
        return chat;
    }

    private TLObject getUsers(Session session, TLRPC.TL_users_getUsers req) {
        Vector vector = new Vector();
        for (TLRPC.InputUser input : req.id) {
            UserRec user = users.get(inputUserId(session, input));
            if (user != null) {
                vector.objects.add(userFor(session.userId, user));
            }
        }
        return vector;
    }

    private long inputUserId(Session session, TLRPC.InputUser input) {
        return input instanceof TLRPC.TL_inputUserSelf ? session.userId : input.user_id;
    }

    private TLObject getFullUser(Session session, TLRPC.TL_users_getFullUser req) {
        UserRec rec = user(inputUserId(session, req.id));
        TLRPC.TL_userFull full = new TLRPC.TL_userFull();
        full.id = rec.id;
        full.about = rec.about;
        full.settings = new TLRPC.TL_peerSettings();
        if (rec.id != session.userId && !me(session).contacts.contains(rec.id) && rec.date != 0) {
            // A stranger's peer settings tell the month he signed up in.
            java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("MM.yyyy", Locale.ROOT);
            month.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            full.settings.registration_month = month.format(new java.util.Date(rec.date * 1000L));
        }
        full.notify_settings = new TLRPC.TL_peerNotifySettings();
        full.translations_disabled = me(session).translationsDisabled.contains(rec.id);
        int common = 0;
        for (ChatRec chat : chats.values()) {
            if (chat.members.contains(rec.id) && chat.members.contains(session.userId)) {
                common++;
            }
        }
        full.common_chats_count = common;
        TLRPC.TL_users_userFull answer = new TLRPC.TL_users_userFull();
        answer.full_user = full;
        answer.users.add(userFor(session.userId, rec));
        return answer;
    }

    private TLObject getContacts(Session session, TLRPC.TL_contacts_getContacts req) {
        UserRec me = me(session);
        TLRPC.TL_contacts_contacts answer = new TLRPC.TL_contacts_contacts();
        for (long id : me.contacts) {
            UserRec contact = users.get(id);
            TLRPC.TL_contact item = new TLRPC.TL_contact();
            item.user_id = id;
            item.mutual = contact.contacts.contains(me.id);
            answer.contacts.add(item);
            answer.users.add(userFor(me.id, contact));
        }
        answer.saved_count = answer.contacts.size();
        return answer;
    }

    /** Phone numbers of registered users become contacts; the others are left for a retry. */
    private TLObject importContacts(Session session, TLRPC.TL_contacts_importContacts req) {
        UserRec me = me(session);
        TLRPC.TL_contacts_importedContacts answer = new TLRPC.TL_contacts_importedContacts();
        for (TLRPC.TL_inputPhoneContact contact : req.contacts) {
            UserRec user = findByPhone(normalizePhone(contact.phone));
            if (user == null) {
                continue;
            }
            me.contacts.add(user.id);
            TLRPC.TL_importedContact imported = new TLRPC.TL_importedContact();
            imported.user_id = user.id;
            imported.client_id = contact.client_id;
            answer.imported.add(imported);
            answer.users.add(userFor(me.id, user));
        }
        return answer;
    }

    /** The people (and groups) that the user writes to most, rated by the messages sent to them. */
    private TLObject getTopPeers(Session session, TLRPC.TL_contacts_getTopPeers req) {
        Map<Long, Integer> sent = new HashMap<>();
        for (MessageRec message : messages) {
            if (message.fromId == session.userId) {
                long did = dialogId(message.peer);
                if (did != session.userId) {
                    sent.merge(did, 1, Integer::sum);
                }
            }
        }
        TLRPC.TL_contacts_topPeers answer = new TLRPC.TL_contacts_topPeers();
        TLRPC.TL_topPeerCategoryPeers correspondents = new TLRPC.TL_topPeerCategoryPeers();
        correspondents.category = new TLRPC.TL_topPeerCategoryCorrespondents();
        TLRPC.TL_topPeerCategoryPeers groups = new TLRPC.TL_topPeerCategoryPeers();
        groups.category = new TLRPC.TL_topPeerCategoryGroups();
        ArrayList<Map.Entry<Long, Integer>> entries = new ArrayList<>(sent.entrySet());
        Collections.sort(entries, (a, b) -> Integer.compare(b.getValue(), a.getValue()));
        for (Map.Entry<Long, Integer> entry : entries) {
            long did = entry.getKey();
            TLRPC.TL_topPeer peer = new TLRPC.TL_topPeer();
            peer.rating = entry.getValue();
            if (did > 0 && req.correspondents && correspondents.peers.size() < req.limit) {
                TLRPC.TL_peerUser user = new TLRPC.TL_peerUser();
                user.user_id = did;
                peer.peer = user;
                correspondents.peers.add(peer);
                answer.users.add(userFor(session.userId, users.get(did)));
            } else if (did < 0 && req.groups && groups.peers.size() < req.limit) {
                peer.peer = peerOf(chats.get(-did));
                groups.peers.add(peer);
                answer.chats.add(chatFor(session.userId, chats.get(-did)));
            }
        }
        for (TLRPC.TL_topPeerCategoryPeers category : new TLRPC.TL_topPeerCategoryPeers[]{correspondents, groups}) {
            if (!category.peers.isEmpty()) {
                category.count = category.peers.size();
                answer.categories.add(category);
            }
        }
        return answer;
    }

    private static boolean matches(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    private TLObject searchContacts(Session session, TLRPC.TL_contacts_search req) {
        String q = req.q == null ? "" : req.q.trim().toLowerCase(Locale.ROOT);
        if (q.startsWith("@")) {
            q = q.substring(1);
        }
        UserRec me = me(session);
        TLRPC.TL_contacts_found found = new TLRPC.TL_contacts_found();
        if (q.isEmpty()) {
            return found;
        }
        for (UserRec user : users.values()) {
            if (found.my_results.size() + found.results.size() >= Math.max(1, req.limit)) {
                break;
            }
            boolean contact = me.contacts.contains(user.id);
            boolean byName = contact && (matches(user.firstName, q) || matches(user.lastName, q));
            if (byName || matches(user.username, q)) {
                TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
                peer.user_id = user.id;
                (contact ? found.my_results : found.results).add(peer);
                found.users.add(userFor(me.id, user));
            }
        }
        for (ChatRec chat : chats.values()) {
            if (found.my_results.size() + found.results.size() >= Math.max(1, req.limit)) {
                break;
            }
            boolean member = chat.members.contains(me.id);
            if ((member && matches(chat.title, q)) || matches(chat.username, q)) {
                (member ? found.my_results : found.results).add(peerOf(chat));
                found.chats.add(chatFor(me.id, chat));
            }
        }
        return found;
    }

    private TLObject resolveUsername(Session session, TLRPC.TL_contacts_resolveUsername req) {
        String name = req.username == null ? "" : req.username.toLowerCase(Locale.ROOT);
        TLRPC.TL_contacts_resolvedPeer answer = new TLRPC.TL_contacts_resolvedPeer();
        for (UserRec user : users.values()) {
            if (user.username != null && user.username.toLowerCase(Locale.ROOT).equals(name)) {
                TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
                peer.user_id = user.id;
                answer.peer = peer;
                answer.users.add(userFor(session.userId, user));
                return answer;
            }
        }
        for (ChatRec chat : chats.values()) {
            if (chat.username != null && chat.username.toLowerCase(Locale.ROOT).equals(name)) {
                answer.peer = peerOf(chat);
                answer.chats.add(chatFor(session.userId, chat));
                return answer;
            }
        }
        throw new ServerError(400, "USERNAME_NOT_OCCUPIED");
    }

    // chats

    private static TLRPC.Peer peerOf(ChatRec chat) {
        if (chat.channel) {
            TLRPC.TL_peerChannel peer = new TLRPC.TL_peerChannel();
            peer.channel_id = chat.id;
            return peer;
        }
        TLRPC.TL_peerChat peer = new TLRPC.TL_peerChat();
        peer.chat_id = chat.id;
        return peer;
    }

    private TLObject getChats(Session session, TLRPC.TL_messages_getChats req) {
        TLRPC.TL_messages_chats answer = new TLRPC.TL_messages_chats();
        for (long id : req.id) {
            ChatRec chat = chats.get(id);
            if (chat != null && !chat.channel) {
                answer.chats.add(chatFor(session.userId, chat));
            }
        }
        return answer;
    }

    private TLObject getChannels(Session session, TLRPC.TL_channels_getChannels req) {
        TLRPC.TL_messages_chats answer = new TLRPC.TL_messages_chats();
        for (TLRPC.InputChannel input : req.id) {
            ChatRec chat = chats.get(input.channel_id);
            if (chat != null && chat.channel) {
                answer.chats.add(chatFor(session.userId, chat));
            }
        }
        return answer;
    }

    /** Creates a group (or a channel) of the server, as its creator does; returns its id. */
    private long createChat(long creatorId, String title, boolean channel, boolean megagroup, String username) {
        ChatRec chat = new ChatRec();
        chat.id = ++lastChatId;
        chat.accessHash = random.nextLong();
        chat.title = title;
        chat.channel = channel;
        chat.megagroup = megagroup;
        chat.username = username;
        chat.creatorId = creatorId;
        chat.date = now();
        chat.members.add(creatorId);
        chats.put(chat.id, chat);
        if (channel) {
            channelMessages.put(chat.id, new ArrayList<>());
        }
        return chat.id;
    }

    // messages

    /** The peer that the viewer's dialog with this message has. */
    private TLRPC.Peer dialogPeer(long viewerId, MessageRec message) {
        if (message.peer instanceof TLRPC.TL_peerUser && message.peer.user_id == viewerId) {
            TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
            peer.user_id = message.fromId;
            return peer;
        }
        return message.peer;
    }

    private boolean visibleTo(long viewerId, MessageRec message) {
        if (message.peer instanceof TLRPC.TL_peerUser) {
            return message.fromId == viewerId || message.peer.user_id == viewerId;
        }
        ChatRec chat = chats.get(message.peer instanceof TLRPC.TL_peerChat ? message.peer.chat_id : message.peer.channel_id);
        return chat != null && (chat.members.contains(viewerId) || chat.username != null);
    }

    /** Visible and not cleared away by the viewer. */
    private boolean visible(long viewerId, MessageRec message) {
        if (!visibleTo(viewerId, message) || !(message.peer instanceof TLRPC.TL_peerChannel) && users.get(viewerId).deletedIds.contains(message.id)) {
            return false;
        }
        Integer cleared = users.get(viewerId).clearedMaxId.get(dialogId(dialogPeer(viewerId, message)));
        return cleared == null || message.id > cleared;
    }

    private static long dialogId(TLRPC.Peer peer) {
        if (peer instanceof TLRPC.TL_peerUser) {
            return peer.user_id;
        } else if (peer instanceof TLRPC.TL_peerChat) {
            return -peer.chat_id;
        }
        return -peer.channel_id;
    }

    private TLRPC.Message messageFor(long viewerId, MessageRec rec) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = rec.id;
        message.date = rec.date;
        message.message = rec.text;
        message.out = rec.fromId == viewerId;
        message.peer_id = dialogPeer(viewerId, rec);
        ChatRec chat = rec.peer instanceof TLRPC.TL_peerChannel ? chats.get(rec.peer.channel_id) : null;
        message.post = chat != null && !chat.megagroup;
        ChatRec group = rec.peer instanceof TLRPC.TL_peerChat ? chats.get(rec.peer.chat_id) : chat;
        message.noforwards = group != null && group.noforwards;
        if (message.post) {
            // a channel's posts take comments, kept in the channel as replies to the post
            TLRPC.TL_messageReplies replies = new TLRPC.TL_messageReplies();
            replies.comments = true;
            replies.channel_id = chat.id;
            for (MessageRec other : channelMessages.get(chat.id)) {
                if (other.replyToId == rec.id) {
                    replies.replies++;
                }
            }
            message.replies = replies;
        }
        if (!message.post) {
            TLRPC.TL_peerUser from = new TLRPC.TL_peerUser();
            from.user_id = rec.fromId;
            message.from_id = from;
        }
        message.entities = rec.entities;
        message.media = rec.media;
        message.rich_message = rec.richMessage;
        message.reply_markup = rec.replyMarkup;
        if (rec.editDate != 0) {
            message.edit_date = rec.editDate;
            message.flags |= 1 << 15;
        }
        if (rec.replyToId != 0) {
            TLRPC.TL_messageReplyHeader header = new TLRPC.TL_messageReplyHeader();
            header.reply_to_msg_id = rec.replyToId;
            header.flags |= 1 << 4;
            message.reply_to = header;
        }
        if (rec.fwdFromId != 0) {
            TLRPC.TL_messageFwdHeader header = new TLRPC.TL_messageFwdHeader();
            TLRPC.TL_peerUser from = new TLRPC.TL_peerUser();
            from.user_id = rec.fwdFromId;
            header.from_id = from;
            header.date = rec.fwdDate;
            message.fwd_from = header;
        }
        if (rec.groupedId != 0) {
            message.grouped_id = rec.groupedId;
            message.flags |= 1 << 17;
        }
        message.dialog_id = dialogId(message.peer_id);
        return message;
    }

    /** The messages of one dialog of the viewer, newest first. */
    private List<MessageRec> history(Session session, TLRPC.InputPeer peer) {
        ArrayList<MessageRec> result = new ArrayList<>();
        if (peer instanceof TLRPC.TL_inputPeerChannel) {
            ChatRec chat = chat(peer.channel_id);
            if (!chat.members.contains(session.userId) && chat.username == null) {
                throw new ServerError(400, "CHANNEL_PRIVATE");
            }
            for (MessageRec message : channelMessages.get(chat.id)) {
                if (visible(session.userId, message)) {
                    result.add(message);
                }
            }
        } else {
            long viewer = session.userId;
            for (MessageRec message : messages) {
                if (!visible(viewer, message)) {
                    continue;
                }
                TLRPC.Peer dialog = dialogPeer(viewer, message);
                if (peer instanceof TLRPC.TL_inputPeerChat ? dialog instanceof TLRPC.TL_peerChat && dialog.chat_id == peer.chat_id
                        : dialog instanceof TLRPC.TL_peerUser && dialog.user_id == (peer instanceof TLRPC.TL_inputPeerSelf ? viewer : peer.user_id)) {
                    result.add(message);
                }
            }
        }
        Collections.reverse(result);
        return result;
    }

    /** One page of newest-first messages: those older than offsetId (all when 0), shifted by addOffset. */
    private static List<MessageRec> page(List<MessageRec> newestFirst, int offsetId, int offsetDate, int addOffset, int limit, int maxId, int minId) {
        int start = 0;
        while (start < newestFirst.size() && ((offsetId != 0 && newestFirst.get(start).id >= offsetId)
                || (offsetDate != 0 && newestFirst.get(start).date >= offsetDate))) {
            start++;
        }
        start = Math.max(0, start + addOffset);
        ArrayList<MessageRec> result = new ArrayList<>();
        for (int i = start; i < newestFirst.size() && result.size() < limit; i++) {
            MessageRec message = newestFirst.get(i);
            if ((maxId != 0 && message.id >= maxId) || (minId != 0 && message.id <= minId)) {
                continue;
            }
            result.add(message);
        }
        return result;
    }

    private TLRPC.messages_Messages messagesAnswer(Session session, List<MessageRec> page, int count) {
        return messagesAnswer(session.userId, page, count);
    }

    private TLRPC.messages_Messages messagesAnswer(long viewerId, List<MessageRec> page, int count) {
        TLRPC.TL_messages_messagesSlice answer = new TLRPC.TL_messages_messagesSlice();
        answer.count = count;
        Set<Long> userIds = new HashSet<>();
        Set<Long> chatIds = new HashSet<>();
        for (MessageRec rec : page) {
            answer.messages.add(messageFor(viewerId, rec));
            userIds.add(rec.fromId);
            if (rec.peer instanceof TLRPC.TL_peerUser) {
                userIds.add(rec.peer.user_id);
            } else {
                chatIds.add(rec.peer instanceof TLRPC.TL_peerChat ? rec.peer.chat_id : rec.peer.channel_id);
            }
        }
        for (long id : userIds) {
            UserRec user = users.get(id);
            if (user != null) {
                answer.users.add(userFor(viewerId, user));
            }
        }
        for (long id : chatIds) {
            answer.chats.add(chatFor(viewerId, chats.get(id)));
        }
        return answer;
    }

    private TLObject getHistory(Session session, TLRPC.TL_messages_getHistory req) {
        List<MessageRec> all = history(session, req.peer);
        return messagesAnswer(session, page(all, req.offset_id, req.offset_date, req.add_offset, req.limit, req.max_id, req.min_id), all.size());
    }

    private static boolean filterMatches(TLRPC.MessagesFilter filter, MessageRec message) {
        TLRPC.MessageMedia media = message.media;
        if (filter == null || filter instanceof TLRPC.TL_inputMessagesFilterEmpty) {
            return true;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterPhotos) {
            return media instanceof TLRPC.TL_messageMediaPhoto;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterUrl) {
            return media instanceof TLRPC.TL_messageMediaWebPage || hasEntity(message, TLRPC.TL_messageEntityUrl.class) || hasEntity(message, TLRPC.TL_messageEntityTextUrl.class);
        }
        if (!(media instanceof TLRPC.TL_messageMediaDocument) || media.document == null) {
            return filter instanceof TLRPC.TL_inputMessagesFilterPhotoVideo && media instanceof TLRPC.TL_messageMediaPhoto;
        }
        TLRPC.Document document = media.document;
        String mime = document.mime_type == null ? "" : document.mime_type;
        boolean video = false, round = false, voice = false, music = false, animated = false;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                video = true;
                round |= attribute.round_message;
            } else if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                voice |= attribute.voice;
                music |= !attribute.voice;
            } else if (attribute instanceof TLRPC.TL_documentAttributeAnimated) {
                animated = true;
            }
        }
        if (filter instanceof TLRPC.TL_inputMessagesFilterVideo) {
            return video && !round && !animated;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterPhotoVideo) {
            return video && !round && !animated;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterGif) {
            return animated || mime.equals("image/gif");
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterMusic) {
            return music;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterRoundVoice) {
            return round || voice;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterDocument) {
            return !video && !voice && !music && !animated;
        }
        return false;
    }

    private static boolean hasEntity(MessageRec message, Class<?> type) {
        for (TLRPC.MessageEntity entity : message.entities) {
            if (type.isInstance(entity)) {
                return true;
            }
        }
        return false;
    }

    private static List<MessageRec> filter(List<MessageRec> newestFirst, String q, TLRPC.MessagesFilter filter, int minDate, int maxDate) {
        String query = q == null ? "" : q.toLowerCase(Locale.ROOT);
        ArrayList<MessageRec> result = new ArrayList<>();
        for (MessageRec message : newestFirst) {
            if ((minDate != 0 && message.date < minDate) || (maxDate != 0 && message.date > maxDate)) {
                continue;
            }
            if (!query.isEmpty() && !message.text.toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            if (filterMatches(filter, message)) {
                result.add(message);
            }
        }
        return result;
    }

    private TLObject search(Session session, TLRPC.TL_messages_search req) {
        List<MessageRec> found = filter(history(session, req.peer), req.q, req.filter, req.min_date, req.max_date);
        return messagesAnswer(session, page(found, req.offset_id, 0, req.add_offset, req.limit, req.max_id, req.min_id), found.size());
    }

    private TLObject searchGlobal(Session session, TLRPC.TL_messages_searchGlobal req) {
        ArrayList<MessageRec> all = new ArrayList<>();
        for (MessageRec message : messages) {
            if (visible(session.userId, message)) {
                all.add(message);
            }
        }
        for (Map.Entry<Long, ArrayList<MessageRec>> entry : channelMessages.entrySet()) {
            if (chats.get(entry.getKey()).members.contains(session.userId)) {
                for (MessageRec message : entry.getValue()) {
                    if (visible(session.userId, message)) {
                        all.add(message);
                    }
                }
            }
        }
        Collections.sort(all, (a, b) -> b.date != a.date ? Integer.compare(b.date, a.date) : Integer.compare(b.id, a.id));
        List<MessageRec> found = filter(all, req.q, req.filter, req.min_date, req.max_date);
        int start = 0;
        if (req.offset_rate != 0) {
            while (start < found.size() && found.get(start).date > req.offset_rate) {
                start++;
            }
        }
        if (req.offset_id != 0) {
            while (start < found.size() && found.get(start).id >= req.offset_id && found.get(start).date >= req.offset_rate) {
                start++;
            }
        }
        List<MessageRec> page = found.subList(start, Math.min(found.size(), start + Math.max(0, req.limit)));
        TLRPC.messages_Messages answer = messagesAnswer(session, page, found.size());
        if (!page.isEmpty()) {
            answer.next_rate = page.get(page.size() - 1).date;
            answer.flags |= 1;
        }
        return answer;
    }

    private TLObject getMessages(Session session, TLRPC.TL_messages_getMessages req) {
        ArrayList<MessageRec> result = new ArrayList<>();
        for (int id : req.id) {
            for (MessageRec message : messages) {
                if (message.id == id && visible(session.userId, message)) {
                    result.add(message);
                }
            }
        }
        return messagesAnswer(session, result, result.size());
    }

    private TLObject getChannelMessages(Session session, TLRPC.TL_channels_getMessages req) {
        ChatRec chat = chat(req.channel.channel_id);
        ArrayList<MessageRec> result = new ArrayList<>();
        for (int id : req.id) {
            for (MessageRec message : channelMessages.get(chat.id)) {
                if (message.id == id) {
                    result.add(message);
                }
            }
        }
        return messagesAnswer(session, result, result.size());
    }

    private MessageRec find(Session session, TLRPC.InputPeer peer, int id) {
        for (MessageRec message : history(session, peer)) {
            if (message.id == id) {
                return message;
            }
        }
        throw new ServerError(400, "MSG_ID_INVALID");
    }

    private TLObject getReplies(Session session, TLRPC.TL_messages_getReplies req) {
        find(session, req.peer, req.msg_id);
        ArrayList<MessageRec> replies = new ArrayList<>();
        for (MessageRec message : history(session, req.peer)) {
            if (message.replyToId == req.msg_id) {
                replies.add(message);
            }
        }
        return messagesAnswer(session, page(replies, req.offset_id, req.offset_date, req.add_offset, req.limit, req.max_id, req.min_id), replies.size());
    }

    /** The message that starts the thread, with the count of its replies. */
    private TLObject getDiscussionMessage(Session session, TLRPC.TL_messages_getDiscussionMessage req) {
        MessageRec top = find(session, req.peer, req.msg_id);
        TLRPC.TL_messages_discussionMessage answer = new TLRPC.TL_messages_discussionMessage();
        TLRPC.messages_Messages list = messagesAnswer(session, Collections.singletonList(top), 1);
        answer.messages = list.messages;
        answer.users = list.users;
        answer.chats = list.chats;
        int maxId = 0;
        for (MessageRec message : history(session, req.peer)) {
            if (message.replyToId == top.id) {
                answer.unread_count++;
                maxId = Math.max(maxId, message.id);
            }
        }
        if (maxId != 0) {
            answer.max_id = maxId;
        }
        return answer;
    }

    private TLObject sendMessage(Session session, TLRPC.TL_messages_sendMessage req) {
        if (req.message == null || req.message.isEmpty()) {
            throw new ServerError(400, "MESSAGE_EMPTY");
        }
        MessageRec rec = new MessageRec();
        rec.fromId = session.userId;
        rec.date = now();
        rec.text = req.message;
        rec.entities = req.entities;
        rec.richMessage = req.rich_message;
        if (req.reply_to instanceof TLRPC.TL_inputReplyToMessage) {
            rec.replyToId = req.reply_to.reply_to_msg_id;
        }
        TLRPC.Updates answer = store(session, req.peer, rec, req.random_id);
        answerSearchBot(session, req.peer, req.message, 0);
        return answer;
    }

    /** Stores a new message of the session's user in the peer's dialog; answers its updates. */
    private TLRPC.Updates store(Session session, TLRPC.InputPeer peer, MessageRec rec, long randomId) {
        if (peer instanceof TLRPC.TL_inputPeerChannel) {
            ChatRec chat = chat(peer.channel_id);
            if (!chat.members.contains(session.userId) || (!chat.megagroup && chat.creatorId != session.userId)) {
                throw new ServerError(403, "CHAT_WRITE_FORBIDDEN");
            }
            TLRPC.TL_peerChannel to = new TLRPC.TL_peerChannel();
            to.channel_id = chat.id;
            rec.peer = to;
            rec.id = ++chat.lastMessageId;
            channelMessages.get(chat.id).add(rec);
        } else {
            if (peer instanceof TLRPC.TL_inputPeerChat) {
                ChatRec chat = chat(peer.chat_id);
                if (!chat.members.contains(session.userId)) {
                    throw new ServerError(403, "CHAT_WRITE_FORBIDDEN");
                }
                TLRPC.TL_peerChat to = new TLRPC.TL_peerChat();
                to.chat_id = chat.id;
                rec.peer = to;
            } else {
                long userId = peer instanceof TLRPC.TL_inputPeerSelf ? session.userId : peer.user_id;
                user(userId);
                if (users.get(userId).blocked.contains(session.userId)) {
                    throw new ServerError(400, "YOU_BLOCKED_USER");
                }
                TLRPC.TL_peerUser to = new TLRPC.TL_peerUser();
                to.user_id = userId;
                rec.peer = to;
            }
            rec.id = ++lastMessageId;
            messages.add(rec);
        }
        pushNewMessage(session, rec);
        TLRPC.TL_updates answer = newMessageUpdates(session.userId, rec);
        TLRPC.TL_updateMessageID messageId = new TLRPC.TL_updateMessageID();
        messageId.id = rec.id;
        messageId.random_id = randomId;
        answer.updates.add(0, messageId);
        return answer;
    }

    private TLObject getDialogs(Session session, TLRPC.TL_messages_getDialogs req) {
        long viewer = session.userId;
        Map<Long, MessageRec> top = new LinkedHashMap<>();
        for (MessageRec message : messages) {
            if (visible(viewer, message)) {
                top.put(dialogId(dialogPeer(viewer, message)), message);
            }
        }
        for (ChatRec chat : chats.values()) {
            if (!chat.members.contains(viewer)) {
                continue;
            }
            List<MessageRec> list = chat.channel ? channelMessages.get(chat.id) : Collections.emptyList();
            if (!list.isEmpty() && visible(viewer, list.get(list.size() - 1))) {
                top.put(-chat.id, list.get(list.size() - 1));
            } else if (!top.containsKey(-chat.id)) {
                top.put(-chat.id, null);
            }
        }
        ArrayList<Map.Entry<Long, MessageRec>> entries = new ArrayList<>(top.entrySet());
        Collections.sort(entries, (a, b) -> Integer.compare(date(b.getValue(), b.getKey()), date(a.getValue(), a.getKey())));
        TLRPC.TL_messages_dialogsSlice answer = new TLRPC.TL_messages_dialogsSlice();
        answer.count = entries.size();
        ArrayList<MessageRec> topMessages = new ArrayList<>();
        int start = 0;
        if (req.offset_date != 0) {
            while (start < entries.size() && date(entries.get(start).getValue(), entries.get(start).getKey()) >= req.offset_date) {
                start++;
            }
        }
        for (int i = start; i < entries.size() && answer.dialogs.size() < req.limit; i++) {
            long did = entries.get(i).getKey();
            MessageRec message = entries.get(i).getValue();
            TLRPC.TL_dialog dialog = new TLRPC.TL_dialog();
            if (did > 0) {
                TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
                peer.user_id = did;
                dialog.peer = peer;
            } else {
                dialog.peer = peerOf(chats.get(-did));
            }
            dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
            if (message != null) {
                dialog.top_message = message.id;
                topMessages.add(message);
            }
            UserRec me = users.get(viewer);
            dialog.read_inbox_max_id = me.readInboxMaxId.getOrDefault(did, 0);
            if (did > 0 && users.containsKey(did)) {
                dialog.read_outbox_max_id = users.get(did).readInboxMaxId.getOrDefault(viewer, 0);
            }
            for (MessageRec item : did > 0 ? messages : chats.get(-did).channel ? channelMessages.get(-did) : messages) {
                if (item.fromId != viewer && item.id > dialog.read_inbox_max_id && visible(viewer, item)
                        && dialogId(dialogPeer(viewer, item)) == did) {
                    dialog.unread_count++;
                }
            }
            Integer folder = me.folders.get(did);
            if (folder != null && folder != 0) {
                dialog.folder_id = folder;
                dialog.flags |= 1 << 4;
            }
            dialog.id = did;
            answer.dialogs.add(dialog);
        }
        TLRPC.messages_Messages list = messagesAnswer(session, topMessages, topMessages.size());
        answer.messages = list.messages;
        answer.users = list.users;
        answer.chats = list.chats;
        for (TLRPC.Dialog dialog : answer.dialogs) {
            if (dialog.id > 0 && users.containsKey(dialog.id) && !containsUser(answer.users, dialog.id)) {
                answer.users.add(userFor(viewer, users.get(dialog.id)));
            } else if (dialog.id < 0 && !containsChat(answer.chats, -dialog.id)) {
                answer.chats.add(chatFor(viewer, chats.get(-dialog.id)));
            }
        }
        return answer;
    }

    private int date(MessageRec message, long dialogId) {
        return message != null ? message.date : dialogId < 0 ? chats.get(-dialogId).date : 0;
    }

    private static boolean containsUser(List<TLRPC.User> list, long id) {
        for (TLRPC.User user : list) {
            if (user.id == id) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsChat(List<TLRPC.Chat> list, long id) {
        for (TLRPC.Chat chat : list) {
            if (chat.id == id) {
                return true;
            }
        }
        return false;
    }

    // files

    private TLObject saveFilePart(Session session, TLRPC.TL_upload_saveFilePart req) {
        if (req.file_part < 0 || req.bytes == null) {
            throw new ServerError(400, "FILE_PART_INVALID");
        }
        session.uploads.computeIfAbsent(req.file_id, k -> new java.util.TreeMap<>()).put(req.file_part, req.bytes);
        return new TLRPC.TL_boolTrue();
    }

    /** The bytes of an uploaded file, once all its parts are there. */
    private byte[] uploaded(Session session, TLRPC.InputFile file) {
        java.util.TreeMap<Integer, byte[]> parts = session.uploads.remove(file.id);
        if (parts == null || parts.size() != file.parts || parts.lastKey() != file.parts - 1) {
            throw new ServerError(400, "FILE_PARTS_INVALID");
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private TLObject getFile(Session session, TLRPC.TL_upload_getFile req) {
        byte[] bytes = files.get(req.location.id);
        if (bytes == null || req.offset < 0 || req.limit <= 0) {
            throw new ServerError(400, "LOCATION_INVALID");
        }
        // Parts are whole kilobytes, at most 1 MB, and start on a kilobyte.
        if (req.limit > 1024 * 1024 || req.limit % 1024 != 0) {
            throw new ServerError(400, "LIMIT_INVALID");
        }
        if (req.offset % 1024 != 0) {
            throw new ServerError(400, "OFFSET_INVALID");
        }
        int from = (int) Math.min(bytes.length, req.offset);
        TLRPC.TL_upload_file answer = new TLRPC.TL_upload_file();
        answer.mtime = now();
        answer.bytes = java.util.Arrays.copyOfRange(bytes, from, (int) Math.min(bytes.length, (long) from + req.limit));
        return answer;
    }

    private TLObject sendMedia(Session session, TLRPC.TL_messages_sendMedia req) {
        MessageRec rec = new MessageRec();
        rec.fromId = session.userId;
        rec.date = now();
        rec.text = req.message == null ? "" : req.message;
        rec.entities = req.entities;
        if (req.reply_to instanceof TLRPC.TL_inputReplyToMessage) {
            rec.replyToId = req.reply_to.reply_to_msg_id;
        }
        if (req.media instanceof TLRPC.TL_inputMediaUploadedDocument) {
            byte[] bytes = uploaded(session, req.media.file);
            TLRPC.TL_document document = new TLRPC.TL_document();
            document.id = random.nextLong();
            document.access_hash = random.nextLong();
            document.file_reference = new byte[0];
            document.date = rec.date;
            document.mime_type = req.media.mime_type;
            document.size = bytes.length;
            document.dc_id = 1;
            document.attributes = req.media.attributes;
            boolean named = false;
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                named |= attribute instanceof TLRPC.TL_documentAttributeFilename;
            }
            if (!named && req.media.file.name != null && !req.media.file.name.isEmpty()) {
                TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
                name.file_name = req.media.file.name;
                document.attributes.add(name);
            }
            files.put(document.id, bytes);
            TLRPC.TL_messageMediaDocument media = new TLRPC.TL_messageMediaDocument();
            media.document = document;
            media.spoiler = req.media.spoiler;
            rec.media = media;
        } else if (req.media instanceof TLRPC.TL_inputMediaUploadedPhoto) {
            byte[] bytes = uploaded(session, req.media.file);
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            TLRPC.TL_photo photo = new TLRPC.TL_photo();
            photo.id = random.nextLong();
            photo.access_hash = random.nextLong();
            photo.file_reference = new byte[0];
            photo.date = rec.date;
            photo.dc_id = 1;
            TLRPC.TL_photoSize size = new TLRPC.TL_photoSize();
            size.type = "y";
            size.w = Math.max(0, options.outWidth);
            size.h = Math.max(0, options.outHeight);
            size.size = bytes.length;
            photo.sizes.add(size);
            files.put(photo.id, bytes);
            TLRPC.TL_messageMediaPhoto media = new TLRPC.TL_messageMediaPhoto();
            media.photo = photo;
            media.spoiler = req.media.spoiler;
            rec.media = media;
        } else {
            throw new ServerError(400, "MEDIA_INVALID");
        }
        return store(session, req.peer, rec, req.random_id);
    }

    private TLObject forwardMessages(Session session, TLRPC.TL_messages_forwardMessages req) {
        TLRPC.TL_updates answer = new TLRPC.TL_updates();
        for (int i = 0; i < req.id.size(); i++) {
            MessageRec original = find(session, req.from_peer, req.id.get(i));
            MessageRec copy = new MessageRec();
            copy.fromId = session.userId;
            copy.date = now();
            copy.text = req.drop_media_captions && original.media != null ? "" : original.text;
            copy.entities = req.drop_media_captions && original.media != null ? new ArrayList<>() : original.entities;
            copy.media = original.media;
            copy.richMessage = original.richMessage;
            if (!req.drop_author) {
                copy.fwdFromId = original.fwdFromId != 0 ? original.fwdFromId : original.fromId;
                copy.fwdDate = original.fwdDate != 0 ? original.fwdDate : original.date;
            }
            TLRPC.Updates updates = store(session, req.to_peer, copy, i < req.random_id.size() ? req.random_id.get(i) : 0);
            answer.updates.addAll(updates.updates);
            for (TLRPC.User user : updates.users) {
                if (!containsUser(answer.users, user.id)) {
                    answer.users.add(user);
                }
            }
            for (TLRPC.Chat chat : updates.chats) {
                if (!containsChat(answer.chats, chat.id)) {
                    answer.chats.add(chat);
                }
            }
        }
        answer.date = now();
        return answer;
    }

    // reading, clearing, leaving

    private static long dialogId(TLRPC.InputPeer peer) {
        if (peer instanceof TLRPC.TL_inputPeerChannel) {
            return -peer.channel_id;
        } else if (peer instanceof TLRPC.TL_inputPeerChat) {
            return -peer.chat_id;
        }
        return peer.user_id;
    }

    private void readHistory(Session session, TLRPC.InputPeer peer, int maxId) {
        long did = peer instanceof TLRPC.TL_inputPeerSelf ? session.userId : dialogId(peer);
        me(session).readInboxMaxId.merge(did, maxId, Math::max);
    }

    /** Clears the dialog for this user, or, with revoke in a private chat, deletes its messages for both. */
    private TLObject deleteHistory(Session session, TLRPC.TL_messages_deleteHistory req) {
        List<MessageRec> history = history(session, req.peer);
        int maxId = req.max_id != 0 ? req.max_id : history.isEmpty() ? 0 : history.get(0).id;
        int count = 0;
        if (req.revoke && req.peer instanceof TLRPC.TL_inputPeerUser) {
            for (MessageRec message : history) {
                if (message.id <= maxId && messages.remove(message)) {
                    count++;
                }
            }
        } else {
            me(session).clearedMaxId.merge(dialogId(req.peer), maxId, Math::max);
            count = history.size();
        }
        TLRPC.TL_messages_affectedHistory answer = new TLRPC.TL_messages_affectedHistory();
        answer.pts = lastMessageId;
        answer.pts_count = count;
        return answer;
    }

    /**
     * Deletes the viewer's messages among these ids: with revoke, and always in a channel, for everyone (the
     * sender's own, any of a private chat, any of a chat that the viewer created); else for the viewer alone.
     */
    private TLObject deleteMessages(Session session, List<MessageRec> from, ArrayList<Integer> ids, boolean revoke) {
        int count = 0;
        for (java.util.Iterator<MessageRec> it = from.iterator(); it.hasNext(); ) {
            MessageRec message = it.next();
            if (!ids.contains(message.id) || !visible(session.userId, message)) {
                continue;
            }
            if (revoke || message.peer instanceof TLRPC.TL_peerChannel) {
                ChatRec chat = message.peer instanceof TLRPC.TL_peerUser ? null : chats.get(message.peer instanceof TLRPC.TL_peerChat ? message.peer.chat_id : message.peer.channel_id);
                if (message.fromId != session.userId && chat != null && chat.creatorId != session.userId) {
                    throw new ServerError(403, "MESSAGE_DELETE_FORBIDDEN");
                }
                it.remove();
            } else {
                me(session).deletedIds.add(message.id);
            }
            count++;
        }
        TLRPC.TL_messages_affectedMessages answer = new TLRPC.TL_messages_affectedMessages();
        answer.pts = lastMessageId;
        answer.pts_count = count;
        return answer;
    }

    private TLRPC.Updates chatUpdates(Session session, ChatRec chat) {
        TLRPC.TL_updates answer = new TLRPC.TL_updates();
        answer.chats.add(chatFor(session.userId, chat));
        answer.date = now();
        return answer;
    }

    private TLRPC.Updates removeMember(Session session, ChatRec chat, long userId) {
        if (!chat.members.remove(userId)) {
            throw new ServerError(400, "USER_NOT_PARTICIPANT");
        }
        return chatUpdates(session, chat);
    }

    private TLObject getBlocked(Session session, TLRPC.TL_contacts_getBlocked req) {
        ArrayList<Long> blocked = new ArrayList<>(me(session).blocked);
        TLRPC.TL_contacts_blockedSlice answer = new TLRPC.TL_contacts_blockedSlice();
        answer.count = blocked.size();
        for (int i = Math.max(0, req.offset); i < blocked.size() && answer.blocked.size() < req.limit; i++) {
            TLRPC.TL_peerBlocked item = new TLRPC.TL_peerBlocked();
            TLRPC.TL_peerUser peer = new TLRPC.TL_peerUser();
            peer.user_id = blocked.get(i);
            item.peer_id = peer;
            answer.blocked.add(item);
            answer.users.add(userFor(session.userId, users.get(blocked.get(i))));
        }
        return answer;
    }

    // translation: the stand-in has no translation engine, so a text comes back as it was sent

    private static TLRPC.TL_textWithEntities textOf(MessageRec message) {
        TLRPC.TL_textWithEntities text = new TLRPC.TL_textWithEntities();
        text.text = message.text;
        text.entities = message.entities;
        return text;
    }

    private TLObject translateText(Session session, TLRPC.TL_messages_translateText req) {
        if (req.to_lang == null || req.to_lang.isEmpty()) {
            throw new ServerError(400, "TO_LANG_INVALID");
        }
        TLRPC.TL_messages_translateResult answer = new TLRPC.TL_messages_translateResult();
        if (req.peer != null) {
            for (int id : req.id) {
                answer.result.add(textOf(find(session, req.peer, id)));
            }
        } else {
            answer.result.addAll(req.text);
        }
        return answer;
    }

    private TLObject translateRichMessage(Session session, TLRPC.TL_messages_translateRichMessage req) {
        if (req.id.isEmpty()) {
            throw new ServerError(400, "MSG_ID_INVALID");
        }
        MessageRec message = find(session, req.peer, req.id.get(0));
        if (message.richMessage == null) {
            throw new ServerError(400, "MESSAGE_NOT_RICH");
        }
        TLRPC.TL_messages_translatedRichMessage answer = new TLRPC.TL_messages_translatedRichMessage();
        answer.result = message.richMessage;
        return answer;
    }

    /** A summary of the message: its first sentence. */
    private TLObject summarizeText(Session session, TLRPC.TL_messages_summarizeText req) {
        MessageRec message = find(session, req.peer, req.id);
        String text = message.text.trim();
        if (text.isEmpty()) {
            throw new ServerError(400, "MESSAGE_EMPTY");
        }
        int end = text.length();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '.' || c == '!' || c == '?' || c == '\n' || c == '\u3002') {
                end = i + 1;
                break;
            }
        }
        TLRPC.TL_textWithEntities summary = new TLRPC.TL_textWithEntities();
        summary.text = text.substring(0, end).trim();
        return summary;
    }

    private TLObject togglePeerTranslations(Session session, TLRPC.TL_messages_togglePeerTranslations req) {
        long id = req.peer instanceof TLRPC.TL_inputPeerUser ? req.peer.user_id
                : req.peer instanceof TLRPC.TL_inputPeerChat ? -req.peer.chat_id : -req.peer.channel_id;
        if (req.disabled) {
            me(session).translationsDisabled.add(id);
        } else {
            me(session).translationsDisabled.remove(id);
        }
        return new TLRPC.TL_boolTrue();
    }

    private TLObject requestWebView(Session session, TLRPC.TL_messages_requestWebView req) {
        UserRec bot = user(inputUserId(session, req.bot));
        if (req.url == null) {
            throw new ServerError(400, "URL_INVALID");
        }
        TLRPC.TL_webViewResultUrl answer = new TLRPC.TL_webViewResultUrl();
        answer.query_id = random.nextLong();
        answer.flags |= 1;
        answer.url = req.url + (req.url.contains("#") ? "&" : "#") + "tgWebAppPlatform=" + req.platform + "&bot=" + bot.id;
        if (bot.botToken != null) {
            answer.url += "&tgWebAppData=" + encode(webAppInitData(me(session), bot, answer.query_id));
        }
        return answer;
    }

    /**
     * Registers a bot whose web app a server outside runs (the app's server does): it can be found
     * by its username, and the init data that its web view gets are signed with its token.
     */
    public synchronized void addBot(long id, String username, String token) {
        UserRec bot = users.get(id);
        if (bot == null) {
            bot = new UserRec();
            bot.id = id;
            bot.accessHash = random.nextLong();
            users.put(id, bot);
        }
        bot.firstName = username;
        bot.username = username;
        bot.botToken = token;
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web app's init data: the signed-in user, the time, and the hash made with the bot's token. */
    private static String webAppInitData(UserRec user, UserRec bot, long queryId) {
        String userJson = "{\"id\":" + user.id + ",\"first_name\":\"" + jsonText(user.firstName)
                + "\",\"last_name\":\"" + jsonText(user.lastName) + "\",\"username\":\"" + jsonText(user.username == null ? "" : user.username) + "\"}";
        java.util.TreeMap<String, String> fields = new java.util.TreeMap<>();
        fields.put("query_id", Long.toHexString(queryId));
        fields.put("user", userJson);
        fields.put("auth_date", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder check = new StringBuilder();
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            check.append(check.length() > 0 ? "\n" : "").append(e.getKey()).append('=').append(e.getValue());
            data.append(e.getKey()).append('=').append(encode(e.getValue())).append('&');
        }
        byte[] secret = hmacSha256("WebAppData".getBytes(java.nio.charset.StandardCharsets.UTF_8), bot.botToken.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        byte[] hash = hmacSha256(secret, check.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return data.append("hash=").append(hex).toString();
    }

    private static String jsonText(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // privacy

    private static String privacyKey(TLObject key) {
        return key == null ? "" : key.getClass().getName();
    }

    private TLObject privacyRules(Session session, TLObject key) {
        TL_account.privacyRules answer = new TL_account.privacyRules();
        ArrayList<TLRPC.PrivacyRule> rules = me(session).privacy.get(privacyKey(key));
        if (rules == null) {
            answer.rules.add(new TLRPC.TL_privacyValueAllowAll());
        } else {
            answer.rules.addAll(rules);
        }
        return answer;
    }

    private TLObject setPrivacy(Session session, TL_account.setPrivacy req) {
        ArrayList<TLRPC.PrivacyRule> rules = new ArrayList<>();
        for (TLRPC.InputPrivacyRule rule : req.rules) {
            if (rule instanceof TLRPC.TL_inputPrivacyValueAllowAll) {
                rules.add(new TLRPC.TL_privacyValueAllowAll());
            } else if (rule instanceof TLRPC.TL_inputPrivacyValueAllowContacts) {
                rules.add(new TLRPC.TL_privacyValueAllowContacts());
            } else if (rule instanceof TLRPC.TL_inputPrivacyValueDisallowContacts) {
                rules.add(new TLRPC.TL_privacyValueDisallowContacts());
            } else if (rule instanceof TLRPC.TL_inputPrivacyValueDisallowAll) {
                rules.add(new TLRPC.TL_privacyValueDisallowAll());
            }
        }
        me(session).privacy.put(privacyKey(req.key), rules);
        return privacyRules(session, req.key);
    }

    // The search bot: a plain bot of this server that answers each text sent to it with the public
    // chats and channels whose titles hold that text, one line each: the title, linked to the
    // chat's public link, then its kind and member count; five to a reply, whose Next button has
    // the bot send the next five.

    static final String SEARCH_BOT_USERNAME = "search_bot";
    private static final int SEARCH_BOT_PAGE_SIZE = 5;
    private static final String SEARCH_BOT_NEXT = "search_next:";
    private static final long SEARCH_BOT_DELAY_MS = 200;
    private long searchBotId;

    {
        UserRec bot = new UserRec();
        bot.id = ++lastUserId;
        bot.accessHash = random.nextLong();
        bot.firstName = "Search";
        bot.username = SEARCH_BOT_USERNAME;
        users.put(bot.id, bot);
        searchBotId = bot.id;
    }

    /** The user names of the bots that run here (the search bot), as the app server offers them. */
    public synchronized List<String> botUsernames() {
        List<String> names = new ArrayList<>();
        names.add(users.get(searchBotId).username);
        return names;
    }

    /** The bots of botUsernames() that the user has written to (its /start), oldest first. */
    public synchronized List<String> botsStartedBy(long userId) {
        List<String> bots = botUsernames();
        List<String> names = new ArrayList<>();
        for (MessageRec rec : messages) {
            UserRec to = rec.fromId == userId && rec.peer instanceof TLRPC.TL_peerUser ? users.get(rec.peer.user_id) : null;
            if (to != null && bots.contains(to.username) && !names.contains(to.username)) {
                names.add(to.username);
            }
        }
        return names;
    }

    /** A public chat or channel as the app server's discovery directory lists it. */
    public static final class PublicChat {
        public long id;
        public String username;
        public String title;
        public String about;
        public boolean channel;
        public int members;
    }

    /** The chats and channels that have a public link name, oldest first. */
    public synchronized List<PublicChat> publicChats() {
        ArrayList<PublicChat> list = new ArrayList<>();
        for (ChatRec chat : chats.values()) {
            if (chat.username != null) {
                PublicChat item = new PublicChat();
                item.id = chat.id;
                item.username = chat.username;
                item.title = chat.title;
                item.about = chat.about;
                item.channel = chat.channel && !chat.megagroup;
                item.members = chat.members.size();
                list.add(item);
            }
        }
        return list;
    }

    /** Gives a user his public user name, as he does in the messenger's own settings (which the app lacks). */
    public synchronized void setUsername(long userId, String username) {
        user(userId).username = username;
    }

    /** Gives a chat its public link name, as its owner does in the messenger's own settings (which the app lacks). */
    public synchronized void setChatUsername(long chatId, String username) {
        chat(chatId).username = username;
    }

    private final java.util.Set<String> bannedPhones = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Bans a phone number, as the messenger's moderators do: it can't sign in any more. */
    public void banPhone(String phone) {
        bannedPhones.add(normalizePhone(phone));
    }

    /** Lets a chat block forwarding, as its owner does in the messenger's own settings (which the app lacks). */
    public synchronized void setChatNoForwards(long chatId, boolean noforwards) {
        chat(chatId).noforwards = noforwards;
    }

    // stories

    /** Each user's stories, oldest first, the user who posted last at the end. */
    private final LinkedHashMap<Long, ArrayList<TL_stories.StoryItem>> stories = new LinkedHashMap<>();

    /** Posts a story of the user, as he does with the messenger's own story camera (which the app lacks); it shows for a day. Gives its id. */
    public synchronized int postStory(long userId, String caption) {
        ArrayList<TL_stories.StoryItem> list = stories.remove(user(userId).id);
        list = list != null ? list : new ArrayList<>();
        stories.put(userId, list);
        TL_stories.TL_storyItem story = new TL_stories.TL_storyItem();
        story.id = list.isEmpty() ? 1 : list.get(list.size() - 1).id + 1;
        story.date = now();
        story.expire_date = story.date + 24 * 60 * 60;
        story.caption = caption;
        story.media = new TLRPC.TL_messageMediaEmpty();
        list.add(story);
        return story.id;
    }

    private TL_stories.PeerStories peerStories(long userId) {
        TL_stories.PeerStories answer = new TL_stories.PeerStories();
        answer.peer = new TLRPC.TL_peerUser();
        answer.peer.user_id = userId;
        for (TL_stories.StoryItem story : stories.getOrDefault(userId, new ArrayList<>())) {
            if (story.expire_date > now()) {
                answer.stories.add(story);
            }
        }
        return answer;
    }

    private TLObject getPeerStories(Session session, TL_stories.TL_stories_getPeerStories req) {
        UserRec user = user(req.peer instanceof TLRPC.TL_inputPeerSelf ? session.userId : dialogId(req.peer));
        TL_stories.TL_stories_peerStories answer = new TL_stories.TL_stories_peerStories();
        answer.stories = peerStories(user.id);
        answer.users.add(userFor(session.userId, user));
        return answer;
    }

    /** The other users with stories, who posted last first, ten a page; state is where the next page starts. No peer is hidden. */
    private TLObject getAllStories(Session session, TL_stories.TL_stories_getAllStories req) {
        ArrayList<TL_stories.PeerStories> all = new ArrayList<>();
        for (long userId : stories.keySet()) {
            TL_stories.PeerStories peer = peerStories(userId);
            if (userId != session.userId && !req.hidden && !peer.stories.isEmpty()) {
                all.add(0, peer);
            }
        }
        int from = req.next && req.state != null && !req.state.isEmpty() ? Math.min(Integer.parseInt(req.state), all.size()) : 0;
        int to = Math.min(from + 10, all.size());
        TL_stories.TL_stories_allStories answer = new TL_stories.TL_stories_allStories();
        answer.peer_stories.addAll(all.subList(from, to));
        for (TL_stories.PeerStories peer : answer.peer_stories) {
            answer.users.add(userFor(session.userId, users.get(peer.peer.user_id)));
        }
        answer.has_more = to < all.size();
        answer.state = String.valueOf(to);
        return answer;
    }

    private void answerSearchBot(Session session, TLRPC.InputPeer peer, String query, int offset) {
        if (!(peer instanceof TLRPC.TL_inputPeerUser) || peer.user_id != searchBotId) {
            return;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        StringBuilder text = new StringBuilder();
        ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        int count = 0;
        if (q.startsWith("/")) {
            // A command (such as /start) gets the bot's greeting.
            text.append("Send me a word and I list the public chats and channels whose titles hold it.");
            count = -1;
        }
        TLRPC.TL_replyInlineMarkup markup = null;
        for (ChatRec chat : count < 0 ? Collections.<ChatRec>emptyList() : chats.values()) {
            if (chat.username == null || chat.title == null || !chat.title.toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            if (++count <= offset) {
                continue;
            }
            if (count > offset + SEARCH_BOT_PAGE_SIZE) {
                // more than a page: the reply's Next button asks for the page after this one
                markup = searchBotNextButton(query.trim(), offset + SEARCH_BOT_PAGE_SIZE);
                break;
            }
            text.append(count).append(". ");
            TLRPC.TL_messageEntityTextUrl link = new TLRPC.TL_messageEntityTextUrl();
            link.offset = text.length();
            link.length = chat.title.length();
            link.url = "https://t.me/" + chat.username;
            entities.add(link);
            text.append(chat.title).append(" - ").append(chat.channel && !chat.megagroup ? "channel" : "group")
                    .append(", ").append(chat.members.size()).append(" members\n");
        }
        if (count == 0) {
            text.append("No public chats or channels match \"").append(query.trim()).append("\".");
        }
        MessageRec reply = new MessageRec();
        reply.fromId = searchBotId;
        TLRPC.TL_peerUser to = new TLRPC.TL_peerUser();
        to.user_id = session.userId;
        reply.peer = to;
        reply.text = text.toString().trim();
        reply.entities = entities;
        reply.replyMarkup = markup;
        // Like a bot on the network, it answers a moment after the query was stored and acknowledged.
        Thread replier = new Thread(() -> {
            try {
                Thread.sleep(SEARCH_BOT_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (this) {
                reply.date = now();
                reply.id = ++lastMessageId;
                messages.add(reply);
                pushNewMessage(null, reply);
            }
        }, "search-bot");
        replier.setDaemon(true);
        replier.start();
    }

    /** The reply's keyboard: one Next button whose callback data names the query and the page's first result. */
    private static TLRPC.TL_replyInlineMarkup searchBotNextButton(String query, int offset) {
        TL_keyboard.TL_inlineButtonTypeCallback type = new TL_keyboard.TL_inlineButtonTypeCallback();
        type.data = (SEARCH_BOT_NEXT + offset + ":" + query).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        TL_keyboard.KeyboardInlineButton button = new TL_keyboard.KeyboardInlineButton();
        button.text = "Next \u25b6";
        button.type = type;
        TLRPC.TL_keyboardButtonRow row = new TLRPC.TL_keyboardButtonRow();
        row.buttons.add(button);
        TLRPC.TL_replyInlineMarkup markup = new TLRPC.TL_replyInlineMarkup();
        markup.rows.add(row);
        return markup;
    }
}
