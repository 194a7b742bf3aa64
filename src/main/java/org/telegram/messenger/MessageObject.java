package org.telegram.messenger;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import androidx.collection.LongSparseArray;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A message as the screens use it: its kind (type), the text and caption to show, its media, its
 * sender, and the translation state that the translators set.
 */
public class MessageObject {

    public static final int MESSAGE_SEND_STATE_SENT = 0;
    public static final int MESSAGE_SEND_STATE_SENDING = 1;
    public static final int MESSAGE_SEND_STATE_SEND_ERROR = 2;
    public static final int MESSAGE_SEND_STATE_EDITING = 3;

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_GEO = 4;
    public static final int TYPE_ROUND_VIDEO = 5;
    public static final int TYPE_GIF = 8;
    public static final int TYPE_FILE = 9;
    public static final int TYPE_DATE = 10;
    public static final int TYPE_ACTION_PHOTO = 11;
    public static final int TYPE_CONTACT = 12;
    public static final int TYPE_STICKER = 13;
    public static final int TYPE_MUSIC = 14;
    public static final int TYPE_ANIMATED_STICKER = 15;
    public static final int TYPE_PHONE_CALL = 16;
    public static final int TYPE_POLL = 17;
    public static final int TYPE_EMOJIS = 19;

    /** With this bit, updateTranslation takes the rest of its flags as the new translateFlag. */
    public static final int TRANSLATABLE_OP_SET = 1 << 30;
    /** translateFlag bit: show the translation in place of the original. */
    public static final int TRANSLATABLE_SHOW = 1;
    /** The translateFlag that the channel time line starts with. */
    public static final int TRANSLATABLE_TIMELINE_DEFAULT_FLAG = TRANSLATABLE_SHOW;

    public static final int ENTITIES_ALL = 0;

    private static Pattern urlPattern;
    private static Pattern videoTimeUrlPattern;

    public int currentAccount;
    public TLRPC.Message messageOwner;
    public MessageObject replyMessageObject;
    public int type = 1000;
    public int contentType;
    public CharSequence messageText;
    public CharSequence caption;
    public CharSequence linkDescription;
    public CharSequence vCardData;
    public ArrayList<TLRPC.PhotoSize> photoThumbs;
    public ArrayList<TLRPC.PhotoSize> photoThumbs2;
    public TLObject photoThumbsObject;
    public TLObject photoThumbsObject2;
    public BitmapDrawable strippedThumb;
    public TLRPC.Document emojiAnimatedSticker;
    public Long emojiAnimatedStickerId;
    public String emojiAnimatedStickerColor;
    public long eventId;
    public int stableId;
    public boolean deleted;
    public boolean deletedByThanos;
    public boolean scheduled;
    public boolean isRestrictedMessage;
    public boolean forceUpdate;
    public boolean wasJustSent;
    public boolean putInDownloadsStore;
    public boolean isDateObject;
    public boolean mediaExists;
    public boolean attachPathExists;
    public TLRPC.Photo sponsoredPhoto;
    public boolean voiceTranscriptionOpen;
    public boolean voiceTranscriptionFinal;
    public float audioProgress;
    public int audioProgressSec;
    public int audioPlayerDuration;
    public float bufferedProgress;
    public VideoEditedInfo videoEditedInfo;
    public ArrayList<String> highlightedWords;
    public boolean translated;
    /** The language that the text was detected to be in. */
    public String language;
    /** The link that a music or disk entry of this message opens (the app server's file link). */
    public String openLink;
    public boolean sponsored;
    /** The user stopped the download of this message's file. */
    public boolean loadingCancelled;
    /** What a view keeps with the message (the layout it measured for it). */
    public Object tag;
    /** The vector outline shown while the media loads. */
    public android.graphics.drawable.Drawable pathThumb;
    /** Where playback of the audio or video should start (0..1), once it starts. */
    public float forceSeekTo = -1;
    /** The map tile last asked for and last shown, for a location message. */
    public Object lastGeoWebFileSet;
    public Object lastGeoWebFileLoaded;
    /** Which translation the screens show: TRANSLATABLE_* bits. */
    public int translateFlag;

    private static int lastStableId;

    public MessageObject() {
        stableId = ++lastStableId;
    }

    public MessageObject(int accountNum, TLRPC.Message message, boolean generateLayout, boolean checkMediaExists) {
        this(accountNum, message, null, null, null, null, null, generateLayout, checkMediaExists, 0);
    }

    public MessageObject(int accountNum, TLRPC.Message message, MessageObject replyToMessage, boolean generateLayout, boolean checkMediaExists) {
        this(accountNum, message, replyToMessage, null, null, null, null, generateLayout, checkMediaExists, 0);
    }

    public MessageObject(int accountNum, TLRPC.Message message, AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats, boolean generateLayout, boolean checkMediaExists) {
        this(accountNum, message, null, users, chats, null, null, generateLayout, checkMediaExists, 0);
    }

    public MessageObject(int accountNum, TLRPC.Message message, LongSparseArray<TLRPC.User> users, LongSparseArray<TLRPC.Chat> chats, boolean generateLayout, boolean checkMediaExists) {
        this(accountNum, message, null, null, null, users, chats, generateLayout, checkMediaExists, 0);
    }

    public MessageObject(int accountNum, TLRPC.Message message, MessageObject replyToMessage, AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats,
                         LongSparseArray<TLRPC.User> sUsers, LongSparseArray<TLRPC.Chat> sChats, boolean generateLayout, boolean checkMediaExists, long eid) {
        this();
        currentAccount = accountNum;
        messageOwner = message;
        replyMessageObject = replyToMessage;
        eventId = eid;
        if (replyToMessage == null && message.replyMessage != null) {
            replyMessageObject = new MessageObject(currentAccount, message.replyMessage, null, users, chats, sUsers, sChats, false, checkMediaExists, eid);
        }
        updateMessageText(users, chats, sUsers, sChats);
        setType();
        generateCaption();
        generateThumbs(false);
        if (checkMediaExists) {
            checkMediaExistance();
        }
    }

    // ---------------------------------------------------------------- static helpers

    public static TLRPC.MessageMedia getMedia(TLRPC.Message message) {
        return message == null ? null : message.media;
    }

    public static TLRPC.MessageMedia getMedia(MessageObject messageObject) {
        return messageObject == null ? null : getMedia(messageObject.messageOwner);
    }

    public TLRPC.MessageMedia getMedia() {
        return getMedia(messageOwner);
    }

    public static long getPeerId(TLRPC.Peer peer) {
        if (peer == null) {
            return 0;
        }
        if (peer instanceof TLRPC.TL_peerChat || peer.chat_id != 0) {
            return -peer.chat_id;
        } else if (peer instanceof TLRPC.TL_peerChannel || peer.channel_id != 0) {
            return -peer.channel_id;
        }
        return peer.user_id;
    }

