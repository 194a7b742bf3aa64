/*
 * Wraps the item_message_title layout, giving typed access to its LinearLayout root and its one
 * TextView child. Both inflate methods end in bind, and bind can also take a view that was
 * inflated elsewhere. bind finds the child by id and throws NullPointerException naming that id
 * when it is absent, so any binding it returns holds non-null views.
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

public final class ItemMessageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageName;

  private ItemMessageTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView messageName) {
    this.rootView = rootView;
    this.messageName = messageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and addView below does the attaching, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.message_name;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemMessageTitleBinding((LinearLayout) rootView, messageName);
    }
    // getResourceName gives the package:type/entry form of the id for the error text, for example
    // a name ending in id/message_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
