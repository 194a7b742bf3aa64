/*
 * Binds the dialog_force_upgrade layout, whose ConstraintLayout root holds an ImageView, a
 * Guideline and five TextViews that bind looks up by id. The two inflate overloads create the view
 * tree and pass its root to bind; bind can also wrap a tree inflated elsewhere. Construction
 * happens only after all seven lookups succeed, so every public field on an instance is non-null
 * and refers into the same tree as getRoot.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class DialogForceUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView btnCancelUpgrade;

  @NonNull
  public final TextView btnConfirmUpgrade;

  /**
   * A Guideline is a View, so it is looked up and required like the visible children; removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final TextView textVersionName;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvUpgradeText;

  private DialogForceUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView btnCancelUpgrade, @NonNull TextView btnConfirmUpgrade,
      @NonNull Guideline guidelineCenterVertical, @NonNull TextView textVersionName,
      @NonNull TextView tvDiscover, @NonNull TextView tvUpgradeText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btnCancelUpgrade = btnCancelUpgrade;
    this.btnConfirmUpgrade = btnConfirmUpgrade;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.textVersionName = textVersionName;
    this.tvDiscover = tvDiscover;
    this.tvUpgradeText = tvUpgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result equal to the new root; the parent, when given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.dialog_force_upgrade, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceUpgradeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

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

      id = R.id.text_version_name;
      TextView textVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textVersionName == null) {
        break missingId;
      }

      // Lookups run in this fixed order, which decides which id is reported when several views are
      // missing.
      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_text;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout; any other type throws
      // ClassCastException.
      return new DialogForceUpgradeBinding((ConstraintLayout) rootView, appIcon, btnCancelUpgrade,
          btnConfirmUpgrade, guidelineCenterVertical, textVersionName, tvDiscover, tvUpgradeText);
    }
    // Resolves the stored id to its resource name for the message; if text_version_name is absent,
    // id still holds R.id.text_version_name and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
