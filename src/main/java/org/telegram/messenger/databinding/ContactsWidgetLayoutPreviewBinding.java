/*
 * Wraps the contacts_widget_layout_preview layout and keeps only its LinearLayout root. No
 * children are looked up, so bind only null-checks and casts the root.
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

public final class ContactsWidgetLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ContactsWidgetLayoutPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contacts_widget_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetLayoutPreviewBinding bind(@NonNull View rootView) {
    // A null root is reported as NullPointerException with the message "rootView", before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ContactsWidgetLayoutPreviewBinding((LinearLayout) rootView);
  }
}
