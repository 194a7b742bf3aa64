/*
 * Lets the user edit one shield plan's mask words and open a chat picker to change the plan's
 * dialogs and types. onFragmentCreate loads a copy of the plan by local id, createView builds the
 * input, counter and Flexbox tag list, and updateViews fills them from the plan. Words are edited
 * in wordList and written back to the repository only in onFragmentDestroy. Callbacks check
 * binding and wordList for null because clearViews drops the views while delayed runnables and
 * listeners may still fire.
 */
package com.lanmerex.shield;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lanmerex.TmExApp.adapter.DefaultDomainContext;
import com.lanmerex.TmExApp.adapter.ObservableList;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.config.UserConfig;
import com.lanmerex.shield.bean.ShieldPlan;
import com.lanmerex.widget.LayoutParamsFactory;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;

import app.shield.ShieldPlanManager;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.databinding.LayoutFragmentPlanEditBinding;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.SettingsSearchCell;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.ui.UsersSelectActivity;

public class PlanEditFragment extends BaseFragment {
    private StickerEmptyView emptyView;

    LayoutFragmentPlanEditBinding binding;

    /**
     * Repository taken from the current user's config; it serves lookups, the mask-word save on
     * destroy and dialog updates.
     */
    private final ShieldPlanManager planRepository = UserConfig.Companion.getCurrent().getCloudSync();

    /**
     * Stays null when no id argument was given or the id matched no plan; updateViews then shows
     * only the empty view.
     */
    private ShieldPlan plan;

    /**
     * Backing list and adapter feed for the tag grid; its items are what gets saved as the plan's
     * mask words.
     */
    ObservableList wordList;

    private ActionBarMenuItem addDialogItem;

