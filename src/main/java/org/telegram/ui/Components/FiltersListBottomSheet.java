package org.telegram.ui.Components;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

/**
 * Adds chats to a folder or takes them out: the folders are listed, ticked where they hold all
 * the chats, and a last row makes a new folder (the delegate gets a null folder then).
 */
public class FiltersListBottomSheet extends BottomSheet {

    /** Told the folder picked and whether it held the chats already. */
    public interface FiltersListBottomSheetDelegate {
        void didSelectFilter(MessagesController.DialogFilter filter, boolean checked);
    }

    private final BaseFragment fragment;
    private final ArrayList<Long> selectedDialogs;
    private FiltersListBottomSheetDelegate delegate;

    public FiltersListBottomSheet(BaseFragment baseFragment, ArrayList<Long> dialogs) {
        super(baseFragment.getParentActivity(), false);
        fragment = baseFragment;
        selectedDialogs = dialogs;
        setTitle("Add to folder");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (MessagesController.DialogFilter filter : baseFragment.getMessagesController().dialogFilters) {
            boolean checked = getDialogsCount(baseFragment, filter, dialogs, true, false).isEmpty();
            layout.addView(row((checked ? "\u2713  " : "") + filter.name, () -> pick(filter, checked)));
        }
        layout.addView(row("New folder", () -> pick(null, false)));
        setCustomView(layout);
    }

    private TextView row(CharSequence text, Runnable onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(21), 0);
        view.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
        view.setBackground(Theme.createSelectorDrawable(getThemedColor(Theme.key_listSelector), 2));
        view.setMinHeight(AndroidUtilities.dp(48));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    private void pick(MessagesController.DialogFilter filter, boolean checked) {
        if (delegate != null) {
            delegate.didSelectFilter(filter, checked);
        }
        dismiss();
    }

    public void setDelegate(FiltersListBottomSheetDelegate value) {
        delegate = value;
    }

    /**
     * The chats that a change would move: with {@code always}, those not yet in the folder; else
     * those in it. {@code remove} counts the ones to take out.
     */
    public static ArrayList<Long> getDialogsCount(BaseFragment fragment, MessagesController.DialogFilter filter, ArrayList<Long> dialogs, boolean always, boolean remove) {
        ArrayList<Long> result = new ArrayList<>();
        if (filter == null || dialogs == null) {
            return result;
        }
        for (Long did : dialogs) {
            boolean in = filter.alwaysShow.contains(did) && !filter.neverShow.contains(did);
            if (always ? !in : in) {
                result.add(did);
            }
        }
        return result;
    }
}
