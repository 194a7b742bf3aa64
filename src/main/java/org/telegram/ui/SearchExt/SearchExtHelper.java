/*
 * Builds search results as DialogSearchItem objects from four sources. searchDialogs runs
 * synchronously over the locally cached contacts and dialogs. searchByUserName and searchGroup
 * send a contacts search to the server and keep non-contact users or chats respectively.
 * messageSearch runs a server message search and groups the hits by dialog, and globalSearch
 * collects the results that a SearchHelpMini gathers. Each network method returns the
 * ConnectionsManager request id, which callers can hand to cancelRequest. Results come back
 * through SearchListener as segments or through DialogSearchListener as a flat list.
 * UserConfig.selectedAccount is read afresh inside each method and callback.
 */
package org.telegram.ui.SearchExt;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hashtag.SegmentList;

import org.telegram.PhoneFormat.PhoneFormat;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class SearchExtHelper {
    /**
     * Returned by messageSearch when it refuses to start a request; searchByUserName returns the
     * same -1 as a literal.
     */
    public static final int NO_SEARCH_REQUEST = -1;

    /**
     * Cancels a request id previously returned by messageSearch, searchByUserName or searchGroup
     * on the currently selected account.
     */
    public static void cancelRequest(int reqId) {
        ConnectionsManager.getInstance(UserConfig.selectedAccount).cancelRequest(reqId, true);
    }

    /**
     * Delegates the network work to helper.queryServerSearch and, once the helper calls back,
     * converts its globalSearch and phonesSearch fields into DialogSearchItem objects for the
     * listener; the listener is invoked from inside that completion callback, not posted
     * separately.
     */
    public static void globalSearch(String query, SearchHelpMini helper, DialogSearchListener listener) {
        // An empty query only reports an error and returns, so the server search below does not
        // run.
        if (TextUtils.isEmpty(query)) {
            listener.onErrorMessage("query is empty");
            return;
        }

        // The lambda reads helper.globalSearch and helper.phonesSearch only after
        // queryServerSearch signals completion, so both fields must hold this query's results at
        // that point.
        helper.queryServerSearch(query, true, true, true, true, false, 0, true, 0, 0, 0, () -> {
            ArrayList<DialogSearchItem> items = new ArrayList<>();

            // tg数据
            ArrayList<TLObject> globalResults = helper.globalSearch;
            // Each TLObject type is mapped to an item tagged GLOBAL; the display name is
            // first_name plus " " + last_name when a last name exists, e.g. "Ann" and "Lee" give
            // "Ann Lee", while "Ann" with no last name gives "Ann".
            for (int index = 0, len = globalResults.size(); index < len; index++) {
                DialogSearchItem item = null;

                TLObject obj = globalResults.get(index);
                if (obj instanceof TLRPC.User) {
                    final TLRPC.User user = (TLRPC.User) obj;

                    // Keyed by user id so equals/hashCode treat this item as the same entry as any
                    // other keyed item with that id; putUser registers the user so later getUser
                    // lookups can find it.
                    item = new DialogSearchItem(user.id);
                    item.searchObject = obj;
                    item.searchType = DialogSearchItem.GLOBAL;
                    MessagesController.getInstance(UserConfig.selectedAccount).putUser(user, false);
                    item.searchName = user.first_name + (TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name);
                    item.searchDescription = TextUtils.isEmpty(user.username) ? null : "@" + user.username;
                    item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
                } else if (obj instanceof TLRPC.Chat) {
                    final TLRPC.Chat chat = (TLRPC.Chat) obj;

                    // Chats are keyed by chat id and registered with putChat the same way users
                    // are above.
                    item = new DialogSearchItem(chat.id);
                    item.searchObject = obj;
                    item.searchType = DialogSearchItem.GLOBAL;
                    MessagesController.getInstance(UserConfig.selectedAccount).putChat(chat, false);

                    item.searchName = chat.title;
                    item.searchDescription = TextUtils.isEmpty(chat.username) ? null : "@" + chat.username;
                    item.searchAvatar = chat.photo == null ? null : chat.photo.photo_small;
                } else if (obj instanceof TLRPC.TL_contact) {
                    // Contact and dialog entries get no key, so equals and hashCode fall back to
                    // object identity for them; the user is looked up from MessagesController
                    // instead of being taken from the result.
                    item = new DialogSearchItem();
                    item.searchObject = obj;
                    item.searchType = DialogSearchItem.GLOBAL;
                    final TLRPC.TL_contact contact = (TLRPC.TL_contact) obj;
                    final TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(contact.user_id);

                    item.searchName = user.first_name + (TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name);
                    item.searchDescription = TextUtils.isEmpty(user.username) ? null : "@" + user.username;
                    item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
                } else if (obj instanceof TLRPC.TL_dialog) {
                    item = new DialogSearchItem();
                    item.searchObject = obj;
                    item.searchType = DialogSearchItem.GLOBAL;
                    final TLRPC.Dialog dialog = (TLRPC.Dialog) obj;
                    final TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(dialog.id);

                    item.searchName = user.first_name + (TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name);
                    item.searchDescription = TextUtils.isEmpty(user.username) ? null : "@" + user.username;
                    item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
                }

                // Objects of any other type leave item null and are dropped.
                if (item != null) {
                    items.add(item);
                }
            }

            // 电话号码数据
            ArrayList<Object> phonesSearch = helper.phonesSearch;
            // phonesSearch may be null, in which case only the global entries are reported.
            if (phonesSearch != null) {
                for (Object obj: phonesSearch) {
                    if (obj instanceof TLRPC.User) {
                        TLRPC.User user = (TLRPC.User) obj;
                        DialogSearchItem item = new DialogSearchItem(user.id);
                        item.searchObject = user;
                        // Phone matches are tagged by contact status rather than GLOBAL, and
                        // matchOriginType 2 marks them as phone matches, the same code
                        // searchDialogs uses for phone hits.
                        item.searchType = user.contact ? DialogSearchItem.CONTACTS : DialogSearchItem.NONE_CONTACTS;
                        item.searchName = user.first_name + ((TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name));
                        item.searchDescription = TextUtils.isEmpty(user.username) ? null : "@" + user.username;
                        item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
                        item.matchOriginType = 2;
                        items.add(item);
                    } else if (obj instanceof String) {
                        // A bare String entry becomes a keyless PHONE item whose only payload is
                        // the string in extraData; name, description and avatar stay null.
                        DialogSearchItem item = new DialogSearchItem();
                        item.searchType = DialogSearchItem.PHONE;
                        item.extraData = obj;
                        items.add(item);
                    }
                }
            }

            // One call with all global entries first, followed by the phone entries in helper
            // order.
            listener.onSearch(items);
        });
    }

    /**
     * Searches messages either inside one dialog (did != 0) or across all dialogs, groups hits
     * into one MESSAGE item per dialog, and delivers the result or error on the UI thread; returns
     * the request id or NO_SEARCH_REQUEST.
     */
    public static int messageSearch(String query, long did, int minData, int maxData, int folderId, DialogSearchListener listener) {
        // Only rejected when nothing at all narrows the search; an empty query with a dialog id or
        // a date bound still sends a request, e.g. did = 42 with query "" searches that whole
        // chat.
        if (TextUtils.isEmpty(query) && did == 0 && minData <= 0 && maxData <= 0) {
            listener.onErrorMessage("query is empty");
            return NO_SEARCH_REQUEST;
        }

        TLMethod reqObj;
        // A non-zero did selects the per-peer search; the peer is resolved through getInputPeer
        // for the selected account.
        if (did != 0) {
            TLRPC.TL_messages_search request = new TLRPC.TL_messages_search();
            reqObj = request;
            request.q = query;
            // One page of at most 200 messages starting at offset 0; no further pages are
            // requested.
            request.limit = 200;
            request.filter = new TLRPC.TL_inputMessagesFilterEmpty();
            request.peer = AccountInstance.getInstance(UserConfig.selectedAccount).getMessagesController().getInputPeer(did);
            // Date bounds are copied only when positive, so 0 or negative values leave the request
            // without that bound.
            if (minData > 0) {
                request.min_date = minData;
            }
            if (maxData > 0) {
                request.max_date = maxData;
            }
            request.offset_id = 0;
        } else {
            // Without a dialog id the global search is used, with empty offsets so it also starts
            // from the first page.
            TLRPC.TL_messages_searchGlobal request = new TLRPC.TL_messages_searchGlobal();
            reqObj = request;
            request.limit = 200;
            request.q = query;
            request.filter = new TLRPC.TL_inputMessagesFilterEmpty();
            request.flags |= 1;
            request.offset_rate = 0;
            request.offset_id = 0;
            request.offset_peer = new TLRPC.TL_inputPeerEmpty();
            if (minData > 0) {
                request.min_date = minData;
            }
            if (maxData > 0) {
                request.max_date = maxData;
            }

            // folderId is passed through unchanged, alongside bit 0 of flags set above.
            request.folder_id = folderId;
        }

        // The returned id identifies this request for cancelRequest; the lambda runs when the
        // server answers.
        return ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(reqObj, (TLObject response, TLRPC.TL_error error) -> {
            final ArrayList<MessageObject> messageObjects = new ArrayList<>();

            if (error == null) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                // Id-to-object maps let each MessageObject resolve its sender and chat from this
                // response.
                final LongSparseArray<TLRPC.Chat> chatsMap = new LongSparseArray<>();
                final LongSparseArray<TLRPC.User> usersMap = new LongSparseArray<>();

                for (int a = 0; a < res.chats.size(); a++) {
                    TLRPC.Chat chat = res.chats.get(a);
                    chatsMap.put(chat.id, chat);
                }
                for (int a = 0; a < res.users.size(); a++) {
                    TLRPC.User user = res.users.get(a);
                    usersMap.put(user.id, user);
                }

                if (res.messages != null && res.messages.size() > 0) {
                    // Sorts newest first by date, e.g. dates 100, 300, 200 become 300, 200, 100;
                    // later steps rely on this order.
                    Collections.sort(res.messages, (o1, o2) -> {
                        if (o1.date < o2.date) {
                            return 1;
                        } else if (o1.date > o2.date) {
                            return -1;
                        }
                        return 0;
                    });
                }

                TLRPC.Message message;
                // messageObjects is built in the same order as res.messages, so index i in both
                // lists refers to the same message.
                for (int a = 0; a < res.messages.size(); a++) {
                    message = res.messages.get(a);
                    MessageObject messageObject = new MessageObject(UserConfig.selectedAccount, message, usersMap, chatsMap,
                            false, true);
                    messageObjects.add(messageObject);
                    messageObject.setQuery(query);
                }

                // Users and chats from the response are stored and put into MessagesController
                // before the grouping loop, so the getUser and getChat lookups there can resolve
                // peers that arrived with this response.
                MessagesStorage.getInstance(UserConfig.selectedAccount).putUsersAndChats(res.users, res.chats, true, true);
                MessagesController.getInstance(UserConfig.selectedAccount).putUsers(res.users, false);
                MessagesController.getInstance(UserConfig.selectedAccount).putChats(res.chats, false);

                // 先做出结果集
                HashMap<Long, MessageObject> dialogMessage = new HashMap<>();
                // dialogMessage holds one representative message per dialog and dialogMessageList
                // holds every kept message of that dialog.
                HashMap<Long, List<MessageObject>> dialogMessageList = new HashMap<>();
                MessageObject messageObject;
                long dialogId;
                for (int index = 0; index < res.messages.size(); index++) {
                    message = res.messages.get(index);
                    dialogId = MessageObject.getDialogId(message);
                    // Messages whose id is at or below the dialog's recorded deleted-history id
                    // are skipped; a value of 0 means no such limit applies.
                    int deletedHistory = MessagesController.getInstance(UserConfig.selectedAccount).deletedHistory.get(dialogId);
                    if (deletedHistory != 0 && message.id <= deletedHistory) {
                        continue;
                    }

                    // Indexes messageObjects rather than creating a new object, relying on the
                    // shared ordering of both lists.
                    messageObject = messageObjects.get(index);
                    // Because the list is sorted newest first, the first message stored for a
                    // dialog is its newest hit, and each per-dialog list is also newest first.
                    if (!dialogMessage.containsKey(dialogId)) {
                        dialogMessage.put(dialogId, messageObject);
                    }
                    if (dialogMessageList.containsKey(dialogId)) {
                        dialogMessageList.get(dialogId).add(messageObject);
                    } else {
                        List<MessageObject> list = new ArrayList<>();
                        list.add(messageObject);
                        dialogMessageList.put(dialogId, list);
                    }
                }

                ArrayList<DialogSearchItem> items = new ArrayList<>();
                // Iterates a HashMap, so the order of the resulting items is unspecified and not
                // by date.
                for (Map.Entry<Long, MessageObject> pair: dialogMessage.entrySet()) {
                    TLObject _obj = null;
                    TLRPC.Chat chat = null;
                    TLRPC.User user = null;
                    // The dialog id decides whether the peer is an encrypted chat, a user or a
                    // chat; for encrypted dialogs neither chat nor user is set, so searchName
                    // stays null.
                    if (DialogObject.isEncryptedDialog(pair.getValue().getDialogId())) {
                        TLRPC.EncryptedChat encryptedChat = MessagesController.getInstance(UserConfig.selectedAccount).getEncryptedChat(DialogObject.getEncryptedChatId(pair.getKey()));
                        _obj = encryptedChat;
                    } else if (DialogObject.isUserDialog(pair.getValue().getDialogId())) {
                        user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(pair.getKey());
                        _obj = user;
                    } else {
                        // Chat dialog ids are negative, so the chat id is the negated key.
                        chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-pair.getKey());
                        _obj = chat;
                        // If a group has migrated to a channel and that channel is cached, the
                        // item points at the channel and takes its title.
                        if (_obj != null && chat.migrated_to != null) {
                            TLRPC.Chat channel = MessagesController.getInstance(UserConfig.selectedAccount).getChat(chat.migrated_to.channel_id);
                            if (channel != null) {
                                chat = channel;
                                _obj = chat;
                            }
                        }
                    }

                    // Dialogs whose peer cannot be resolved locally produce no item, even though
                    // they had matching messages.
                    if (_obj != null) {
                        // 处理为私有数据结构
                        DialogSearchItem item = new DialogSearchItem();
                        item.searchType = DialogSearchItem.MESSAGE;
                        if (chat != null) {
                            item.searchName = chat.title;
                        } else if (user != null) {
                            item.searchName = ContactsController.formatName(user);
                        }
                        // The description is the text of the dialog's newest matching message, and
                        // extraData carries the full newest-first list for that dialog.
                        item.searchDescription = pair.getValue().messageText.toString();
                        item.searchAvatar = null;
                        item.extraData = dialogMessageList.get(pair.getKey());
                        item.searchObject = _obj;
                        items.add(item);
                    }
                }
                // Both success and error are posted to the UI thread, unlike searchByUserName and
                // searchGroup.
                AndroidUtilities.runOnUIThread(() -> {
                    listener.onSearch(items);
                });
            } else {
                AndroidUtilities.runOnUIThread(() -> {
                    listener.onErrorMessage(error.text);
                });
            }
        });
    }

    /**
     * Runs a server contacts search and returns only non-contact, non-bot users other than self,
     * in one segment; an empty query calls onSearch(null) immediately and returns -1.
     */
    public static int searchByUserName(String query, SearchListener callback) {
        if (query == null || query.length() == 0) {
            callback.onSearch(null);
            return -1;
        }
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        // At most 50 results are requested.
        req.limit = 50;

        return ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (TLObject response, TLRPC.TL_error error) -> {
            if (error == null) {
                TLRPC.TL_contacts_found res = (TLRPC.TL_contacts_found) response;
                final LongSparseArray<TLRPC.Chat> chatsMap = new LongSparseArray<>();
                final LongSparseArray<TLRPC.User> usersMap = new LongSparseArray<>();
                // Holds the selected account index at callback time and is used to register users
                // with that account.
                final int selfId = UserConfig.selectedAccount;

                for (int a = 0; a < res.chats.size(); a++) {
                    TLRPC.Chat chat = res.chats.get(a);
                    chatsMap.put(chat.id, chat);
                }
                for (int a = 0; a < res.users.size(); a++) {
                    TLRPC.User user = res.users.get(a);
                    usersMap.put(user.id, user);
                }

                SegmentList segmentList = new SegmentList();
                SegmentList.Segment segment = null;
                // Pass 0 walks my_results and pass 1 walks results, so items from my_results come
                // first in the segment.
                for (int index = 0; index < 2; index++) {
                    ArrayList<TLRPC.Peer> list = (index == 0) ? res.my_results: res.results;
                    for (int i = 0; i < list.size(); i++) {
                        TLRPC.Peer peer = list.get(i);
                        TLRPC.User user = null;
                        TLRPC.Chat chat = null;
                        // A peer is looked up by whichever id is non-zero; chats are looked up but
                        // only users pass the filter below.
                        if (peer.user_id != 0) {
                            user = usersMap.get(peer.user_id);
                        } else if (peer.chat_id != 0) {
                            chat = chatsMap.get(peer.chat_id);
                        } else if (peer.channel_id != 0) {
                            chat = chatsMap.get(peer.channel_id);
                        }

                        // Missing users, bots and the self user are skipped; contacts are
                        // registered with putUser but not listed.
                        if (user == null || user.bot || user.self) {
                            continue;
                        } else {
                            MessagesController.getInstance(selfId).putUser(user, false);
                            if (!user.contact) {
                                // The segment is created and inserted lazily, so with no
                                // qualifying user the callback receives an empty SegmentList.
                                if (segment == null) {
                                    segment = new SegmentList.Segment(DialogSearchItem.NONE_CONTACTS, null, null, null, Integer.MAX_VALUE);
                                    segmentList.insertSegment(segment);
                                }

                                DialogSearchItem item = new DialogSearchItem();
                                item.searchType = DialogSearchItem.NONE_CONTACTS;
                                item.searchObject = user;
                                item.searchName = user.first_name + ((TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name));
                                StringBuilder match = new StringBuilder();
                                // Prefers username and falls back to the first entry of usernames;
                                // with neither, the description is null and matchOriginType stays
                                // 0.
                                if (user.username != null && !user.username.isEmpty()) {
                                    match.append('@');
                                    match.append(user.username);
                                } else {
                                    if (user.usernames != null && !user.usernames.isEmpty()) {
                                        match.append('@');
                                        match.append(user.usernames.get(0).username);
                                    }
                                }

                                if (match.length() > 0) {
                                    item.searchDescription = match.toString();
                                    // matchOriginType is 1 when the "@username" text contains the
                                    // query ignoring case, e.g. "@alice" with query "ALI", and 0
                                    // otherwise, meaning the server matched on something else such
                                    // as the name.
                                    if (AndroidUtilities.containsIgnoreCase(item.searchDescription, query)) {
                                        item.matchOriginType = 1;
                                    } else {
                                        item.matchOriginType = 0;
                                    }
                                } else {
                                    item.searchDescription = null;
                                }
                                segment.items.add(item);
                            }
                        }
                    }
                }

                // The callback is invoked directly inside the request callback, without posting to
                // the UI thread.
                callback.onSearch(segmentList);
            } else {
                callback.onErrorMessage(error.text);
            }
        });
    }

    /**
     * Receives segmented results from searchByUserName and searchGroup, or the server error text;
     * searchByUserName may pass null for an empty query.
     */
    public interface SearchListener {
        void onSearch(SegmentList segmentList);
        void onErrorMessage(String message);
    }

    /**
     * Receives flat item lists from globalSearch and messageSearch, or an error message.
     */
    public interface DialogSearchListener {
        void onSearch(ArrayList<DialogSearchItem> items);
        void onErrorMessage(String message);
    }

    /**
     * One search result row. Items created with a key compare and hash by that key, so two items
     * built with the same user id are equal; keyless items compare by identity.
     */
    public static class DialogSearchItem {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                CONTACTS,
                GROUP,
                BOTS,
                CHANNELS,
                NONE_CONTACTS,
                MESSAGE,
                FUNCTION,
                PHONE,
                GLOBAL
        })
        public @interface SearchType {
        }

        /**
         * searchType starts at NO_TYPE; the values assigned in this class are CONTACTS, GROUP,
         * BOTS, CHANNELS, NONE_CONTACTS, MESSAGE, PHONE and GLOBAL.
         */
        public static final int NO_TYPE = -1;
        public static final int CONTACTS = 0;
        public static final int GROUP = 1;
        public static final int BOTS = 2;
        public static final int CHANNELS = 3;
        public static final int NONE_CONTACTS = 4;
        public static final int MESSAGE = 5;
        public static final int FUNCTION = 6;
        public static final int PHONE = 7;
        public static final int GLOBAL = 9;
        public static final int HASHTAGS = 10;
        public static final int RECENT = 11;

        /**
         * Set only through the constructor; null for keyless items such as messages, phones,
         * username search results and contacts from globalSearch.
         */
        public final Object key;
        public TLObject searchObject;
        public TLRPC.FileLocation searchAvatar;
        public String searchName;
        public String searchDescription;
        /**
         * Holds a String for PHONE items and a List of MessageObject for MESSAGE items; other
         * items leave it null.
         */
        public Object extraData;
        /**
         * Set here to 0 for a name match, 1 for a username match and 2 for a phone match; left at
         * 0 when nothing sets it.
         */
        public int matchOriginType;
        public @SearchType int searchType = NO_TYPE;

        public DialogSearchItem() {
            this(null);
        }

        public DialogSearchItem(Object key) {
            this.key = key;
        }

        /**
         * If either side has no key, equality falls back to identity; otherwise two items are
         * equal when their keys are equal, whatever their searchType.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (key == null) {
                return super.equals(obj);
            }

            if (obj instanceof DialogSearchItem) {
                DialogSearchItem cast = (DialogSearchItem) obj;
                if (cast.key == null) {
                    return super.equals(obj);
                }

                return key.equals(cast.key);
            }

            return super.equals(obj);
        }

        /**
         * Consistent with equals: keyed items hash by key, keyless items by identity.
         */
        @Override
        public int hashCode() {
            if (key == null) {
                return super.hashCode();
            }
            return key.hashCode();
        }

        /**
         * Copies every field except key and searchType from the other item, so this item keeps its
         * identity and category while taking the other's content.
         */
        public void mergeWithOutType(DialogSearchItem obj) {
            this.matchOriginType = obj.matchOriginType;
            this.searchName = obj.searchName;
            this.searchAvatar = obj.searchAvatar;
            this.searchDescription = obj.searchDescription;
            this.searchObject = obj.searchObject;
            this.extraData = obj.extraData;
        }
    }

    /**
     * Runs the same contacts search as searchByUserName but keeps only chats that
     * ChatObject.isNotInChat reports, split into a channel segment and a group segment; there is
     * no empty-query check.
     */
    public static int searchGroup(String query, SearchListener listener) {
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        req.limit = 50;

        return ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (TLObject response, TLRPC.TL_error error) -> {
            if (error == null) {
                TLRPC.TL_contacts_found res = (TLRPC.TL_contacts_found) response;
                final LongSparseArray<TLRPC.Chat> chatsMap = new LongSparseArray<>();
                final LongSparseArray<TLRPC.User> usersMap = new LongSparseArray<>();
                final int selfId = UserConfig.selectedAccount;

                for (int a = 0; a < res.chats.size(); a++) {
                    TLRPC.Chat chat = res.chats.get(a);
                    chatsMap.put(chat.id, chat);
                }
                for (int a = 0; a < res.users.size(); a++) {
                    TLRPC.User user = res.users.get(a);
                    usersMap.put(user.id, user);
                }

                SegmentList segmentList = new SegmentList();
                SegmentList.Segment segmentGroup = null;
                SegmentList.Segment segmentChannel = null;
                for (int index = 0; index < 2; index++) {
                    ArrayList<TLRPC.Peer> list = (index == 0) ? res.my_results: res.results;
                    for (int i = 0; i < list.size(); i++) {
                        TLRPC.Peer peer = list.get(i);
                        TLRPC.Chat chat = null;
                        TLRPC.User user = null;

                        if (peer.user_id != 0) {
                            user = usersMap.get(peer.user_id);
                        } else if (peer.chat_id != 0) {
                            chat = chatsMap.get(peer.chat_id);
                        } else if (peer.channel_id != 0) {
                            chat = chatsMap.get(peer.channel_id);
                        }

                        // Users, missing chats and chats that isNotInChat rejects are all skipped.
                        if (chat == null || !ChatObject.isNotInChat(chat)) {
                            continue;
                        } else {
                            MessagesController.getInstance(selfId).putChat(chat, false);
                            // Broadcast channels go to CHANNELS; megagroups and basic groups go to
                            // GROUP.
                            if (ChatObject.isChannel(chat) && !chat.megagroup) {
                                if (segmentChannel == null) {
                                    // Each segment is inserted the first time an item of its kind
                                    // appears, with a localized title; a kind with no matches gets
                                    // no segment.
                                    segmentChannel = new SegmentList.Segment(DialogSearchItem.CHANNELS, LocaleController.getString("SearchTypeChannel", R.string.SearchTypeChannel), null, null, Integer.MAX_VALUE);
                                    segmentList.insertSegment(segmentChannel);
                                }

                                DialogSearchItem item = new DialogSearchItem();
                                item.searchType = DialogSearchItem.CHANNELS;
                                item.searchObject = chat;
                                item.searchName = chat.title;
                                segmentChannel.items.add(item);
                            } else {
                                if (segmentGroup == null) {
                                    segmentGroup = new SegmentList.Segment(DialogSearchItem.GROUP, LocaleController.getString("SearchTypeGroup", R.string.SearchTypeGroup), null, null, Integer.MAX_VALUE);
                                    segmentList.insertSegment(segmentGroup);
                                }

                                DialogSearchItem item = new DialogSearchItem();
                                item.searchType = DialogSearchItem.GROUP;
                                item.searchObject = chat;
                                item.searchName = chat.title;
                                segmentGroup.items.add(item);
                            }
                        }
                    }
                }

                // As in searchByUserName, the listener runs directly in the request callback.
                listener.onSearch(segmentList);
            } else {
                listener.onErrorMessage(error.text);
            }
        });
    }

    /**
     * Searches only locally cached data, synchronously, returning null for a null or empty query
     * and otherwise a list that may be empty.
     */
    public static ArrayList<DialogSearchItem> searchDialogs(String query) {
        if (query == null || query.length() == 0) {
            return null;
        }

        ArrayList<DialogSearchItem> list = new ArrayList<>();

        // 从联系人中过滤
        ArrayList<TLRPC.TL_contact> contacts = ContactsController.getInstance(UserConfig.selectedAccount).contacts;
        // First pass: contacts whose user is cached are matched on username, name and phone,
        // case-insensitively.
        for (TLRPC.TL_contact contact : contacts) {
            TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(contact.user_id);
            if (user == null) {
                continue;
            }

            // 获取匹配到的关键词类型：用户名或昵称
            boolean nameExist = false;
            boolean usernameExist = user.username != null && AndroidUtilities.containsIgnoreCase(user.username, query);
            // The "@"-prefixed check lets a query that starts with "@" match, e.g. username "bob"
            // with query "@bo" fails the plain check but passes this one.
            boolean usernameFormatExist = user.username != null && AndroidUtilities.containsIgnoreCase("@" + user.username, query);
            // 名字中检查
            if (
                    (user.first_name != null && AndroidUtilities.containsIgnoreCase(user.first_name, query)) ||
                            (user.last_name != null && AndroidUtilities.containsIgnoreCase(user.last_name, query))
            ) {
                nameExist = true;
            }

            boolean phoneExist = false;
            if (user.phone != null && AndroidUtilities.containsIgnoreCase(user.phone, query)) {
                phoneExist = true;
            }

            // A contact matching none of the four checks is skipped.
            if (!usernameExist && !usernameFormatExist && !nameExist && !phoneExist) {
                continue;
            }

            DialogSearchItem item = new DialogSearchItem(user.id);
            item.searchType = DialogSearchItem.CONTACTS;
            // When several fields match, name wins over username, and username over phone; a name
            // match leaves searchDescription null.
            if (nameExist) {
                item.matchOriginType = 0;
            } else if (usernameExist || usernameFormatExist) {
                item.matchOriginType = 1;
                item.searchDescription = "@" + user.username;
            } else if (phoneExist) {
                item.matchOriginType = 2;
                // For phone matches the description is the number formatted with a leading "+".
                item.searchDescription = PhoneFormat.getInstance().format("+" + user.phone);
            }
            item.searchName = user.first_name + ((TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name));
            item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
            item.searchObject = user;
            list.add(item);
        }

        // 从会话中过虑
        ArrayList<TLRPC.Dialog> dialogs = MessagesController.getInstance(UserConfig.selectedAccount).getAllDialogs();
        // Second pass over all cached dialogs; a user who is both a contact and in a dialog can
        // appear twice with equal keys, since no duplicate check is made.
        if (dialogs != null && dialogs.size() > 0) {
            for (int a = 0; a < dialogs.size(); a++) {
                TLRPC.Dialog dialog = dialogs.get(a);
                if (dialog == null || dialog.id == 0) {
                    continue;
                }

                // 群聊
                if (DialogObject.isChatDialog(dialog.id)) {
                    // Chat dialog ids are negative, so the chat is fetched by the negated id.
                    TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-dialog.id);
                    if (chat != null) {
                        boolean titleExist = chat.title != null && AndroidUtilities.containsIgnoreCase(chat.title, query);
                        // Matches on title or public username; a title match sets matchOriginType
                        // 0 and a username-only match sets 1.
                        boolean usernameExist = ChatObject.getPublicUsername(chat) != null && AndroidUtilities.containsIgnoreCase(ChatObject.getPublicUsername(chat), query);
                        if (titleExist || usernameExist) {
                            DialogSearchItem item = new DialogSearchItem(chat.id);
                            // Same channel/group split as searchGroup.
                            item.searchType = ChatObject.isChannel(chat) && !chat.megagroup ? DialogSearchItem.CHANNELS : DialogSearchItem.GROUP;
                            item.searchName = chat.title;
                            if (titleExist) {
                                item.matchOriginType = 0;
                            } else {
                                item.matchOriginType = 1;
                            }
                            String publicUsername = ChatObject.getPublicUsername(chat);
                            item.searchDescription = TextUtils.isEmpty(publicUsername) ? null : "@" + publicUsername;
                            item.searchAvatar = chat.photo == null ? null : chat.photo.photo_small;
                            item.searchObject = chat;
                            list.add(item);
                        }
                    }
                } else if (DialogObject.isEncryptedDialog(dialog.id) || DialogObject.isUserDialog(dialog.id)) {
                    // 单聊
                    final boolean isEncrypted = DialogObject.isEncryptedDialog(dialog.id);
                    TLObject _obj = null;
                    TLRPC.User user = null;
                    // For encrypted dialogs the user comes from the encrypted chat's user_id, and
                    // nothing is added if either the encrypted chat or the user is missing.
                    if (isEncrypted) {
                        TLRPC.EncryptedChat encryptedChat = MessagesController.getInstance(UserConfig.selectedAccount).getEncryptedChat(DialogObject.getEncryptedChatId(dialog.id));
                        _obj = encryptedChat;
                        if (_obj != null) {
                            user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(encryptedChat.user_id);
                        }
                    } else {
                        user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(dialog.id);
                        _obj = user;
                    }

                    if (user != null) {
                        // 获取匹配到的关键词类型：用户名或昵称
                        boolean nameExist = false;
                        boolean usernameExist = user.username != null && AndroidUtilities.containsIgnoreCase(user.username, query);
                        boolean usernameFormatExist = user.username != null && AndroidUtilities.containsIgnoreCase("@" + user.username, query);
                        // 名字中检查
                        if (
                                (user.first_name != null && AndroidUtilities.containsIgnoreCase(user.first_name, query)) ||
                                        (user.last_name != null && AndroidUtilities.containsIgnoreCase(user.last_name, query))
                        ) {
                            nameExist = true;
                        }

                        boolean phoneExist = false;
                        if (user.phone != null && AndroidUtilities.containsIgnoreCase(user.phone, query)) {
                            phoneExist = true;
                        }

                        if (!usernameExist && !usernameFormatExist && !nameExist && !phoneExist) {
                            continue;
                        }

                        // Keyed by user id even for encrypted dialogs, so an encrypted chat's item
                        // equals the plain item for the same user.
                        DialogSearchItem item = new DialogSearchItem(user.id);
                        if (nameExist) {
                            item.matchOriginType = 0;
                        } else if (usernameExist || usernameFormatExist) {
                            item.matchOriginType = 1;
                        } else if (phoneExist) {
                            item.matchOriginType = 2;
                        }

                        // Encrypted dialogs keep the EncryptedChat as searchObject so callers can
                        // tell the two kinds of chat apart.
                        item.searchObject = isEncrypted ? _obj : user;
                        // Bots take precedence over contact status when choosing the type.
                        item.searchType = user.bot ? DialogSearchItem.BOTS : (user.contact ? DialogSearchItem.CONTACTS : DialogSearchItem.NONE_CONTACTS);
                        item.searchName = user.first_name + ((TextUtils.isEmpty(user.last_name) ? "" : " " + user.last_name));
                        item.searchDescription = TextUtils.isEmpty(user.username) ? null : "@" + user.username;
                        item.searchAvatar = user.photo == null ? null : user.photo.photo_small;
                        list.add(item);
                    }
                }
            }
        }

        // Contacts come first, then dialog matches in getAllDialogs order.
        return list;
    }
}
