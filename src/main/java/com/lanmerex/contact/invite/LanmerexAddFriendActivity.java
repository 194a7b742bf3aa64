/*
 * Reads the device phone book, looks up each contact's first phone number against the messaging
 * account, and shows contacts that matched a user apart from those that did not. onFragmentCreate
 * fills the shared contacts list, and createView then either starts setupAdapter under a loading
 * overlay or shows an empty view whose button asks for contacts permission and then calls
 * loadContacts. resolveContacts sorts contacts into existingContacts and nonExistingContacts on
 * phoneBookQueue, and setupAdapter hands both lists to a new ContactInviteAdapter on the UI
 * thread. The action bar back button and system back first clear an active search or restore the
 * full lists, and only leave the fragment when neither applies.
 */
package com.lanmerex.contact.invite;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.ui.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import app.loading.LoadingOverlay;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.NewContactBottomSheet;
import org.lanmerex.im.R;

public class LanmerexAddFriendActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Phone-book contacts sorted imported first, held as a raw list whose elements are cast to
     * ContactsController.Contact. fetchContacts refills it and resolveContacts reads it, both on
     * phoneBookQueue except for the first fill in onFragmentCreate.
     */
    private ArrayList contacts = new ArrayList<>();

    private FrameLayout contactsView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ActionBarMenuItem addContactItem;
    private ContactInviteAdapter adapter;

    private FrameLayout emptyView;

    /**
     * Contacts whose number resolved to a cached user, with contact.user set; the next list holds
     * all the others. resolveContacts clears both, and the adapter is given these same list
     * objects.
     */
    ArrayList<ContactsController.Contact> existingContacts = new ArrayList<>();
    ArrayList<ContactsController.Contact> nonExistingContacts = new ArrayList<>();

    /**
     * Calls callback at once on the caller's thread when contacts is empty; otherwise it runs on
     * phoneBookQueue after every contact has been counted as resolved or skipped.
     */
    private void resolveContacts(final Runnable callback) {
        var resolver = MessagesController.getInstance(currentAccount).getUserNameResolver();
        existingContacts.clear();
        nonExistingContacts.clear();
        if (contacts.size() == 0) {
            callback.run();
            return;
        } else {
            Utilities.phoneBookQueue.postRunnable(() -> {
                // Counted down once, by whichever step first brings resolvedCnt up to
                // contacts.size().
                var mCountDownLatch = new CountDownLatch(1);
                AtomicInteger resolvedCnt = new AtomicInteger();
                for (Object o : contacts) {
                    ContactsController.Contact contact = (ContactsController.Contact) o;
                    // Only the first phone number of a contact is looked up. A contact with no
                    // phones, or a null first phone, never reaches the resolver and is counted
                    // as resolved below instead.
                    if (contact.phones != null && !contact.phones.isEmpty()) {
                        var phone = contact.phones.get(0);
                        if (phone != null) {
                            // A leading plus is dropped before lookup, so "+123" is resolved as
                            // "123".
                            if (phone.startsWith("+")) {
                                phone = phone.substring(1);
                            }
                            resolver.resolve(phone, uid -> {
                                // A null or zero uid means no account has this number; a nonzero
                                // uid whose user is not in MessagesController's cache also ends up
                                // in nonExistingContacts.
                                if (uid == null || uid == 0){
                                    nonExistingContacts.add(contact);
                                } else {
                                    TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(uid);
                                    if (user != null) {
                                        contact.user = user;
                                        existingContacts.add(contact);
                                    } else {
                                        nonExistingContacts.add(contact);
                                    }
                                }
                                // Compares against the full contact count. Skipped contacts are
                                // counted separately, so with 5 contacts where one has no phone,
                                // 4 callbacks fire and the skipped one brings the count to 5.
                                if (resolvedCnt.incrementAndGet() >= contacts.size()) {
                                    Log.d("LanmerexAddFriendActivity", "all contact resolved");
                                    mCountDownLatch.countDown();
                                }
                            });
                        }
                    }
                    // Repeats the skip condition above, so each contact is counted once: either
                    // here or in its resolver callback.
                    if (contact.phones == null || contact.phones.isEmpty() || contact.phones.get(0) == null) {
                        if (resolvedCnt.incrementAndGet() >= contacts.size()) {
                            mCountDownLatch.countDown();
                        }
                    }
                    // short pause between lookups
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // Turns the interruption into an unchecked exception, which ends the
                        // queued task before the latch or callback is reached.
                        throw new RuntimeException(e);
                    }
                }
                try {
                    // Holds the phoneBookQueue thread until the last contact is counted, so tasks
                    // posted to that queue later wait behind this one.
                    mCountDownLatch.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // The callback runs on phoneBookQueue, so callers that touch views must post to
                // the UI thread, as setupAdapter does.
                if (callback != null) {
                    callback.run();
                }
            });
        }
    }

    /**
     * Runtime permissions exist only from API 23; below that, contacts access is treated as
     * granted. Note it checks UserConfig.selectedAccount, not currentAccount.
     */
    private boolean isContactsPermissionMissing() {
        if (Build.VERSION.SDK_INT >= 23) {
            return !ContactsController.getInstance(UserConfig.selectedAccount).hasContactsPermission();
        }
        return false;
    }

    /**
     * Returns true only when it changed something, either by clearing typed text or by restoring
     * the full lists; the back handler closes the fragment on false. It acts only when position 0
     * is a bound SearchHolder, so if that row is not laid out it does nothing.
     */
    private boolean clearSearch() {
        var vh = recyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof ContactInviteAdapter.SearchHolder) {
            var searchHolder = (ContactInviteAdapter.SearchHolder) vh;
            if (searchHolder.searchEdit.getText().length() > 0) {
                searchHolder.searchEdit.clearFocus();
                searchHolder.searchEdit.clearComposingText();
                searchHolder.searchEdit.setText("");
                AndroidUtilities.hideKeyboard(searchHolder.searchEdit);
                adapter.setContacts(existingContacts, nonExistingContacts);
                return true;
            } else {
                // Text is empty but the adapter still shows another source, so the full resolved
                // lists are put back.
                if (!adapter.isSameSource(existingContacts, nonExistingContacts)) {
                    AndroidUtilities.hideKeyboard(searchHolder.searchEdit);
                    adapter.setContacts(existingContacts, nonExistingContacts);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call resolves again and replaces the adapter with a new one; cacheSource records the
     * lists that isSameSource compares against later.
     */
    private void setupAdapter() {
        resolveContacts(() -> {
            AndroidUtilities.runOnUIThread(() -> {
                LoadingOverlay.removeFrom(contactsView);
                Log.d("LanmerexAddFriendActivity", "existingContacts: " + existingContacts.size() + ", nonExistingContacts: " + nonExistingContacts.size());
                adapter = new ContactInviteAdapter(getContext(), this);
                recyclerView.setAdapter(adapter);
                adapter.setContacts(existingContacts, nonExistingContacts);
                adapter.cacheSource(existingContacts, nonExistingContacts);
            });
        });
    }

    /**
     * Used after permission is granted from the empty view. With an empty phone book no overlay is
     * shown and no adapter is set.
     */
    private void loadContacts() {
        Utilities.phoneBookQueue.postRunnable(() -> {
            fetchContacts();
            if (contacts.size() > 0) {
                AndroidUtilities.runOnUIThread(() -> {
                    // Posted to the UI thread while setupAdapter continues on this queue thread.
                    LoadingOverlay.showInGroup(contactsView);
                });
                setupAdapter();
            }
        });
    }

    /**
     * Same test as clearSearch but without side effects, so onBackPressed can ask without changing
     * the list.
     */
    private boolean hasPendingSearch(){
        var vh = recyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof ContactInviteAdapter.SearchHolder) {
            var searchHolder = (ContactInviteAdapter.SearchHolder) vh;
            if (searchHolder.searchEdit.getText().length() > 0 || !adapter.isSameSource(existingContacts, nonExistingContacts)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("PhonebookDiscovery", R.string.PhonebookDiscovery));
        addContactItem = actionBar.createMenu().addItem(0, R.mipmap.ic_add_contact);
        addContactItem.setContentDescription(LocaleController.getString("InviteFriends", R.string.InviteFriends));
        addContactItem.setOnClickListener(view -> { new NewContactBottomSheet(this, getContext(), false, 1).show(); });
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button's id; clearSearch gets the first chance, and the fragment
                // closes only when there was nothing to clear.
                if (id == -1 && !clearSearch()) {
                    finishFragment();
                }
            }
        });

        // Inflated without a parent and returned as fragmentView at the end of this method.
        contactsView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_contact_phonebook, null, false);
        recyclerView = contactsView.findViewById(R.id.phonebook_list);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        emptyView = contactsView.findViewById(R.id.empty_view);
        TextView emptyTips = contactsView.findViewById(R.id.empty_contact_tips);
        emptyTips.setText(LocaleController.getString("empty_contact_tips", R.string.empty_contact_tips));
        TextView btn = contactsView.findViewById(R.id.btn_permission_setting);
        btn.setText(LocaleController.getString("contact_permission_open", R.string.contact_permission_open));
        btn.setOnClickListener(view -> {
            if (isContactsPermissionMissing()) {
                // On denial the app settings screen is opened; on result only the first entry is
                // checked, since just one permission is requested.
                new PermissionActivity.PermissionBuilder(new String[]{"android.permission.READ_CONTACTS"})
                        .setDimBackground(false)
                        .setDeniedCallback((activity, permissions, permissionsResult) -> {
                            PermissionActivity.PermissionUtils.openAppSettings(view.getContext());
                        })
                        .setResultCallback((activity, requestCode, permissions, grantResults) -> {
                            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                emptyView.setVisibility(View.GONE);
                                loadContacts();
                            }
                        })
                        .show(this);
            } else {
                emptyView.setVisibility(View.GONE);
                loadContacts();
            }
        });


        // Contacts were already read in onFragmentCreate, so with permission setupAdapter is
        // called directly. For an empty phone book the callback runs at once, the overlay is
        // removed and the adapter gets two empty lists.
        if (isContactsPermissionMissing()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            LoadingOverlay.showInGroupWithMessage(contactsView, "Loading...");
            emptyView.setVisibility(View.GONE);
            setupAdapter();
        }

        return fragmentView = contactsView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.contactsImported) {
            // Re-reads the phone book on phoneBookQueue, the same queue that iterates contacts. The
            // resolved lists and the adapter are not rebuilt here.
            Utilities.phoneBookQueue.postRunnable(this::fetchContacts);
        }
    }

    /**
     * Besides building the descriptions, this reapplies popup colors and resets the menu icon as a
     * side effect.
     */
    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();
        if (actionBar != null) {
            actionBar.setPopupBackgroundColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground), false);
            actionBar.setPopupItemsColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuItem), false, false);
            actionBar.setPopupItemsColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuItemIcon), true, false);
            actionBar.setPopupItemsSelectorColor(Theme.getColor(Theme.key_dialogButtonSelector), false);
        }
        if (addContactItem != null) {
            addContactItem.setIcon(ContextCompat.getDrawable(addContactItem.getContext(), R.mipmap.ic_add_contact));
        }
        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_windowBackgroundWhite));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_windowBackgroundWhite));
        return themeDescriptions;
    }

    @Override
    public boolean onBackPressed(boolean invoked) {
        if (hasPendingSearch()) {
            if (invoked) {
                clearSearch();
            }
            return false;
        } else {
            return super.onBackPressed(invoked);
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy. This first fetchContacts runs on the
        // calling thread, unlike the later ones on phoneBookQueue.
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.contactsImported);
        fetchContacts();
        // The forced import runs once per account; the flag is persisted with saveConfig so it is
        // not repeated on later visits.
        if (!UserConfig.getInstance(currentAccount).contactsReimported) {
            ContactsController.getInstance(currentAccount).forceImportContacts();
            UserConfig.getInstance(currentAccount).contactsReimported = true;
            UserConfig.getInstance(currentAccount).saveConfig(false);
        }
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.contactsImported);
    }

    /**
     * Clears contacts and refills it from the phone book, so repeated calls never list the same
     * entry more than once.
     */
    private void fetchContacts() {
        // Only the map's values are kept; its keys are discarded.
        Map<String, ContactsController.Contact> contactsMap = ContactsController.getInstance(currentAccount).readContactsFromPhoneBook();
        contacts.clear();
        for (Map.Entry<String, ContactsController.Contact> entry : contactsMap.entrySet()) {
            ContactsController.Contact contact = entry.getValue();
            contacts.add(contact);
        }
        // imported contacts first
        Collections.sort(contacts, (o1, o2) -> {
            // Orders by imported descending. Collections.sort is stable, so ties keep map
            // iteration order; values 0, 1, 0 come out as 1, 0, 0.
            int imported1 = ((ContactsController.Contact) o1).imported;
            int imported2 = ((ContactsController.Contact) o2).imported;
            return imported1 > imported2 ? -1 : (imported1 < imported2 ? 1 : 0);
        });
    }
}
