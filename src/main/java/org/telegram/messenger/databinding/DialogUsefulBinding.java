/*
 * Exposes the dialog_useful layout, rooted in a ConstraintLayout, through six final fields. The
 * inflate overloads create the tree and defer to bind. bind looks up each child by id, stops at
 * the first one missing, and otherwise builds the binding through the private constructor, so
 * every field of a returned instance is non-null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogUsefulBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelUpgrade;

  @NonNull
  public final TextView btnConfirmUpgrade;

  /**
   * A Guideline draws nothing but still has to be present, since bind throws if
   * guideline_center_vertical is missing.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeText;

  private DialogUsefulBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelUpgrade, @NonNull TextView btnConfirmUpgrade,
      @NonNull Guideline guidelineCenterVertical, @NonNull TextView textDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgradeText) {
    this.rootView = rootView;
    this.btnCancelUpgrade = btnCancelUpgrade;
    this.btnConfirmUpgrade = btnConfirmUpgrade;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.textDesc = textDesc;
    this.tvTitle = tvTitle;
    this.tvUpgradeText = tvUpgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsefulBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsefulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent optional, unless
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_useful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsefulBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order and id keeps the last one tried. If text_desc and tv_title were
    // both missing, text_desc is named.
    missingId: {
      id = R.id.btn_cancel_upgrade;
      TextView btnCancelUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_confirm_upgrade;
      TextView btnConfirmUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmUpgrade == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_text;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      // Cast only after all six lookups pass, so a root of another type fails here with a
      // ClassCastException.
      return new DialogUsefulBinding((ConstraintLayout) rootView, btnCancelUpgrade,
          btnConfirmUpgrade, guidelineCenterVertical, textDesc, tvTitle, tvUpgradeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
