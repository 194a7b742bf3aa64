/*
 * Binds a row layout that holds a RadioButton and a title TextView under a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind, which resolves both children by id. The
 * binding is built only when both children are present; otherwise bind throws with the missing
 * resource name.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class LayoutLeftCheckRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView title;

  private LayoutLeftCheckRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that adding can be done explicitly, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_left_check_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The lookups run checkbox first, then title, so when both are absent the exception names
    // checkbox.
    missingId: {
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new LayoutLeftCheckRightTextBinding((ConstraintLayout) rootView, checkbox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
