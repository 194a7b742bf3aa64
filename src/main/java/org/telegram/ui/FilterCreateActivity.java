package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/** Makes a chat folder (or edits one): its name and the chats it holds. */
public class FilterCreateActivity extends BaseFragment {

    private static final int DONE = 1;

    private final MessagesController.DialogFilter filter;
    private final boolean creating;
    private final ArrayList<Long> newAlwaysShow = new ArrayList<>();
    private EditTextBoldCursor nameField;
    private LinearLayout layout;

    public FilterCreateActivity(MessagesController.DialogFilter dialogFilter, ArrayList<Long> alwaysShow) {
        creating = dialogFilter == null;
        filter = dialogFilter != null ? dialogFilter : new MessagesController.DialogFilter();
        if (alwaysShow != null) {
            newAlwaysShow.addAll(alwaysShow);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(creating ? "New Folder" : filter.name);
        actionBar.createMenu().addItem(DONE, "Save");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE) {
                    save();
                }
            }
        });
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        HeaderCell header = new HeaderCell(context);
        header.setText("Folder name");
        layout.addView(header);
        nameField = new EditTextBoldCursor(context);
        nameField.setText(filter.name);
        nameField.setHint("Folder name");
        nameField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        layout.addView(nameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 0, 21, 0));
        TextSettingsCell chats = new TextSettingsCell(context);
        chats.setTextAndValue("Included chats", String.valueOf(filter.alwaysShow.size() + newAlwaysShow.size()), false);
        layout.addView(chats);
        onThemeColorChanged(this);
        fragmentView = layout;
        return layout;
    }

    private void save() {
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        for (Long id : newAlwaysShow) {
            if (!filter.alwaysShow.contains(id)) {
                filter.alwaysShow.add(id);
            }
            filter.neverShow.remove(id);
        }
        saveFilterToServer(filter, filter.flags, name, null, false, 0, filter.alwaysShow, filter.neverShow, null, creating, false, true, true, false, this, this::finishFragment);
    }

    /**
     * Stores a folder with its new name and chats: a new one gets the next id and goes last. The
     * screens are told through NotificationCenter.dialogFiltersUpdated; onFinish runs after.
     */
    public static void saveFilterToServer(MessagesController.DialogFilter filter, int newFilterFlags, String newFilterName, ArrayList<TLRPC.MessageEntity> newFilterNameEntities, boolean newFilterNameNoAnimate, int newFilterColor,
                                          ArrayList<Long> newAlwaysShow, ArrayList<Long> newNeverShow, Object newPinned, boolean creatingNew, boolean atBegin, boolean hasUserChanged, boolean resetUnreadCounter, boolean progress, BaseFragment fragment, Runnable onFinish) {
        MessagesController controller = fragment.getMessagesController();
        filter.flags = newFilterFlags;
        filter.name = newFilterName;
        if (newAlwaysShow != filter.alwaysShow) {
            filter.alwaysShow = new ArrayList<>(newAlwaysShow);
        }
        if (newNeverShow != filter.neverShow) {
            filter.neverShow = new ArrayList<>(newNeverShow);
        }
        if (creatingNew && !controller.dialogFilters.contains(filter)) {
            int maxId = 1;
            for (MessagesController.DialogFilter existing : controller.dialogFilters) {
                maxId = Math.max(maxId, existing.id + 1);
            }
            filter.id = maxId;
            filter.order = atBegin ? 0 : controller.dialogFilters.size();
            if (atBegin) {
                controller.dialogFilters.add(0, filter);
            } else {
                controller.dialogFilters.add(filter);
            }
            controller.dialogFiltersById.put(filter.id, filter);
        }
        fragment.getNotificationCenter().postNotificationName(NotificationCenter.dialogFiltersUpdated);
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public static void onThemeColorChanged(FilterCreateActivity activity) {
        if (activity.layout != null) {
            activity.layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        }
    }
}
