package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends messages of the account: text, a document (with its file uploaded first) and forwards.
 * A message shows at once with a temporary id and state "sending"; the server's answer gives it
 * its id, or marks it as failed.
 */
public class SendMessagesHelper extends BaseController {

    private static final int UPLOAD_PART_SIZE = 128 * 1024;

    private static volatile SendMessagesHelper[] Instance = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    /** What one send carries: text or a document, where to, in reply to what. */
    public static class SendMessageParams {
        public String message;
        public CharSequence caption;
        public long peer;
        public MessageObject replyToMsg;
        public MessageObject replyToTopMsg;
        public TLRPC.WebPage webPage;
        public boolean searchLinks;
        public ArrayList<TLRPC.MessageEntity> entities;
        public TLRPC.ReplyMarkup replyMarkup;
        public HashMap<String, String> params;
        public boolean notify = true;
        public int scheduleDate;
        public int ttl;
        public TLRPC.TL_document document;
        public VideoEditedInfo videoEditedInfo;
        public String path;
        public Object parentObject;
        public boolean updateStickersOrder;
        public org.telegram.tgnet.tl.TL_iv.RichMessage richMessage;

        public static SendMessageParams of(String string, long dialogId) {
            return of(string, dialogId, null, null, null, true, null, null, null, true, 0, 0, null, false);
        }

        public static SendMessageParams of(String message, long peer, MessageObject replyToMsg, MessageObject replyToTopMsg, TLRPC.WebPage webPage, boolean searchLinks,
                                           ArrayList<TLRPC.MessageEntity> entities, TLRPC.ReplyMarkup replyMarkup, HashMap<String, String> params, boolean notify,
                                           int scheduleDate, int scheduleRepeatPeriod, Object sendAnimationData, boolean updateStickersOrder) {
            SendMessageParams p = new SendMessageParams();
            p.message = message;
            p.peer = peer;
            p.replyToMsg = replyToMsg;
            p.replyToTopMsg = replyToTopMsg;
            p.webPage = webPage;
            p.searchLinks = searchLinks;
            p.entities = entities;
            p.replyMarkup = replyMarkup;
            p.params = params;
            p.notify = notify;
            p.scheduleDate = scheduleDate;
            p.updateStickersOrder = updateStickersOrder;
            return p;
        }

        public static SendMessageParams of(TLRPC.TL_document document, VideoEditedInfo videoEditedInfo, String path, long peer, MessageObject replyToMsg,
                                           MessageObject replyToTopMsg, CharSequence caption, ArrayList<TLRPC.MessageEntity> entities, TLRPC.ReplyMarkup replyMarkup,
                                           HashMap<String, String> params, boolean notify, int scheduleDate, int scheduleRepeatPeriod, int ttl, Object parentObject,
                                           Object sendAnimationData, boolean updateStickersOrder) {
            SendMessageParams p = new SendMessageParams();
            p.document = document;
            p.videoEditedInfo = videoEditedInfo;
            p.path = path;
            p.peer = peer;
            p.replyToMsg = replyToMsg;
            p.replyToTopMsg = replyToTopMsg;
            p.caption = caption;
            p.entities = entities;
            p.replyMarkup = replyMarkup;
            p.params = params;
            p.notify = notify;
            p.scheduleDate = scheduleDate;
            p.ttl = ttl;
            p.parentObject = parentObject;
            p.updateStickersOrder = updateStickersOrder;
            return p;
        }
    }

    /** A sticker being imported into a new set (its file and emoji). */
    public static class ImportingSticker {
        public String path;
        public String emoji;
        public boolean validated;
        public String mimeType;
        public boolean animated;
        public TLRPC.TL_inputStickerSetItem item;
    }

