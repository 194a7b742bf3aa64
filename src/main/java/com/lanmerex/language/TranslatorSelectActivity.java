package com.lanmerex.language;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.config.AppConfig;
import com.lanmerex.config.data.SupportTranslator;

import java.util.List;
import java.util.Objects;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * Picks the translator of one kind (argument "type": 0 for messages, 1 for pre-translating what
 * the user sends, 2 for the AI translator) from those that the app's configuration offers; the
 * chosen one is ticked, and a tap makes it the account's translator and closes the screen.
 */
public class TranslatorSelectActivity extends BaseFragment {
    public TranslatorSelectActivity(Bundle args) {
        super(args);
    }

    /** The translators that the configuration offers for the kind; null without a configuration. */
    static List<SupportTranslator> translators(int type) {
        AppConfig.TranslatorConf conf = AppConfig.Companion.getInstance().getTranslatorConf();
        if (conf == null) {
            return null;
        }
        return type == 1 ? conf.getSenderTranslators() : type == 2 ? conf.getCorrectTranslators() : conf.getMessageTranslators();
    }

    /** There is a choice to make: the configuration offers translators of the kind. */
    public static boolean canSelectTranslator(int type) {
        List<SupportTranslator> list = translators(type);
        return list != null && !list.isEmpty();
    }

    private int type() {
        return arguments == null ? 0 : arguments.getInt("type", 0);
    }

    private Integer selectedId() {
        TranslationController controller = TranslationController.getInstance(currentAccount);
        int type = type();
        return type == 1 ? controller.getPreTranslatorId() : type == 2 ? controller.getAiTranslatorId() : controller.getTranslatorId();
    }

    /** Makes the translator the account's one of this kind. */
    public void select(int id) {
        TranslationController controller = TranslationController.getInstance(currentAccount);
        int type = type();
        if (type == 1) {
            controller.setPreTranslatorId(id);
        } else if (type == 2) {
            controller.setAiTranslatorId(id);
        } else {
            controller.setTranslatorId(id);
        }
    }

    @Override
    public ActionBar createActionBar(Context context) {
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(R.string.LanmerexTranslateTranslator));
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
        List<SupportTranslator> translators = translators(type());
        Integer selected = selectedId();
        if (translators != null) {
            for (SupportTranslator translator : translators) {
                TextView row = new TextView(context);
                boolean checked = Objects.equals(selected, translator.getId());
                row.setText(checked ? translator.getDisplay() + "  \u2713" : translator.getDisplay());
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                row.setTextColor(Theme.getColor(checked ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteBlackText));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), 0);
                row.setOnClickListener(v -> {
                    select(translator.getId());
                    finishFragment();
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(48f)));
            }
        }
        fragmentView = scrollView;
        return scrollView;
    }
}
