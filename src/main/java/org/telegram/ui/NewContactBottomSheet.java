package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Adds a contact by phone: first and last name and the number. When the number belongs to a
 * user, the contact is saved and its chat opens; otherwise the sheet says so.
 */
public class NewContactBottomSheet extends BottomSheet {

    private final BaseFragment parentFragment;
    private final EditTextBoldCursor firstNameField;
    private final EditTextBoldCursor lastNameField;
    private final EditTextBoldCursor phoneField;
    private final TextView errorView;

    public NewContactBottomSheet(BaseFragment fragment, Context context) {
        this(fragment, context, false, 0);
    }

    public NewContactBottomSheet(BaseFragment fragment, Context context, boolean fromSearch, int source) {
        super(context, true);
        parentFragment = fragment;
        setTitle("New Contact");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(21), AndroidUtilities.dp(12));
        firstNameField = field(context, "First name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        layout.addView(firstNameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
        lastNameField = field(context, "Last name", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        layout.addView(lastNameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
        phoneField = field(context, "Phone number", InputType.TYPE_CLASS_PHONE);
        layout.addView(phoneField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44));
        errorView = new TextView(context);
        errorView.setTextColor(Theme.getColor(Theme.key_text_RedBold));
        layout.addView(errorView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextView done = new TextView(context);
        done.setText("Create Contact");
        done.setGravity(Gravity.CENTER);
        done.setTypeface(AndroidUtilities.bold());
        done.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        done.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText));
        done.setBackground(Theme.AdaptiveRipple.filledRectByKey(Theme.key_featuredStickers_addButton, 6));
        done.setOnClickListener(v -> createContact());
        layout.addView(done, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 0, 12, 0, 0));
        setCustomView(layout);
    }

    private static EditTextBoldCursor field(Context context, String hint, int inputType) {
        EditTextBoldCursor field = new EditTextBoldCursor(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        field.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        field.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        return field;
    }

    /** Imports the contact; the server answers with the user of that number, if there is one. */
    private void createContact() {
        String phone = phoneField.getText().toString().replaceAll("[^0-9]", "");
        String firstName = firstNameField.getText().toString().trim();
        if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(phone)) {
            errorView.setText("Enter a name and a phone number.");
            return;
        }
        TLRPC.TL_contacts_importContacts req = new TLRPC.TL_contacts_importContacts();
        TLRPC.TL_inputPhoneContact contact = new TLRPC.TL_inputPhoneContact();
        contact.first_name = firstName;
        contact.last_name = lastNameField.getText().toString().trim();
        contact.phone = phone;
        req.contacts.add(contact);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_contacts_importedContacts && !((TLRPC.TL_contacts_importedContacts) response).users.isEmpty()) {
                TLRPC.User user = ((TLRPC.TL_contacts_importedContacts) response).users.get(0);
                parentFragment.getMessagesController().putUser(user, false);
                dismiss();
                Bundle args = new Bundle();
                args.putLong("user_id", user.id);
                parentFragment.presentFragment(new ChatActivity(args));
            } else {
                errorView.setText(error != null ? error.text : "This number is not on the app yet.");
            }
        }));
    }

    /** Closes the sheet (subclasses restore what they changed when it opened). */
    public void dismissInternal() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        dismissInternal();
    }
}
