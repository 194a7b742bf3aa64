/*
 * Binds the dialog_flow_delete layout: a FrameLayout root holding a content container, a title, a
 * message, a cancel view and two delete views, each delete view paired with its own FrameLayout
 * field. Calls go from inflate to bind to the private constructor. bind checks all eight children
 * in a fixed order, so any instance that exists has every field set. A missing child instead ends
 * in a NullPointerException naming its id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogFlowDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final FakeBoldTextView dialogFlowCancel;

  @NonNull
  public final FakeBoldTextView dialogFlowDelete;

  /**
   * A FrameLayout field, separate from the FakeBoldTextView dialogFlowDelete; each is found by its
   * own id.
   */
  @NonNull
  public final FrameLayout dialogFlowDeleteBg;

  @NonNull
  public final FakeBoldTextView dialogFlowDeleteOnly;

  /**
   * Matches dialogFlowDeleteOnly the same way dialogFlowDeleteBg matches dialogFlowDelete, each
   * with its own id.
   */
  @NonNull
  public final FrameLayout dialogFlowDeleteOnlyBg;

  @NonNull
  public final TextView dialogFlowMsg;

  @NonNull
  public final FakeBoldTextView dialogFlowTitle;

  /**
   * Private, so callers must go through bind or inflate, both of which check every view first.
   */
  private DialogFlowDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull FakeBoldTextView dialogFlowCancel,
      @NonNull FakeBoldTextView dialogFlowDelete, @NonNull FrameLayout dialogFlowDeleteBg,
      @NonNull FakeBoldTextView dialogFlowDeleteOnly, @NonNull FrameLayout dialogFlowDeleteOnlyBg,
      @NonNull TextView dialogFlowMsg, @NonNull FakeBoldTextView dialogFlowTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.dialogFlowCancel = dialogFlowCancel;
    this.dialogFlowDelete = dialogFlowDelete;
    this.dialogFlowDeleteBg = dialogFlowDeleteBg;
    this.dialogFlowDeleteOnly = dialogFlowDeleteOnly;
    this.dialogFlowDeleteOnlyBg = dialogFlowDeleteOnlyBg;
    this.dialogFlowMsg = dialogFlowMsg;
    this.dialogFlowTitle = dialogFlowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching, so the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root even when a parent
    // is given; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_flow_delete, parent, false);
    // Requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups assign id before searching; a break carries that id to the error code after the
    // block.
    missingId: {
      id = R.id.content_root;
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.dialog_flow_cancel;
      FakeBoldTextView dialogFlowCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowCancel == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete;
      FakeBoldTextView dialogFlowDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDelete == null) {
        break missingId;
      }

      // Checked right after dialog_flow_delete, so if both are absent only dialog_flow_delete is
      // reported.
      id = R.id.dialog_flow_delete_bg;
      FrameLayout dialogFlowDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteBg == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete_only;
      FakeBoldTextView dialogFlowDeleteOnly = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteOnly == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete_only_bg;
      FrameLayout dialogFlowDeleteOnlyBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteOnlyBg == null) {
        break missingId;
      }

      id = R.id.dialog_flow_msg;
      TextView dialogFlowMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowMsg == null) {
        break missingId;
      }

      // The last check; passing it means all eight children were found.
      id = R.id.dialog_flow_title;
      FakeBoldTextView dialogFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout root has another type,
      // after all lookups have succeeded.
      return new DialogFlowDeleteBinding((FrameLayout) rootView, contentRoot, dialogFlowCancel,
          dialogFlowDelete, dialogFlowDeleteBg, dialogFlowDeleteOnly, dialogFlowDeleteOnlyBg,
          dialogFlowMsg, dialogFlowTitle);
    }
    // Example: if dialog_flow_delete_only is absent, id still holds R.id.dialog_flow_delete_only
    // and its package:id/name string is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