    public static long getDialogId(TLRPC.Message message) {
        if (message.dialog_id == 0 && message.peer_id != null) {
            if (message.peer_id.chat_id != 0) {
                message.dialog_id = -message.peer_id.chat_id;
            } else if (message.peer_id.channel_id != 0) {
                message.dialog_id = -message.peer_id.channel_id;
            } else if (message.from_id == null || isOut(message)) {
                message.dialog_id = message.peer_id.user_id;
            } else {
                message.dialog_id = message.from_id.user_id;
            }
        }
        return message.dialog_id;
    }

    public static long getFromChatId(TLRPC.Message message) {
        return getPeerId(message.from_id != null ? message.from_id : message.peer_id);
    }

    public static long getReplyToDialogId(TLRPC.Message message) {
        if (message.reply_to == null) {
            return 0;
        }
        if (message.reply_to.reply_to_peer_id != null) {
            return getPeerId(message.reply_to.reply_to_peer_id);
        }
        return getDialogId(message);
    }

    /** The forum topic that the message belongs to; 0 outside topics. */
    public static long getTopicId(int currentAccount, TLRPC.Message message, boolean sureIsForum) {
        if (message != null && message.reply_to != null && message.reply_to.forum_topic) {
            return message.reply_to.reply_to_top_id != 0 ? message.reply_to.reply_to_top_id : message.reply_to.reply_to_msg_id;
        }
        return sureIsForum ? 1 : 0;
    }

    public static boolean isOut(TLRPC.Message message) {
        return message.out;
    }

    public static void setUnreadFlags(TLRPC.Message message, int flag) {
        message.unread = (flag & 1) == 0;
        message.media_unread = (flag & 2) == 0;
    }

    public static boolean isMediaEmpty(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        return message == null || media == null || media instanceof TLRPC.TL_messageMediaEmpty || media instanceof TLRPC.TL_messageMediaWebPage;
    }

    public static TLRPC.Document getDocument(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        if (media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null) {
            return media.webpage.document;
        }
        return media != null ? media.document : null;
    }

    public static TLRPC.Photo getPhoto(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        if (media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null) {
            return media.webpage.photo;
        }
        return media != null ? media.photo : null;
    }

    public static boolean isSecretMedia(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        return media != null && media.ttl_seconds != 0 && (media.photo != null || isVideoMessage(message) || isVoiceMessage(message) || isRoundVideoMessage(message));
    }

