/*
 * Binds contacts_widget_layout_2, a LinearLayout whose children are a TextView with id empty_view
 * and a ListView with id list_view. inflate creates the tree from the layout and hands the root to
 * bind. bind returns the root and both children together, or throws NullPointerException naming
 * the first id it could not find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ContactsWidgetLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView listView;

  private ContactsWidgetLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the code below does. So if attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.contacts_widget_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetLayout2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      // A null result means no descendant has this id. A view of another class with this id throws
      // ClassCastException at this assignment.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException here, after both
      // children were found.
      return new ContactsWidgetLayout2Binding((LinearLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
