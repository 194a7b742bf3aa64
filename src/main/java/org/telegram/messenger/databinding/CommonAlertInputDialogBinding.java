/*
 * Binds the common_alert_input_dialog layout, which has a title, an edit field with a character
 * count text, and cancel and confirm controls. The root must be a RelativeLayout. Callers inflate
 * it through an inflate overload or pass an existing root to bind. bind resolves each of the eight
 * child ids in order and throws if any is missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class CommonAlertInputDialogBinding implements ViewBinding {
  /**
   * The dialog's top view. bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  /**
   * A ConstraintLayout nested inside the RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout dlgContentRoot;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView textViewCharCount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so every instance comes from bind with all eight views found.
   */
  private CommonAlertInputDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull Button buttonConfirm,
      @NonNull ConstraintLayout dlgContentRoot, @NonNull EditText editTextNote,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llEdit,
      @NonNull TextView textViewCharCount, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.dlgContentRoot = dlgContentRoot;
    this.editTextNote = editTextNote;
    this.llBtn = llBtn;
    this.llEdit = llEdit;
    this.textViewCharCount = textViewCharCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the parent is null and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view manually afterwards, so the parent only informs
    // layout params during inflation.
    View root = inflater.inflate(R.layout.common_alert_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On any failed lookup, id holds the missing view's id when control leaves this block.
    missingId: {
      // These resource ids mix camelCase and snake_case names; each field uses the camelCase form
      // of its id.
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.dlg_content_root;
      ConstraintLayout dlgContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlgContentRoot == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.textViewCharCount;
      TextView textViewCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share TextView or
      // LinearLayout, so a swap would compile silently.
      return new CommonAlertInputDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm, dlgContentRoot, editTextNote, llBtn, llEdit, textViewCharCount,
          textViewTitle);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
