/*
 * Wraps the contacts_widget_item layout, whose root is a LinearLayout with no children looked up
 * by id. inflate creates the tree, and bind only checks and casts the root, so the binding holds
 * the same view in both fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class ContactsWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactsWidgetItem;

  private ContactsWidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactsWidgetItem) {
    this.rootView = rootView;
    this.contactsWidgetItem = contactsWidgetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.contacts_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as this same LinearLayout; a root of another type throws
    // ClassCastException.
    LinearLayout contactsWidgetItem = (LinearLayout) rootView;

    return new ContactsWidgetItemBinding((LinearLayout) rootView, contactsWidgetItem);
  }
}
