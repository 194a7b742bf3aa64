package org.telegram.ui.SearchExt;

import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * A global search of users and chats by name or username (on the server), and of the contacts
 * whose phone number holds the digits of the query.
 */
public class SearchHelpMini {

    public final ArrayList<TLObject> globalSearch = new ArrayList<>();
    public final ArrayList<Object> phonesSearch = new ArrayList<>();
    private final int currentAccount = UserConfig.selectedAccount;
    private int reqId;
    private int lastReqToken;

    /** Searches; onEnd runs on the UI thread once the results are in the lists. */
    public void queryServerSearch(String query, boolean allowUsername, boolean allowChats, boolean allowBots, boolean allowSelf, boolean canAddGroupsOnly, long channelId, boolean phoneNumbers, int type, int searchId, int flags, Runnable onEnd) {
        final int token = ++lastReqToken;
        if (reqId != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(reqId, true);
            reqId = 0;
        }
        globalSearch.clear();
        phonesSearch.clear();
        if (phoneNumbers && !TextUtils.isEmpty(query)) {
            String digits = query.replaceAll("[^0-9]", "");
            if (!digits.isEmpty()) {
                MessagesController controller = MessagesController.getInstance(currentAccount);
                for (TLRPC.TL_contact contact : ContactsController.getInstance(currentAccount).contacts) {
                    TLRPC.User user = controller.getUser(contact.user_id);
                    if (user != null && user.phone != null && user.phone.contains(digits)) {
                        phonesSearch.add(user);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(query) || (!allowUsername && !allowChats)) {
            if (onEnd != null) {
                AndroidUtilities.runOnUIThread(onEnd);
            }
            return;
        }
        TLRPC.TL_contacts_search req = new TLRPC.TL_contacts_search();
        req.q = query;
        req.limit = 50;
        reqId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (token != lastReqToken) {
                return;
            }
            reqId = 0;
            if (response instanceof TLRPC.TL_contacts_found) {
                TLRPC.TL_contacts_found found = (TLRPC.TL_contacts_found) response;
                long selfId = UserConfig.getInstance(currentAccount).getClientUserId();
                for (TLRPC.User user : found.users) {
                    if ((allowSelf || user.id != selfId) && (allowBots || !user.bot)) {
                        globalSearch.add(user);
                    }
                }
                if (allowChats) {
                    globalSearch.addAll(found.chats);
                }
            }
            if (onEnd != null) {
                onEnd.run();
            }
        }));
    }
}
