/*
 * Inflates the search-service manage block divider layout and wraps its root view. The root is the
 * only view the binding holds, and no child views are looked up by id. Both inflate overloads end
 * in bind, which rejects a null root before wrapping it.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.regular.R;

public final class ItemSearchServiceManageBlockDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSearchServiceManageBlockDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceManageBlockDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceManageBlockDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attachment is
    // forced off and done by hand below. That means attachToParent true needs a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.item_search_service_manage_block_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceManageBlockDividerBinding bind(@NonNull View rootView) {
    // This is an explicit check because bind has no lookup that would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchServiceManageBlockDividerBinding(rootView);
  }
}
