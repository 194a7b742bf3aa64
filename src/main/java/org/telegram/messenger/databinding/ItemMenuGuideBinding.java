/*
 * Wraps the item_menu_guide layout, a FrameLayout with a description text and an icon, behind
 * public fields. The inflate overloads create the tree and defer to bind. bind finds the
 * description and then the icon, and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing one.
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

public final class ItemMenuGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guideDesc;

  @NonNull
  public final ImageView guideIcon;

  private ItemMenuGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView guideDesc,
      @NonNull ImageView guideIcon) {
    this.rootView = rootView;
    this.guideDesc = guideDesc;
    this.guideIcon = guideIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller has to attach getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without the inflater attaching it; the optional
    // addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_menu_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuGuideBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // The order matters only for reporting: a missing guide_desc is reported before guide_icon is
    // even looked for.
    missingId: {
      id = R.id.guide_desc;
      TextView guideDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      // Both children were found; a root that is not a FrameLayout makes this cast throw.
      return new ItemMenuGuideBinding((FrameLayout) rootView, guideDesc, guideIcon);
    }
    // Maps the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
