package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

/** The rich editor's part of the attach menu: the sheet that edits a formula's LaTeX source. */
public class ChatAttachAlertRichLayout {

    /** Shows the source in a field; Done hands the edited source to the callback. */
    public static void showEditLatexSheet(Context context, String source, Utilities.Callback<String> onDone, Theme.ResourcesProvider resourcesProvider) {
        EditText field = new EditText(context);
        field.setText(source);
        field.setSelection(field.length());
        field.setTypeface(Typeface.MONOSPACE);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        field.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        field.setHint("LaTeX, e.g. e^{i\\pi} + 1 = 0");
        field.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(8), AndroidUtilities.dp(24), AndroidUtilities.dp(8));
        new AlertDialog.Builder(context, resourcesProvider)
                .setTitle("Formula")
                .setView(field)
                .setPositiveButton("Done", (dialog, which) -> onDone.run(field.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
