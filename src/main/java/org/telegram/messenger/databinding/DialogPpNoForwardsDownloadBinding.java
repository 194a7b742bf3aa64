/*
 * Gives typed access to the dialog_pp_no_forwards_download layout through a FrameLayout root and
 * ten final child fields. Both inflate overloads build the tree and delegate to bind. bind finds
 * each child by id in a fixed order and only then calls the private constructor, so every instance
 * has all fields filled. Code that already holds an inflated tree can call bind on it directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.CheckBox2;

public final class DialogPpNoForwardsDownloadBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnConfirm;

  /**
   * A Space only occupies room, yet it is required like every other field. If the layout drops
   * dialog_btn_space, bind throws.
   */
  @NonNull
  public final Space dialogBtnSpace;

  @NonNull
  public final CheckBox2 dialogCheck;

  @NonNull
  public final LinearLayout dialogCheckContainer;

  @NonNull
  public final TextView dialogCheckDes;

  @NonNull
  public final TextView dialogContent;

  /**
   * Typed as plain View, so any view class under the dialog_content_bg id satisfies the lookup.
   */
  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  @NonNull
  public final ImageView dialogHeadIcon;

  /**
   * Private, so bind is the only way to create an instance. Every field is final, so the binding
   * keeps the same view objects for its whole life.
   */
  private DialogPpNoForwardsDownloadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogBtnCancel, @NonNull TextView dialogBtnConfirm,
      @NonNull Space dialogBtnSpace, @NonNull CheckBox2 dialogCheck,
      @NonNull LinearLayout dialogCheckContainer, @NonNull TextView dialogCheckDes,
      @NonNull TextView dialogContent, @NonNull View dialogContentBg,
      @NonNull LinearLayout dialogContentRoot, @NonNull ImageView dialogHeadIcon) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogBtnSpace = dialogBtnSpace;
    this.dialogCheck = dialogCheck;
    this.dialogCheckContainer = dialogCheckContainer;
    this.dialogCheckDes = dialogCheckDes;
    this.dialogContent = dialogContent;
    this.dialogContentBg = dialogContentBg;
    this.dialogContentRoot = dialogContentRoot;
    this.dialogHeadIcon = dialogHeadIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPpNoForwardsDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not converted into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPpNoForwardsDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the root is added by hand
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pp_no_forwards_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPpNoForwardsDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A null lookup jumps past the return to the code after this block. If dialog_check and
    // dialog_content_bg were both absent, the message names dialog_check, the earlier of the two
    // in this order.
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

      id = R.id.dialog_check;
      CheckBox2 dialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheck == null) {
        break missingId;
      }

      id = R.id.dialog_check_container;
      LinearLayout dialogCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckContainer == null) {
        break missingId;
      }

      id = R.id.dialog_check_des;
      TextView dialogCheckDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckDes == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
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

      id = R.id.dialog_head_icon;
      ImageView dialogHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadIcon == null) {
        break missingId;
      }

      // The cast runs only once all ten children are found, so a root that is not a FrameLayout
      // fails here with a ClassCastException.
      return new DialogPpNoForwardsDownloadBinding((FrameLayout) rootView, dialogBtnCancel,
          dialogBtnConfirm, dialogBtnSpace, dialogCheck, dialogCheckContainer, dialogCheckDes,
          dialogContent, dialogContentBg, dialogContentRoot, dialogHeadIcon);
    }
    // Reached only through a break, when id holds the resource id whose lookup returned null.
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
