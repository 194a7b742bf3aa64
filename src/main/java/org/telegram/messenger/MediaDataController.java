package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account's media lists and shared data: a dialog's photos, videos, files and music pages
 * (media_v4 and its holes), the sticker sets looked up by name, and the top-peer hints of search.
 */
public class MediaDataController extends BaseController {

    public static final int MEDIA_PHOTOVIDEO = 0;
    public static final int MEDIA_FILE = 1;
    public static final int MEDIA_AUDIO = 2;
    public static final int MEDIA_URL = 3;
    public static final int MEDIA_MUSIC = 4;
    public static final int MEDIA_GIF = 5;
    public static final int MEDIA_PHOTOS_ONLY = 6;
    public static final int MEDIA_VIDEOS_ONLY = 7;

    private static volatile MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    public ArrayList<TLRPC.TL_topPeer> hints = new ArrayList<>();
    private boolean loadingHints;
    private final HashMap<String, TLRPC.TL_messages_stickerSet> stickerSetsByName = new HashMap<>();
    private final HashMap<String, Boolean> loadingStickerSets = new HashMap<>();

    public static MediaDataController getInstance(int num) {
        MediaDataController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MediaDataController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MediaDataController(num);
                }
            }
        }
        return localInstance;
    }

    public MediaDataController(int num) {
        super(num);
    }

    /** The media lists (MEDIA_*) that the message belongs to; none for a message without media. */
    public static int[] getMediaTypes(TLRPC.Message message) {
        TLRPC.MessageMedia media = MessageObject.getMedia(message);
        if (media == null || message instanceof TLRPC.TL_messageService) {
            return new int[0];
        }
        if (media instanceof TLRPC.TL_messageMediaPhoto) {
            return new int[]{MEDIA_PHOTOVIDEO, MEDIA_PHOTOS_ONLY};
        }
        if (media instanceof TLRPC.TL_messageMediaDocument) {
            TLRPC.Document document = media.document;
            if (MessageObject.isVoiceDocument(document) || MessageObject.isRoundVideoDocument(document)) {
                return new int[]{MEDIA_AUDIO};
            } else if (MessageObject.isVideoDocument(document)) {
                return new int[]{MEDIA_PHOTOVIDEO, MEDIA_VIDEOS_ONLY};
            } else if (MessageObject.isGifDocument(document)) {
                return new int[]{MEDIA_GIF};
            } else if (MessageObject.isMusicDocument(document)) {
                return new int[]{MEDIA_MUSIC};
            } else if (!MessageObject.isStickerDocument(document) && !MessageObject.isAnimatedStickerDocument(document, true)) {
                return new int[]{MEDIA_FILE};
            }
        }
        if (media instanceof TLRPC.TL_messageMediaWebPage || !message.entities.isEmpty() && hasUrlEntity(message)) {
            return new int[]{MEDIA_URL};
        }
        return new int[0];
    }

    private static boolean hasUrlEntity(TLRPC.Message message) {
        for (TLRPC.MessageEntity entity : message.entities) {
            if (entity instanceof TLRPC.TL_messageEntityUrl || entity instanceof TLRPC.TL_messageEntityTextUrl || entity instanceof TLRPC.TL_messageEntityEmail) {
                return true;
            }
        }
        return false;
    }

    private static TLRPC.MessagesFilter filterFor(int type) {
        switch (type) {
            case MEDIA_FILE:
                return new TLRPC.TL_inputMessagesFilterDocument();
            case MEDIA_AUDIO:
                return new TLRPC.TL_inputMessagesFilterRoundVoice();
            case MEDIA_URL:
                return new TLRPC.TL_inputMessagesFilterUrl();
            case MEDIA_MUSIC:
                return new TLRPC.TL_inputMessagesFilterMusic();
            case MEDIA_GIF:
                return new TLRPC.TL_inputMessagesFilterGif();
            case MEDIA_PHOTOS_ONLY:
                return new TLRPC.TL_inputMessagesFilterPhotos();
            case MEDIA_VIDEOS_ONLY:
                return new TLRPC.TL_inputMessagesFilterVideo();
            default:
                return new TLRPC.TL_inputMessagesFilterPhotoVideo();
        }
    }

    /**
     * Asks the server for a page of one media type of the dialog: below maxId, or (with minId)
     * above it. The page is stored and posted as mediaDidLoad to the screen of classGuid.
     */
    public void loadMedia(long dialogId, int count, int maxId, int minId, int type, long topicId, int fromCache, int classGuid, int requestIndex, Object replyMessageId, String query) {
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.limit = count;
        if (minId != 0) {
            req.offset_id = minId;
            req.add_offset = -count;
        } else {
            req.offset_id = maxId;
        }
        req.filter = filterFor(type);
        req.q = query != null ? query : "";
        req.peer = getMessagesController().getInputPeer(dialogId);
        if (topicId != 0) {
            req.top_msg_id = (int) topicId;
            req.flags |= 2;
        }
        if (req.peer == null) {
            return;
        }
        final boolean isChannel = DialogObject.isChatDialog(dialogId) && ChatObject.isChannel(-dialogId, currentAccount);
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null && response instanceof TLRPC.messages_Messages) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                getMessagesController().removeDeletedMessagesFromArray(dialogId, res.messages);
                boolean topReached = minId != 0 ? res.messages.size() <= 1 : res.messages.isEmpty();
                processLoadedMedia(res, dialogId, count, maxId, minId, type, topicId, 0, classGuid, isChannel, topReached, requestIndex);
            }
        });
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Stores a page of media that the server returned and posts it as mediaDidLoad(dialogId, count,
     * messageObjects, classGuid, type, topReached, minId, requestIndex, fromCache).
     */
    public void processLoadedMedia(TLRPC.messages_Messages res, long dialogId, int count, int maxId, int minId, int type, long topicId, int fromCache, int classGuid,
                                   boolean isChannel, boolean topReached, int requestIndex) {
        if (fromCache == 0) {
            getMessagesStorage().putUsersAndChats(res.users, res.chats, true, true);
            getMessagesStorage().putMediaMessages(dialogId, res.messages, maxId, minId, type, topReached);
        }
        HashMap<Long, TLRPC.User> usersDict = new HashMap<>();
        for (TLRPC.User user : res.users) {
            usersDict.put(user.id, user);
        }
        HashMap<Long, TLRPC.Chat> chatsDict = new HashMap<>();
        for (TLRPC.Chat chat : res.chats) {
            chatsDict.put(chat.id, chat);
        }
        ArrayList<MessageObject> objects = new ArrayList<>();
        for (TLRPC.Message message : res.messages) {
            objects.add(new MessageObject(currentAccount, message, usersDict, chatsDict, false, true));
        }
        AndroidUtilities.runOnUIThread(() -> {
            getMessagesController().putUsers(res.users, fromCache != 0);
            getMessagesController().putChats(res.chats, fromCache != 0);
            getNotificationCenter().postNotificationName(NotificationCenter.mediaDidLoad, dialogId, count, objects, classGuid, type, topReached, minId != 0, requestIndex, fromCache != 0);
        });
    }

    /** The sticker set with this short name, once it has been loaded. */
    public TLRPC.TL_messages_stickerSet getStickerSetByName(String name) {
        if (name == null) {
            return null;
        }
        synchronized (stickerSetsByName) {
            return stickerSetsByName.get(name.toLowerCase());
        }
    }

    public TLRPC.TL_messages_stickerSet getStickerSetByEmojiOrName(String emoji) {
        return getStickerSetByName(emoji);
    }

    /** Fetches the sticker set (by short name, or the animated emoji set for an emoji) unless it is held. */
    public void loadStickersByEmojiOrName(String name, boolean isEmoji, boolean cache) {
        if (TextUtils.isEmpty(name) || loadingStickerSets.containsKey(name) || !cache && getStickerSetByName(name) != null) {
            return;
        }
        loadingStickerSets.put(name, true);
        TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
        if (isEmoji) {
            TLRPC.TL_inputStickerSetDice set = new TLRPC.TL_inputStickerSetDice();
            set.emoticon = name;
            req.stickerset = set;
        } else {
            TLRPC.TL_inputStickerSetShortName set = new TLRPC.TL_inputStickerSetShortName();
            set.short_name = name;
            req.stickerset = set;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingStickerSets.remove(name);
            if (response instanceof TLRPC.TL_messages_stickerSet) {
                synchronized (stickerSetsByName) {
                    stickerSetsByName.put(name.toLowerCase(), (TLRPC.TL_messages_stickerSet) response);
                }
                getNotificationCenter().postNotificationName(NotificationCenter.emojiLoaded);
            }
        }));
    }

    /** Fetches the people and chats the user writes to most, for search's hints. */
    public void loadHints(boolean cache) {
        if (loadingHints || !getUserConfig().isClientActivated()) {
            return;
        }
        loadingHints = true;
        TLRPC.TL_contacts_getTopPeers req = new TLRPC.TL_contacts_getTopPeers();
        req.correspondents = true;
        req.bots_inline = false;
        req.limit = 20;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingHints = false;
            if (response instanceof TLRPC.TL_contacts_topPeers) {
                TLRPC.TL_contacts_topPeers topPeers = (TLRPC.TL_contacts_topPeers) response;
                getMessagesController().putUsers(topPeers.users, false);
                getMessagesController().putChats(topPeers.chats, false);
                hints.clear();
                for (TLRPC.TL_topPeerCategoryPeers category : topPeers.categories) {
                    hints.addAll(category.peers);
                }
                getMessagesStorage().putUsersAndChats(topPeers.users, topPeers.chats, true, true);
            }
        }));
    }

    private static final Pattern LINK_PATTERN = Pattern.compile("\\[([^\\[\\]\\n]+)\\]\\(([^()\\s]+)\\)");

    /**
     * Turns the markdown of message[0] into entities and takes its marks out of the text: ```pre```,
     * `code`, **bold**, __italic__, ||spoiler||, ~~strike~~ (with allowStrike) and [text](url). Marks
     * inside code stay as they are; a mark without its closing twin stays too.
     */
    public ArrayList<TLRPC.MessageEntity> getEntities(CharSequence[] message, boolean allowStrike) {
        ArrayList<TLRPC.MessageEntity> entities = new ArrayList<>();
        if (message == null || message[0] == null) {
            return entities;
        }
        StringBuilder text = new StringBuilder(message[0]);
        parseMarks(text, "```", TLRPC.TL_messageEntityPre::new, entities);
        parseMarks(text, "`", TLRPC.TL_messageEntityCode::new, entities);
        parseMarks(text, "**", TLRPC.TL_messageEntityBold::new, entities);
        parseMarks(text, "__", TLRPC.TL_messageEntityItalic::new, entities);
        parseMarks(text, "||", TLRPC.TL_messageEntitySpoiler::new, entities);
        if (allowStrike) {
            parseMarks(text, "~~", TLRPC.TL_messageEntityStrike::new, entities);
        }
        Matcher matcher = LINK_PATTERN.matcher(text);
        int from = 0;
        while (matcher.find(from)) {
            if (insideCode(entities, matcher.start())) {
                from = matcher.start() + 1;
                continue;
            }
            String label = matcher.group(1);
            TLRPC.TL_messageEntityTextUrl entity = new TLRPC.TL_messageEntityTextUrl();
            entity.url = matcher.group(2);
            int start = matcher.start();
            removeRange(text, start + 1 + label.length(), matcher.end() - start - 1 - label.length(), entities);
            removeRange(text, start, 1, entities);
            entity.offset = start;
            entity.length = label.length();
            entities.add(entity);
            from = start + label.length();
            matcher = LINK_PATTERN.matcher(text);
        }
        entities.sort((a, b) -> Integer.compare(a.offset, b.offset));
        message[0] = text.toString();
        return entities;
    }

    private static void parseMarks(StringBuilder text, String mark, Supplier<TLRPC.MessageEntity> type, ArrayList<TLRPC.MessageEntity> entities) {
        int from = 0;
        while (true) {
            int start = text.indexOf(mark, from);
            if (start < 0) {
                return;
            }
            int end = text.indexOf(mark, start + mark.length());
            if (end < 0) {
                return;
            }
            if (insideCode(entities, start) || insideCode(entities, end) || end == start + mark.length()) {
                from = start + mark.length();
                continue;
            }
            removeRange(text, end, mark.length(), entities);
            removeRange(text, start, mark.length(), entities);
            TLRPC.MessageEntity entity = type.get();
            entity.offset = start;
            entity.length = end - start - mark.length();
            entities.add(entity);
            from = start + entity.length;
        }
    }

    private static boolean insideCode(ArrayList<TLRPC.MessageEntity> entities, int position) {
        for (TLRPC.MessageEntity entity : entities) {
            if ((entity instanceof TLRPC.TL_messageEntityCode || entity instanceof TLRPC.TL_messageEntityPre)
                    && position >= entity.offset && position < entity.offset + entity.length) {
                return true;
            }
        }
        return false;
    }

    /** Deletes the characters and moves the entities after them back, shortening those around them. */
    private static void removeRange(StringBuilder text, int start, int length, ArrayList<TLRPC.MessageEntity> entities) {
        text.delete(start, start + length);
        for (TLRPC.MessageEntity entity : entities) {
            if (entity.offset >= start + length) {
                entity.offset -= length;
            } else if (entity.offset + entity.length > start) {
                entity.length -= Math.min(length, entity.offset + entity.length - start);
            }
        }
    }
}
