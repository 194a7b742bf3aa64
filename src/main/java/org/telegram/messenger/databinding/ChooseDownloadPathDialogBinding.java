/*
 * Holds typed references to the sixteen views of the choose_download_path_dialog layout, whose
 * root must be a FrameLayout. Its ids name a public and a secret folder row, each with a radio
 * button and a label. They also name a close icon, a confirm button, a title and description, and
 * a row with a check box and its text. The inflate overloads inflate the layout and hand its root
 * to bind. bind resolves every id in a fixed order and either returns a complete holder or throws
 * for the first missing view. No state is shared between instances.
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
import org.telegram.ui.Components.CheckBox2;
import org.telegram.ui.Components.RadioButton;

public final class ChooseDownloadPathDialogBinding implements ViewBinding {
  /**
   * The inflated top view. It is cast from View in bind, so the layout must keep a FrameLayout
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Container for the public folder choice. It is a ConstraintLayout, so code that changes its
   * children's positions works with constraints.
   */
  @NonNull
  public final ConstraintLayout clPublicCheck;

  @NonNull
  public final ConstraintLayout clSecretCheck;

  /**
   * FakeBoldTextView comes from an external view library. The confirm control is typed as that
   * class, not as a Button.
   */
  @NonNull
  public final FakeBoldTextView dialogBtnConfirm;

  /**
   * Typed as plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  @NonNull
  public final ConstraintLayout dialogCore;

  @NonNull
  public final TextView dialogDes;

  @NonNull
  public final FakeBoldTextView dialogTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNoAsk;

  @NonNull
  public final TextView noAskText;

  /**
   * RadioButton here is the app's own component class from org.telegram.ui.Components, not
   * android.widget.RadioButton. Its methods are whatever that class defines.
   */
  @NonNull
  public final RadioButton publicCheckButton;

  @NonNull
  public final TextView publicFolderText;

  @NonNull
  public final RadioButton secretCheckButton;

  @NonNull
  public final TextView secretFolderText;

  /**
   * CheckBox2 is also one of the app's own components, not a platform check box.
   */
  @NonNull
  public final CheckBox2 selectBox;

  /**
   * Private, so the only way to obtain an instance is through bind with all sixteen views
   * resolved.
   */
  private ChooseDownloadPathDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clPublicCheck, @NonNull ConstraintLayout clSecretCheck,
      @NonNull FakeBoldTextView dialogBtnConfirm, @NonNull View dialogContentBg,
      @NonNull LinearLayout dialogContentRoot, @NonNull ConstraintLayout dialogCore,
      @NonNull TextView dialogDes, @NonNull FakeBoldTextView dialogTitle, @NonNull ImageView ivClose,
      @NonNull LinearLayout llNoAsk, @NonNull TextView noAskText,
      @NonNull RadioButton publicCheckButton, @NonNull TextView publicFolderText,
      @NonNull RadioButton secretCheckButton, @NonNull TextView secretFolderText,
      @NonNull CheckBox2 selectBox) {
    this.rootView = rootView;
    this.clPublicCheck = clPublicCheck;
    this.clSecretCheck = clSecretCheck;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogContentBg = dialogContentBg;
    this.dialogContentRoot = dialogContentRoot;
    this.dialogCore = dialogCore;
    this.dialogDes = dialogDes;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
    this.llNoAsk = llNoAsk;
    this.noAskText = noAskText;
    this.publicCheckButton = publicCheckButton;
    this.publicFolderText = publicFolderText;
    this.secretCheckButton = secretCheckButton;
    this.secretFolderText = secretFolderText;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseDownloadPathDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached view tree with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDownloadPathDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When the caller asks to attach, addView adds the view
    // afterwards, and the parent can still be used for layout params during inflation.
    View root = inflater.inflate(R.layout.choose_download_path_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the inflated root, so lookups stay inside the dialog layout.
    return bind(root);
  }

  @NonNull
  public static ChooseDownloadPathDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing view jumps out of this block with id set to its id, and the code continues at the
    // exception below.
    missingId: {
      id = R.id.cl_public_check;
      ConstraintLayout clPublicCheck = ViewBindings.findChildViewById(rootView, id);
      if (clPublicCheck == null) {
        break missingId;
      }

      id = R.id.cl_secret_check;
      ConstraintLayout clSecretCheck = ViewBindings.findChildViewById(rootView, id);
      if (clSecretCheck == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      FakeBoldTextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_content_bg;
      // A plain View lookup matches any view with this id, whatever its class.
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

      id = R.id.dialog_title;
      FakeBoldTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_no_ask;
      LinearLayout llNoAsk = ViewBindings.findChildViewById(rootView, id);
      if (llNoAsk == null) {
        break missingId;
      }

      id = R.id.no_ask_text;
      TextView noAskText = ViewBindings.findChildViewById(rootView, id);
      if (noAskText == null) {
        break missingId;
      }

      id = R.id.public_check_button;
      // The lookup's generic return is assigned to the app's RadioButton type. A view of another
      // class at this id would fail the cast, not return null.
      RadioButton publicCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckButton == null) {
        break missingId;
      }

      id = R.id.public_folder_text;
      TextView publicFolderText = ViewBindings.findChildViewById(rootView, id);
      if (publicFolderText == null) {
        break missingId;
      }

      id = R.id.secret_check_button;
      RadioButton secretCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (secretCheckButton == null) {
        break missingId;
      }

      id = R.id.secret_folder_text;
      TextView secretFolderText = ViewBindings.findChildViewById(rootView, id);
      if (secretFolderText == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox2 selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order exactly. Several share a type, such as
      // the two ConstraintLayouts and the RadioButtons, so a swap would still compile.
      return new ChooseDownloadPathDialogBinding((FrameLayout) rootView, clPublicCheck,
          clSecretCheck, dialogBtnConfirm, dialogContentBg, dialogContentRoot, dialogCore,
          dialogDes, dialogTitle, ivClose, llNoAsk, noAskText, publicCheckButton, publicFolderText,
          secretCheckButton, secretFolderText, selectBox);
    }
    // Resolves the numeric id to its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
