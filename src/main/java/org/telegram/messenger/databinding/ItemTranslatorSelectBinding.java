/*
 * Wraps the item_translator_select layout in one object that holds its thirteen named child views,
 * so callers reach them through fields rather than repeated lookups. Callers get an instance from
 * either inflate overload, which builds the view tree and passes it to bind, or by calling bind
 * directly on a tree they already have. bind finds each required child by ID in a fixed order and
 * builds the binding only when all are present; otherwise it throws with the missing ID's resource
 * name. getRoot returns the ConstraintLayout the children were found under.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class ItemTranslatorSelectBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, cast to ConstraintLayout; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNormalAi;

  @NonNull
  public final ConstraintLayout clSelftAi;

  @NonNull
  public final TextView selfAiName;

  @NonNull
  public final TextView translatorAccuracy;

  @NonNull
  public final RadioButton translatorCheck;

  @NonNull
  public final View translatorDivider;

  @NonNull
  public final TextView translatorName;

  @NonNull
  public final RadioButton translatorSelfAiCheck;

  @NonNull
  public final TextView translatorSelfDesc;

  @NonNull
  public final View translatorSelfDivider;

  @NonNull
  public final TextView translatorTips;

  @NonNull
  public final TextView tvAddSelfAi;

  @NonNull
  public final TextView tvSelfAiTitle;

  /**
   * Private, so bind is the only place an instance is made, and it calls this only after every
   * lookup returned a view; that is what lets each field be marked NonNull.
   */
  private ItemTranslatorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNormalAi, @NonNull ConstraintLayout clSelftAi,
      @NonNull TextView selfAiName, @NonNull TextView translatorAccuracy,
      @NonNull RadioButton translatorCheck, @NonNull View translatorDivider,
      @NonNull TextView translatorName, @NonNull RadioButton translatorSelfAiCheck,
      @NonNull TextView translatorSelfDesc, @NonNull View translatorSelfDivider,
      @NonNull TextView translatorTips, @NonNull TextView tvAddSelfAi,
      @NonNull TextView tvSelfAiTitle) {
    this.rootView = rootView;
    this.clNormalAi = clNormalAi;
    this.clSelftAi = clSelftAi;
    this.selfAiName = selfAiName;
    this.translatorAccuracy = translatorAccuracy;
    this.translatorCheck = translatorCheck;
    this.translatorDivider = translatorDivider;
    this.translatorName = translatorName;
    this.translatorSelfAiCheck = translatorSelfAiCheck;
    this.translatorSelfDesc = translatorSelfDesc;
    this.translatorSelfDivider = translatorSelfDivider;
    this.translatorTips = translatorTips;
    this.tvAddSelfAi = tvAddSelfAi;
    this.tvSelfAiTitle = tvSelfAiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent given here only supplies layout
    // params; attaching is done by the explicit addView below. When attachToParent is true, parent
    // must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_translator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so breaking out of this block leaves id
    // naming the view that was not found. For example, if translator_check is absent, the four
    // lookups before it succeed and id holds R.id.translator_check when control reaches the throw.
    missingId: {
      id = R.id.cl_normal_ai;
      ConstraintLayout clNormalAi = ViewBindings.findChildViewById(rootView, id);
      if (clNormalAi == null) {
        break missingId;
      }
      id = R.id.cl_selft_ai;
      ConstraintLayout clSelftAi = ViewBindings.findChildViewById(rootView, id);
      if (clSelftAi == null) {
        break missingId;
      }
      id = R.id.self_ai_name;
      TextView selfAiName = ViewBindings.findChildViewById(rootView, id);
      if (selfAiName == null) {
        break missingId;
      }
      id = R.id.translator_accuracy;
      TextView translatorAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (translatorAccuracy == null) {
        break missingId;
      }
      id = R.id.translator_check;
      RadioButton translatorCheck = ViewBindings.findChildViewById(rootView, id);
      if (translatorCheck == null) {
        break missingId;
      }
      id = R.id.translator_divider;
      View translatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (translatorDivider == null) {
        break missingId;
      }
      id = R.id.translator_name;
      TextView translatorName = ViewBindings.findChildViewById(rootView, id);
      if (translatorName == null) {
        break missingId;
      }
      id = R.id.translator_self_ai_check;
      RadioButton translatorSelfAiCheck = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfAiCheck == null) {
        break missingId;
      }
      id = R.id.translator_self_desc;
      TextView translatorSelfDesc = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfDesc == null) {
        break missingId;
      }
      id = R.id.translator_self_divider;
      View translatorSelfDivider = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfDivider == null) {
        break missingId;
      }
      id = R.id.translator_tips;
      TextView translatorTips = ViewBindings.findChildViewById(rootView, id);
      if (translatorTips == null) {
        break missingId;
      }
      id = R.id.tv_add_self_ai;
      TextView tvAddSelfAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSelfAi == null) {
        break missingId;
      }
      id = R.id.tv_self_ai_title;
      TextView tvSelfAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfAiTitle == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException even when every child was found.
      return new ItemTranslatorSelectBinding((ConstraintLayout) rootView, clNormalAi, clSelftAi,
          selfAiName, translatorAccuracy, translatorCheck, translatorDivider, translatorName,
          translatorSelfAiCheck, translatorSelfDesc, translatorSelfDivider, translatorTips,
          tvAddSelfAi, tvSelfAiTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the layout ID. The failure is raised as a NullPointerException rather than returning a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
