/*
 * Wraps the view_account_content_list layout, whose only view is its AccountCompatRecyclerView
 * root, so the binding exposes just getRoot. With no child views to find, bind only checks for
 * null and casts the root.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.setting.view.AccountCompatRecyclerView;

import org.telegram.messenger.regular.R;

public final class ViewAccountContentListBinding implements ViewBinding {
  @NonNull
  private final AccountCompatRecyclerView rootView;

  private ViewAccountContentListBinding(@NonNull AccountCompatRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccountCompatRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountContentListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A non-null view that is not an
    // AccountCompatRecyclerView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAccountContentListBinding((AccountCompatRecyclerView) rootView);
  }
}
