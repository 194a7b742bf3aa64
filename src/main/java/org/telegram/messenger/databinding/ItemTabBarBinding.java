/*
 * Wraps the item_tab_bar layout, giving typed access to its FrameLayout root, an ImageView and a
 * TextView. Both inflate methods end in bind, which looks up the icon and then the title by id. If
 * either is missing, bind throws NullPointerException naming that id, so a returned binding holds
 * both views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ItemTabBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabBarIcon;

  @NonNull
  public final TextView tabBarTitle;

  private ItemTabBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabBarIcon,
      @NonNull TextView tabBarTitle) {
    this.rootView = rootView;
    this.tabBarIcon = tabBarIcon;
    this.tabBarTitle = tabBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here and addView below attaches the root, so attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tab_bar_icon;
      // The icon is checked first, so if both children are missing the error names tab_bar_icon; a
      // view of the wrong type under this id throws ClassCastException when it is assigned.
      ImageView tabBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabBarIcon == null) {
        break missingId;
      }

      id = R.id.tab_bar_title;
      TextView tabBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabBarTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemTabBarBinding((FrameLayout) rootView, tabBarIcon, tabBarTitle);
    }
    // id still holds the id whose lookup returned null, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
