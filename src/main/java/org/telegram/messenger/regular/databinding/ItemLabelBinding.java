/*
 * Binds seven child views of the item_label layout, from bt_confirm_label through mask, to final
 * fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks the ids up
 * in declaration order and throws naming the first one missing. The layout therefore cannot drop
 * any of the seven without breaking every caller.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.regular.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btConfirmLabel;

  @NonNull
  public final View divideLine;

  @NonNull
  public final RoundImageView labelDelete;

  @NonNull
  public final ImageView labelEdit;

  @NonNull
  public final FakeBoldTextView labelName;

  @NonNull
  public final ImageView labelOrder;

  @NonNull
  public final View mask;

  /**
   * Private, so an instance exists only after bind has found all seven views.
   */
  private ItemLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btConfirmLabel, @NonNull View divideLine,
      @NonNull RoundImageView labelDelete, @NonNull ImageView labelEdit,
      @NonNull FakeBoldTextView labelName, @NonNull ImageView labelOrder, @NonNull View mask) {
    this.rootView = rootView;
    this.btConfirmLabel = btConfirmLabel;
    this.divideLine = divideLine;
    this.labelDelete = labelDelete;
    this.labelEdit = labelEdit;
    this.labelName = labelName;
    this.labelOrder = labelOrder;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching by hand keeps root as the layout's own
    // view, which bind expects.
    View root = inflater.inflate(R.layout.item_label, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.bt_confirm_label;
      ImageView btConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmLabel == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.label_delete;
      RoundImageView labelDelete = ViewBindings.findChildViewById(rootView, id);
      if (labelDelete == null) {
        break missingId;
      }

      id = R.id.label_edit;
      ImageView labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.label_name;
      // The result is cast to FakeBoldTextView on assignment, so a label_name view of another
      // class throws ClassCastException instead of the missing-id message.
      FakeBoldTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_order;
      ImageView labelOrder = ViewBindings.findChildViewById(rootView, id);
      if (labelOrder == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemLabelBinding((ConstraintLayout) rootView, btConfirmLabel, divideLine,
          labelDelete, labelEdit, labelName, labelOrder, mask);
    }
    // Example: if the first six lookups succeed and only mask is absent, id holds the mask id here
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
