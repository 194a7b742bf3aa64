package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;

/**
 * Who may see or do one thing (rulesType: 0 last seen, 2 calls, 6 phone number ...): everybody,
 * my contacts or nobody. A choice is stored as the rule of that kind.
 */
public class PrivacyControlActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final String[] TITLES = {"Last Seen & Online", "", "Calls", "", "", "", "Phone Number"};
    private static final String[] OPTIONS = {"Everybody", "Nobody", "My Contacts"};

    private final int rulesType;
    private final TextCheckCell[] optionCells = new TextCheckCell[3];

    public PrivacyControlActivity(int type) {
        rulesType = type;
    }

    public int getRulesType() {
        return rulesType;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.privacyRulesUpdated);
    }

    /** The rules loaded (or changed) tick their choice. */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        updateChecks();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(rulesType < TITLES.length && !TITLES[rulesType].isEmpty() ? TITLES[rulesType] : "Privacy");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        HeaderCell header = new HeaderCell(context);
        header.setText("Who can see this?");
        layout.addView(header);
        for (int i = 0; i < OPTIONS.length; i++) {
            int option = i;
            optionCells[i] = new TextCheckCell(context);
            optionCells[i].setOnClickListener(v -> select(option));
            layout.addView(optionCells[i]);
        }
        updateChecks();
        getNotificationCenter().addObserver(this, NotificationCenter.privacyRulesUpdated);
        fragmentView = layout;
        return layout;
    }

    private void updateChecks() {
        int current = PrivacySettingsActivity.formatRulesType(getAccountInstance(), rulesType);
        for (int i = 0; i < optionCells.length; i++) {
            optionCells[i].setTextAndCheck(OPTIONS[i], i == current, i < optionCells.length - 1);
        }
    }

    /** Sends the choice to the server as the rule of this kind and stores the rules it answers. */
    private void select(int option) {
        TL_account.setPrivacy req = new TL_account.setPrivacy();
        req.key = ContactsController.keyFor(rulesType);
        if (option == PrivacySettingsActivity.TYPE_EVERYBODY) {
            req.rules.add(new TLRPC.TL_inputPrivacyValueAllowAll());
        } else if (option == PrivacySettingsActivity.TYPE_CONTACTS) {
            req.rules.add(new TLRPC.TL_inputPrivacyValueAllowContacts());
        } else {
            req.rules.add(new TLRPC.TL_inputPrivacyValueDisallowAll());
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                TL_account.privacyRules rules = (TL_account.privacyRules) response;
                getMessagesController().putUsers(rules.users, false);
                getMessagesController().putChats(rules.chats, false);
                getContactsController().setPrivacyRules(rules.rules, rulesType);
                updateChecks();
            }
        }));
    }
}