    public static boolean isVoiceDocument(TLRPC.Document document) {
        if (document == null) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                return attribute.voice;
            }
        }
        return false;
    }

    public static boolean isMusicDocument(TLRPC.Document document) {
        if (document == null) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                return !attribute.voice;
            }
        }
        if (!TextUtils.isEmpty(document.mime_type)) {
            String mime = document.mime_type.toLowerCase(Locale.ROOT);
            return mime.equals("audio/flac") || mime.equals("audio/ogg") || mime.equals("audio/opus") || mime.equals("audio/x-opus+ogg")
                    || mime.equals("audio/mpeg") || mime.equals("audio/mp3") || mime.equals("audio/mp4") || mime.equals("audio/m4a");
        }
        return false;
    }

    public static boolean isVideoDocument(TLRPC.Document document) {
        if (document == null) {
            return false;
        }
        boolean isAnimated = false;
        boolean isVideo = false;
        int width = 0;
        int height = 0;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                if (attribute.round_message) {
                    return false;
                }
                isVideo = true;
                width = attribute.w;
                height = attribute.h;
            } else if (attribute instanceof TLRPC.TL_documentAttributeAnimated) {
                isAnimated = true;
            }
        }
        if (isAnimated && (width > 1280 || height > 1280)) {
            isAnimated = false;
        }
        return isVideo && !isAnimated;
    }

    public static boolean isRoundVideoDocument(TLRPC.Document document) {
        if (document != null && "video/mp4".equals(document.mime_type)) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                    return attribute.round_message;
                }
            }
        }
        return false;
    }

    public static boolean isGifDocument(TLRPC.Document document) {
        return isGifDocument(document, false);
    }

    public static boolean isGifDocument(TLRPC.Document document, boolean hasGroup) {
        return document != null && document.mime_type != null && (document.mime_type.equals("image/gif") && !hasGroup || isNewGifDocument(document));
    }

    public static boolean isNewGifDocument(TLRPC.Document document) {
        if (document != null && "video/mp4".equals(document.mime_type)) {
            int width = 0;
            int height = 0;
            boolean animated = false;
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeAnimated) {
                    animated = true;
                } else if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                    width = attribute.w;
                    height = attribute.h;
                }
            }
            return animated && width <= 1280 && height <= 1280;
        }
        return false;
    }

    public static boolean isStickerDocument(TLRPC.Document document) {
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeSticker) {
                    return "image/webp".equals(document.mime_type) || "video/webm".equals(document.mime_type);
                }
            }
        }
        return false;
    }

    public static boolean isVideoStickerDocument(TLRPC.Document document) {
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeSticker || attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                    return "video/webm".equals(document.mime_type);
                }
            }
        }
        return false;
    }

    public static boolean isAnimatedStickerDocument(TLRPC.Document document, boolean allowWithoutSet) {
        if (document != null && ("application/x-tgsticker".equals(document.mime_type) && !document.thumbs.isEmpty() || "application/x-tgsdice".equals(document.mime_type))) {
            if (allowWithoutSet) {
                return true;
            }
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeSticker) {
                    return attribute.stickerset instanceof TLRPC.TL_inputStickerSetShortName || attribute.stickerset instanceof TLRPC.TL_inputStickerSetID;
                } else if (attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An animated emoji is a custom emoji document. */
    public static boolean isAnimatedEmoji(TLRPC.Document document) {
        if (document == null) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                return true;
            }
        }
        return false;
    }

    /** A custom emoji drawn in the colour of the text around it. */
    public static boolean isTextColorEmoji(TLRPC.Document document) {
        if (document == null) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                return attribute.text_color;
            }
        }
        return false;
    }

    public static TLRPC.InputStickerSet getInputStickerSet(TLRPC.Document document) {
        if (document == null) {
            return null;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeSticker || attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                if (attribute.stickerset instanceof TLRPC.TL_inputStickerSetEmpty) {
                    return null;
                }
                return attribute.stickerset;
            }
        }
        return null;
    }

    public static boolean isVideoMessage(TLRPC.Message message) {
        TLRPC.MessageMedia media = getMedia(message);
        return media != null && isVideoDocument(getDocument(message));
    }

    public static boolean isVoiceMessage(TLRPC.Message message) {
        return isVoiceDocument(getDocument(message));
    }

    public static boolean isRoundVideoMessage(TLRPC.Message message) {
        return isRoundVideoDocument(getDocument(message));
    }

    public static boolean isMusicMessage(TLRPC.Message message) {
        return isMusicDocument(getDocument(message));
    }

    /** The video cover that a document carries (a thumb of type "v"); null when it has none. */
    public static TLRPC.PhotoSize getDocumentVideoThumb(TLRPC.Document document) {
        if (document == null || document.thumbs == null) {
            return null;
        }
        for (TLRPC.PhotoSize size : document.thumbs) {
            if (size != null && "v".equals(size.type)) {
                return size;
            }
        }
        return null;
    }

    /** The size in bytes of the message's file. */
    public static long getMessageSize(TLRPC.Message message) {
        TLRPC.Document document = getDocument(message);
        if (document != null) {
            return document.size;
        }
        TLRPC.Photo photo = getPhoto(message);
        if (photo != null) {
            TLRPC.PhotoSize size = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
            return size != null ? size.size : 0;
        }
        return 0;
    }

    public static String getFileName(TLRPC.Message messageOwner) {
        TLRPC.Document document = getDocument(messageOwner);
        if (document != null) {
            return FileLoader.getAttachFileName(document);
        }
        TLRPC.Photo photo = getPhoto(messageOwner);
        if (photo != null) {
            TLRPC.PhotoSize sizeFull = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
            if (sizeFull != null) {
                return FileLoader.getAttachFileName(sizeFull);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- links and entities

    /** Links the web addresses, mentions, hashtags and (with botCommands) commands of the text. */
    public static void addLinks(boolean isOut, CharSequence messageText, boolean botCommands, boolean check) {
        addLinks(isOut, messageText, botCommands, check, false);
    }

    public static void addLinks(boolean isOut, CharSequence messageText, boolean botCommands, boolean check, boolean internalOnly) {
        if (!(messageText instanceof Spannable) || !containsUrls(messageText)) {
            return;
        }
        Spannable spannable = (Spannable) messageText;
        if (!internalOnly) {
            Matcher matcher = Patterns.WEB_URL.matcher(messageText);
            while (matcher.find()) {
                if (check && spannable.getSpans(matcher.start(), matcher.end(), URLSpan.class).length > 0) {
                    continue;
                }
                String url = matcher.group();
                if (!url.contains("://")) {
                    url = "http://" + url;
                }
                spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        addUrlsByPattern(isOut, messageText, botCommands, 0, 0, check);
    }

    private static boolean containsUrls(CharSequence message) {
        if (message == null || message.length() < 2 || message.length() > 1024 * 20) {
            return false;
        }
        return true;
    }

    /**
     * Links by pattern: with patternType 0 the @mentions, #hashtags and (with botCommands)
     * /commands; with 3 and 4 the time codes (1:23) up to duration seconds, as video?t or audio?t links.
     */
    public static void addUrlsByPattern(boolean isOut, CharSequence charSequence, boolean botCommands, int patternType, int duration, boolean check) {
        if (charSequence == null) {
            return;
        }
        try {
            Matcher matcher;
            if (patternType == 3 || patternType == 4) {
                if (videoTimeUrlPattern == null) {
                    videoTimeUrlPattern = Pattern.compile("\\b(?:(\\d{1,2}):)?(\\d{1,3}):([0-5][0-9])\\b");
                }
                matcher = videoTimeUrlPattern.matcher(charSequence);
            } else {
                if (urlPattern == null) {
                    urlPattern = Pattern.compile("(^|\\s)/[a-zA-Z@\\d_]{1,255}|(^|\\s|\\()@[a-zA-Z\\d_]{1,32}|(^|\\s|\\()#[^0-9][\\w.]+|(^|\\s)\\$[A-Z]{3,8}([ ,.]|$)");
                }
                matcher = urlPattern.matcher(charSequence);
            }
            if (!(charSequence instanceof Spannable)) {
                return;
            }
            Spannable spannable = (Spannable) charSequence;
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                URLSpan url = null;
                if (patternType == 3 || patternType == 4) {
                    int count = matcher.groupCount();
                    int s1 = matcher.start(1);
                    int e1 = matcher.end(1);
                    int s2 = matcher.start(2);
                    int e2 = matcher.end(2);
                    int s3 = matcher.start(3);
                    int e3 = matcher.end(3);
                    int minutes = Utilities.parseInt(charSequence.subSequence(s2, e2));
                    int seconds = Utilities.parseInt(charSequence.subSequence(s3, e3));
                    int hours = s1 >= 0 && e1 >= 0 ? Utilities.parseInt(charSequence.subSequence(s1, e1)) : -1;
                    seconds += minutes * 60;
                    if (hours > 0) {
                        seconds += hours * 60 * 60;
                    }
                    if (count < 3 || seconds > duration) {
                        continue;
                    }
                    url = new URLSpan((patternType == 3 ? "video?" : "audio?") + seconds);
                } else {
                    char ch = charSequence.charAt(start);
                    if (ch != '@' && ch != '#' && ch != '/' && ch != '$') {
                        start++;
                    }
                    ch = charSequence.charAt(start);
                    if (ch == '/' && !botCommands) {
                        continue;
                    }
                    url = new URLSpan(charSequence.subSequence(start, end).toString());
                }
                if (check && spannable.getSpans(start, end, URLSpan.class).length > 0) {
                    continue;
                }
                spannable.setSpan(url, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public boolean addEntitiesToText(CharSequence text, boolean useManualParse) {
        return addEntitiesToText(text, false, useManualParse);
    }

    public boolean addEntitiesToText(CharSequence text, boolean photoViewer, boolean useManualParse) {
        if (text == null) {
            return false;
        }
        ArrayList<TLRPC.MessageEntity> entities = translated && messageOwner.translatedText != null ? messageOwner.translatedText.entities : messageOwner.entities;
        return addEntitiesToText(text, entities, isOutOwner(), true, photoViewer, useManualParse);
    }

    public boolean addEntitiesToText(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, boolean isOut, boolean usernames) {
        return addEntitiesToText(text, entities, isOutOwner(), usernames, false, isOut);
    }

    /** Puts the entities' styles and links on the text; true when it holds a link. */
    public static boolean addEntitiesToText(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, boolean out, boolean usernames, boolean photoViewer, boolean useManualParse) {
        if (!(text instanceof Spannable) || entities == null) {
            return false;
        }
        Spannable spannable = (Spannable) text;
        boolean hasUrls = false;
        for (int a = 0, N = entities.size(); a < N; a++) {
            TLRPC.MessageEntity entity = entities.get(a);
            if (entity.length <= 0 || entity.offset < 0 || entity.offset >= text.length()) {
                continue;
            }
            int start = entity.offset;
            int end = Math.min(text.length(), entity.offset + entity.length);
            Object span = null;
            if (entity instanceof TLRPC.TL_messageEntityBold) {
                span = new StyleSpan(Typeface.BOLD);
            } else if (entity instanceof TLRPC.TL_messageEntityItalic) {
                span = new StyleSpan(Typeface.ITALIC);
            } else if (entity instanceof TLRPC.TL_messageEntityCode || entity instanceof TLRPC.TL_messageEntityPre) {
                span = new TypefaceSpan("monospace");
            } else if (entity instanceof TLRPC.TL_messageEntityStrike) {
                span = new StrikethroughSpan();
            } else if (entity instanceof TLRPC.TL_messageEntityUnderline) {
                span = new UnderlineSpan();
            } else if (entity instanceof TLRPC.TL_messageEntityTextUrl) {
                span = new URLSpan(entity.url);
                hasUrls = true;
            } else if (entity instanceof TLRPC.TL_messageEntityUrl) {
                String url = text.subSequence(start, end).toString();
                span = new URLSpan(url.contains("://") ? url : "http://" + url);
                hasUrls = true;
            } else if (entity instanceof TLRPC.TL_messageEntityEmail) {
                span = new URLSpan("mailto:" + text.subSequence(start, end));
                hasUrls = true;
            } else if (entity instanceof TLRPC.TL_messageEntityPhone) {
                span = new URLSpan("tel:" + PhoneFormatStrip(text.subSequence(start, end).toString()));
                hasUrls = true;
            } else if (entity instanceof TLRPC.TL_messageEntityMentionName) {
                span = new URLSpan("tg://user?id=" + entity.user_id);
            } else if (entity instanceof TLRPC.TL_inputMessageEntityMentionName) {
                span = new URLSpan("tg://user?id=" + entity.user_id);
            } else if (usernames && (entity instanceof TLRPC.TL_messageEntityMention || entity instanceof TLRPC.TL_messageEntityHashtag
                    || entity instanceof TLRPC.TL_messageEntityCashtag || entity instanceof TLRPC.TL_messageEntityBotCommand)) {
                span = new URLSpan(text.subSequence(start, end).toString());
            }
            if (span != null) {
                if (span instanceof URLSpan) {
                    for (URLSpan old : spannable.getSpans(start, end, URLSpan.class)) {
                        spannable.removeSpan(old);
                    }
                }
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return hasUrls;
    }

    private static String PhoneFormatStrip(String s) {
        return org.telegram.PhoneFormat.PhoneFormat.strip(s);
    }

    /** The text with its custom emoji entities marked, for the views that draw them. */
    public static CharSequence replaceAnimatedEmoji(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, Paint.FontMetricsInt fontMetricsInt) {
        return replaceAnimatedEmoji(text, entities, fontMetricsInt, false);
    }

    public static CharSequence replaceAnimatedEmoji(CharSequence text, ArrayList<TLRPC.MessageEntity> entities, Paint.FontMetricsInt fontMetricsInt, boolean top) {
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text == null ? "" : text);
        if (entities == null) {
            return spannable;
        }
        for (TLRPC.MessageEntity entity : entities) {
            if (entity instanceof TLRPC.TL_messageEntityCustomEmoji && entity.offset >= 0 && entity.offset + entity.length <= spannable.length()) {
                spannable.setSpan(new org.telegram.ui.Components.AnimatedEmojiSpan(entity.document_id, fontMetricsInt), entity.offset, entity.offset + entity.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    // ---------------------------------------------------------------- building

    /** Sets messageText from the message (or its translation) and, for service messages, from its action. */
    public void updateMessageText(AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats, LongSparseArray<TLRPC.User> sUsers, LongSparseArray<TLRPC.Chat> sChats) {
        if (messageOwner instanceof TLRPC.TL_messageService) {
            messageText = getActionText(users, chats, sUsers, sChats);
        } else if (isMediaEmpty(messageOwner) || getMedia(messageOwner) instanceof TLRPC.TL_messageMediaWebPage) {
            messageText = translated && messageOwner.translatedText != null ? messageOwner.translatedText.text : messageOwner.message;
        } else {
            messageText = mediaDescription();
        }
        if (messageText == null) {
            messageText = "";
        }
        if (!(messageText instanceof Spannable)) {
            messageText = new SpannableStringBuilder(messageText);
        }
    }

    private CharSequence mediaDescription() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (media instanceof TLRPC.TL_messageMediaPhoto) {
            return LocaleController.getString("AttachPhoto");
        } else if (media instanceof TLRPC.TL_messageMediaGeo || media instanceof TLRPC.TL_messageMediaVenue || media instanceof TLRPC.TL_messageMediaGeoLive) {
            return LocaleController.getString("AttachLocation");
        } else if (media instanceof TLRPC.TL_messageMediaContact) {
            return LocaleController.getString("AttachContact");
        } else if (media instanceof TLRPC.TL_messageMediaPoll) {
            return LocaleController.getString("Poll");
        } else if (media instanceof TLRPC.TL_messageMediaDice) {
            return media.emoticon;
        } else if (media instanceof TLRPC.TL_messageMediaDocument) {
            if (isVoice()) {
                return LocaleController.getString("AttachAudio");
            } else if (isRoundVideo()) {
                return LocaleController.getString("AttachRound");
            } else if (isVideo()) {
                return LocaleController.getString("AttachVideo");
            } else if (isGif()) {
                return LocaleController.getString("AttachGif");
            } else if (isSticker() || isAnimatedSticker()) {
                String emoji = getStickerEmoji();
                return emoji != null ? emoji + " " + LocaleController.getString("AttachSticker") : LocaleController.getString("AttachSticker");
            } else if (isMusic()) {
                return LocaleController.getString("AttachMusic");
            }
            String name = FileLoader.getDocumentFileName(getDocument());
            return !TextUtils.isEmpty(name) ? name : LocaleController.getString("AttachDocument");
        }
        return messageOwner.message;
    }

    private CharSequence getActionText(AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats, LongSparseArray<TLRPC.User> sUsers, LongSparseArray<TLRPC.Chat> sChats) {
        TLRPC.MessageAction action = messageOwner.action;
        String from = getSenderName(users, chats, sUsers, sChats);
        if (action instanceof TLRPC.TL_messageActionChatCreate) {
            return LocaleController.formatString("ActionCreateGroup", 0, from).replace("un1", from);
        } else if (action instanceof TLRPC.TL_messageActionChannelCreate) {
            return LocaleController.getString("ActionCreateChannel");
        } else if (action instanceof TLRPC.TL_messageActionChatEditTitle) {
            return LocaleController.formatString("ActionChangedTitle", 0, action.title).replace("un1", from).replace("un2", action.title);
        } else if (action instanceof TLRPC.TL_messageActionPinMessage) {
            return LocaleController.getString("ActionPinnedNoText").replace("un1", from);
        } else if (action instanceof TLRPC.TL_messageActionHistoryClear) {
            return LocaleController.getString("HistoryCleared");
        } else if (action instanceof TLRPC.TL_messageActionChatAddUser) {
            return LocaleController.getString("ActionAddUser").replace("un1", from);
        } else if (action instanceof TLRPC.TL_messageActionChatDeleteUser) {
            return LocaleController.getString("ActionLeftUser").replace("un1", from);
        }
        return "";
    }

    private String getSenderName(AbstractMap<Long, TLRPC.User> users, AbstractMap<Long, TLRPC.Chat> chats, LongSparseArray<TLRPC.User> sUsers, LongSparseArray<TLRPC.Chat> sChats) {
        long fromId = getFromChatId();
        if (fromId > 0) {
            TLRPC.User user = users != null ? users.get(fromId) : sUsers != null ? sUsers.get(fromId) : null;
            if (user == null) {
                user = MessagesController.getInstance(currentAccount).getUser(fromId);
            }
            return UserObject.getUserName(user);
        } else if (fromId < 0) {
            TLRPC.Chat chat = chats != null ? chats.get(-fromId) : sChats != null ? sChats.get(-fromId) : null;
            if (chat == null) {
                chat = MessagesController.getInstance(currentAccount).getChat(-fromId);
            }
            return chat != null ? chat.title : "";
        }
        return "";
    }

    /** Sets type (TYPE_*) from the message's media. */
    public void setType() {
        int oldType = type;
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (messageOwner instanceof TLRPC.TL_message || messageOwner instanceof TLRPC.TL_messageEmpty) {
            if (isMediaEmpty(messageOwner)) {
                type = TYPE_TEXT;
                if (TextUtils.isEmpty(messageText) && eventId == 0) {
                    messageText = "Empty message";
                }
            } else if (media.ttl_seconds != 0 && (media.photo instanceof TLRPC.TL_photoEmpty || getDocument() instanceof TLRPC.TL_documentEmpty)) {
                contentType = 1;
                type = TYPE_DATE;
            } else if (media instanceof TLRPC.TL_messageMediaDice) {
                type = TYPE_ANIMATED_STICKER;
            } else if (media instanceof TLRPC.TL_messageMediaPhoto) {
                type = TYPE_PHOTO;
            } else if (media instanceof TLRPC.TL_messageMediaGeo || media instanceof TLRPC.TL_messageMediaVenue || media instanceof TLRPC.TL_messageMediaGeoLive) {
                type = TYPE_GEO;
            } else if (isRoundVideo()) {
                type = TYPE_ROUND_VIDEO;
            } else if (isVideo()) {
                type = TYPE_VIDEO;
            } else if (isVoice()) {
                type = TYPE_VOICE;
            } else if (isMusic()) {
                type = TYPE_MUSIC;
            } else if (media instanceof TLRPC.TL_messageMediaContact) {
                type = TYPE_CONTACT;
            } else if (media instanceof TLRPC.TL_messageMediaPoll) {
                type = TYPE_POLL;
            } else if (media instanceof TLRPC.TL_messageMediaUnsupported) {
                type = TYPE_TEXT;
            } else if (media instanceof TLRPC.TL_messageMediaDocument) {
                TLRPC.Document document = getDocument();
                if (isGifDocument(document, hasValidGroupId())) {
                    type = TYPE_GIF;
                } else if (isAnimatedStickerDocument(document, true)) {
                    type = TYPE_ANIMATED_STICKER;
                } else if (isStickerDocument(document) || isVideoStickerDocument(document)) {
                    type = TYPE_STICKER;
                } else if (document != null && document.mime_type != null && document.mime_type.startsWith("image/") && !hasValidGroupId() && FileLoader.getDocumentFileName(document).toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|webp)$")) {
                    type = TYPE_PHOTO;
                } else {
                    type = TYPE_FILE;
                }
            } else if (media instanceof TLRPC.TL_messageMediaWebPage) {
                type = TYPE_TEXT;
            } else {
                type = TYPE_TEXT;
            }
        } else if (messageOwner instanceof TLRPC.TL_messageService) {
            type = TYPE_DATE;
            contentType = 1;
        }
        if (oldType != 1000 && oldType != type) {
            updateMessageText(null, null, null, null);
            generateThumbs(false);
        }
    }

    /** Sets caption: the text that goes under media (a media message's own text). */
    public void generateCaption() {
        if (caption != null && translated == (messageOwner.translatedText != null && translated) || isRoundVideo()) {
            return;
        }
        if (!isMediaEmpty(messageOwner) && !(getMedia(messageOwner) instanceof TLRPC.TL_messageMediaGame) && !TextUtils.isEmpty(messageOwner.message)) {
            String text = translated && messageOwner.translatedText != null ? messageOwner.translatedText.text : messageOwner.message;
            caption = new SpannableStringBuilder(text);
            ArrayList<TLRPC.MessageEntity> entities = translated && messageOwner.translatedText != null ? messageOwner.translatedText.entities : messageOwner.entities;
            boolean hasEntities = entities != null && !entities.isEmpty();
            if (!hasEntities || messageOwner.send_state != 0) {
                addLinks(isOutOwner(), caption, true, false);
            }
            addEntitiesToText(caption, entities, isOutOwner(), true, false, !hasEntities);
        } else {
            caption = null;
        }
    }

    /** Fills photoThumbs from the message's photo or document thumbs, and the stripped preview. */
    public void generateThumbs(boolean update) {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (messageOwner instanceof TLRPC.TL_messageService || media == null) {
            return;
        }
        TLRPC.Photo photo = getPhoto(messageOwner);
        if (photo != null && !(photo instanceof TLRPC.TL_photoEmpty)) {
            photoThumbs = new ArrayList<>(photo.sizes);
            photoThumbsObject = photo;
        } else {
            TLRPC.Document document = getDocument();
            if (document != null && !(document instanceof TLRPC.TL_documentEmpty)) {
                photoThumbs = new ArrayList<>();
                if (document.thumbs != null) {
                    photoThumbs.addAll(document.thumbs);
                }
                photoThumbsObject = document;
            }
        }
        createStrippedThumb();
    }

    public void generateLinkDescription() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (linkDescription == null && media instanceof TLRPC.TL_messageMediaWebPage && media.webpage instanceof TLRPC.TL_webPage && media.webpage.description != null) {
            linkDescription = new SpannableStringBuilder(media.webpage.description);
            addLinks(isOutOwner(), linkDescription, false, false);
        }
    }

    /** Hides a login code in a message from the service account under a spoiler (no-op for others). */
    public void spoilLoginCode() {
    }

    /** Builds the message's texts again (after the text size changed). */
    public void resetLayout() {
        caption = null;
        linkDescription = null;
        updateMessageText(null, null, null, null);
        generateCaption();
    }

    // ---------------------------------------------------------------- translation

    public boolean isTranslated() {
        return translated;
    }

    public boolean updateTranslation() {
        return updateTranslation(false, 0);
    }

    /**
     * Sets translated from translateFlag and the stored translation. With TRANSLATABLE_OP_SET in
     * flags, the other bits become the new translateFlag first. True when what is shown changed.
     */
    public boolean updateTranslation(boolean force, int flags) {
        if ((flags & TRANSLATABLE_OP_SET) != 0) {
            translateFlag = flags & ~TRANSLATABLE_OP_SET;
        }
        if (messageOwner != null && messageOwner.originalLanguage != null) {
            language = messageOwner.originalLanguage;
        }
        boolean replyUpdated = replyMessageObject != null && replyMessageObject != this && replyMessageObject.updateTranslation(force, flags);
        boolean show = (translateFlag & TRANSLATABLE_SHOW) != 0 && messageOwner != null && messageOwner.translatedText != null
                && !TextUtils.isEmpty(messageOwner.translatedToLanguage);
        if (show == translated && !force) {
            return replyUpdated;
        }
        translated = show;
        caption = null;
        linkDescription = null;
        updateMessageText(null, null, null, null);
        generateCaption();
        return true;
    }

    /** Takes over the translation that another copy of this message holds. */
    public void syncTranslateResult(MessageObject other) {
        if (other == null || other == this) {
            return;
        }
        syncTranslateResult(other.messageOwner);
    }

    /** Takes over the translation that the message (as stored) holds. */
    public void syncTranslateResult(TLRPC.Message other) {
        if (other == null || messageOwner == null || other == messageOwner) {
            return;
        }
        MessageCustomParamsHelper.copyParams(other, messageOwner);
        language = messageOwner.originalLanguage;
    }

    /** The text that language detection reads: the message or its caption, with no links. */
    public String getLanguageDetectorContent() {
        if (messageOwner == null) {
            return null;
        }
        return messageOwner.message;
    }

    /** Identifies the message across copies: its dialog and id. */
    public long makeHash() {
        return getDialogId() * 31L + getId();
    }

    // ---------------------------------------------------------------- instance accessors

    public int getId() {
        return messageOwner.id;
    }

    public long getDialogId() {
        return getDialogId(messageOwner);
    }

    public long getFromChatId() {
        return getFromChatId(messageOwner);
    }

    /** The chat or channel that sent the message, when it is known; null for a message from a user. */
    public TLRPC.Chat getFromChat() {
        long fromId = getFromChatId();
        return fromId < 0 ? MessagesController.getInstance(currentAccount).getChat(-fromId) : null;
    }

    public long getSenderId() {
        if (messageOwner.fwd_from != null && messageOwner.fwd_from.saved_from_peer != null) {
            if (messageOwner.fwd_from.from_id != null) {
                return getPeerId(messageOwner.fwd_from.from_id);
            }
            return getPeerId(messageOwner.fwd_from.saved_from_peer);
        }
        return getFromChatId();
    }

    public long getChatId() {
        return messageOwner.peer_id != null ? (messageOwner.peer_id.channel_id != 0 ? messageOwner.peer_id.channel_id : messageOwner.peer_id.chat_id) : 0;
    }

    public TLRPC.Document getDocument() {
        if (emojiAnimatedSticker != null) {
            return emojiAnimatedSticker;
        }
        return getDocument(messageOwner);
    }

    /** The id of the photo or document of the message; null when it has none. */
    public Long getMediaId() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            return document.id;
        }
        TLRPC.Photo photo = getPhoto(messageOwner);
        if (photo != null) {
            return photo.id;
        }
        return null;
    }

    public long getSize() {
        return getMessageSize(messageOwner);
    }

    /** The duration of the audio or video in seconds. */
    public double getDuration() {
        TLRPC.Document document = getDocument();
        if (document == null) {
            return 0;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo || attribute instanceof TLRPC.TL_documentAttributeAudio) {
                return attribute.duration;
            }
        }
        return 0;
    }

    public String getFileName() {
        return getFileName(messageOwner);
    }

    /** The name under which the file is kept: the document's own name, or the name made from its id. */
    public String getFileName2() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            String name = FileLoader.getDocumentFileName(document);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return getFileName();
    }

    public String getDocumentName() {
        return FileLoader.getDocumentFileName(getDocument());
    }

    public String getMimeType() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            return document.mime_type;
        }
        return getPhoto(messageOwner) != null ? "image/jpeg" : "";
    }

    public String getMusicTitle() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeAudio && !TextUtils.isEmpty(attribute.title)) {
                    return attribute.title;
                }
            }
            String name = FileLoader.getDocumentFileName(document);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return LocaleController.getString("AudioUnknownTitle");
    }

    public String getMusicAuthor() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeAudio && !TextUtils.isEmpty(attribute.performer)) {
                    return attribute.performer;
                }
            }
        }
        return LocaleController.getString("AudioUnknownArtist");
    }

    public String getStickerEmoji() {
        TLRPC.Document document = getDocument();
        if (document == null) {
            return null;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeSticker || attribute instanceof TLRPC.TL_documentAttributeCustomEmoji) {
                return attribute.alt != null && attribute.alt.length() > 0 ? attribute.alt : null;
            }
        }
        return null;
    }

    public long getChannelId() {
        return messageOwner.peer_id != null ? messageOwner.peer_id.channel_id : 0;
    }

    /** The data center that the message's file is kept in; null for a message without one. */
    public Integer getDcId() {
        TLRPC.Document document = getDocument();
        if (document != null) {
            return document.dc_id;
        }
        TLRPC.Photo photo = getPhoto(messageOwner);
        return photo != null ? photo.dc_id : null;
    }

    /** The waveform of a voice message; null for other messages. */
    public byte[] getWaveform() {
        TLRPC.Document document = getDocument();
        if (document == null) {
            return null;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeAudio && attribute.voice) {
                return attribute.waveform;
            }
        }
        return null;
    }

    /** The text of the voice message as the recognizer gave it. */
    public String getVoiceTranscription() {
        return messageOwner != null ? messageOwner.voiceTranscription : null;
    }

    /** The web address of the music's cover art; null when the server gave none. */
    public String getArtworkUrl(boolean small) {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null && media.webpage.photo == null && !TextUtils.isEmpty(media.webpage.url)
                && media.webpage.type != null && media.webpage.type.startsWith("music")) {
            return media.webpage.url;
        }
        return null;
    }

    public boolean isGiveawayOrGiveawayResults() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaGiveaway || media instanceof TLRPC.TL_messageMediaGiveawayResults;
    }

    /** The emoji of a dice message (🎲, 🎯 ...). */
    public String getDiceEmoji() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaDice ? media.emoticon : null;
    }

    /** The value that a dice message rolled; 0 while it is not known. */
    public int getDiceValue() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaDice ? media.value : -1;
    }

    /** The emoji that a sticker stands for. */
    public String getStickerChar() {
        return getStickerEmoji();
    }

    /** Asks for the animated emoji of this message (a dice's set) when it is not held yet. */
    public void loadAnimatedEmojiDocument() {
        if (emojiAnimatedSticker != null) {
            return;
        }
        String emoji = getDiceEmoji();
        if (emoji == null) {
            return;
        }
        MediaDataController controller = MediaDataController.getInstance(currentAccount);
        TLRPC.TL_messages_stickerSet set = controller.getStickerSetByEmojiOrName(emoji);
        if (set != null && !set.documents.isEmpty()) {
            emojiAnimatedSticker = set.documents.get(0);
        } else {
            controller.loadStickersByEmojiOrName(emoji, true, false);
        }
    }

    /** A video that may play while it downloads. */
    public boolean canStreamVideo() {
        TLRPC.Document document = getDocument();
        if (document == null || isGifDocument(document)) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                return attribute.supports_streaming;
            }
        }
        return false;
    }

    /** Media that is to be seen once: a voice or round video whose time to live is "once". */
    private boolean isOnce() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media != null && media.ttl_seconds == 0x7FFFFFFF;
    }

    public boolean isVoiceOnce() {
        return isOnce() && isVoice();
    }

    public boolean isRoundOnce() {
        return isOnce() && isRoundVideo();
    }

    /** A photo or video of a secret chat, which is kept encrypted on the device. */
    public boolean shouldEncryptPhotoOrVideo() {
        return DialogObject.isEncryptedDialog(getDialogId()) && (getMedia(messageOwner) instanceof TLRPC.TL_messageMediaPhoto || isVideo())
                || isSecretMedia();
    }

    /** Makes strippedThumb from the inline thumb of the photo or document, when there is one. */
    public void createStrippedThumb() {
        if (photoThumbs == null || strippedThumb != null) {
            return;
        }
        for (TLRPC.PhotoSize size : photoThumbs) {
            if (size instanceof TLRPC.TL_photoStrippedSize && size.bytes != null) {
                android.graphics.Bitmap bitmap = ImageLoader.getStrippedPhotoBitmap(size.bytes);
                if (bitmap != null) {
                    strippedThumb = new BitmapDrawable(ApplicationLoader.applicationContext.getResources(), bitmap);
                }
                break;
            }
        }
    }

    public boolean isSponsored() {
        return sponsored;
    }

    /** Marks the words of a search query in the message (highlightedWords). */
    public void setQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            highlightedWords = null;
            return;
        }
        ArrayList<String> words = new ArrayList<>();
        for (String word : query.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (word.length() > 0) {
                words.add(word);
            }
        }
        highlightedWords = words.isEmpty() ? null : words;
    }

    public boolean isOut() {
        return messageOwner.out;
    }

    public boolean isOutOwner() {
        if (messageOwner.out && !messageOwner.post) {
            return true;
        }
        long selfUserId = UserConfig.getInstance(currentAccount).getClientUserId();
        return messageOwner.fwd_from != null && getDialogId() == selfUserId && messageOwner.fwd_from.from_id != null
                && messageOwner.fwd_from.from_id.user_id == selfUserId;
    }

    public boolean isSending() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SENDING && messageOwner.id < 0;
    }

    public boolean isEditing() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_EDITING && messageOwner.id > 0;
    }

    public boolean isSendError() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SEND_ERROR && messageOwner.id < 0;
    }

    public boolean isSent() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SENT || messageOwner.id > 0;
    }

    public boolean isUnread() {
        return messageOwner.unread;
    }

    public boolean isForwarded() {
        return messageOwner.fwd_from != null;
    }

    /** The dialog id of the forward's original sender (a user positive, a chat negative); null if not forwarded or hidden. */
    public Long getForwardedFromId() {
        TLRPC.MessageFwdHeader fwd = messageOwner.fwd_from;
        return fwd == null || fwd.from_id == null ? null : getPeerId(fwd.from_id);
    }

    /** Sent by a user, not posted by a channel. */
    public boolean isFromUser() {
        return messageOwner.from_id instanceof TLRPC.TL_peerUser && !messageOwner.post;
    }

    public boolean isLiveLocation() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaGeoLive;
    }

    /** Edited after sending, with the edit mark shown. */
    public boolean isEdited() {
        return messageOwner.edit_date != 0 && !messageOwner.edit_hide;
    }

    /** The document of the message itself, without the animated-emoji stand-in that getDocument may give. */
    public TLRPC.Document getDocumentFast() {
        return getDocument(messageOwner);
    }

    public boolean isSavedFromMegagroup() {
        if (messageOwner.fwd_from != null && messageOwner.fwd_from.saved_from_peer != null && messageOwner.fwd_from.saved_from_peer.channel_id != 0) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(messageOwner.fwd_from.saved_from_peer.channel_id);
            return ChatObject.isMegagroup(chat);
        }
        return false;
    }

    public boolean hasValidGroupId() {
        return getGroupId() != 0 && (photoThumbs != null && !photoThumbs.isEmpty() || isMusic() || isDocument());
    }

    public long getGroupId() {
        return messageOwner.grouped_id;
    }

    public boolean hasExtendedMedia() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaPaidMedia;
    }

    public boolean isPhoto() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaPhoto || type == TYPE_PHOTO;
    }

    public boolean isVideo() {
        return isVideoDocument(getDocument(messageOwner));
    }

    /** The cover that the sender chose for the video, if any. */
    public TLRPC.Photo getVideoCover() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return isVideo() && media != null ? media.video_cover : null;
    }

    /**
     * A live photo: a picture sent with the few seconds of silent video around it (a video
     * document without sound that also carries the picture's size).
     */
    public boolean isLivePhoto() {
        TLRPC.Document document = getDocument(messageOwner);
        if (document == null) {
            return false;
        }
        boolean silentVideo = false;
        boolean hasImageSize = false;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeVideo && attribute.nosound && !attribute.round_message) {
                silentVideo = true;
            } else if (attribute instanceof TLRPC.TL_documentAttributeImageSize) {
                hasImageSize = true;
            }
        }
        return silentVideo && hasImageSize;
    }

    public boolean isRoundVideo() {
        return isRoundVideoDocument(getDocument(messageOwner));
    }

    public boolean isVoice() {
        return isVoiceDocument(getDocument(messageOwner));
    }

    public boolean isMusic() {
        return isMusicDocument(getDocument(messageOwner)) && !isVideo() && !isRoundVideo();
    }

    public boolean isGif() {
        return isGifDocument(getDocument(messageOwner), hasValidGroupId());
    }

    /** A GIF sent as a silent mp4 video. */
    public boolean isNewGif() {
        return isNewGifDocument(getDocument(messageOwner));
    }

    public boolean isDocument() {
        TLRPC.Document document = getDocument(messageOwner);
        return document != null && !isGifDocument(document) && !isStickerDocument(document) && !isAnimatedStickerDocument(document, true)
                && !isRoundVideoDocument(document) && !isVideoDocument(document) && !isVoiceDocument(document) && !isMusicDocument(document);
    }

    public boolean isSticker() {
        return type == TYPE_STICKER || isStickerDocument(getDocument(messageOwner));
    }

    public boolean isAnimatedSticker() {
        return type == TYPE_ANIMATED_STICKER || isAnimatedStickerDocument(getDocument(messageOwner), true);
    }

    public boolean isVideoSticker() {
        return isVideoStickerDocument(getDocument());
    }

    public boolean isAnyKindOfSticker() {
        return type == TYPE_STICKER || type == TYPE_ANIMATED_STICKER || type == TYPE_EMOJIS;
    }

    public boolean isAnimatedEmoji() {
        return emojiAnimatedSticker != null || emojiAnimatedStickerId != null;
    }

    public boolean isAnimatedAnimatedEmoji() {
        return isAnimatedEmoji() && isAnimatedEmoji(emojiAnimatedSticker);
    }

    public boolean isPoll() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaPoll;
    }

    /** A poll whose voters everyone sees. */
    public boolean isPublicPoll() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaPoll && media.poll != null && media.poll.public_voters;
    }

    public boolean isInvoice() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaInvoice;
    }

    /** Whether the auto-download settings load this message's media by itself on the current network. */
    public boolean canAutoDownload() {
        return DownloadController.getInstance(currentAccount).canDownloadMedia(this);
    }

    public boolean isDice() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaDice;
    }

    public boolean isWebpage() {
        return getMedia(messageOwner) instanceof TLRPC.TL_messageMediaWebPage;
    }

    public boolean isYouTubeVideo() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        return media instanceof TLRPC.TL_messageMediaWebPage && media.webpage != null && !TextUtils.isEmpty(media.webpage.embed_url) && "YouTube".equals(media.webpage.site_name);
    }

    public boolean isSecretMedia() {
        return isSecretMedia(messageOwner);
    }

    public boolean isMediaEmpty() {
        return isMediaEmpty(messageOwner);
    }

    /** Media that stays blurred until opened: secret (self-destructing) media and spoilers. */
    public boolean needDrawBluredPreview() {
        TLRPC.MessageMedia media = getMedia(messageOwner);
        if (media != null && media.spoiler) {
            return true;
        }
        return isSecretMedia();
    }

    public boolean isVoiceTranscriptionOpen() {
        return voiceTranscriptionOpen && messageOwner != null && (isVoice() || isRoundVideo());
    }

    /** A message whose text and media were cleared by its sender (an empty message with no media). */
    public boolean isCleared() {
        return messageOwner == null || messageOwner instanceof TLRPC.TL_messageEmpty
                || TextUtils.isEmpty(messageOwner.message) && isMediaEmpty(messageOwner) && messageOwner.action == null;
    }

    public boolean canPreviewDocument() {
        TLRPC.Document document = getDocument();
        if (document == null || document.mime_type == null) {
            return false;
        }
        String mime = document.mime_type.toLowerCase(Locale.ROOT);
        return mime.equals("image/png") || mime.equals("image/jpg") || mime.equals("image/jpeg") || mime.equals("image/webp") || isGif();
    }

    /** Whether the file of the message is on the device (its download or the path it was sent from). */
    public boolean checkMediaExistance() {
        attachPathExists = false;
        mediaExists = false;
        if (!TextUtils.isEmpty(messageOwner.attachPath)) {
            attachPathExists = new File(messageOwner.attachPath).exists();
        }
        if (!attachPathExists) {
            File file = FileLoader.getInstance(currentAccount).getPathToMessage(messageOwner);
            mediaExists = file != null && file.exists();
        }
        return attachPathExists || mediaExists;
    }

    public void resetPlayingProgress() {
        audioProgress = 0.0f;
        audioProgressSec = 0;
        bufferedProgress = 0.0f;
    }

    /** The messages of one album, in the order they were sent. */
    public static class GroupedMessages {
        public long groupId;
        public ArrayList<MessageObject> messages = new ArrayList<>();

        public MessageObject findPrimaryMessageObject() {
            return messages.isEmpty() ? null : messages.get(0);
        }
    }

    /** A block of message text; code blocks carry their language. */
    public static class TextLayoutBlock {
        public String language;

        /** The language name as shown on a code block: "Kotlin", "JavaScript", "C++". */
        public static String capitalizeLanguage(String lng) {
            if (lng == null) {
                return null;
            }
            String llng = lng.toLowerCase(Locale.ROOT).replaceAll("\\W", "");
            switch (llng) {
                case "js":
                case "javascript":
                    return "JavaScript";
                case "ts":
                case "typescript":
                    return "TypeScript";
                case "objc":
                case "objectivec":
                    return "Objective-C";
                case "md":
                case "markdown":
                    return "Markdown";
                case "rb":
                case "ruby":
                    return "Ruby";
                case "py":
                case "python":
                    return "Python";
                case "actionscript":
                    return "ActionScript";
                case "autohotkey":
                    return "AutoHotKey";
                case "cpp":
                    return "C++";
                case "csharp":
                case "cs":
                    return "C#";
                case "aspnet":
                    return "ASP.NET";
                case "css":
                case "html":
                case "json":
                case "sql":
                case "xml":
                case "php":
                case "yaml":
                    return llng.toUpperCase(Locale.ROOT);
            }
            if (llng.length() > 0) {
                return Character.toUpperCase(llng.charAt(0)) + llng.substring(1);
            }
            return lng;
        }
    }
}
