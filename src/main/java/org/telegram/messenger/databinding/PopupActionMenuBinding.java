/*
 * Binds the popup action menu layout, a LinearLayout root with one required TextView, to typed
 * fields. Either inflate method builds the tree and passes its root to bind. bind finds the
 * TextView by id, checks that it exists and casts the root before constructing the binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PopupActionMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menuItemAction;

  private PopupActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView menuItemAction) {
    this.rootView = rootView;
    this.menuItemAction = menuItemAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView afterwards rather than by the inflater, so bind gets the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActionMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.menu_item_action;
      // The lookup's generic return type makes the assignment itself the type check: a view with
      // this id that is not a TextView throws ClassCastException here.
      TextView menuItemAction = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAction == null) {
        break missingId;
      }

      return new PopupActionMenuBinding((LinearLayout) rootView, menuItemAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
