/*
 * Binds the nine views of the view_dialog layout: a title, a description, a head icon, cancel and
 * confirm buttons with a space between them, a content background, a content container and a core
 * ConstraintLayout, all under a FrameLayout root. The inflate overloads build the tree detached
 * and add it to a parent only when asked, then hand the root to bind. bind searches for every
 * child id in turn and fails on the first one it cannot find. Only after all nine are found does
 * it cast the root to FrameLayout and build the binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnConfirm;

  @NonNull
  public final Space dialogBtnSpace;

  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  @NonNull
  public final ConstraintLayout dialogCore;

  @NonNull
  public final TextView dialogDes;

  @NonNull
  public final ImageView dialogHeadIcon;

  @NonNull
  public final FakeBoldTextView dialogTitle;

  private ViewDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnConfirm, @NonNull Space dialogBtnSpace,
      @NonNull View dialogContentBg, @NonNull LinearLayout dialogContentRoot,
      @NonNull ConstraintLayout dialogCore, @NonNull TextView dialogDes,
      @NonNull ImageView dialogHeadIcon, @NonNull FakeBoldTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogBtnSpace = dialogBtnSpace;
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
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and any
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // The nine lookups run in field order, starting with the buttons. A layout missing both
    // dialog_des and dialog_title reports dialog_des, because the title is searched last.
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      TextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_btn_space;
      Space dialogBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSpace == null) {
        break missingId;
      }

      // dialogContentBg is typed as a plain View, so any view type carrying this id satisfies the
      // lookup.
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

      // dialogCore must be a ConstraintLayout. A view of another type with this id makes the
      // generic lookup fail with a ClassCastException instead of breaking out.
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

      // The root is cast only here, after every child is found. A root that is not a FrameLayout
      // therefore throws a ClassCastException, not the missing-id error.
      return new ViewDialogBinding((FrameLayout) rootView, dialogBtnCancel, dialogBtnConfirm,
          dialogBtnSpace, dialogContentBg, dialogContentRoot, dialogCore, dialogDes, dialogHeadIcon,
          dialogTitle);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
