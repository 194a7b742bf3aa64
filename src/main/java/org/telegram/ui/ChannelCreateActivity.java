package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A new channel: its name and description, then "Create", which asks the server for the channel;
 * the new channel's chat then opens.
 */
public class ChannelCreateActivity extends BaseFragment {

    private static final int DONE = 1;

    private LinearLayout layout;
    private EditTextBoldCursor nameField;
    private EditTextBoldCursor descriptionField;
    private HeaderCell header;

    public ChannelCreateActivity() {
        super();
    }

    public ChannelCreateActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("New Channel");
        actionBar.createMenu().addItem(DONE, "Create");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE) {
                    create();
                }
            }
        });
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        header = new HeaderCell(context);
        header.setText("Channel name");
        layout.addView(header);
        nameField = new EditTextBoldCursor(context);
        nameField.setSingleLine(true);
        nameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameField.setHint("Name");
        layout.addView(nameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 0, 21, 0));
        descriptionField = new EditTextBoldCursor(context);
        descriptionField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        descriptionField.setHint("Description (optional)");
        layout.addView(descriptionField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 21, 8, 21, 0));
        TextInfoPrivacyCell info = new TextInfoPrivacyCell(context);
        info.setText("You can provide an optional description for your channel.");
        layout.addView(info);
        fragmentView = layout;
        didSetThemeColor(this);
        return layout;
    }

    private void create() {
        String title = nameField.getText() == null ? "" : nameField.getText().toString().trim();
        if (title.isEmpty()) {
            AndroidUtilities.shakeViewSpring(nameField, 3);
            return;
        }
        AlertDialog progress = new AlertDialog(getParentActivity(), AlertDialog.ALERT_TYPE_SPINNER);
        showDialog(progress);
        String about = descriptionField.getText() == null ? "" : descriptionField.getText().toString().trim();
        createChannel(this, title, about, false, channelId -> AndroidUtilities.runOnUIThread(() -> {
            progress.dismiss();
            if (channelId == 0) {
                BulletinFactory.of(this).createErrorBulletin("The channel was not created").show();
                return;
            }
            Bundle args = new Bundle();
            args.putLong("chat_id", channelId);
            presentFragment(new ChatActivity(args), true);
        }));
    }

    /**
     * Asks the server for a new channel (a broadcast one, or a megagroup), hands the answer's chats
     * and updates to the messages controller and answers with the channel's id (0 on failure), on
     * the network thread.
     */
    public static void createChannel(BaseFragment fragment, String title, String about, boolean megagroup, MessagesStorage.LongCallback callback) {
        TLRPC.TL_channels_createChannel req = new TLRPC.TL_channels_createChannel();
        req.title = title;
        req.about = about;
        req.broadcast = !megagroup;
        req.megagroup = megagroup;
        fragment.getConnectionsManager().sendRequest(req, (response, error) -> {
            long channelId = 0;
            if (response instanceof TLRPC.Updates) {
                TLRPC.Updates updates = (TLRPC.Updates) response;
                fragment.getMessagesController().processUpdates(updates, false);
                if (!updates.chats.isEmpty()) {
                    channelId = updates.chats.get(0).id;
                }
            }
            callback.run(channelId);
        });
    }

    /** The theme changed: the fields take their colours again. */
    public static void didSetThemeColor(ChannelCreateActivity activity) {
        if (activity.layout == null) {
            return;
        }
        activity.layout.setBackgroundColor(activity.getThemedColor(Theme.key_windowBackgroundWhite));
        activity.nameField.setTextColor(activity.getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        activity.nameField.setHintTextColor(activity.getThemedColor(Theme.key_windowBackgroundWhiteHintText));
        activity.descriptionField.setTextColor(activity.getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        activity.descriptionField.setHintTextColor(activity.getThemedColor(Theme.key_windowBackgroundWhiteHintText));
    }
}
