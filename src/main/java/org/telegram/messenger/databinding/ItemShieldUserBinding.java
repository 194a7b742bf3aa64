/*
 * Wraps the item_shield_user layout, giving typed access to its ConstraintLayout root, an
 * AvatarView and a FakeBoldTextView. The two inflate methods end in bind, which looks up both
 * children by id in order. If either is missing, bind throws NullPointerException naming that id,
 * so a returned binding always holds both views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemShieldUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final FakeBoldTextView userName;

  private ItemShieldUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView userAvatar, @NonNull FakeBoldTextView userName) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShieldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShieldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and addView below attaches the root when asked, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_shield_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShieldUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The avatar is looked up first, so if both children are missing the error names
      // user_avatar.
      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      // The generic return is cast to FakeBoldTextView here; a view of a different type under this
      // id throws ClassCastException rather than the missing-view error.
      FakeBoldTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemShieldUserBinding((ConstraintLayout) rootView, userAvatar, userName);
    }
    // id holds whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
