/*
 * Feeds a sectioned contact list to RecyclerListView, drawing rows either from
 * ContactsController's letter-grouped dictionaries (the mutual ones in mode 2) or, when sortType
 * is 2 or 3, from a private copy of the contacts list sorted by online status or by most recent
 * chat. In mode 0 or with a header, section 0 holds three action rows and a gray title row, and
 * every contact section index is shifted up by one. getSectionCount recomputes emptySection, which
 * the row counting, view typing, header, letter and enable checks then read. setSortType must
 * build the private list before sortType 2 or 3 is used for layout.
 */
package app.contacts.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.view.TextIconCell;
import com.lanmerex.widget.LayoutParamsFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ContactsController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DividerCell;
import org.telegram.ui.Cells.GraySectionCell;
import org.telegram.ui.Cells.LetterSectionCell;
import org.telegram.ui.Cells.ShadowSectionCell;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.CombinedDrawable;
import org.telegram.ui.Components.ContactsEmptyView;
import org.telegram.ui.Components.RecyclerListView;
import org.lanmerex.im.R;

/**
 * Declared abstract, so it is used through a subclass; every controller lookup below goes through
 * currentAccount.
 */
public abstract class ContactsListAdapter extends RecyclerListView.SectionsAdapter {
    /**
     * Used to construct every cell this adapter creates.
     */
    private Context context;
    private int contactsMode; // 0 adds the action rows section, 2 uses the mutual contacts lists
    /**
     * Captured once, when the adapter is created, so later account switches do not affect an
     * existing adapter.
     */
    private int currentAccount = UserConfig.selectedAccount;
    /**
     * Filled from the constructor's showSelfAsSaved argument; when true, the last letter section
     * keeps its trailing divider row and getItem falls back to phone-book entries.
     */
    private boolean showPhoneBook;
    /**
     * Private copy of the account's contacts, without the own user, built by setSortType; it is
     * read only while sortType is 2 or 3 and is null before that.
     */
    private ArrayList<TLRPC.TL_contact> contacts;
    /**
     * When non-null, a bound user row is checked if the user's id is a key here.
     */
    private LongSparseArray<?> selectedIds;
    /**
     * Filled from the constructor's selected argument; users whose id is a key are drawn at half
     * opacity.
     */
    private LongSparseArray<?> disabledIds;
    /**
     * Its negation is passed as the second argument of UserCell.setChecked on every bind.
     */
    private boolean animateChecks;
    private boolean mutualOnly;
    /**
     * Derived from a nonzero constructor argument; together with mode 0 it decides whether section
     * 0 is the action-row section.
     */
    private boolean hasHeader;
    private int sortType; // 0 = contacts, 1 = by name, 2 = by last seen, 3 = by last chat
    /**
     * Blanks the section letters and switches user rows to the narrow avatar padding; changing it
     * does not notify the list by itself.
     */
    private boolean disableSections;
    /**
     * Written only by getSectionCount: true when the flat list is empty or there are no letter
     * groups, so a single filler row stands in for the contacts.
     */
    private boolean emptySection;
    /**
     * User id to formatted time of that user's latest dialog message, filled by sortByLastMessage
     * and shown as the status line when sortType is 3.
     */
    private HashMap<Long, String> lastSeenTexts = new HashMap<>();

