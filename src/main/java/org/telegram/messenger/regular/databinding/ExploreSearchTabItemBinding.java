/*
 * Wraps the search tab item layout, which is a single FakeBoldTextView with no child lookups, so
 * the binding's only field is the root itself.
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

public final class ExploreSearchTabItemBinding implements ViewBinding {
  @NonNull
  private final FakeBoldTextView rootView;

  @NonNull
  public final FakeBoldTextView searchTabItemText;

  private ExploreSearchTabItemBinding(@NonNull FakeBoldTextView rootView,
      @NonNull FakeBoldTextView searchTabItemText) {
    this.rootView = rootView;
    this.searchTabItemText = searchTabItemText;
  }

  @Override
  @NonNull
  public FakeBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSearchTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreSearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explore_search_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSearchTabItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is the one failure reported
    // here, by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // searchTabItemText and rootView are the same object; the cast throws ClassCastException if
    // the inflated root is any other view type.
    FakeBoldTextView searchTabItemText = (FakeBoldTextView) rootView;

    return new ExploreSearchTabItemBinding((FakeBoldTextView) rootView, searchTabItemText);
  }
}
