package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextCheckCell;

/** Picks a theme: the day themes (THEME_TYPE_BASIC) or the night themes (THEME_TYPE_NIGHT). */
public class ThemeActivity extends BaseFragment {

    public static final int THEME_TYPE_BASIC = 0;
    public static final int THEME_TYPE_NIGHT = 1;

    private final int currentType;
    private LinearLayout layout;

    public ThemeActivity(int type) {
        currentType = type;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(currentType == THEME_TYPE_NIGHT ? "Night Theme" : "Theme");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fill(context);
        fragmentView = layout;
        return layout;
    }

    private void fill(Context context) {
        layout.removeAllViews();
        HeaderCell header = new HeaderCell(context);
        header.setText(currentType == THEME_TYPE_NIGHT ? "Night themes" : "Day themes");
        layout.addView(header);
        for (Theme.ThemeInfo info : Theme.themes) {
            if (info.isDark() != (currentType == THEME_TYPE_NIGHT)) {
                continue;
            }
            TextCheckCell cell = new TextCheckCell(context);
            cell.setTextAndCheck(info.getName(), info == Theme.getActiveTheme(), true);
            // Posted as a day/night switch: the host applies it and the skin engine recolours the live skinned views.
            cell.setOnClickListener(v -> {
                Theme.turnOffAutoNight(this);
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, info, false, -1);
                layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
                fill(context);
            });
            layout.addView(cell);
        }
    }
}
