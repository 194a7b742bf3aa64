/*
 * Binds a profile label layout whose views are inflated straight into a caller-supplied parent.
 * inflate adds them to parent, and bind then uses parent itself as the root, finding the label
 * TextView and the mask view among its children. getRoot therefore returns the parent, not a
 * separate layout root.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ProfileItemLabelBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final View mask;

  private ProfileItemLabelBinding(@NonNull View rootView, @NonNull TextView labelName,
      @NonNull View mask) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.mask = mask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // parent's children and parent becomes the root.
    inflater.inflate(R.layout.profile_item_label, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileItemLabelBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new ProfileItemLabelBinding(rootView, labelName, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
