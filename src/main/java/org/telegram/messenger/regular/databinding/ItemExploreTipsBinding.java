/*
 * Binds the item_explore_tips layout, a LinearLayout root holding two TextViews, to final fields.
 * inflate builds the tree and hands its root to bind, which looks up both children and throws with
 * the name of whichever is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemExploreTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exploreTipsButton;

  @NonNull
  public final TextView exploreTipsTitle;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private ItemExploreTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exploreTipsButton, @NonNull TextView exploreTipsTitle) {
    this.rootView = rootView;
    this.exploreTipsButton = exploreTipsButton;
    this.exploreTipsTitle = exploreTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams, and attachment happens by hand
    // afterwards, so root is always the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.item_explore_tips, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreTipsBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the title, so if both ids are missing the error names
    // explore_tips_button.
    missingId: {
      id = R.id.explore_tips_button;
      TextView exploreTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreTipsButton == null) {
        break missingId;
      }

      id = R.id.explore_tips_title;
      TextView exploreTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreTipsTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown
      // instead of the missing-id error.
      return new ItemExploreTipsBinding((LinearLayout) rootView, exploreTipsButton,
          exploreTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
