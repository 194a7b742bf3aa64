package com.lanmerex.main;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerex.common.IMainEntrance;
import com.lanmerex.common.MainEntranceHelper;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.DialogsActivity;
import org.telegram.ui.SettingsActivity;

import java.util.ArrayList;

import app.home.ThemeColorDelegate;
import kotlin.jvm.functions.Function2;

/**
 * The home screen: four tabs (chats, contacts, discover, me) over a tab bar. Each tab is a
 * fragment of its own, made when first selected and shown with its own action bar; the tab last
 * selected is remembered for the next home screen.
 */
public class HomeFragment extends BaseFragment {

    /** The tab types and the tab that a new home screen selects first. */
    public static final class Companion {
        private int lastSelectType = 0;

        public int getFirstTabType() {
            return 0;
        }

        public int getSecondTabType() {
            return 1;
        }

        public int getThirdTabType() {
            return 2;
        }

        public int getFourthTabType() {
            return 3;
        }

        public int getLastSelectType() {
            return lastSelectType;
        }

        public void setLastSelectType(int type) {
            lastSelectType = type >= 0 && type < TAB_COUNT ? type : 0;
        }
    }

    public static final Companion Companion = new Companion();

    private static final int TAB_COUNT = 4;
    private static final int[] TAB_TITLES = {R.string.HomeTabChats, R.string.HomeTabContacts, R.string.HomeTabDiscover, R.string.HomeTabMe};

    private final BaseFragment[] tabFragments = new BaseFragment[TAB_COUNT];
    private final FrameLayout[] tabContainers = new FrameLayout[TAB_COUNT];
    private final LinearLayout[] tabViews = new LinearLayout[TAB_COUNT];
    private FrameLayout fragmentContainer;
    private LinearLayout tabBar;
    private View line;
    private int currentTab = -1;

    public HomeFragment() {
        super();
    }

    public HomeFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean hasActionBar() {
        return false;
    }

