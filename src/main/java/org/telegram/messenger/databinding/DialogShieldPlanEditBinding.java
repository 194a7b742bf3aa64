/*
 * Binds the dialog_shield_plan_edit layout, a ConstraintLayout tree, to twelve final child fields.
 * The two inflate overloads create the tree and pass it to bind. bind resolves each child by id in
 * a fixed order, and only after all twelve are found does it build the instance through the
 * private constructor, so no half-filled binding can exist. The binding only exposes views; it
 * sets no listeners, text or checked state.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class DialogShieldPlanEditBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shieldAllWord;

  @NonNull
  public final TextView shieldAllWordTitle;

  @NonNull
  public final TextView shieldBtnCancel;

  @NonNull
  public final TextView shieldBtnSure;

  /**
   * The lookup result is assigned to this type. The layout element with shield_dialog_title must
   * be a FakeBoldTextView or a subclass, or bind fails with a ClassCastException at that
   * assignment.
   */
  @NonNull
  public final FakeBoldTextView shieldDialogTitle;

  @NonNull
  public final TextView shieldObjectAll;

  /**
   * Paired with shieldObjectCurrentCheck in the layout. Nothing in this binding keeps the two
   * buttons mutually exclusive.
   */
  @NonNull
  public final RadioButton shieldObjectAllCheck;

  @NonNull
  public final LinearLayout shieldObjectAllRoot;

  @NonNull
  public final TextView shieldObjectCurrent;

  @NonNull
  public final RadioButton shieldObjectCurrentCheck;

  @NonNull
  public final LinearLayout shieldObjectCurrentRoot;

  @NonNull
  public final TextView shieldObjectTitle;

  /**
   * Private, so instances come only from bind, after every child reference has been checked
   * against null.
   */
  private DialogShieldPlanEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shieldAllWord, @NonNull TextView shieldAllWordTitle,
      @NonNull TextView shieldBtnCancel, @NonNull TextView shieldBtnSure,
      @NonNull FakeBoldTextView shieldDialogTitle, @NonNull TextView shieldObjectAll,
      @NonNull RadioButton shieldObjectAllCheck, @NonNull LinearLayout shieldObjectAllRoot,
      @NonNull TextView shieldObjectCurrent, @NonNull RadioButton shieldObjectCurrentCheck,
      @NonNull LinearLayout shieldObjectCurrentRoot, @NonNull TextView shieldObjectTitle) {
    this.rootView = rootView;
    this.shieldAllWord = shieldAllWord;
    this.shieldAllWordTitle = shieldAllWordTitle;
    this.shieldBtnCancel = shieldBtnCancel;
    this.shieldBtnSure = shieldBtnSure;
    this.shieldDialogTitle = shieldDialogTitle;
    this.shieldObjectAll = shieldObjectAll;
    this.shieldObjectAllCheck = shieldObjectAllCheck;
    this.shieldObjectAllRoot = shieldObjectAllRoot;
    this.shieldObjectCurrent = shieldObjectCurrent;
    this.shieldObjectCurrentCheck = shieldObjectCurrentCheck;
    this.shieldObjectCurrentRoot = shieldObjectCurrentRoot;
    this.shieldObjectTitle = shieldObjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShieldPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied as layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShieldPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The separate addView below runs just
    // when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_shield_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShieldPlanEditBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the failing child. If
    // shield_btn_sure and shield_object_title were both absent, shield_btn_sure is reported
    // because it comes first.
    missingId: {
      id = R.id.shield_all_word;
      TextView shieldAllWord = ViewBindings.findChildViewById(rootView, id);
      if (shieldAllWord == null) {
        break missingId;
      }

      id = R.id.shield_all_word_title;
      TextView shieldAllWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldAllWordTitle == null) {
        break missingId;
      }

      id = R.id.shield_btn_cancel;
      TextView shieldBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (shieldBtnCancel == null) {
        break missingId;
      }

      id = R.id.shield_btn_sure;
      TextView shieldBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (shieldBtnSure == null) {
        break missingId;
      }

      id = R.id.shield_dialog_title;
      FakeBoldTextView shieldDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldDialogTitle == null) {
        break missingId;
      }

      id = R.id.shield_object_all;
      TextView shieldObjectAll = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAll == null) {
        break missingId;
      }

      id = R.id.shield_object_all_check;
      RadioButton shieldObjectAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAllCheck == null) {
        break missingId;
      }

      id = R.id.shield_object_all_root;
      LinearLayout shieldObjectAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAllRoot == null) {
        break missingId;
      }

      id = R.id.shield_object_current;
      TextView shieldObjectCurrent = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrent == null) {
        break missingId;
      }

      id = R.id.shield_object_current_check;
      RadioButton shieldObjectCurrentCheck = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrentCheck == null) {
        break missingId;
      }

      id = R.id.shield_object_current_root;
      LinearLayout shieldObjectCurrentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrentRoot == null) {
        break missingId;
      }

      id = R.id.shield_object_title;
      TextView shieldObjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-ConstraintLayout root throws
      // ClassCastException here rather than reporting a missing id.
      return new DialogShieldPlanEditBinding((ConstraintLayout) rootView, shieldAllWord,
          shieldAllWordTitle, shieldBtnCancel, shieldBtnSure, shieldDialogTitle, shieldObjectAll,
          shieldObjectAllCheck, shieldObjectAllRoot, shieldObjectCurrent, shieldObjectCurrentCheck,
          shieldObjectCurrentRoot, shieldObjectTitle);
    }
    // Runs only after a break. The message uses the full resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
