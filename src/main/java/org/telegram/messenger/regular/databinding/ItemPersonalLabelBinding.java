/*
 * Binds the divider view, label TextView and CheckBox of the item_personal_label layout to final
 * fields under a ConstraintLayout root. inflate and bind share one path, and bind throws with the
 * resource name of the first id it cannot find. Because the fields are final and set once, the
 * binding stays tied to the tree it was built from.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemPersonalLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final CheckBox selectBox;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private ItemPersonalLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull TextView labelName, @NonNull CheckBox selectBox) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.labelName = labelName;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attachment is done by hand so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.item_personal_label, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalLabelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divide_line, label_name, then select_box, and the first missing one ends the
    // block.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // Example: if divide_line and label_name are present but select_box is not, the third check
      // breaks and the message names select_box.
      id = R.id.select_box;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast.
      return new ItemPersonalLabelBinding((ConstraintLayout) rootView, divideLine, labelName,
          selectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
