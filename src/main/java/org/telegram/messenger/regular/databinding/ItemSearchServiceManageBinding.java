/*
 * Binds four child views of the item_search_service_manage layout to final fields under a
 * ConstraintLayout root: two ImageViews and two text views. Both inflate overloads end in bind,
 * which checks the ids in a fixed order and throws naming the first one missing. Every field is
 * set exactly once, in the constructor.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemSearchServiceManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final FakeBoldTextView name;

  @NonNull
  public final TextView username;

  /**
   * Private, so the only instances are those bind builds after finding all four views.
   */
  private ItemSearchServiceManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull ImageView dragHandle,
      @NonNull FakeBoldTextView name, @NonNull TextView username) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.dragHandle = dragHandle;
    this.name = name;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's LayoutParams, and manual attachment keeps the returned
    // view the layout's own root.
    View root = inflater.inflate(R.layout.item_search_service_manage, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceManageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the absent view's id.
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.name;
      // The lookup is cast to FakeBoldTextView on assignment, so a view of another class under
      // name throws ClassCastException, not the missing-id error.
      FakeBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemSearchServiceManageBinding((ConstraintLayout) rootView, actionIcon, dragHandle,
          name, username);
    }
    // Example: if action_icon and drag_handle are found but name is not, the message names name
    // even when username is missing too, because the lookup order stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
