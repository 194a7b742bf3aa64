package org.telegram.ui;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** Inviting friends: the invitation text, and a button that shares it through the system's share sheet. */
public class InviteContactsActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Invite Friends");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        String inviteText = getContactsController().getInviteText(0);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        TextView textView = new TextView(context);
        textView.setText(inviteText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteBlackText));
        layout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 21, 16, 21, 0));
        TextView share = new TextView(context);
        share.setText("Invite");
        share.setGravity(Gravity.CENTER);
        share.setTypeface(AndroidUtilities.bold());
        share.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        share.setTextColor(getThemedColor(Theme.key_featuredStickers_buttonText));
        share.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), getThemedColor(Theme.key_featuredStickers_addButton)));
        share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, inviteText);
            if (getParentActivity() != null) {
                getParentActivity().startActivity(Intent.createChooser(intent, "Invite"));
            }
        });
        layout.addView(share, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 16, 21, 0));
        fragmentView = layout;
        return layout;
    }
}
