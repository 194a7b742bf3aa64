package org.telegram.ui.community;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.ChannelCreateActivity;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A new community: its name, then "Create", which asks the server for the community (a megagroup);
 * the new community's chat then opens.
 */
public class CommunityCreateActivity extends BaseFragment {

    private static final int DONE = 1;

    private EditTextBoldCursor nameField;
    private boolean keepOpen;

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("New Community");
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
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        HeaderCell header = new HeaderCell(context);
        header.setText("Community name");
        layout.addView(header);
        nameField = new EditTextBoldCursor(context);
        nameField.setSingleLine(true);
        nameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameField.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        nameField.setHintTextColor(getThemedColor(Theme.key_windowBackgroundWhiteHintText));
        nameField.setHint("Name");
        layout.addView(nameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 0, 21, 0));
        fragmentView = layout;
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
        ChannelCreateActivity.createChannel(this, title, "", true, new CommunityCreateCallback(this, progress, 0, keepOpen));
    }

    /** The community exists (channelId), or not (0): the progress goes, its chat opens unless kept open. */
    public static void onCommunityCreated(CommunityCreateActivity activity, AlertDialog progressDialog, long dialogId, boolean keepOpen, long channelId) {
        AndroidUtilities.runOnUIThread(() -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (channelId == 0) {
                BulletinFactory.of(activity).createErrorBulletin("The community was not created").show();
                return;
            }
            if (!keepOpen) {
                Bundle args = new Bundle();
                args.putLong("chat_id", channelId);
                activity.presentFragment(new ChatActivity(args), true);
            }
        });
    }
}
