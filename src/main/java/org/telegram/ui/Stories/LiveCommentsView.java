package org.telegram.ui.Stories;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import java.util.Random;

/**
 * The comments of a live stream: the sent ones as lines of text. A comment is sent to the stream's
 * call; it shows once the server took it, or marked as not sent.
 */
public class LiveCommentsView extends ScrollView {

    private final int currentAccount = UserConfig.selectedAccount;
    private final LinearLayout list;
    private final TLRPC.TL_inputGroupCall call;
    private final Random random = new Random();
    private int sentCount;

    public LiveCommentsView(Context context, TLRPC.TL_inputGroupCall call) {
        super(context);
        this.call = call;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    /** Sends a comment to the stream. */
    public void send(String text) {
        if (text == null || text.trim().isEmpty() || call == null) {
            return;
        }
        TL_phone.sendGroupCallMessage req = new TL_phone.sendGroupCallMessage();
        req.call = call;
        req.random_id = random.nextLong();
        req.message = new TLRPC.TL_textWithEntities();
        req.message.text = text.trim();
        int number = ++sentCount;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new LiveCommentsRequestDelegate(this, req, number, req.random_id, call.id, req.message));
    }

    public int getCommentsCount() {
        return list.getChildCount();
    }

    /** The server's answer: the comment shows, or is marked as not sent with the error. */
    public static void onSendMessageResponse(LiveCommentsView view, TL_phone.sendGroupCallMessage request, int number, long randomId, long callId, TLRPC.TL_textWithEntities message, TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (error == null && response instanceof TLRPC.Updates) {
                MessagesController.getInstance(view.currentAccount).processUpdates((TLRPC.Updates) response, false);
            }
            TextView line = new TextView(view.getContext());
            line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            line.setTextColor(Theme.getColor(error == null ? Theme.key_windowBackgroundWhiteBlackText : Theme.key_text_RedBold));
            line.setText(error == null ? message.text : message.text + " (not sent: " + error.text + ")");
            view.list.addView(line, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 12, 4, 12, 4));
            view.post(() -> view.fullScroll(FOCUS_DOWN));
        });
    }
}