    public static SendMessagesHelper getInstance(int num) {
        SendMessagesHelper localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (SendMessagesHelper.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new SendMessagesHelper(num);
                }
            }
        }
        return localInstance;
    }

    public SendMessagesHelper(int instance) {
        super(instance);
    }

    /** The button presses whose bot answers are awaited, by dialog, message and data. */
    private final java.util.Set<String> waitingForCallback = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /**
     * Presses an inline button of a bot's message: the bot is asked with the button's data, and the
     * text that it answers with is shown. A second press of the same button while waiting sends nothing.
     */
    public void sendNotificationCallback(long dialogId, int msgId, byte[] data) {
        String key = dialogId + "_" + msgId + "_" + android.util.Base64.encodeToString(data == null ? new byte[0] : data, android.util.Base64.NO_WRAP);
        if (!waitingForCallback.add(key)) {
            return;
        }
        TLRPC.TL_messages_getBotCallbackAnswer req = new TLRPC.TL_messages_getBotCallbackAnswer();
        req.peer = getMessagesController().getInputPeer(dialogId);
        req.msg_id = msgId;
        req.data = data;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            waitingForCallback.remove(key);
            if (response instanceof TLRPC.TL_messages_botCallbackAnswer && !TextUtils.isEmpty(((TLRPC.TL_messages_botCallbackAnswer) response).message)) {
                android.widget.Toast.makeText(ApplicationLoader.applicationContext, ((TLRPC.TL_messages_botCallbackAnswer) response).message, android.widget.Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /** Sends the text to the dialog, in parts of at most 4096 characters. */
    public static void prepareSendingText(AccountInstance account, String text, long dialogId, long topicId, boolean notify, int scheduleDate, int scheduleRepeatPeriod, long effectId) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        AndroidUtilities.runOnUIThread(() -> {
            String textFinal = text.trim();
            for (int a = 0; a < textFinal.length(); a += 4096) {
                String part = textFinal.substring(a, Math.min(textFinal.length(), a + 4096));
                account.getSendMessagesHelper().sendMessage(SendMessageParams.of(part, dialogId, null, null, null, true, null, null, null, notify, scheduleDate, scheduleRepeatPeriod, null, false));
            }
        });
    }

    private TLRPC.TL_message newOutgoingMessage(long peer) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = getUserConfig().getNewMessageId();
        message.local_id = message.id;
        message.out = true;
        message.unread = true;
        message.from_id = new TLRPC.TL_peerUser();
        message.from_id.user_id = getUserConfig().getClientUserId();
        message.peer_id = MessagesStorage.peerFor(peer);
        if (peer < 0 && !ChatObject.isChannel(getMessagesController().getChat(-peer))) {
            TLRPC.TL_peerChat chatPeer = new TLRPC.TL_peerChat();
            chatPeer.chat_id = -peer;
            message.peer_id = chatPeer;
        }
        message.dialog_id = peer;
        message.date = getConnectionsManager().getCurrentTime();
        message.random_id = Utilities.random.nextLong();
        message.send_state = MessageObject.MESSAGE_SEND_STATE_SENDING;
        message.flags |= TLRPC.MESSAGE_FLAG_HAS_FROM_ID;
        return message;
    }

    private TLRPC.InputReplyTo replyTo(MessageObject replyToMsg) {
        if (replyToMsg == null) {
            return null;
        }
        TLRPC.TL_inputReplyToMessage reply = new TLRPC.TL_inputReplyToMessage();
        reply.reply_to_msg_id = replyToMsg.getId();
        return reply;
    }

    public void sendMessage(SendMessageParams params) {
        if (params == null || params.peer == 0) {
            return;
        }
        TLRPC.TL_message message = newOutgoingMessage(params.peer);
        if (params.replyToMsg != null) {
            message.reply_to = new TLRPC.TL_messageReplyHeader();
            message.reply_to.reply_to_msg_id = params.replyToMsg.getId();
            message.replyMessage = params.replyToMsg.messageOwner;
        }
        if (params.entities != null) {
            message.entities = params.entities;
        }
        message.params = params.params;
        if (params.document != null) {
            message.message = params.caption != null ? params.caption.toString() : "";
            TLRPC.TL_messageMediaDocument media = new TLRPC.TL_messageMediaDocument();
            media.document = params.document;
            media.flags |= 1;
            message.media = media;
            message.attachPath = params.path != null ? params.path : "";
        } else {
            if (TextUtils.isEmpty(params.message)) {
                return;
            }
            message.message = params.message;
            message.media = new TLRPC.TL_messageMediaEmpty();
            message.rich_message = params.richMessage;
        }
        showAndStore(message);
        if (params.document != null) {
            uploadAndSend(message, params);
        } else {
            TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
            req.peer = getMessagesController().getInputPeer(params.peer);
            req.message = message.message;
            req.random_id = message.random_id;
            req.no_webpage = !params.searchLinks;
            req.silent = !params.notify;
            req.reply_to = replyTo(params.replyToMsg);
            req.rich_message = params.richMessage;
            if (params.entities != null && !params.entities.isEmpty()) {
                req.entities = params.entities;
            }
            performSend(req, message);
        }
    }

    private void showAndStore(TLRPC.Message message) {
        ArrayList<TLRPC.Message> list = new ArrayList<>();
        list.add(message);
        getMessagesStorage().putMessages(list, false, true);
        MessageObject messageObject = new MessageObject(currentAccount, message, true, true);
        messageObject.wasJustSent = true;
        ArrayList<MessageObject> objects = new ArrayList<>();
        objects.add(messageObject);
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.didReceiveNewMessages, message.dialog_id, objects, false));
    }

    private void performSend(TLObject req, TLRPC.Message newMsg) {
        final int oldId = newMsg.id;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null && response instanceof TLRPC.TL_updateShortSentMessage) {
                TLRPC.TL_updateShortSentMessage res = (TLRPC.TL_updateShortSentMessage) response;
                newMsg.id = res.id;
                newMsg.date = res.date;
                newMsg.send_state = MessageObject.MESSAGE_SEND_STATE_SENT;
                updateSentMessage(newMsg, oldId);
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.messageReceivedByServer, oldId, newMsg.id, newMsg, newMsg.dialog_id, 0L, 0, false));
            } else if (error == null && response instanceof TLRPC.Updates) {
                TLRPC.Updates updates = (TLRPC.Updates) response;
                TLRPC.Message sent = findSentMessage(updates, newMsg.random_id);
                if (sent != null) {
                    newMsg.id = sent.id;
                    newMsg.date = sent.date;
                    if (sent.media != null && !(sent.media instanceof TLRPC.TL_messageMediaEmpty)) {
                        newMsg.media = sent.media;
                    }
                }
                newMsg.send_state = MessageObject.MESSAGE_SEND_STATE_SENT;
                updateSentMessage(newMsg, oldId);
                getMessagesController().processUpdates(updates, false);
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.messageReceivedByServer, oldId, newMsg.id, newMsg, newMsg.dialog_id, 0L, 0, false));
            } else {
                newMsg.send_state = MessageObject.MESSAGE_SEND_STATE_SEND_ERROR;
                updateSentMessage(newMsg, oldId);
            }
        });
    }

    private static TLRPC.Message findSentMessage(TLRPC.Updates updates, long randomId) {
        ArrayList<TLRPC.Update> list = new ArrayList<>(updates.updates);
        if (updates.update != null) {
            list.add(updates.update);
        }
        int id = 0;
        for (TLRPC.Update update : list) {
            if (update instanceof TLRPC.TL_updateMessageID && update.random_id == randomId) {
                id = update.id;
            }
        }
        for (TLRPC.Update update : list) {
            if ((update instanceof TLRPC.TL_updateNewMessage || update instanceof TLRPC.TL_updateNewChannelMessage) && update.message != null
                    && (id == 0 || update.message.id == id)) {
                return update.message;
            }
        }
        return null;
    }

    /** Replaces the temporary row of a sent message by the one with its server id. */
    private void updateSentMessage(TLRPC.Message message, int oldId) {
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                if (oldId != message.id) {
                    getMessagesStorage().getDatabase().executeFast("DELETE FROM messages_v2 WHERE mid = ? AND uid = ?").stepThis(oldId, message.dialog_id).dispose();
                    getMessagesStorage().getDatabase().executeFast("DELETE FROM media_v4 WHERE mid = ? AND uid = ?").stepThis(oldId, message.dialog_id).dispose();
                }
                ArrayList<TLRPC.Message> list = new ArrayList<>();
                list.add(message);
                getMessagesStorage().putMessagesInternal(list, true);
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }

    /** Uploads the file at the message's path in parts, then sends the document. */
    private void uploadAndSend(TLRPC.Message message, SendMessageParams params) {
        Utilities.globalQueue.postRunnable(() -> {
            File file = params.path != null ? new File(params.path) : null;
            if (file == null || !file.exists()) {
                message.send_state = MessageObject.MESSAGE_SEND_STATE_SEND_ERROR;
                updateSentMessage(message, message.id);
                return;
            }
            long fileId = Utilities.random.nextLong();
            int parts = (int) ((file.length() + UPLOAD_PART_SIZE - 1) / UPLOAD_PART_SIZE);
            uploadPart(file, fileId, 0, Math.max(parts, 1), message, params);
        });
    }

    private void uploadPart(File file, long fileId, int part, int totalParts, TLRPC.Message message, SendMessageParams params) {
        byte[] bytes;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek((long) part * UPLOAD_PART_SIZE);
            int len = (int) Math.min(UPLOAD_PART_SIZE, file.length() - (long) part * UPLOAD_PART_SIZE);
            bytes = new byte[Math.max(len, 0)];
            raf.readFully(bytes);
        } catch (Exception e) {
            FileLog.e(e);
            message.send_state = MessageObject.MESSAGE_SEND_STATE_SEND_ERROR;
            updateSentMessage(message, message.id);
            return;
        }
        TLRPC.TL_upload_saveFilePart req = new TLRPC.TL_upload_saveFilePart();
        req.file_id = fileId;
        req.file_part = part;
        req.bytes = bytes;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                message.send_state = MessageObject.MESSAGE_SEND_STATE_SEND_ERROR;
                updateSentMessage(message, message.id);
                return;
            }
            if (part + 1 < totalParts) {
                Utilities.globalQueue.postRunnable(() -> uploadPart(file, fileId, part + 1, totalParts, message, params));
                return;
            }
            TLRPC.TL_inputFile inputFile = new TLRPC.TL_inputFile();
            inputFile.id = fileId;
            inputFile.parts = totalParts;
            inputFile.name = file.getName();
            TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
            media.file = inputFile;
            media.mime_type = params.document.mime_type;
            media.attributes = params.document.attributes;
            if (params.ttl != 0) {
                media.ttl_seconds = params.ttl;
                media.flags |= 2;
            }
            TLRPC.TL_messages_sendMedia sendReq = new TLRPC.TL_messages_sendMedia();
            sendReq.peer = getMessagesController().getInputPeer(params.peer);
            sendReq.media = media;
            sendReq.message = message.message;
            sendReq.random_id = message.random_id;
            sendReq.silent = !params.notify;
            sendReq.reply_to = replyTo(params.replyToMsg);
            if (params.entities != null && !params.entities.isEmpty()) {
                sendReq.entities = params.entities;
                sendReq.flags |= 8;
            }
            performSend(sendReq, message);
        });
    }

    /** Forwards the messages to the dialog (hiding their senders with forwardFromMyName). */
    public int sendMessage(ArrayList<MessageObject> messages, long peer, boolean forwardFromMyName, boolean hideCaption, boolean notify, int scheduleDate, long monoForumPeer) {
        if (messages == null || messages.isEmpty()) {
            return 0;
        }
        long fromDialog = messages.get(0).getDialogId();
        TLRPC.TL_messages_forwardMessages req = new TLRPC.TL_messages_forwardMessages();
        req.from_peer = getMessagesController().getInputPeer(fromDialog);
        req.to_peer = getMessagesController().getInputPeer(peer);
        req.drop_author = forwardFromMyName;
        req.drop_media_captions = hideCaption;
        req.silent = !notify;
        for (MessageObject messageObject : messages) {
            if (messageObject.getId() <= 0) {
                continue;
            }
            req.id.add(messageObject.getId());
            req.random_id.add(Utilities.random.nextLong());
        }
        if (req.id.isEmpty()) {
            return 0;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                getMessagesController().processUpdates((TLRPC.Updates) response, false);
            }
        });
        return 0;
    }

    /** Marks messages that were still being sent when the app stopped as failed, so they can be resent. */
    public void checkUnsentMessages() {
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                getMessagesStorage().getDatabase().executeFast("UPDATE messages_v2 SET send_state = ? WHERE send_state = ? AND mid < 0")
                        .stepThis(MessageObject.MESSAGE_SEND_STATE_SEND_ERROR, MessageObject.MESSAGE_SEND_STATE_SENDING).dispose();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }
}
