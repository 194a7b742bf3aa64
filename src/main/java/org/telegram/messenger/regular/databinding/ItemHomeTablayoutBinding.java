/*
 * Gives typed access to the tab_icon view of the item_home_tablayout layout, whose root is a
 * LinearLayout. inflate creates the tree and passes its root to bind, which throws with the id's
 * resource name if tab_icon is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.NotUseGlideImageView;

import org.telegram.messenger.regular.R;

public final class ItemHomeTablayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotUseGlideImageView tabIcon;

  private ItemHomeTablayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NotUseGlideImageView tabIcon) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields LayoutParams for the root, while false keeps root as the inflated
    // LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.item_home_tablayout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTablayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_icon;
      // The lookup result is cast to NotUseGlideImageView on assignment, so a view of another
      // class under tab_icon throws ClassCastException instead of the missing-id error.
      NotUseGlideImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemHomeTablayoutBinding((LinearLayout) rootView, tabIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
