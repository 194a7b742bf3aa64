/*
 * Wraps the item_message_label layout, whose root is a single TextView with no children. bind
 * needs no id lookups; it only checks for null and casts. The same view is then exposed both as
 * the root and as messageLabel.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class ItemMessageLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageLabel;

  private ItemMessageLabelBinding(@NonNull TextView rootView, @NonNull TextView messageLabel) {
    this.rootView = rootView;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the label detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching happens only in the branch below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_message_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the label, so messageLabel and getRoot return one and the same
    // TextView. Changes made through either reference affect that single view.
    TextView messageLabel = (TextView) rootView;

    return new ItemMessageLabelBinding((TextView) rootView, messageLabel);
  }
}
