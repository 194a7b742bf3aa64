/*
 * Wraps the item_search_label layout, giving typed access to its FrameLayout root and one
 * FakeBoldTextView child. Both inflate methods end in bind, which finds that child by id and
 * throws NullPointerException naming the id when it is absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemSearchLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FakeBoldTextView labelTitle;

  private ItemSearchLabelBinding(@NonNull FrameLayout rootView,
      @NonNull FakeBoldTextView labelTitle) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching happens only through addView below; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.label_title;
      // The found view is cast to FakeBoldTextView through the generic return, so a view of
      // another type under this id throws ClassCastException.
      FakeBoldTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemSearchLabelBinding((FrameLayout) rootView, labelTitle);
    }
    // Only the label_title lookup can fail here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
