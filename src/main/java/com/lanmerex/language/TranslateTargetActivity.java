package com.lanmerex.language;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.translation.TranslationInfo;

import com.lanmerex.common.AutoSizeEtx;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * Picks the language that translations go to: with the argument "type" 1 the target of
 * pre-translating what the user sends, else the target of translating messages. Each row is a
 * supported language; the chosen one is ticked, and a tap stores it and closes the screen.
 */
public class TranslateTargetActivity extends BaseFragment {
    public TranslateTargetActivity() {
        this(null);
    }

    public TranslateTargetActivity(Bundle args) {
        super(args);
    }

    private boolean isPreTarget() {
        return arguments != null && arguments.getInt("type", 0) == 1;
    }

    /** The stored target of this screen's kind, null when none is chosen. */
    public String getSelectedLanguage() {
        return isPreTarget() ? TranslationController.getPreTarget() : TranslationController.getTranslateToLanguage();
    }

    /** Stores the language as this screen's target. */
    public void select(String language) {
        if (isPreTarget()) {
            TranslationController.setPreTarget(language);
        } else {
            TranslationController.setTranslateToLanguage(language);
        }
    }

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.TranslateTarget));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        return actionBar;
    }

    @Override
    public View createView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        String selected = getSelectedLanguage();
        ArrayList languages = TranslationController.getSupportedLanguages();
        for (Object item : languages) {
            TranslationInfo language = (TranslationInfo) item;
            TextView row = new TextView(context);
            boolean checked = TextUtils.equals(language.originalText, selected);
            row.setText(checked ? language.translatedText + "  \u2713" : language.translatedText);
            row.setTag(language.originalText);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.getColor(checked ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteBlackText));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), 0);
            row.setOnClickListener(v -> {
                select(language.originalText);
                finishFragment();
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(48f)));
        }
        fragmentView = scrollView;
        return scrollView;
    }
}
