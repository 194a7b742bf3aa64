/*
 * Binds the dialog_apk_install_statement layout: a FrameLayout root with eight child views held in
 * final fields. inflate creates the view tree, optionally adds it to a parent, and passes the root
 * to bind. bind looks up the children one at a time in a fixed order and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogApkInstallStatementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnConfirm;

  @NonNull
  public final TextView dialogBtnGroup;

  /**
   * Declared as plain View, so the lookup accepts any view class that has this id.
   */
  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  /**
   * Typed fields mean a view with the right id but another class fails at its assignment in bind
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout dialogCore;

  @NonNull
  public final TextView dialogDes;

  @NonNull
  public final ImageView dialogHeadIcon;

  @NonNull
  public final FakeBoldTextView dialogTitle;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has passed.
   */
  private DialogApkInstallStatementBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogBtnConfirm, @NonNull TextView dialogBtnGroup,
      @NonNull View dialogContentBg, @NonNull LinearLayout dialogContentRoot,
      @NonNull ConstraintLayout dialogCore, @NonNull TextView dialogDes,
      @NonNull ImageView dialogHeadIcon, @NonNull FakeBoldTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogBtnGroup = dialogBtnGroup;
    this.dialogContentBg = dialogContentBg;
    this.dialogContentRoot = dialogContentRoot;
    this.dialogCore = dialogCore;
    this.dialogDes = dialogDes;
    this.dialogHeadIcon = dialogHeadIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkInstallStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkInstallStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.dialog_apk_install_statement, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkInstallStatementBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so only the first absent view is reported even if later ones are
    // absent too.
    missingId: {
      id = R.id.dialog_btn_confirm;
      TextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_btn_group;
      TextView dialogBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnGroup == null) {
        break missingId;
      }

      id = R.id.dialog_content_bg;
      View dialogContentBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentBg == null) {
        break missingId;
      }

      id = R.id.dialog_content_root;
      LinearLayout dialogContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRoot == null) {
        break missingId;
      }

      id = R.id.dialog_core;
      ConstraintLayout dialogCore = ViewBindings.findChildViewById(rootView, id);
      if (dialogCore == null) {
        break missingId;
      }

      id = R.id.dialog_des;
      TextView dialogDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogDes == null) {
        break missingId;
      }

      id = R.id.dialog_head_icon;
      ImageView dialogHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FakeBoldTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogApkInstallStatementBinding((FrameLayout) rootView, dialogBtnConfirm,
          dialogBtnGroup, dialogContentBg, dialogContentRoot, dialogCore, dialogDes, dialogHeadIcon,
          dialogTitle);
    }
    // getResourceName turns the stored int id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
