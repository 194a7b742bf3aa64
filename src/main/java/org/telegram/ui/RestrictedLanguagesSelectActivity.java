package org.telegram.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.TranslateAlert2;

import java.util.HashSet;
import java.util.Set;

/** The languages not to translate ("do not translate"): the app's language by default; the user ticks more. */
public class RestrictedLanguagesSelectActivity extends BaseFragment {

    private static final String[] LANGUAGES = {"en", "zh", "es", "ar", "hi", "pt", "ru", "ja", "de", "fr", "ko", "it", "tr", "vi", "id", "fa", "uk", "pl"};

    private static HashSet<String> restrictedLanguages;

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static HashSet<String> getRestrictedLanguages() {
        if (restrictedLanguages == null) {
            restrictedLanguages = new HashSet<>();
            Set<String> saved = preferences().getStringSet("translate_button_restricted_languages", null);
            if (saved != null) {
                restrictedLanguages.addAll(saved);
            } else {
                String current = LocaleController.getCurrentLanguageCode();
                restrictedLanguages.add(current == null ? "en" : current.split("_")[0]);
            }
        }
        return restrictedLanguages;
    }

    public static void setRestrictedLanguages(HashSet<String> languages) {
        restrictedLanguages = new HashSet<>(languages);
        preferences().edit().putStringSet("translate_button_restricted_languages", restrictedLanguages).apply();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Do Not Translate");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        scrollView.addView(layout);
        for (String code : LANGUAGES) {
            TextCheckCell cell = new TextCheckCell(context);
            String name = TranslateAlert2.capitalFirst(TranslateAlert2.languageName(code));
            cell.setTextAndCheck(name != null ? name : code, getRestrictedLanguages().contains(code), true);
            cell.setOnClickListener(v -> {
                HashSet<String> languages = new HashSet<>(getRestrictedLanguages());
                if (!languages.remove(code)) {
                    languages.add(code);
                }
                setRestrictedLanguages(languages);
                cell.setChecked(languages.contains(code));
            });
            layout.addView(cell);
        }
        fragmentView = scrollView;
        return scrollView;
    }
}
