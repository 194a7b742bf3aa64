/*
 * Wraps the search-service top tab layout, whose root is the tab's label itself. The root and
 * serviceTabText are therefore one FakeBoldTextView. Both inflate overloads pass the inflated view
 * to bind, which null-checks it and casts it once for each field.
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

public final class ItemSearchServiceTopTabBinding implements ViewBinding {
  @NonNull
  private final FakeBoldTextView rootView;

  /**
   * This field refers to the root view itself. Changing its text or style changes the whole tab
   * item.
   */
  @NonNull
  public final FakeBoldTextView serviceTabText;

  private ItemSearchServiceTopTabBinding(@NonNull FakeBoldTextView rootView,
      @NonNull FakeBoldTextView serviceTabText) {
    this.rootView = rootView;
    this.serviceTabText = serviceTabText;
  }

  @Override
  @NonNull
  public FakeBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView call below does when asked. A null parent
    // combined with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_search_service_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceTopTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FakeBoldTextView throws ClassCastException here. No other view type is
    // accepted.
    FakeBoldTextView serviceTabText = (FakeBoldTextView) rootView;

    return new ItemSearchServiceTopTabBinding((FakeBoldTextView) rootView, serviceTabText);
  }
}
