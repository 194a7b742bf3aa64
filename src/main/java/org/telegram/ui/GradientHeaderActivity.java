package org.telegram.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A screen under a gradient header (a title and a subtitle on the theme's accent colours), with
 * the content a subclass adds under it (the premium and the like screens).
 */
public class GradientHeaderActivity extends BaseFragment {

    protected LinearLayout contentLayout;
    protected LinearLayout headerLayout;
    protected TextView titleView;
    protected TextView subtitleView;
    private CharSequence title = "";
    private CharSequence subtitle = "";

    public void setHeader(CharSequence title, CharSequence subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        if (titleView != null) {
            titleView.setText(title);
            subtitleView.setText(subtitle);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        headerLayout.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(24), AndroidUtilities.dp(24), AndroidUtilities.dp(24));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        headerLayout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setText(subtitle);
        headerLayout.addView(subtitleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 8, 0, 0));
        contentLayout.addView(headerLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        scrollView.addView(contentLayout);
        fragmentView = scrollView;
        onThemeColorChanged(this);
        return scrollView;
    }

    /** The theme changed: the header's gradient and texts take the new colours. */
    public static void onThemeColorChanged(GradientHeaderActivity activity) {
        if (activity.headerLayout == null) {
            return;
        }
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                activity.getThemedColor(Theme.key_featuredStickers_addButton), activity.getThemedColor(Theme.key_actionBarDefault)});
        activity.headerLayout.setBackground(gradient);
        activity.titleView.setTextColor(activity.getThemedColor(Theme.key_featuredStickers_buttonText));
        activity.subtitleView.setTextColor(activity.getThemedColor(Theme.key_featuredStickers_buttonText));
        activity.fragmentView.setBackgroundColor(activity.getThemedColor(Theme.key_windowBackgroundWhite));
    }
}
