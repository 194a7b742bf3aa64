package com.lanmerex.explore.discover;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.discover.fragment.DiscoverDelegate;
import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;
import com.lanmerex.config.AppConfig;
import com.lanmerex.search.SearchFaceActivity;

import org.lanmerex.im.R;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/**
 * The home's discover tab: one row for each screen of the explore part, which the row opens.
 */
public class DiscoverFragment extends BaseFragment {

    private LinearLayout rows;

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString(R.string.ExploreTitle));
        ScrollView scrollView = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        fragmentView = scrollView;
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        if (entrance != null) {
            addRow(context, LocaleController.getString(R.string.ExploreTitle), () -> presentFragment(entrance.newSearchExploreFragment()));
            addRow(context, LocaleController.getString(R.string.timeline_name), () -> presentFragment(entrance.newTimelineViewFragment2()));
            addRow(context, LocaleController.getString(R.string.TitleVideo), () -> presentFragment(entrance.newVideoFragment()));
        }
        // the discovery configuration turns on the search entry page
        if (AppConfig.Companion.getInstance().isSearchEnable()) {
            addRow(context, LocaleController.getString(R.string.search_name), () -> presentFragment(new SearchFaceActivity()));
        }
        refreshColors(this);
        return fragmentView;
    }

    private void addRow(Context context, CharSequence text, Runnable open) {
        TextCell cell = new TextCell(context);
        cell.setText(text, true);
        cell.setOnClickListener(v -> open.run());
        rows.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 50));
    }

    /** Colours the tab's page and its rows by the current theme. */
    public static void refreshColors(DiscoverFragment fragment) {
        if (fragment.fragmentView != null) {
            fragment.fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        }
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(null, 0, null, null, null, new DiscoverDelegate(this), Theme.key_windowBackgroundWhite));
        return descriptions;
    }
}
