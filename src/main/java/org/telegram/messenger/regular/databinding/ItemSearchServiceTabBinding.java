/*
 * Wraps the search-service tab layout, whose root is itself the tab's text view. The binding
 * therefore holds one FakeBoldTextView under two names. Both inflate overloads end in bind, which
 * only null-checks and casts the root. No child lookup happens.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemSearchServiceTabBinding implements ViewBinding {
  @NonNull
  private final FakeBoldTextView rootView;

  /**
   * This is the same instance as rootView, not a child found by id.
   */
  @NonNull
  public final FakeBoldTextView tabText;

  private ItemSearchServiceTabBinding(@NonNull FakeBoldTextView rootView,
      @NonNull FakeBoldTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FakeBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off and done below, so bind sees the same view whether or not it is
    // attached. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_service_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException. The same cast is repeated for
    // rootView, so both fields point to one view.
    FakeBoldTextView tabText = (FakeBoldTextView) rootView;

    return new ItemSearchServiceTabBinding((FakeBoldTextView) rootView, tabText);
  }
}
