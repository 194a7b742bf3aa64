/*
 * Binds one dialog search result into a DialogItemView row and highlights where the current search
 * query occurs in it. bindItem, reached through onBindData, turns the result's searchObject into a
 * user, chat or secret chat, preferring the copies held by MessagesController. It then picks a
 * bind method by the item's searchType. Each bind method builds a name and a status line with
 * ColorSpan highlights from the item, the entity and, for most of them, the query read from the
 * domain context cast to SearchCallbacks. Every one ends by calling setData and then setChecked,
 * with the selection looked up from the same callbacks.
 */
package app.search.holders;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.widget.SkinSupportHelper;

import java.util.List;

import app.text.ColorSpan;

import app.ui.search.SearchCallbacks;

import ui.usercell.DialogItemView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.SearchExt.SearchExtHelper;

/**
 * The holder keeps only the row view it was built with; all shown content comes from each bind
 * call.
 */
public class DialogSearchHolder extends BaseViewHolder {
    private final DialogItemView dialogView;

    public DialogSearchHolder(DialogItemView itemView) {
        super(itemView);
        this.dialogView = itemView;
        // Search mode is switched on once, when the holder is built, not on every bind.
        dialogView.searchMode = true;
        // Registers a callback with the skin helper that paints the row background with the
        // windowBackgroundWhite colour.
        SkinSupportHelper.instance.applySkinSupport(itemView, () -> {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhite));
        });
    }

    private void bindChat(SearchExtHelper.DialogSearchItem dialogSearchItem, TLRPC.Chat chat) {
        // mDomainContext must implement SearchCallbacks, or this cast throws ClassCastException.
        String query = ((SearchCallbacks) mDomainContext).getSearchQuery();
        CharSequence chatName = null;
        String publicUsername = ChatObject.getPublicUsername(chat);
        CharSequence chatUsername = publicUsername;
        if (!TextUtils.isEmpty(query)) {
            if (chat.title != null) {
                // The title is matched before any leading "@" is stripped, so the query "@news"
                // only highlights a title that itself contains "@news".
                int index = AndroidUtilities.indexOfIgnoreCase(chat.title, query);
                if (index != -1) {
                    SpannableStringBuilder titleBuilder = new SpannableStringBuilder(chat.title);
                    titleBuilder.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    chatName = titleBuilder;
                }
            }
            if (chatUsername != null) {
                // A query such as "@abc" is matched against the bare username "abc", which is
                // stored without the "@".
                if (query.startsWith("@")) {
                    query = query.substring(1);
                }
                try {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append("@");
                    stringBuilder.append(chatUsername);
                    // The index is found in the bare username, but the span goes on "@" +
                    // username, one character longer. For username "foo" and query "fo", index 0
                    // widens the span to 0..3, covering "@fo". For query "oo", index 1 shifts to
                    // 2, giving span 2..4 over "oo" in "@foo".
                    int index = AndroidUtilities.indexOfIgnoreCase(publicUsername, query);
                    if (index != -1) {
                        // account for the leading "@"
                        int len = query.length();
                        if (index == 0) {
                            len++;
                        } else {
                            index++;
                        }
                        stringBuilder.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    chatUsername = stringBuilder;
                } catch (Throwable e) {
                    FileLog.e(e);
                }
            }
        } else {
            // With an empty query no username is shown; only the count below can fill the status
            // line.
            chatUsername = null;
        }
        String subtitle = null;
        // A count of zero adds nothing. Broadcast channels that are not megagroups say
        // "Subscribers"; groups and megagroups say "Members".
        if (chat.participants_count != 0) {
            if (ChatObject.isChannel(chat) && !chat.megagroup) {
                subtitle = LocaleController.formatPluralStringComma("Subscribers", chat.participants_count, ' ');
            } else {
                subtitle = LocaleController.formatPluralStringComma("Members", chat.participants_count, ' ');
            }
            // A highlighted username builder is extended in place so its span survives. A plain
            // string is joined with ", ", and an empty one is replaced by the count alone.
            if (chatUsername instanceof SpannableStringBuilder) {
                ((SpannableStringBuilder) chatUsername).append(", ").append(subtitle);
            } else {
                if (!TextUtils.isEmpty(chatUsername)) {
                    chatUsername = TextUtils.concat(chatUsername, ", ", subtitle);
                } else {
                    chatUsername = subtitle;
                }
            }
        }
        // chatName stays null when the query is empty or does not occur in the title.
        dialogView.setData(chat, null, chatName, chatUsername, false, false);
        dialogView.setChecked(((SearchCallbacks) mDomainContext).isDialogSelected(dialogView.getDialogId()), false);
    }

    /**
     * Shows a user or a secret chat's user. matchOriginType 1 means the query matched the
     * description and 2 means it matched the phone. Any other value highlights the query in
     * searchName. In all three cases the status line is the formatted last-seen text, coloured
     * blue when the user is online.
     */
    private void bindUser(SearchExtHelper.DialogSearchItem dialogSearchItem, TLRPC.User user, TLRPC.EncryptedChat encryptedChat) {
        String query = ((SearchCallbacks) mDomainContext).getSearchQuery();
        String searchName = dialogSearchItem.searchName;
        CharSequence name = searchName;
        SpannableStringBuilder status;
        // A one-element array serves as an out parameter; formatUserStatus sets isOnline[0].
        boolean[] isOnline = new boolean[1];
        switch (dialogSearchItem.matchOriginType) {
            // Description match: "Team lead" with query "lead" gives index 5. After inserting
            // "Team lead, " at the front, the span 5..9 covers "lead".
            case 1: {
                status = new SpannableStringBuilder(LocaleController.formatUserStatus(UserConfig.selectedAccount, user, isOnline));
                if (isOnline[0]) {
                    status.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteBlueText3), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(dialogSearchItem.searchDescription)) {
                    int index = AndroidUtilities.indexOfIgnoreCase(dialogSearchItem.searchDescription, query);
                    // The online span was set with SPAN_EXCLUSIVE_EXCLUSIVE from offset 0, so text
                    // inserted at offset 0 stays outside it and only the status part is blue.
                    status.insert(0, dialogSearchItem.searchDescription + ", ");
                    if (index >= 0) {
                        status.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            break;
            // Phone match: the index is found in the bare digits, then shifted by one for the "+".
            // For phone "15551234" and query "555", index 2 becomes span 3..6 in "+15551234, ".
            case 2: {
                status = new SpannableStringBuilder(LocaleController.formatUserStatus(UserConfig.selectedAccount, user, isOnline));
                if (isOnline[0]) {
                    status.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteBlueText3), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(user.phone)) {
                    String phone = "+" + user.phone + ", ";
                    int index = AndroidUtilities.indexOfIgnoreCase(user.phone, query);
                    status.insert(0, phone);
                    if (index >= 0) {
                        // shift past the leading "+"
                        status.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index + 1, index + 1 + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            break;
            // Null searchName is replaced by "" so that both the SpannableString and the match
            // search get a non-null string. Here the description is prefixed to the status without
            // any highlight.
            default:
                if (name == null) {
                    searchName = "";
                    name = searchName;
                }
                SpannableString spannableString = new SpannableString(name);
                int index = AndroidUtilities.indexOfIgnoreCase(searchName, query);
                if (index >= 0) {
                    spannableString.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                status = new SpannableStringBuilder(LocaleController.formatUserStatus(UserConfig.selectedAccount, user, isOnline));
                if (isOnline[0]) {
                    status.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteBlueText3), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(dialogSearchItem.searchDescription)) {
                    status.insert(0, dialogSearchItem.searchDescription + ", ");
                }
                name = spannableString;
        }
        boolean isSavedMessage = false;
        // The signed-in account's own user is shown as Saved Messages with no status, whatever the
        // match type set above.
        if (user != null && user.id == UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
            name = LocaleController.getString("SavedMessages", R.string.SavedMessages);
            status = null;
            isSavedMessage = true;
        }
        dialogView.setData(user, encryptedChat, name, status, false, isSavedMessage);
        dialogView.setChecked(((SearchCallbacks) mDomainContext).isDialogSelected(dialogView.getDialogId()), false);
    }

    /**
     * Shows a user from the item's stored name and description texts rather than from the user's
     * own fields. Type 0 highlights the query in the name and leaves the status empty, type 1
     * highlights it in the description shown as status, and other types show both unstyled.
     */
    private void bindPlainText(SearchExtHelper.DialogSearchItem dialogSearchItem, TLRPC.User user, TLRPC.EncryptedChat encryptedChat) {
        CharSequence name, status;
        String query = ((SearchCallbacks) mDomainContext).getSearchQuery();
        switch (dialogSearchItem.matchOriginType) {
            case 0: {
                SpannableString spannableString = new SpannableString(dialogSearchItem.searchName);
                String text = dialogSearchItem.searchName;
                if (text != null) {
                    int index = AndroidUtilities.indexOfIgnoreCase(text, query);
                    if (index >= 0) {
                        spannableString.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                name = spannableString;
                status = "";
            }
            break;
            case 1: {
                SpannableString spannableString = new SpannableString(dialogSearchItem.searchDescription);
                if (dialogSearchItem.searchDescription != null) {
                    int index = AndroidUtilities.indexOfIgnoreCase(dialogSearchItem.searchDescription, query);
                    if (index >= 0) {
                        spannableString.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                name = dialogSearchItem.searchName;
                status = spannableString;
            }
            break;
            default: {
                name = dialogSearchItem.searchName;
                status = dialogSearchItem.searchDescription;
            }
        }
        dialogView.setData(user, encryptedChat, name, status, false, false);
        dialogView.setChecked(((SearchCallbacks) mDomainContext).isDialogSelected(dialogView.getDialogId()), false);
    }

    /**
     * Shows a dialog with a count of matching results. The public username goes in the name slot
     * and "N " plus the localized suffix goes in the status slot. The count comes from extraData
     * when that is a List.
     */
    private void bindResultCount(SearchExtHelper.DialogSearchItem dialogSearchItem, TLRPC.User user, TLRPC.EncryptedChat encryptedChat, TLRPC.Chat chat) {
        String status;
        if (user != null) {
            status = UserObject.getPublicUsername(user);
        } else if (chat != null) {
            status = ChatObject.getPublicUsername(chat);
        } else if (encryptedChat != null) {
            // For a secret chat the username comes from its peer user, looked up by user_id. That
            // user is then passed to setData in place of a null user.
            user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(encryptedChat.user_id);
            if (user != null) {
                status = UserObject.getPublicUsername(user);
            } else {
                status = null;
            }
        } else {
            status = null;
        }
        String result = null;
        if (dialogSearchItem.extraData instanceof List) {
            try {
                List results = (List) dialogSearchItem.extraData;
                if (results.size() > 0) {
                    // Sizes above 999 are capped: 1500 results give "999+ " and 12 give "12 ". An
                    // empty list leaves result null.
                    if (results.size() > 999) {
                        result = "999+ ";
                    } else {
                        result = results.size() + " ";
                    }
                    result = result + LocaleController.getString("SearchCountSuffix", R.string.SearchCountSuffix);
                }
            } catch (Throwable e) {
            }
        }
        dialogView.setData(user != null ? user : chat, encryptedChat, status, result, false, false);
        dialogView.setChecked(((SearchCallbacks) mDomainContext).isDialogSelected(dialogView.getDialogId()), false);
    }

    private void bindContact(SearchExtHelper.DialogSearchItem dialogSearchItem, TLRPC.User user, TLRPC.EncryptedChat encryptedChat, TLRPC.Chat lchat) {
        int currentAccount = UserConfig.selectedAccount;

        String firstName;
        String lastName = null;
        TLRPC.Chat chat;
        chat = lchat;
        String query = ((SearchCallbacks) mDomainContext).getSearchQuery();
        CharSequence name = null;
        String publicUsername = null;
        CharSequence username = null;
        if (user != null) {
            publicUsername = UserObject.getPublicUsername(user);
            username = publicUsername;
        } else if (chat != null) {
            publicUsername = ChatObject.getPublicUsername(chat);
            username = publicUsername;
        }
        // With an empty query, name and username both stay null, so setData receives no name text
        // from here.
        if (!TextUtils.isEmpty(query)) {
            String fullName = null;
            if (user != null) {
                firstName = user.first_name;
                lastName = user.last_name;
                fullName = ContactsController.formatName(firstName, lastName);
            } else if (chat != null) {
                fullName = chat.title;
            }
            if (fullName != null) {
                int index = AndroidUtilities.indexOfIgnoreCase(fullName, query);
                if (index != -1) {
                    SpannableStringBuilder nameStringBuilder = new SpannableStringBuilder(fullName);
                    nameStringBuilder.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    name = nameStringBuilder;
                }
            }
            // Users never get a username status; only chats, where user is null, reach the "@"
            // highlighting, which uses the same offsets as in bindChat.
            if (username != null && user == null) {
                if (query.startsWith("@")) {
                    query = query.substring(1);
                }
                try {
                    SpannableStringBuilder nameStringBuilder = new SpannableStringBuilder();
                    nameStringBuilder.append("@");
                    nameStringBuilder.append(username);
                    int index = AndroidUtilities.indexOfIgnoreCase(publicUsername, query);
                    if (index != -1) {
                        // account for the leading "@"
                        int len = query.length();
                        if (index == 0) {
                            len++;
                        } else {
                            index++;
                        }
                        nameStringBuilder.setSpan(new ColorSpan(itemView.getContext(), R.color.windowBackgroundWhiteValueText), index, index + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    username = nameStringBuilder;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            } else {
                username = null;
            }
        } else {
            username = null;
        }
        boolean isSavedMessage = false;
        CharSequence status = null;
        // The own account becomes Saved Messages with no status. Any other entity takes the
        // username built above, which may be null.
        if (user != null && user.id == UserConfig.getInstance(currentAccount).getClientUserId()) {
            name = LocaleController.getString("SavedMessages", R.string.SavedMessages);
            status = null;
            isSavedMessage = true;
        } else {
            status = username;
        }
        String subtitle = null;
        // The count is appended with the same in-place, concat or replace rule as in bindChat.
        if (chat != null && chat.participants_count != 0) {
            if (ChatObject.isChannel(chat) && !chat.megagroup) {
                subtitle = LocaleController.formatPluralStringComma("Subscribers", chat.participants_count, ' ');
            } else {
                subtitle = LocaleController.formatPluralStringComma("Members", chat.participants_count, ' ');
            }
            if (status instanceof SpannableStringBuilder) {
                ((SpannableStringBuilder) status).append(", ").append(subtitle);
            } else {
                if (!TextUtils.isEmpty(status)) {
                    status = TextUtils.concat(status, ", ", subtitle);
                } else {
                    status = subtitle;
                }
            }
        }
        dialogView.setData(user != null ? user : chat, encryptedChat, name, status, false, isSavedMessage);
        dialogView.setChecked(((SearchCallbacks) mDomainContext).isDialogSelected(dialogView.getDialogId()), false);
    }

    /**
     * Resolves the entity behind the result, then chooses a bind method by searchType: 5 result
     * count, 1 and 3 chat, 0 and 4 user, 2 plain text, any other value contact. The default
     * label's place in the switch does not change which cases reach it.
     */
    public void bindItem(SearchExtHelper.DialogSearchItem dialogSearchItem) {
        // This calls the base class's onBindData, not this class's override; the override calls
        // bindItem, so calling it here would recurse without end.
        super.onBindData(dialogSearchItem);

        int currentAccount = UserConfig.selectedAccount;
        TLObject searchObject = dialogSearchItem.searchObject;
        TLRPC.User user = null;
        TLRPC.Chat chat = null;
        TLRPC.EncryptedChat encryptedChat = null;

        if (searchObject instanceof TLRPC.User) {
            user = (TLRPC.User) searchObject;
        } else if (searchObject instanceof TLRPC.Chat) {
            // The chat cached by MessagesController is preferred, so counts and titles are its
            // stored ones. The search result object is used only when the cache has no chat with
            // that id.
            chat = MessagesController.getInstance(currentAccount).getChat(((TLRPC.Chat) dialogSearchItem.searchObject).id);
            if (chat == null) {
                chat = (TLRPC.Chat) dialogSearchItem.searchObject;
            }
        } else if (searchObject instanceof TLRPC.EncryptedChat) {
            encryptedChat = MessagesController.getInstance(currentAccount).getEncryptedChat(((TLRPC.EncryptedChat) dialogSearchItem.searchObject).id);
            if (encryptedChat == null) {
                encryptedChat = (TLRPC.EncryptedChat) dialogSearchItem.searchObject;
            }
            // A secret chat carries only the peer's user_id, so the user shown on the row is
            // fetched from MessagesController; it can be null.
            user = MessagesController.getInstance(currentAccount).getUser(encryptedChat.user_id);
        }
        switch (dialogSearchItem.searchType) {
            case 5: {
                bindResultCount(dialogSearchItem, user, encryptedChat, chat);
            }
            break;
            default: {
                bindContact(dialogSearchItem, user, encryptedChat, chat);
            }
            break;
            case 1:
            case 3: {
                // The chat, user and plain-text methods are called only when their entity was
                // resolved; otherwise this bind calls neither setData nor setChecked.
                if (chat != null) {
                    bindChat(dialogSearchItem, chat);
                }
            }
            break;
            case 0:
            case 4: {
                if (user != null) {
                    bindUser(dialogSearchItem, user, encryptedChat);
                }
            }
            break;
            case 2: {
                if (user != null) {
                    bindPlainText(dialogSearchItem, user, encryptedChat);
                }
            }
            break;
        }
    }

    @Override
    public void onBindData(Object data) {
        // data must be a SearchExtHelper.DialogSearchItem; any other type throws
        // ClassCastException here.
        bindItem((SearchExtHelper.DialogSearchItem) data);
    }
}