    /**
     * Reduces each user to one number and compares those numbers: status.expires for others, 0 for
     * a null user or missing status. Both positive or both negative compare ascending, a negative
     * value sorts before a positive one, and 0 sorts before any nonzero value. For example, 100 vs
     * 200 gives -1, -3 vs 200 gives -1, and 0 vs -3 gives -1.
     */
    private int compareUserStatus(TLRPC.User user1, TLRPC.User user2) {
        int status1 = 0;
        int status2 = 0;
        int currentTime = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
        // the own user always counts as online
        if (user1 != null) {
            if (user1.self) {
                // Placing the own user 50000 past the current time ranks it above any other expiry
                // that is less than 50000 in the future.
                status1 = currentTime + 50000;
            } else {
                TLRPC.UserStatus userStatus = user1.status;
                if (userStatus != null) {
                    status1 = userStatus.expires;
                }
            }
        }
        if (user2 != null) {
            if (user2.self) {
                status2 = currentTime + 50000;
            } else {
                TLRPC.UserStatus userStatus = user2.status;
                if (userStatus != null) {
                    status2 = user2.status.expires;
                }
            }
        }
        // The two values are compared directly only when their signs match; mixed signs and zeros
        // are resolved by the branches after this.
        if (status1 > 0 && status2 > 0) {
            if (status1 > status2) {
                return 1;
            } else if (status1 < status2) {
                return -1;
            }
            return 0;
        } else if (status1 < 0 && status2 < 0) {
            if (status1 > status2) {
                return 1;
            } else if (status1 < status2) {
                return -1;
            }
            return 0;
        } else if (status1 < 0 && status2 > 0 || status1 == 0 && status2 != 0) {
            return -1;
        } else if (status2 < 0 && status1 > 0 || status2 == 0 && status1 != 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Matches the three action rows that onBindViewHolder fills at positions 0, 1 and 2 of section
     * 0.
     */
    private int getPresetRowCount() {
        return 3;
    }

    /**
     * The extra row is the gray title row, which getItemViewType places at position 3.
     */
    private int getHeaderRowCount() {
        return getPresetRowCount() + 1;
    }

    /**
     * Height reserved for the action-row section, 3 × 56 + 30 = 198 dp, which the empty filler
     * subtracts from the available height in mode 0.
     */
    private int getEmptyViewHeight() {
        return AutoSizeEtx.dp(getPresetRowCount() * 56 + 30);
    }

    /**
     * The last argument is an int: any nonzero value turns the header layout on, and the value 2
     * also sets mutualOnly.
     */
    public ContactsListAdapter(Context context, int mode, boolean showSelfAsSaved, LongSparseArray<?> selected, int hasHeader) {
        super();
        this.context = context;
        contactsMode = mode;
        showPhoneBook = showSelfAsSaved;
        disabledIds = selected;
        this.hasHeader = hasHeader != 0;
        mutualOnly = hasHeader == 2;
    }

    /**
     * Ranks contacts by their newest dialog. Dialogs are ordered newest first, and each dialog
     * with a positive id maps to its rank, with its formatted time cached. Contacts that have a
     * ranked dialog come first, in rank order; the rest follow, ordered by compareUserStatus. With
     * no dialogs, it returns without sorting or notifying.
     */
    private void sortByLastMessage() {
        MessagesController messagesController = AccountInstance.getInstance(currentAccount).getMessagesController();
        ArrayList<TLRPC.Dialog> dialogs = messagesController.getDialogs(0);
        if (dialogs == null || dialogs.size() == 0) {
            return;
        }
        Collections.sort(dialogs, (dialog1, dialog2) -> {
            if (dialog1 == null || dialog2 == null) {
                return 0;
            }
            // Subtracting in this order sorts descending; for dates 1000 and 2000 it returns 1000,
            // so the 2000 dialog comes first.
            return dialog2.last_message_date - dialog1.last_message_date;
        });
        HashMap<Long, Integer> map = new HashMap<>();
        for (int i = 0; i < dialogs.size(); i++) {
            // Only dialogs with a positive id receive a rank, and contacts are matched to them by
            // user_id.
            if (dialogs.get(i).id > 0) {
                map.put(dialogs.get(i).id, i);
                lastSeenTexts.put(dialogs.get(i).id, formatLastSeen(dialogs.get(i).last_message_date));
            }
        }

        Collections.sort(contacts, (object1, object2) -> {
            if (object1 == null || object2 == null) {
                return 0;
            }
            Integer index1 = map.get(object1.user_id);
            Integer index2 = map.get(object2.user_id);

            // Neither contact has a ranked dialog, so their online status decides the order.
            if (index1 == null && index2 == null) {
                TLRPC.User user1 = messagesController.getUser(object1.user_id);
                TLRPC.User user2 = messagesController.getUser(object2.user_id);
                return compareUserStatus(user1, user2);
            }
            if (index1 == null) {
                // A contact without a ranked dialog goes after any contact that has one.
                return 1;
            } else if (index2 == null) {
                return -1;
            }
            // For ranks 2 and 5 this gives -3, so the rank-2 contact comes first.
            return (int) (index1 - index2);
        });
        notifyDataSetChanged();
    }

    /**
     * Converts seconds to milliseconds in long arithmetic, since a seconds value such as
     * 1,700,000,000 times 1000 would overflow an int. The date is compared with today by year and
     * day-of-year in the current locale. Same day gives hh:mm, the previous day of the same year
     * gives the Yesterday label plus the time, any other day of the same year gives MM-dd, and
     * other years give yyyy-MM-dd. The patterns use the default locale.
     */
    private String formatLastSeen(int message_date) {
        Date fuck = new Date((long)message_date * 1000);
        Calendar d = Calendar.getInstance(LocaleController.getInstance().getCurrentLocale());
        d.setTime(fuck);

        Date today = new Date(System.currentTimeMillis());
        Calendar now = Calendar.getInstance(LocaleController.getInstance().getCurrentLocale());
        now.setTime(today);

        if (now.get(Calendar.YEAR) == d.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == d.get(Calendar.DAY_OF_YEAR)) {
            return new SimpleDateFormat("hh:mm").format(fuck);
        } else if (now.get(Calendar.YEAR) == d.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) - d.get(Calendar.DAY_OF_YEAR) == 1) {
            return LocaleController.getString("Yesterday", R.string.Yesterday) + " " + new SimpleDateFormat("hh:mm").format(fuck);
        } else if (now.get(Calendar.YEAR) == d.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd").format(fuck);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd").format(fuck);
        }
    }

