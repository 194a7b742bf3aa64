/*
 * Binds the dialog_common_input layout, whose FrameLayout root holds a title, an input field with
 * a count label, and cancel and confirm buttons. inflate builds the tree and hands its root to
 * bind, which finds each child by id and fails with a NullPointerException naming the first
 * missing one. One field, inputDialogRoot, is not looked up at all; it is the root itself. Because
 * of that, getRoot and inputDialogRoot return the same object.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView inputCount;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final FrameLayout inputDialogRoot;

  @NonNull
  public final EditText inputText;

  private DialogCommonInputBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull LinearLayout buttonContainer,
      @NonNull ConstraintLayout dialogContent, @NonNull TextView dialogTitle,
      @NonNull LinearLayout inputContainer, @NonNull TextView inputCount,
      @NonNull FrameLayout inputDialogRoot, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonContainer = buttonContainer;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.inputContainer = inputContainer;
    this.inputCount = inputCount;
    this.inputDialogRoot = inputDialogRoot;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflated root as the return value; attaching, if asked
    // for, happens just below.
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out hands the failing id to the error message after
    // the block.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_count;
      TextView inputCount = ViewBindings.findChildViewById(rootView, id);
      if (inputCount == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // never returns rootView itself. The cast also runs before the input_text lookup, so a root
      // that is not a FrameLayout throws ClassCastException here even if input_text is also
      // missing.
      FrameLayout inputDialogRoot = (FrameLayout) rootView;

      id = R.id.input_text;
      // The last lookup; if it fails, id holds R.id.input_text and the error names it.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the root and once as inputDialogRoot.
      return new DialogCommonInputBinding((FrameLayout) rootView, buttonCancel, buttonConfirm,
          buttonContainer, dialogContent, dialogTitle, inputContainer, inputCount, inputDialogRoot,
          inputText);
    }
    // Reached only through a break, with id still holding the id of the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