    public PlanEditFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments != null) {
            // A missing id gives -1, which is passed to the lookup like any other id.
            int id = arguments.getInt("plan_local_id_in_repository", -1);
            ShieldPlan base = planRepository.findPlanByLocalId(id);
            // The fragment edits a copy, so the repository's own plan changes only through the
            // explicit update calls.
            plan = base == null ? null : base.copy();
        }
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Both must exist: without a plan nothing can be saved, and wordList exists only once
        // createView has run.
        if (plan != null && wordList != null) {
            // The words are set on the plan before the update call, because that call receives the
            // whole plan.
            plan.setMaskWords(wordList.items);
            planRepository.updateMaskWords(plan);
        }
    }

    @Override
    public void clearViews() {
        super.clearViews();
        binding = null;
        emptyView = null;
        addDialogItem = null;
    }

    @Override
    public ActionBar createActionBar(Context context) {
        var actionBar = super.createActionBar(context);
        actionBar.setCastShadows(false);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("PlanEditTitle", R.string.PlanEditTitle));
        actionBar.setItemsColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlueHeader), false);
        actionBar.setBackDrawableColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button; 1 is the add-dialog menu item created below.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    openDialogSelector();
                }
            }
        });
        // The item is kept so updateViews can hide it when there is no plan.
        addDialogItem = actionBar.createMenu().addItem(1, LocaleController.getString("PlanEditAddDialog", R.string.PlanEditAddDialog));
        return actionBar;
    }

    @Override
    public View createView(Context context) {
        // Times only the binding inflation and reports it under this class's name.
        var start = System.currentTimeMillis();
        binding = LayoutFragmentPlanEditBinding.inflate(LayoutInflater.from(context));
        var end = System.currentTimeMillis();
        AnalyticsTracker.INSTANCE.trackViewInflateTime(end - start, getClass().getSimpleName());
        var drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(context, R.color.groupcreate_spanBackground));
        drawable.setCornerRadius(AutoSizeEtx.dpf2(8));
        binding.planInputBg.setBackground(drawable);

        emptyView = new StickerEmptyView(context, null, 1);
        emptyView.title.setVisibility(View.GONE);
        emptyView.subtitle.setVisibility(View.GONE);
        emptyView.setStickerType(9);
        emptyView.setVisibility(View.GONE);
        emptyView.showProgress(false, false);
        emptyView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // The empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching views beneath.
        emptyView.setOnClickListener(v -> {
        });
        binding.planEditEmptyRoot.addView(emptyView, LayoutParamsFactory.createFrameParams(-1, -1.0F));

        binding.planEditInput.setHint(LocaleController.getString("PlanEditInputHint", R.string.PlanEditInputHint));
        binding.planEditInput.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor));
        binding.planEditInput.setTextColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteBlackText));
        binding.planEditInput.setHintColor(ContextCompat.getColor(context, R.color.windowBackgroundWhiteHintText));
        var click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most 200 words; at 200 the button is also disabled by updateSureButton.
                if (binding != null && wordList != null && wordList.size() < 200) {
                    var text = binding.planEditInput.getText();
                    // Accepts 1 to 200 characters, matching the LengthFilter set on the input.
                    if (text != null && text.length() <= 200 && text.length() > 0) {
                        var word = text.toString();
                        // Duplicates are not added, yet the input is still cleared. Each word is
                        // therefore unique, which lets deletion remove by value.
                        if (!wordList.contains(word)) {
                            wordList.add(word);
                            binding.planEditWordTitle.setText(LocaleController.formatString(R.string.PlanEditWordTitle, wordList.size(), 200));
                        }
                        // Clearing fires afterTextChanged, which disables the button because the
                        // text is now empty.
                        binding.planEditInput.setText("");
                    }
                }
            }
        };
        binding.planEditInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both down and up Enter events are consumed so the key never reaches the text
                // field, but the word is added only on ACTION_UP, so one press adds it once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        click.onClick(v);
                    }
                    return true;
                }
                return false;
            }
        });

        binding.planEditSure.setText(LocaleController.getString("LanmerexConfirm", R.string.LanmerexConfirm));
        binding.planEditSure.setOnClickListener(click);

        // Tags flow left to right and wrap onto new rows.
        var layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP);
        binding.planEditWordList.setLayoutManager(layoutManager);
        // With no item animator, adds and removes show up at once.
        binding.planEditWordList.setItemAnimator(null);
        var adapter = new MultiTypeAdapter(new DefaultDomainContext());
        // String items are rendered by WordHolderFactory, which keeps this fragment so holders can
        // reach wordList.
        adapter.registerHolderFactory(new WordHolderFactory(this, String.class));
        // The adapter is set on the list before the RecyclerView, so later list changes reach the
        // displayed adapter.
        wordList = new ObservableList();
        wordList.setAdapter(adapter);
        binding.planEditWordList.setAdapter(adapter);
        binding.planEditInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.planEditHint.setMovementMethod(LinkMovementMethod.getInstance());
        fragmentView = binding.getRoot();

        binding.planEditInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change of the text re-evaluates the button and the counter, e.g. typing
                // "spam" shows 4 out of 200.
                updateSureButton();
                if (binding != null) {
                    binding.planEditLimitHint.setText(LocaleController.formatString(R.string.PlanEditInputLimit, s.length(), 200));
                }
            }
        });

        // Runs after wordList exists so the plan's words can be loaded into it.
        updateViews();

        // Let's show keyboard after a while
        AndroidUtilities.runOnUIThread(() -> {
            // Within the 200 ms delay the views may have been cleared, in which case nothing is
            // focused.
            if (binding != null) {
                binding.planEditInput.requestFocus();
                AndroidUtilities.showKeyboard(binding.planEditInput);
            }
        }, 200);

        return fragmentView;
    }

    /**
     * Fills the views from plan. With no plan it shows the empty view and hides the add-dialog
     * item. Otherwise it resets the counter, loads the words and shows or hides the recommendation
     * hint.
     */
    private void updateViews() {
        if (binding == null) {
            return;
        }
        if (plan == null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (addDialogItem != null) {
                addDialogItem.setVisibility(View.GONE);
            }
            return;
        }
        if (addDialogItem != null) {
            addDialogItem.setVisibility(View.VISIBLE);
        }

        binding.planEditLimitHint.setText(LocaleController.formatString(R.string.PlanEditInputLimit, 0, 200));
        updateSureButton();

        if (wordList != null) {
            if (plan.getMaskWords() != null) {
                // The plan's words are copied into a new ArrayList before being handed to
                // wordList.
                var copy = new ArrayList<>(plan.getMaskWords());
                wordList.setData(copy);
            } else {
                wordList.clear();
            }
        }
        // Shows 0 if wordList does not exist yet.
        binding.planEditWordTitle.setText(LocaleController.formatString(R.string.PlanEditWordTitle, wordList == null ? 0 : wordList.size(), 200));

        if (plan.isRecommend()) {
            // The hint is built only while it is not visible, so repeated calls don't append the
            // link a second time.
            if (binding.planEditHint.getVisibility() != View.VISIBLE) {
                SpannableString span = new SpannableString(LocaleController.getString("PlanRecommendGuideButton", R.string.PlanRecommendGuideButton));
                // The whole guide string opens the dialog picker, drawn without underline.
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        openDialogSelector();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A trailing '>' is drawn as a tinted arrow image in place of the character. For
                // "Add chats >" only the last character is covered by the image span.
                if (span.length() > 0 && '>' == span.charAt(span.length() - 1)) {
                    var arrow = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_shield_plan_guide_arrow);
                    if (arrow != null) {
                        DrawableCompat.setTint(arrow, Theme.getColor(Theme.key_windowBackgroundWhiteValueText));
                        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
                        span.setSpan(new SettingsSearchCell.VerticalImageSpan(arrow), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                binding.planEditHint.setText(LocaleController.getString("PlanRecommendGuidePrefix", R.string.PlanRecommendGuidePrefix));
                binding.planEditHint.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.windowBackgroundWhiteValueText));
                // The prefix is set first and the clickable span appended, so only the appended
                // part is a link.
                binding.planEditHint.append(span);
                binding.planEditHint.setVisibility(View.VISIBLE);
            }
        } else {
            binding.planEditHint.setVisibility(View.GONE);
        }
    }

    /**
     * The button is enabled at full alpha only when the input has text and fewer than 200 words
     * exist; otherwise it is disabled at half alpha.
     */
    private void updateSureButton() {
        if (binding != null && wordList != null) {
            var limit = wordList.size();
            var text = binding.planEditInput.getText();
            if (text != null && text.length() > 0 && limit < 200) {
                binding.planEditSure.setEnabled(true);
                binding.planEditSure.setAlpha(1f);
            } else {
                binding.planEditSure.setEnabled(false);
                binding.planEditSure.setAlpha(0.5f);
            }
        }
    }

    private void openDialogSelector() {
        // Plan and context are captured in locals so the delegate below updates the same plan
        // object even if the field changes later.
        var currentPlan = plan;
        var currentContext = getContext();
        if (currentPlan == null || currentContext == null) {
            return;
        }
        var types = currentPlan.getTypes();
        var original = currentPlan.getDialogs();
        // The picker starts from a copy of the current dialogs, or null if there are none, and
        // from types 0 when unset.
        var selector = new UsersSelectActivity(true, original == null ? null : new ArrayList<>(original), types == null ? 0 : types, true);
        selector.setDelegate((dialogs, updatedTypes) -> {
            // On success the new dialogs and types are also stored on the local plan copy. When
            // updateDialogs returns false the picker is closed at once. Otherwise
            // ProgressDialogListener shows a spinner and closes the picker when the update ends.
            if (!planRepository.updateDialogs(currentPlan.getLocalId(), dialogs, updatedTypes, success -> {
                currentPlan.setDialogs(dialogs);
                currentPlan.setTypes(updatedTypes);
                return null;
            }, new ProgressDialogListener(this, currentContext, selector), null)) {
                selector.finishFragment();
            }
        });
        presentFragment(selector);
    }
}
