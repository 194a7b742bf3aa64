package com.lanmerex.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanmerex.TmExApp.ui.security.PrivacyDetectionActivity;
import com.lanmerex.nortavan.BlockMessageFragment;
import com.lanmerex.nortavan.RecentSettingFragment;
import com.lanmerex.slidemenu.FontSizeSettingFragment;

import java.util.ArrayList;

import account.ui.UsefulToolsThemeDelegate;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.UsefulToolsBgView;

import java.util.function.Supplier;

/**
 * The settings' "Useful tools" (privacy check-up, message blocking, recent chats, the bot guide, text size): one row for each of the app's tools over a background that shifts as
 * the list scrolls; a tap opens the tool's screen.
 */
public class UsefulToolsFragment extends BaseFragment {

    private LinearLayout itemsLayout;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(LocaleController.getString("UsefulTools", R.string.UsefulTools));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout frame = new FrameLayout(context);
        UsefulToolsBgView background = new UsefulToolsBgView(context);
        frame.addView(background, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        ScrollView scrollView = new ScrollView(context);
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> background.onContentScroll(y));
        frame.addView(scrollView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        addTool(context, LocaleController.getString("LanmerexSettingPrivacyDetection", R.string.LanmerexSettingPrivacyDetection), () -> new PrivacyDetectionActivity(new Bundle()), true);
        addTool(context, LocaleController.getString(R.string.BlockMessages), BlockMessageFragment::new, true);
        addTool(context, LocaleController.getString(R.string.RecentSetting), RecentSettingFragment::new, true);
        addTool(context, LocaleController.getString(R.string.EvraVio), () -> new com.lanmerex.pp.PPBotGuideFragment(null), true);
        addTool(context, LocaleController.getString(R.string.TextSizeHeader), FontSizeSettingFragment::new, false);
        refreshItemBackgrounds();
        fragmentView = frame;
        return fragmentView;
    }

    private void addTool(Context context, String title, Supplier<BaseFragment> screen, boolean divider) {
        TextCell cell = new TextCell(context);
        cell.setText(title, divider);
        cell.setOnClickListener(v -> presentFragment(screen.get()));
        itemsLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    private void refreshItemBackgrounds() {
        if (itemsLayout == null) {
            return;
        }
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
        }
    }

    public static void refreshItemBackgroundsStatic(UsefulToolsFragment fragment) {
        fragment.refreshItemBackgrounds();
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        descriptions.add(new ThemeDescription(null, 0, null, null, null, new UsefulToolsThemeDelegate(this), Theme.key_windowBackgroundWhite));
        return descriptions;
    }
}
