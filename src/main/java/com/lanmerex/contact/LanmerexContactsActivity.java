package com.lanmerex.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.contact.theme.ContactsThemeDelegate;
import app.contact.theme.UnitSheet;
import app.contacts.list.ContactsListAdapter;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.AddFriendActivity;
import org.telegram.ui.NewContactBottomSheet;
import org.telegram.ui.ProfileActivity;

/**
 * The home's contacts tab: the action rows (add a contact ...) above the account's contacts by
 * letter; a tap on a contact opens the profile.
 */
public class LanmerexContactsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerListView listView;
    private ContactsListAdapter listAdapter;

    public LanmerexContactsActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.remarkDataNotify);
        getContactsController().checkAppAccount();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.remarkDataNotify);
        super.onFragmentDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A contact added from another screen (the new-contact sheet, a chat) shows on return.
        getContactsController().loadContacts(false, 0);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
        // The add-friend item opens the ways to find people: scan, user name, phone number, invite.
        actionBar.createMenu().addItem(1, LocaleController.getString("AddFriend", R.string.AddFriend));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == 1) {
                    presentFragment(new AddFriendActivity());
                }
            }
        });
        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        listAdapter = new ContactsListAdapter(context, 0, false, null, 1) {
        };
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((view, position) -> {
            int section = listAdapter.getSectionForPosition(position);
            int row = listAdapter.getPositionInSectionForPosition(position);
            if (section == 0) {
                if (row == 0) {
                    showDialog(new NewContactBottomSheet(this, context));
                } else if (row == 1) {
                    showDialog(new UnitSheet(this, context));
                }
                return;
            }
            Object item = listAdapter.getItem(section, row);
            if (item instanceof TLRPC.User) {
                Bundle args = new Bundle();
                args.putLong("user_id", ((TLRPC.User) item).id);
                presentFragment(new ProfileActivity(args));
            }
        });
        fragmentView = listView;
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if ((id == NotificationCenter.contactsDidLoad || id == NotificationCenter.remarkDataNotify) && listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public static void applyTheme(LanmerexContactsActivity activity) {
        if (activity.listView != null) {
            activity.listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            activity.listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(null, 0, null, null, null, new ContactsThemeDelegate(this), Theme.key_windowBackgroundWhite));
        return descriptions;
    }
}