    /**
     * In the layout without a header, the section indexes the letter groups directly. Otherwise
     * section 0 returns null, the flat sorts serve section 1 from contacts, and letter sections
     * are shifted down by one. A User is returned for contact rows, and null for the trailing
     * divider position. When a section or position falls outside these, the position is tried as
     * an index into the phone-book contacts.
     */
    @Override
    public Object getItem(int section, int position) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
        } else {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
        }
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        if (contactsMode != 0 && !hasHeader) {
            if (section < sortedUsersSectionsArray.size()) {
                ArrayList<TLRPC.TL_contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section));
                // Position arr.size() is the section's divider row, which has no user.
                if (position < arr.size()) {
                    return MessagesController.getInstance(currentAccount).getUser(arr.get(position).user_id);
                }
            }
            return null;
        } else {
            if (section == 0) {
                return null;
            }
            if (sortType == 2 || sortType == 3) {
                if (section == 1) {
                    if (position < contacts.size()) {
                        return MessagesController.getInstance(currentAccount).getUser(((TLRPC.TL_contact) contacts.get(position)).user_id);
                    }
                    return null;
                }
            } else {
                // Undoes the shift caused by the action-row section.
                section--;
                if (section < sortedUsersSectionsArray.size()) {
                    ArrayList<TLRPC.TL_contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section));
                    if (position < arr.size()) {
                        return MessagesController.getInstance(currentAccount).getUser(arr.get(position).user_id);
                    }
                    return null;
                }
            }
        }
        if (showPhoneBook && position >= 0 && position < ContactsController.getInstance(currentAccount).phoneBookContacts.size()) {
            return ContactsController.getInstance(currentAccount).phoneBookContacts.get(position);
        }
        return null;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder, int section, int row) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
        } else {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
        }
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        if (section == 1 && emptySection) {
            return false;
        }
        return true;
    }

    /**
     * This method also recomputes emptySection, which the other methods read, so it must run
     * before them on each data change. For example, mode 0 with a header and 5 letter groups gives
     * 5 + 1 = 6.
     */
    @Override
    public int getSectionCount() {
        emptySection = false;
        ArrayList<String> sortedUsersSectionsArray;
        int count = 1;
        // Flat sorts use exactly one contact section; it is marked empty when the private list has
        // no entries.
        if (sortType == 2 || sortType == 3) {
            emptySection = contacts.isEmpty();
        } else {
            if (contactsMode == 2) {
                sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
            } else {
                sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
            }
            count = sortedUsersSectionsArray.size();
            // No letter groups still yields one section, which holds the filler row.
            if (count == 0) {
                emptySection = true;
                count++;
            }
        }
        // Mode 0 or a header adds the section that holds the action rows.
        if (contactsMode == 0 || hasHeader) {
            count++;
        }
        return count;
    }

    @Override
    public int getCountForSection(int section) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
        } else {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
        }
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        if (contactsMode != 0 && !hasHeader) {
            // An empty list collapses to the single filler row.
            if (emptySection) {
                return 1;
            }
            if (section < sortedUsersSectionsArray.size()) {
                int count = usersSectionsDict.get(sortedUsersSectionsArray.get(section)).size();
                if (section == sortedUsersSectionsArray.size() - 1 && !showPhoneBook) {
                    return count;
                }
                return count + 1;
            }
            return 0;
        } else {
            if (section == 0) {
                return getHeaderRowCount();
            }
            if (emptySection) {
                return 1;
            }
            if (sortType == 2 || sortType == 3) {
                if (section == 1) {
                    if (contacts.isEmpty()) {
                        return 0;
                    }
                    return contacts.size() + 1;
                }
            } else {
                section--;
                if (section < sortedUsersSectionsArray.size()) {
                    int count = usersSectionsDict.get(sortedUsersSectionsArray.get(section)).size();
                    if (section == sortedUsersSectionsArray.size() - 1 && !showPhoneBook) {
                        return count;
                    }
                    return count + 1;
                }
            }
        }
        return 0;
    }

    @Override
    public View getSectionHeaderView(int section, View view) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
        } else {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
        }
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        if (view == null) {
            view = new LetterSectionCell(context);
        }
        LetterSectionCell cell = (LetterSectionCell) view;
        if (sortType == 2 || sortType == 3 || disableSections || emptySection) {
            cell.setLetter("");
        } else {
            if (contactsMode != 0 && !hasHeader) {
                if (section < sortedUsersSectionsArray.size()) {
                    cell.setLetter(sortedUsersSectionsArray.get(section));
                } else {
                    cell.setLetter("");
                }
            } else {
                if (section == 0) {
                    cell.setLetter("");
                } else {
                    section--;
                    if (section < sortedUsersSectionsArray.size()) {
                        cell.setLetter(sortedUsersSectionsArray.get(section));
                    } else {
                        cell.setLetter("");
                    }
                }
            }
        }
        return view;
    }

    @Override
    public int getItemViewType(int section, int position) {
        HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
        } else {
            usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
        }
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        if (contactsMode != 0 && !hasHeader) {
            if (emptySection) {
                return 4;
            }
            ArrayList<TLRPC.TL_contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section));
            if (position < arr.size()) {
                return 0;
            }
            return 3;
        } else {
            if (section == 0) {
                // Position 3 of section 0 follows the three action rows and carries the sort
                // title.
                if (position == getPresetRowCount()) {
                    return 2;
                }
                return 1;
            }
            if (emptySection) {
                return 4;
            }
            if (sortType == 2 || sortType == 3) {
                if (section == 1) {
                    if (position < contacts.size()) {
                        return 0;
                    }
                    return 3;
                }
            } else {
                section--;
                if (section < sortedUsersSectionsArray.size()) {
                    ArrayList<TLRPC.TL_contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section));
                    if (position < arr.size()) {
                        return 0;
                    }
                    return 3;
                }
            }
        }
        // Rows not matched above are typed as text cells, which onBindViewHolder fills from the
        // phone book outside section 0.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // Built for type 0 rows, whose data is bound in onBindViewHolder.
                view = new UserCell(context, 58, 1, false);
                break;
            case 1:
                view = new TextIconCell(context);
                break;
            case 2:
                view = new GraySectionCell(context);
                break;
            case 3:
                view = new DividerCell(context);
                ((DividerCell) view).setPadding(AutoSizeEtx.dp(LocaleController.isRTL ? 28.0f : 72.0f), AutoSizeEtx.dp(8.0f), AutoSizeEtx.dp(LocaleController.isRTL ? 72.0f : 28.0f), AutoSizeEtx.dp(8.0f));
                // The divider cell starts out GONE.
                view.setVisibility(View.GONE);
                break;
            case 4:
                // The filler fills the space left below the header section. Its height comes from
                // the measure spec, then the parent's measured height, then the display height
                // minus the action bar and status bar. For example, with 1000 px available and a
                // 396 px reserve, it measures 604 px.
                view = new FrameLayout(context) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        int height = MeasureSpec.getSize(heightMeasureSpec);
                        if (height == 0) {
                            height = parent.getMeasuredHeight();
                        }
                        if (height == 0) {
                            height = AndroidUtilities.displaySize.y - ActionBar.getCurrentActionBarHeight() - AndroidUtilities.statusBarHeight;
                        }
                        int emptyViewHeight = 0;
                        // Only mode 0 reserves room for the action-row section; other modes give
                        // the filler the full height.
                        if (contactsMode == 0) {
                            emptyViewHeight = getEmptyViewHeight();
                        }
                        if (emptyViewHeight < height) {
                            emptyViewHeight = height - emptyViewHeight;
                        } else {
                            // If the reserve is at least the available height, the filler
                            // collapses to zero height.
                            emptyViewHeight = 0;
                        }
                        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(emptyViewHeight, MeasureSpec.EXACTLY));
                    }
                };
                ((FrameLayout) view).addView(new ContactsEmptyView(context), LayoutParamsFactory.createGravityFrameParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                break;
            default:
                // A shadow section cell drawn over the gray window background; setFullsize makes
                // the combined drawable fill the whole cell.
                view = new ShadowSectionCell(context);
                Drawable drawable = Theme.getThemedDrawableByKey(context, R.drawable.greydivider, Theme.key_windowBackgroundGrayShadow);
                CombinedDrawable combinedDrawable = new CombinedDrawable(new ColorDrawable(Theme.getColor(Theme.key_windowBackgroundGray)), drawable);
                combinedDrawable.setFullsize(true);
                view.setBackgroundDrawable(combinedDrawable);
                break;
        }
        return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(int section, int position, RecyclerView.ViewHolder holder) {
        switch (holder.getItemViewType()) {
            case 0:
                HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict;
                ArrayList<String> sortedUsersSectionsArray;
                if (contactsMode == 2) {
                    usersSectionsDict = ContactsController.getInstance(currentAccount).usersMutualSectionsDict;
                } else {
                    usersSectionsDict = ContactsController.getInstance(currentAccount).usersSectionsDict;
                }
                if (contactsMode == 2) {
                    sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
                } else {
                    sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
                }
                UserCell userCell = (UserCell) holder.itemView;
                // Flat lists have no letter column, so the avatar sits at 6 instead of 52.
                if (sortType == 2 || sortType == 3 || disableSections) {
                    userCell.setAvatarPadding(6);
                } else {
                    userCell.setAvatarPadding(52);
                }
                long userId;
                if (sortType == 2 || sortType == 3) {
                    userId = ((TLRPC.TL_contact) contacts.get(position)).user_id;
                } else {
                    // Undoes the shift caused by the action-row section so the index points into
                    // the letter groups.
                    if (contactsMode == 0 || hasHeader) {
                        section--;
                    }
                    ArrayList<TLRPC.TL_contact> arr = usersSectionsDict.get(sortedUsersSectionsArray.get(section));
                    userId = (arr.get(position)).user_id;
                }
                TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(userId);
                // Only sortType 3 supplies a status line: the cached last-chat time, or the
                // no_message_tip text for contacts without a dialog. Other sorts pass null.
                String status =  sortType == 3 ? lastSeenTexts.containsKey(userId) ? lastSeenTexts.get(userId) : LocaleController.getString(R.string.no_message_tip) : null;
                userCell.setData(user, null, status, 0, sortType == 2 || sortType == 3);
                if (selectedIds != null) {
                    userCell.setChecked(selectedIds.indexOfKey(user.id) >= 0, !animateChecks);
                }
                if (disabledIds != null) {
                    if (disabledIds.indexOfKey(user.id) >= 0) {
                        // Both alpha values are set explicitly because a recycled cell may carry
                        // the previous row's opacity.
                        userCell.setAlpha(0.5f);
                    } else {
                        userCell.setAlpha(1.0f);
                    }
                }
                break;
            case 1: {
                TextIconCell textCell = (TextIconCell) holder.itemView;
                // Section 0 positions 0 to 2 are the fixed action rows; the last one passes false
                // where the first two pass true.
                if (section == 0) {
                    if (position == 0) {
                        textCell.setIconItem(LocaleController.getString(R.string.AddContactTitle), R.drawable.ic_contact_add_contact, true);
                    } else if (position == 1) {
                        textCell.setIconItem(LocaleController.getString(R.string.mark_user), R.drawable.ic_contact_mark_user, true);
                    } else if (position == 2) {
                        textCell.setIconItem(LocaleController.getString(R.string.VoipChatRecentCalls), R.drawable.ic_contact_call_log, false);
                    }
                    textCell.setDefaultHeight(56f);
                    textCell.setLeftIconSize(40f);
                    textCell.setLeftTextSize(16f);
                    textCell.setDivideLineToRight(66f);
                    textCell.setRightArrow(false, 0);
                } else {
                    // Outside section 0, the row position indexes the phone-book contacts. Names
                    // are joined when both parts exist; if both are null, null is passed.
                    ContactsController.Contact item = ContactsController.getInstance(currentAccount).phoneBookContacts.get(position);
                    if (item.first_name != null && item.last_name != null) {
                        textCell.setPlainItem(item.first_name + " " + item.last_name, false);
                    } else if (item.first_name != null && item.last_name == null) {
                        textCell.setPlainItem(item.first_name, false);
                    } else {
                        textCell.setPlainItem(item.last_name, false);
                    }
                }
                break;
            }
            case 2: {
                GraySectionCell cell = (GraySectionCell) holder.itemView;
                // A sortType outside 0 to 3 leaves the cell's text unchanged.
                if (sortType == 0) {
                    cell.setText(LocaleController.getString("Contacts", R.string.Contacts));
                } else if (sortType == 1) {
                    cell.setText(LocaleController.getString("SortedByName", R.string.SortedByName));
                } else if (sortType == 2) {
                    cell.setText(LocaleController.getString("SortedByLastSeen", R.string.SortedByLastSeen));
                } else if (sortType == 3) {
                    cell.setText(LocaleController.getString("SortedByLastChat", R.string.SortedByLastChat));
                }
                break;
            }
        }
    }

    @Override
    public String getLetter(int position) {
        if (sortType == 2 || sortType == 3 || emptySection) {
            return null;
        }
        ArrayList<String> sortedUsersSectionsArray;
        if (contactsMode == 2) {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersMutualSectionsArray;
        } else {
            sortedUsersSectionsArray = ContactsController.getInstance(currentAccount).sortedUsersSectionsArray;
        }
        int section = getSectionForPosition(position);
        if (section == -1) {
            section = sortedUsersSectionsArray.size() - 1;
        }
        if (contactsMode != 0 && !hasHeader) {
            if (section >= 0 && section < sortedUsersSectionsArray.size()) {
                return sortedUsersSectionsArray.get(section);
            }
        } else {
            if (section > 0 && section <= sortedUsersSectionsArray.size()) {
                return sortedUsersSectionsArray.get(section - 1);
            }
        }
        return null;
    }

    @Override
    public void getPositionForScrollProgress(RecyclerListView listView, float progress, int[] position) {
        position[0] = (int) (getItemCount() * progress);
        position[1] = 0;
    }

    public void setDisableSections(boolean value) {
        // Takes effect on the next bind or layout, since nothing is notified here.
        disableSections = value;
    }

    public void setSortType(int type, boolean force) {
        // Sorts 2 and 3 build the private copy on first use or when forced, remove the first entry
        // that matches the own user id, then sort and notify. Other sort types only notify.
        // Switching from 2 to 3 without force re-sorts the same copy.
        sortType = type;
        if (sortType == 2) {
            if (contacts == null || force) {
                contacts = new ArrayList<>(ContactsController.getInstance(currentAccount).contacts);
                long selfId = UserConfig.getInstance(currentAccount).clientUserId;
                for (int a = 0, size = contacts.size(); a < size; a++) {
                    // The break stops after the first match, which also keeps the cached size
                    // valid after the removal.
                    if (contacts.get(a).user_id == selfId) {
                        contacts.remove(a);
                        break;
                    }
                }
            }
            sortOnlineContacts();
        } else if (sortType == 3) {
            if (contacts == null || force) {
                contacts = new ArrayList<>(ContactsController.getInstance(currentAccount).contacts);
                long selfId = UserConfig.getInstance(currentAccount).clientUserId;
                for (int a = 0, size = contacts.size(); a < size; a++) {
                    if (contacts.get(a).user_id == selfId) {
                        contacts.remove(a);
                        break;
                    }
                }
            }
            sortByLastMessage();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Passes o2's user as the first argument, reversing compareUserStatus into descending order,
     * so the own user and the latest expiry times come first. Exceptions are logged rather than
     * thrown, and nothing happens until setSortType has built the list.
     */
    public void sortOnlineContacts() {
        if (contacts == null) {
            return;
        }
        try {
            ConnectionsManager.getInstance(currentAccount).getCurrentTime();
            MessagesController messagesController = MessagesController.getInstance(currentAccount);
            Collections.sort(contacts, (o1, o2) -> {
                TLRPC.User user1 = messagesController.getUser(o2.user_id);
                TLRPC.User user2 = messagesController.getUser(o1.user_id);
                return compareUserStatus(user1, user2);
            });
            notifyDataSetChanged();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
