/*
 * Settings screen for choosing one of two translation display modes, stored as the int 0 or 1
 * under "translate_single_display" in the global main settings. createView builds a tip line and
 * two radio rows separated by dividers, and bindLabels gives each row its text and a click handler
 * that calls selectDisplayMode. The chosen mode is held in a static cache, so other code can call
 * getDisplayMode and getDisplayModeTitle without rereading preferences. saveDisplayMode updates
 * the cache and the preferences together, and refreshRadioStates then brings the radio buttons in
 * line with the cached value.
 */
package com.lanmerex.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.common.AutoSizeEtx;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RadioButton;

public class DisplayModelSelectActivity extends BaseFragment {
    /**
     * One row with a title and a radio button. The constructor attaches the row to its parent
     * straight away, and the screen keeps the instance so it can set the title and toggle the
     * radio later.
     */
    private static class DisplayModelRow {
        LinearLayout container;
        TextView titleView;
        RadioButton radioButton;

        DisplayModelRow(ViewGroup parent) {
            Context context = parent.getContext();
            container = new LinearLayout(context);
            container.setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(13f), 0);
            container.setOrientation(LinearLayout.HORIZONTAL);

            titleView = new TextView(context);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(14f));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText));
            // A width of 0 with weight 1 gives the title all the space the radio button leaves
            // free. A title that is too long is cut to one line with an ellipsis.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.weight = 1.0f;
            titleParams.gravity = Gravity.CENTER_VERTICAL;
            titleParams.setMarginEnd(AutoSizeEtx.dp(10f));
            container.addView(titleView, titleParams);

            radioButton = new RadioButton(context);
            radioButton.setSize(AutoSizeEtx.dp(16f));
            radioButton.setColor(Theme.getColor(Theme.key_radioBackground), Theme.getColor(Theme.key_radioBackgroundChecked));
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(AutoSizeEtx.dp(16f), AutoSizeEtx.dp(16f));
            radioParams.gravity = Gravity.CENTER_VERTICAL;
            container.addView(radioButton, radioParams);

            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    AutoSizeEtx.dp(42f)
            );
            // The row is appended to the parent the moment it is built, so the order of
            // construction is the order on screen.
            parent.addView(container, rowParams);
        }
    }

    /**
     * -1 means the value has not been loaded yet. Any other value is what was last read or saved.
     * Being static, it is shared by every instance and every static caller for the life of the
     * process.
     */
    private static int cachedDisplayMode = -1;

    private TextView tipView;
    private DisplayModelRow messageRow;
    private DisplayModelRow popupRow;

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("TranslateButtonSingleDisplay", R.string.TranslateButtonSingleDisplay));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the click on the back button set above, and it closes this screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        return actionBar;
    }

    @Override
    public View createView(Context context) {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        tipView = new TextView(context);
        tipView.setMaxLines(1);
        tipView.setEllipsize(TextUtils.TruncateAt.END);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(13f));
        tipView.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueHeader));
        tipView.setGravity(Gravity.CENTER_VERTICAL);
        tipView.setPadding(AutoSizeEtx.dp(16f), 0, 0, 0);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeEtx.dp(42f)
        );
        rootLayout.addView(tipView, tipParams);

        // The message row (mode 0) sits directly under the tip and the popup row (mode 1) below
        // it. Each row is followed by a divider.
        messageRow = new DisplayModelRow(rootLayout);
        rootLayout.addView(createDivider(context));
        popupRow = new DisplayModelRow(rootLayout);
        rootLayout.addView(createDivider(context));

        // This runs only after both rows exist, since refreshRadioStates returns early while
        // either one is null.
        refreshRadioStates();
        bindLabels();
        fragmentView = rootLayout;
        return rootLayout;
    }

    private void bindLabels() {
        tipView.setText(LocaleController.getString("TranslateDisplayTips", R.string.TranslateDisplayTips));

        messageRow.titleView.setText(LocaleController.getString("TranslateDisplayMessageTitle", R.string.TranslateDisplayMessageTitle));
        messageRow.container.setOnClickListener(v -> selectDisplayMode(0));

        popupRow.titleView.setText(LocaleController.getString("TranslateDisplayPopupTitle", R.string.TranslateDisplayPopupTitle));
        popupRow.container.setOnClickListener(v -> selectDisplayMode(1));
    }

    private View createDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackgroundGray));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(1f));
        params.setMarginStart(AutoSizeEtx.dp(16f));
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * A tap on the row that is already selected returns here, with no preference write and no
     * radio animation.
     */
    private void selectDisplayMode(int displayModel) {
        if (getDisplayMode() == displayModel) {
            return;
        }
        saveDisplayMode(displayModel);
        refreshRadioStates();
    }

    /**
     * Returns early until createView has built both rows.
     */
    private void refreshRadioStates() {
        if (messageRow == null || popupRow == null) {
            return;
        }
        // For a stored 0 or 1, exactly one radio is checked, and the change is animated. Any other
        // stored value leaves both unchecked.
        messageRow.radioButton.setChecked(getDisplayMode() == 0, true);
        popupRow.radioButton.setChecked(getDisplayMode() == 1, true);
    }

    /**
     * Any mode other than 1, including 0 and unexpected values, gets the message label.
     */
    public static String getDisplayModeTitle() {
        if (getDisplayMode() == 1) {
            return LocaleController.getString("TranslateDisplayPopup", R.string.TranslateDisplayPopup);
        }
        return LocaleController.getString("TranslateDisplayMessage", R.string.TranslateDisplayMessage);
    }

    /**
     * Preferences are read only on the first call and 0 is used when the key is absent. For
     * example, if nothing is stored, the first call caches 0 and later calls return it without
     * touching preferences.
     */
    public static int getDisplayMode() {
        if (cachedDisplayMode == -1) {
            SharedPreferences preferences = MessagesController.getGlobalMainSettings();
            cachedDisplayMode = preferences.getInt("translate_single_display", 0);
        }
        return cachedDisplayMode;
    }

    /**
     * The cache is set before the write, so getDisplayMode returns the new value at once even
     * though apply() persists it in the background.
     */
    public static void saveDisplayMode(int displayModel) {
        cachedDisplayMode = displayModel;
        SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
        editor.putInt("translate_single_display", cachedDisplayMode).apply();
    }
}
