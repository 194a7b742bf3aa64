/*
 * Shows two contact sections below a search row in a RecyclerView: the first list with add buttons
 * and the second list of phonebook contacts with SMS invite buttons. Each section has a label and
 * ends in an expand row. A section starts with up to five entries and grows by five each time its
 * expand row is tapped. When both sections are empty, a single empty-state view stands in for
 * them. setContacts chooses the lists to display, while cacheSource keeps full copies that the
 * search box filters and passes back to setContacts. Row positions are recomputed from the current
 * lists and shown limits every time getItemCount runs, and the view-type and bind methods read
 * those positions.
 */
package com.lanmerex.contact.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.common.MainEntranceHelper;

import java.util.ArrayList;
import java.util.List;

import ui.invite.InviteContactView;
import ui.invite.LabelView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.ContactsController.Contact;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AlertsCreator;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickerEmptyView;
import org.lanmerex.im.R;

public class ContactInviteAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final BaseFragment fragment;
    /**
     * Lists currently displayed, set only by setContacts; search results replace these while the
     * cached source lists below stay intact.
     */
    private List registeredContacts;
    private List phonebookContacts;
    /**
     * Row index of each fixed row. The value -1 marks an absent row and never equals an adapter
     * position. The search row is always at 0.
     */
    private int searchPosition = 0;
    private int existingTipPosition = -1;
    private int phonebookTipPosition = -1;
    private int existingLoadMorePosition = -1;
    private int phonebookLoadMorePosition = -1;
    private int emptyPosition = -1;
    /**
     * Full copies filled by cacheSource. The search box filters these and not the displayed lists,
     * so a second search still sees every contact.
     */
    private List registeredSource = new ArrayList();
    private List phonebookSource = new ArrayList();
    /**
     * Index of the last entry shown in each section, not a count: 4 means five rows. The value
     * stays -1 until setContacts sees a non-empty list.
     */
    private int existingShownLimit = -1;
    private int phonebookShownLimit = -1;
    /**
     * Generated once per adapter and used only to tag the import requests that ContactHolder
     * sends.
     */
    private int classGuid;

    public ContactInviteAdapter(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
        classGuid = ConnectionsManager.generateClassGuid();
    }

    /**
     * Each present section is laid out as a label, then entries 0..limit, then an expand row.
     * Example: 7 first-list and 3 phonebook contacts, with limits 4 and 2, give label 1, entries
     * 2-6, expand 7, phonebook label 8, entries 9-11, expand 12.
     */
    private void updatePositions() {
        searchPosition = 0;
        if (registeredContacts == null || registeredContacts.size() == 0) {
            existingTipPosition = -1;
            existingLoadMorePosition = -1;
        } else {
            existingTipPosition = 1;
            existingLoadMorePosition = existingShownLimit + 3;
        }
        if (phonebookContacts == null || phonebookContacts.size() == 0) {
            phonebookTipPosition = -1;
            phonebookLoadMorePosition = -1;
        } else {
            // An expand position above 0 means the first section is present, so the phonebook
            // section starts right after that expand row.
            if (existingLoadMorePosition > 0) {
                phonebookTipPosition = existingLoadMorePosition + 1;
                phonebookLoadMorePosition = phonebookTipPosition + phonebookShownLimit + 2;
            } else {
                phonebookTipPosition = 1;
                phonebookLoadMorePosition = phonebookShownLimit + 3;
            }
        }

        // The empty view takes row 1 only when neither section has entries.
        if (existingTipPosition < 0 && phonebookTipPosition < 0) {
            emptyPosition = 1;
        } else {
            emptyPosition = -1;
        }
    }

    /**
     * Compares by reference, so a new list with the same contents counts as different.
     */
    public boolean isSameSource(List existingContacts, List phoneBookContacta) {
        return registeredContacts == existingContacts && phonebookContacts == phoneBookContacta;
    }

    /**
     * A null or empty list hides its section, and its old shown limit is left unchanged;
     * updatePositions ignores the limit for an empty section. A list of 3 gives limit 2 with every
     * row shown, and a list of 8 gives limit 4.
     */
    public void setContacts(List existingContacts, List phoneBookContacta) {
        registeredContacts = existingContacts;
        phonebookContacts = phoneBookContacta;
        if (registeredContacts != null && registeredContacts.size() > 0) {
            if (registeredContacts.size() >= 5) {
                existingShownLimit = 4;
            } else {
                existingShownLimit = registeredContacts.size() - 1;
            }
        }
        if (phonebookContacts != null && phonebookContacts.size() > 0) {
            if (phonebookContacts.size() >= 5) {
                phonebookShownLimit = 4;
            } else {
                phonebookShownLimit = phonebookContacts.size() - 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own lists, so later additions or removals in the
     * passed lists do not reach search. Both arguments must be non-null, because addAll throws
     * NullPointerException on null.
     */
    public void cacheSource(List existingContacts, List phoneBookContacta) {
        registeredSource.clear();
        registeredSource.addAll(existingContacts);
        phonebookSource.clear();
        phonebookSource.addAll(phoneBookContacta);
    }

    /**
     * Positions are recomputed before counting, so the count always follows the latest lists and
     * limits. The count is the last row plus one: the phonebook expand row, otherwise the first
     * section's expand row, otherwise the empty row, which gives 2 rows for search and empty.
     */
    @Override
    public int getItemCount() {
        updatePositions();
        if (phonebookLoadMorePosition > 0) {
            return phonebookLoadMorePosition + 1;
        }
        if (existingLoadMorePosition > 0) {
            return existingLoadMorePosition + 1;
        }
        return emptyPosition + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are -1 search, 0 label, 1 expand, 2 contact and 3 empty; onCreateViewHolder
        // and onBindViewHolder switch on the same codes. The empty row uses position 1 only when
        // no label does.
        if (position == searchPosition) {
            return -1;
        }
        if (position == existingTipPosition || position == phonebookTipPosition) {
            return 0;
        }
        if (position == existingLoadMorePosition || position == phonebookLoadMorePosition) {
            return 1;
        }
        if (position == emptyPosition) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0: {
                ((TipHolder) holder).setTipText(LocaleController.getString(position == existingTipPosition ? R.string.ContactExistingTip : R.string.ContactPhonebookTip));
                break;
            }
            case 2: {
                ContactHolder contactHolder = (ContactHolder) holder;
                // When the first section is absent its expand position is -1, so every contact row
                // falls through to the phonebook branch. First-list entries start at row 2, so row
                // 2 is index 0.
                if (position < existingLoadMorePosition) {
                    Contact contact = (Contact) registeredContacts.get(position - 2);
                    // State 0 goes to entries whose user is already a contact and state 1 (add) to
                    // the rest; ContactHolder reads these states on click.
                    contactHolder.inviteView.setButtonState((contact.user != null && contact.user.contact) ? 0 : 1);
                    contactHolder.bind(contact);
                } else {
                    // Phonebook rows always get state 2, the SMS invite. The index counts from the
                    // row after the phonebook label, so with the label at 8, row 9 is index 0.
                    Contact contact = (Contact) phonebookContacts.get(position - phonebookTipPosition - 1);
                    contactHolder.inviteView.setButtonState(2);
                    contactHolder.bind(contact);
                }

                break;
            }
            case 1: {
                LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
                // Mode 0 expands the first section and mode 1 the phonebook section; the holder
                // reads the mode when it is clicked.
                loadMoreHolder.setMode(position == existingLoadMorePosition ? 0 : 1);
                // The expand row is hidden once its section shows everything. Lists of five or
                // fewer start fully shown, and longer lists are fully shown when the limit reaches
                // the last index. Example: 12 entries go 4 → 9 → 11, and at 11 the row is hidden
                // but still holds its position.
                if ((position == existingLoadMorePosition && registeredContacts.size() <= 5) ||
                        (position == phonebookLoadMorePosition && phonebookContacts.size() <= 5) ||
                        (position == existingLoadMorePosition && registeredContacts.size() > 5 && existingShownLimit == registeredContacts.size() - 1) ||
                        (position == phonebookLoadMorePosition && phonebookContacts.size() > 5 && phonebookShownLimit == phonebookContacts.size() - 1)) {
                    loadMoreHolder.itemView.setVisibility(View.GONE);
                } else {
                    loadMoreHolder.itemView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case -1:
                // do nothing
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        switch (type) {
            case 3: {
                // Fills the space below the action bar. Usable height is the root height, minus
                // the status bar when the window frame does not start at 0, minus the view inset.
                // The view takes that height less the action bar and 60dp, but never less than
                // 200dp. It also uses 200dp while the action bar is missing or unmeasured.
                StickerEmptyView emptyView = new StickerEmptyView(context, null,  StickerEmptyView.STICKER_TYPE_SEARCH) {
                    private final Rect windowRect = new Rect();
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        final View rootView = getRootView();
                        getWindowVisibleDisplayFrame(windowRect);
                        final int contentViewTop = windowRect.top != 0 ? AndroidUtilities.statusBarHeight : 0;
                        final int rootViewHeight = rootView.getHeight();
                        final int usableViewHeight = rootViewHeight - contentViewTop - AndroidUtilities.getViewInset(rootView);
                        final int bottomPadding = AutoSizeEtx.dp(200);
                        int paddingTop = 0;
                        if(fragment.getActionBar()!=null && fragment.getActionBar().getMeasuredHeight()>0){
                            paddingTop = usableViewHeight - fragment.getActionBar().getMeasuredHeight() - AutoSizeEtx.dp(60);
                        }
                        if (paddingTop > bottomPadding){
                            // Keyboard height is how much shorter the visible window frame is than
                            // the usable height, clamped at 0.
                            int keyboardHeight = Math.max(0, usableViewHeight - (windowRect.bottom - windowRect.top));
                            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(paddingTop, MeasureSpec.EXACTLY));
                            // The keyboard height is passed on only if the view would still be
                            // taller than 200dp after subtracting it.
                            if ((paddingTop - keyboardHeight) > bottomPadding) {
                                AndroidUtilities.runOnUIThread(() -> setKeyboardHeight(keyboardHeight, true));
                            }
                        } else {
                            int height = MeasureSpec.makeMeasureSpec(bottomPadding, MeasureSpec.EXACTLY);
                            super.onMeasure(widthMeasureSpec, height);
                        }
                    }
                };
                // Only the sticker is kept: the progress, title and subtitle are hidden.
                emptyView.showProgress(false);
                emptyView.title.setVisibility(View.GONE);
                emptyView.subtitle.setVisibility(View.GONE);
                return new RecyclerListView.Holder(emptyView) {
                };
            }
            case -1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_holder_layout, parent, false);
                return new SearchHolder(view);
            }
            case 0:
                return new TipHolder(new LabelView(parent.getContext()));
            case 2: {
                InviteContactView inviteContactView = new InviteContactView(parent.getContext(), false);
                return new ContactHolder(inviteContactView);
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loadmore, parent, false);
                return new LoadMoreHolder(view);
            }
        }
        // Any other type code falls back to a label holder.
        return new TipHolder(new LabelView(parent.getContext()));
    }

    public class SearchHolder extends RecyclerView.ViewHolder {
        public EditText searchEdit;

        public SearchHolder(View itemView) {
            super(itemView);
            searchEdit = itemView.findViewById(R.id.edit_search_contacts);
            searchEdit.setHint(LocaleController.getString("Search", R.string.Search));
            searchEdit.setImeActionLabel(LocaleController.getString("Search", R.string.Search), EditorInfo.IME_ACTION_SEARCH);
            // Search runs on the IME action, not on each keystroke. Empty text calls
            // fragment.onBackPressed(true) and returns false, so the action is not consumed.
            searchEdit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (textView.getText() == null || textView.getText().length() == 0) {
                    fragment.onBackPressed(true);
                    return false;
                }
                List searchResultBatch = new ArrayList();
                List searchResultPhonebook = new ArrayList();
                // The name match is case-insensitive over the first and last names joined with no
                // space, so "annlee" matches the query "nle". The phone match uses only the first
                // number and the raw query.
                for (Contact contact : (List<Contact>) registeredSource) {
                    if (((contact.first_name + contact.last_name).toLowerCase().contains(textView.getText().toString().toLowerCase()))
                            || (contact.phones != null && contact.phones.size() > 0 && contact.phones.get(0).contains(textView.getText().toString()))) {
                        searchResultBatch.add(contact);
                    }
                }
                for (Contact contact : (List<Contact>) phonebookSource) {
                    if (((contact.first_name + contact.last_name).toLowerCase().contains(textView.getText().toString().toLowerCase()))
                            || (contact.phones != null && contact.phones.size() > 0 && contact.phones.get(0).contains(textView.getText().toString()))) {
                        searchResultPhonebook.add(contact);
                    }
                }
                // Results replace only the displayed lists, and setContacts gives each non-empty
                // result list a fresh shown limit.
                AndroidUtilities.runOnUIThread(() -> {
                    setContacts(searchResultBatch, searchResultPhonebook);
                });
                AndroidUtilities.hideKeyboard(textView);
                return true;
            });
        }
    }

    private class TipHolder extends RecyclerView.ViewHolder {
        private LabelView tipView;

        public TipHolder(LabelView itemView) {
            super(itemView);
            tipView = itemView;
        }

        public void setTipText(String text) {
            tipView.setText(text);
        }
    }

    private class LoadMoreHolder extends RecyclerView.ViewHolder {
        private int mode;
        private final TextView loadMoreText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            loadMoreText = itemView.findViewById(R.id.tv_loadmore);
            loadMoreText.setText(LocaleController.getString("PollExpand", R.string.PollExpand));
            // Adds five to the section's last shown index, capped at its last index.
            // notifyDataSetChanged then makes getItemCount recompute every position. Example: with
            // 7 entries at limit 4, 9 is not below 7, so the limit becomes 6.
            itemView.setOnClickListener(view -> {
                if (mode == 0) {
                    if ((existingShownLimit + 5) < registeredContacts.size()) {
                        existingShownLimit += 5;
                    } else {
                        existingShownLimit = registeredContacts.size() - 1;
                    }
                } else {
                    if ((phonebookShownLimit + 5) < phonebookContacts.size()) {
                        phonebookShownLimit += 5;
                    } else {
                        phonebookShownLimit = phonebookContacts.size() - 1;
                    }
                }
                notifyDataSetChanged();
            });
        }

        public void setMode(int m) {
            this.mode = m;
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        private Contact contact;
        private InviteContactView inviteView;

        public ContactHolder(InviteContactView itemView) {
            super(itemView);
            inviteView = itemView;
        }

        /**
         * Holders are reused for other rows, so each bind stores the new contact and sets a new
         * listener. The listener reads the button state when the button is clicked.
         */
        public void bind(Contact contact) {
            this.contact = contact;
            inviteView.bind(contact, null);
            inviteView.getInviteButton().setOnClickListener(view -> {
                // State 2 opens an SMS to the first phone number with the account's invite text; a
                // contact with no phone number does nothing.
                if (inviteView.getInviteButtonState() == 2) {//invite
                    if (this.contact.phones != null && this.contact.phones.size() > 0) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + this.contact.phones.get(0)));
                        intent.putExtra("sms_body", ContactsController.getInstance(UserConfig.selectedAccount).getInviteText(this.contact.imported));
                        MainEntranceHelper.getILaunchActivity().getActivity().startActivityForResult(intent, 500);
                    }
                } else if (inviteView.getInviteButtonState() == 1) { //add
                    // State 1 imports the contact by its first phone number through
                    // contacts.importContacts; state 0 has no action.
                    if (this.contact.phones != null && this.contact.phones.size() > 0) {
                        TLRPC.TL_contacts_importContacts req = new TLRPC.TL_contacts_importContacts();
                        TLRPC.TL_inputPhoneContact inputPhoneContact = new TLRPC.TL_inputPhoneContact();
                        inputPhoneContact.first_name = this.contact.first_name;
                        inputPhoneContact.last_name = this.contact.last_name;
                        inputPhoneContact.phone = this.contact.phones.get(0);
                        req.contacts.add(inputPhoneContact);

                        int reqId = ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (response, error) -> {
                            TLRPC.TL_contacts_importedContacts res = (TLRPC.TL_contacts_importedContacts) response;
                            // The response is handled on the UI thread because it updates views.
                            AndroidUtilities.runOnUIThread(() -> {
                                if (res != null) {
                                    // On success the returned users go into MessagesController and
                                    // the first one is attached to this contact. Any cached
                                    // first-list entry with the same user id gets that same
                                    // object, so search copies see the update. The button becomes
                                    // state 0 even when no user comes back.
                                    if (!res.users.isEmpty()) {
                                        MessagesController.getInstance(UserConfig.selectedAccount).putUsers(res.users, false);
                                        contact.user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(res.users.get(0).id);
                                        for (Contact c : (List<Contact>) registeredSource) {
                                            if (c.user != null && c.user.id == contact.user.id) {
                                                c.user = contact.user;
                                                break;
                                            }
                                        }
                                    }
                                    inviteView.setButtonState(0);
                                } else {
                                    // A null response goes to AlertsCreator.processError along
                                    // with the error and the request.
                                    AlertsCreator.processError(UserConfig.selectedAccount, error, fragment, req);
                                }
                            });
                        }, 2);
                        ConnectionsManager.getInstance(UserConfig.selectedAccount).bindRequestToGuid(reqId, classGuid);
                    }
                }
            });
        }
    }
}
