/*
 * Gives typed access to the views of the plan-editing layout: a text input over a background view,
 * hint and limit-hint texts, a confirm text, and a titled word list. Callers use either inflate
 * overload, which inflates R.layout.layout_fragment_plan_edit and passes the root to bind, or call
 * bind on a view already inflated from that layout. bind resolves all required children before
 * building the instance, so a binding never holds a null view. Any absent ID ends in a
 * NullPointerException that names it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class LayoutFragmentPlanEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as planEditEmptyRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by ID. bind stores the root itself here, so changes made through this field
   * affect the root returned by getRoot.
   */
  @NonNull
  public final FrameLayout planEditEmptyRoot;

  @NonNull
  public final TextView planEditHint;

  @NonNull
  public final EditTextBoldCursor planEditInput;

  @NonNull
  public final TextView planEditLimitHint;

  @NonNull
  public final TextView planEditSure;

  @NonNull
  public final RecyclerView planEditWordList;

  @NonNull
  public final SettingTitleView planEditWordTitle;

  @NonNull
  public final View planInputBg;

  private LayoutFragmentPlanEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout planEditEmptyRoot, @NonNull TextView planEditHint,
      @NonNull EditTextBoldCursor planEditInput, @NonNull TextView planEditLimitHint,
      @NonNull TextView planEditSure, @NonNull RecyclerView planEditWordList,
      @NonNull SettingTitleView planEditWordTitle, @NonNull View planInputBg) {
    this.rootView = rootView;
    this.planEditEmptyRoot = planEditEmptyRoot;
    this.planEditHint = planEditHint;
    this.planEditInput = planEditInput;
    this.planEditLimitHint = planEditLimitHint;
    this.planEditSure = planEditSure;
    this.planEditWordList = planEditWordList;
    this.planEditWordTitle = planEditWordTitle;
    this.planInputBg = planInputBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only provides layout params. When attachToParent
    // is true, the root is added below, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_fragment_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to look for, so breaking out leaves id naming the
    // missing view for the message after the block.
    missingId: {
      // The root is cast before any lookup. A root that is not a FrameLayout fails here with
      // ClassCastException, before any child is checked.
      FrameLayout planEditEmptyRoot = (FrameLayout) rootView;

      id = R.id.plan_edit_hint;
      TextView planEditHint = ViewBindings.findChildViewById(rootView, id);
      if (planEditHint == null) {
        break missingId;
      }

      id = R.id.plan_edit_input;
      EditTextBoldCursor planEditInput = ViewBindings.findChildViewById(rootView, id);
      if (planEditInput == null) {
        break missingId;
      }

      id = R.id.plan_edit_limit_hint;
      TextView planEditLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (planEditLimitHint == null) {
        break missingId;
      }

      id = R.id.plan_edit_sure;
      TextView planEditSure = ViewBindings.findChildViewById(rootView, id);
      if (planEditSure == null) {
        break missingId;
      }

      id = R.id.plan_edit_word_list;
      RecyclerView planEditWordList = ViewBindings.findChildViewById(rootView, id);
      if (planEditWordList == null) {
        break missingId;
      }

      id = R.id.plan_edit_word_title;
      SettingTitleView planEditWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (planEditWordTitle == null) {
        break missingId;
      }

      id = R.id.plan_input_bg;
      View planInputBg = ViewBindings.findChildViewById(rootView, id);
      if (planInputBg == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as planEditEmptyRoot, so both fields refer to
      // one view.
      return new LayoutFragmentPlanEditBinding((FrameLayout) rootView, planEditEmptyRoot,
          planEditHint, planEditInput, planEditLimitHint, planEditSure, planEditWordList,
          planEditWordTitle, planInputBg);
    }
    // This runs only after a break, with id set to the first ID in lookup order that was not
    // found. For example, if both plan_edit_sure and plan_input_bg are absent, only plan_edit_sure
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
