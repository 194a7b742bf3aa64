package org.telegram.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Adapters.FiltersView;

import java.util.ArrayList;

/** The results of a search in media of one kind; it also tells who a found message is from. */
public class FilteredSearchView extends FrameLayout {

    /** Told to show the filters (users, dates) that fit the query. */
    public interface Delegate {
        void updateFiltersView(boolean showMediaFilters, ArrayList<Object> users, ArrayList<FiltersView.DateData> dates, boolean archive);
    }

    public FilteredSearchView(Context context) {
        super(context);
    }

    public static void onThemeColorChanged(FilteredSearchView view) {
        view.invalidate();
    }

    /**
     * Who a message is from and where: the sender's name, and "sender → chat" for a message of a
     * group or a channel.
     */
    public static CharSequence createFromInfoString(MessageObject messageObject, int type) {
        if (messageObject == null || messageObject.messageOwner == null) {
            return "";
        }
        MessagesController controller = MessagesController.getInstance(messageObject.currentAccount);
        long fromId = messageObject.getFromChatId();
        String from = nameOf(controller, fromId);
        long dialogId = messageObject.getDialogId();
        if (DialogObject.isUserDialog(dialogId) || dialogId == fromId) {
            return from;
        }
        String chat = nameOf(controller, dialogId);
        if (TextUtils.isEmpty(from)) {
            return chat;
        }
        return from + " \u2192 " + chat;
    }

    private static String nameOf(MessagesController controller, long id) {
        if (id > 0) {
            TLRPC.User user = controller.getUser(id);
            return user != null ? UserObject.getUserName(user) : "";
        }
        TLRPC.Chat chat = controller.getChat(-id);
        return chat != null && chat.title != null ? chat.title : "";
    }
}
