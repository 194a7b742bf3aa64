package com.lanmerex.general;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanmerex.TmExApp.ui.security.MediaAutoDownloadActivity;
import com.lanmerex.slidemenu.FontSizeSettingFragment;

import com.lanmerex.setting.LanmerexSettings;

import java.util.function.Supplier;

import app.general.choice.SlideOptionListener;
import app.widget.StickerSizeSettingView;

import org.telegram.messenger.AndroidUtilities;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.CacheControlActivity;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.DataSettingsActivity;
import org.telegram.ui.ThemeActivity;

/**
 * The general settings: text size, sticker size, theme, media auto-download, data and storage, cache; a tap opens the row's screen.
 */
public class GeneralFragment extends BaseFragment {

    private static final int STICKER_SIZE_OPTION = 0;

    private LinearLayout itemsLayout;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(LocaleController.getString("General", R.string.General));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        scrollView.addView(itemsLayout);
        addRow(context, LocaleController.getString(R.string.TextSizeHeader), FontSizeSettingFragment::new, true);
        // The sticker size (LanmerexSettings) on a slider whose description names the size picked.
        LanmerexSettings settings = LanmerexSettings.Companion.getInstance();
        StickerSizeSettingView stickerSize = new StickerSizeSettingView(context);
        stickerSize.setTitleAndDesc(LocaleController.getString(R.string.StickerSize), settings.getStickerSizeLabels()[settings.getStickerSize()]);
        stickerSize.setOptions(settings.getStickerSize(), new SlideOptionListener(this, stickerSize, STICKER_SIZE_OPTION), settings.getStickerSizeLabels());
        stickerSize.setContentPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
        itemsLayout.addView(stickerSize, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        addRow(context, LocaleController.getString("ThemeSettings", R.string.ThemeSettings), () -> new ThemeActivity(ThemeActivity.THEME_TYPE_BASIC), true);
        addRow(context, LocaleController.getString("AutoDownloadMedia", R.string.AutoDownloadMedia), MediaAutoDownloadActivity::new, true);
        addRow(context, LocaleController.getString("DataSettings", R.string.DataSettings), DataSettingsActivity::new, true);
        addRow(context, LocaleController.getString(R.string.SettingCache), CacheControlActivity::new, false);
        fragmentView = scrollView;
        return fragmentView;
    }

    /** A slider of this screen moved to value; the option tells which setting it sets. */
    public static void onSliderValueChanged(GeneralFragment fragment, StickerSizeSettingView view, int option, int value) {
        if (option == STICKER_SIZE_OPTION) {
            LanmerexSettings.Companion.getInstance().setStickerSize(value);
            view.setDesc(view.getOption2(value));
        }
    }

    private void addRow(Context context, String title, Supplier<BaseFragment> screen, boolean divider) {
        TextCell cell = new TextCell(context);
        cell.setText(title, divider);
        cell.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
        cell.setOnClickListener(v -> presentFragment(screen.get()));
        itemsLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }
}
