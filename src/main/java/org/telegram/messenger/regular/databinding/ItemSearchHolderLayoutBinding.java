/*
 * Binds the item_search_holder_layout layout, a FrameLayout root containing the
 * edit_search_contacts EditText, to a final field. inflate builds the tree and passes its root to
 * bind, which returns the binding or throws with the missing id's resource name.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemSearchHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editSearchContacts;

  /**
   * Private, so an instance exists only after bind has found the EditText.
   */
  private ItemSearchHolderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editSearchContacts) {
    this.rootView = rootView;
    this.editSearchContacts = editSearchContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams, and false keeps the returned view the
    // FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.item_search_holder_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, any error here names edit_search_contacts; id is set first so its
      // name is still available after the break.
      id = R.id.edit_search_contacts;
      EditText editSearchContacts = ViewBindings.findChildViewById(rootView, id);
      if (editSearchContacts == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast with ClassCastException.
      return new ItemSearchHolderLayoutBinding((FrameLayout) rootView, editSearchContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