    @Override
    public View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        fragmentContainer = new FrameLayout(context);
        root.addView(fragmentContainer, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1f));
        line = new View(context);
        root.addView(line, new LinearLayout.LayoutParams(LayoutHelper.MATCH_PARENT, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TAB_COUNT; i++) {
            tabBar.addView(createTabView(context, i), LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));
        }
        root.addView(tabBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 56));
        fragmentView = root;
        refreshTabBarTheme(this);
        selectTab(Companion.getLastSelectType());
        return root;
    }

    private View createTabView(Context context, int type) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(createTabIcon(type));
        tab.addView(icon, LayoutHelper.createLinear(24, 24, Gravity.CENTER_HORIZONTAL));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        title.setGravity(Gravity.CENTER);
        title.setText(LocaleController.getString(TAB_TITLES[type]));
        tab.addView(title, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 3, 0, 0));
        tab.setOnClickListener(v -> selectTab(type));
        tabViews[type] = tab;
        return tab;
    }

    /** A plain shape for each tab: a bubble, a circle, a ring, a square. */
    private static GradientDrawable createTabIcon(int type) {
        GradientDrawable drawable = new GradientDrawable();
        int size = AndroidUtilities.dp(20);
        drawable.setSize(size, size);
        switch (type) {
            case 0:
                drawable.setCornerRadius(AndroidUtilities.dp(7));
                break;
            case 1:
                drawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                drawable.setShape(GradientDrawable.OVAL);
                drawable.setStroke(AndroidUtilities.dp(4), 0xff000000);
                break;
            default:
                drawable.setCornerRadius(AndroidUtilities.dp(2));
                break;
        }
        return drawable;
    }

    /** The fragment of a tab; the application's factory makes all but the chats tab. */
    protected BaseFragment createTabFragment(int type) {
        IMainEntrance entrance = MainEntranceHelper.getMainEntrance();
        switch (type) {
            case 0:
                return new DialogsActivity(null);
            case 1:
                return entrance != null ? entrance.newLanmerexContactsActivity(new Bundle()) : null;
            case 2:
                return entrance != null ? entrance.newDiscoverFragment() : null;
            default:
                return entrance != null ? entrance.newLanmerexSettingFragment(new Bundle()) : new SettingsActivity();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public BaseFragment getTabFragment(int type) {
        return tabFragments[type];
    }

    /** Shows a tab, making its fragment on first use; the tab is remembered as the last selected. */
    public void selectTab(int type) {
        if (type < 0 || type >= TAB_COUNT || type == currentTab || fragmentContainer == null) {
            return;
        }
        BaseFragment previous = currentTab >= 0 ? tabFragments[currentTab] : null;
        if (previous != null && !isPaused()) {
            previous.onPause();
        }
        if (currentTab >= 0 && tabContainers[currentTab] != null) {
            tabContainers[currentTab].setVisibility(View.GONE);
        }
        currentTab = type;
        Companion.setLastSelectType(type);
        BaseFragment fragment = tabFragments[type];
        if (fragment == null) {
            fragment = createTabFragment(type);
            if (fragment != null) {
                fragment.setParentFragment(this);
                if (fragment.onFragmentCreate()) {
                    tabFragments[type] = fragment;
                } else {
                    fragment = null;
                }
            }
        }
        if (tabContainers[type] == null) {
            FrameLayout container = fragment != null ? ActionBarLayout.createContainer(fragmentContainer.getContext(), fragment) : new FrameLayout(fragmentContainer.getContext());
            tabContainers[type] = container;
            fragmentContainer.addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        tabContainers[type].setVisibility(View.VISIBLE);
        if (fragment != null && !isPaused()) {
            fragment.onResume();
        }
        refreshTabBarTheme(this);
    }

    /** Colours the tab bar by the theme: the selected tab in the accent colour. */
    public static void refreshTabBarTheme(HomeFragment fragment) {
        if (fragment.tabBar == null) {
            return;
        }
        fragment.tabBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragment.line.setBackgroundColor(Theme.getColor(Theme.key_divider));
        for (int i = 0; i < TAB_COUNT; i++) {
            LinearLayout tab = fragment.tabViews[i];
            int color = Theme.getColor(i == fragment.currentTab ? Theme.key_windowBackgroundWhiteBlueHeader : Theme.key_windowBackgroundWhiteGrayIcon);
            ((GradientDrawable) ((ImageView) tab.getChildAt(0)).getDrawable()).setColor(color);
            if (i == 2) {
                ((GradientDrawable) ((ImageView) tab.getChildAt(0)).getDrawable()).setStroke(AndroidUtilities.dp(4), color);
                ((GradientDrawable) ((ImageView) tab.getChildAt(0)).getDrawable()).setColor(0);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(color);
        }
    }

    /** Runs a two-argument function, as the home screen's callbacks hand it on. */
    public static void invokeBiFunction(Function2 function, Object first, Object second) {
        function.invoke(first, second);
    }

    @Override
    public void clearViews() {
        super.clearViews();
        for (int i = 0; i < TAB_COUNT; i++) {
            tabContainers[i] = null;
            if (tabFragments[i] != null) {
                tabFragments[i].clearViews();
            }
        }
        currentTab = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            tabFragments[currentTab].onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentTab >= 0 && tabFragments[currentTab] != null) {
            tabFragments[currentTab].onPause();
        }
    }

    @Override
    public void onFragmentDestroy() {
        for (BaseFragment fragment : tabFragments) {
            if (fragment != null) {
                fragment.onFragmentDestroy();
            }
        }
        super.onFragmentDestroy();
    }

    @Override
    public boolean onBackPressed(boolean invoked) {
        BaseFragment fragment = currentTab >= 0 ? tabFragments[currentTab] : null;
        return fragment == null || fragment.onBackPressed(invoked);
    }

    @Override
    public boolean isLightStatusBar() {
        BaseFragment fragment = currentTab >= 0 ? tabFragments[currentTab] : null;
        return fragment != null ? fragment.isLightStatusBar() : super.isLightStatusBar();
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(null, 0, null, null, null, new ThemeColorDelegate(this), Theme.key_windowBackgroundWhite));
        for (BaseFragment fragment : tabFragments) {
            if (fragment == null) {
                continue;
            }
            if (fragment.getActionBar() != null) {
                descriptions.add(new ThemeDescription(fragment.getActionBar(), ThemeDescription.FLAG_BACKGROUND, null, null, null, null, Theme.key_actionBarDefault));
                descriptions.add(new ThemeDescription(fragment.getActionBar(), ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, Theme.key_actionBarDefaultIcon));
                descriptions.add(new ThemeDescription(fragment.getActionBar(), ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, Theme.key_actionBarDefaultTitle));
            }
            descriptions.addAll(fragment.getThemeDescriptions());
        }
        return descriptions;
    }
}
