/*
 * Wraps the item_banned layout, a FrameLayout holding an avatar, a button, a divider and a name
 * view, so callers use typed public fields instead of repeated id lookups. Both inflate overloads
 * create the view tree and end in bind. bind searches for each child by id in a fixed order and
 * either returns a fully filled binding or throws, naming the first child it could not find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemBannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView bannedAvatar;

  @NonNull
  public final TextView bannedButton;

  @NonNull
  public final View bannedDivider;

  @NonNull
  public final FakeBoldTextView bannedName;

  private ItemBannedBinding(@NonNull FrameLayout rootView, @NonNull AvatarView bannedAvatar,
      @NonNull TextView bannedButton, @NonNull View bannedDivider,
      @NonNull FakeBoldTextView bannedName) {
    this.rootView = rootView;
    this.bannedAvatar = bannedAvatar;
    this.bannedButton = bannedButton;
    this.bannedDivider = bannedDivider;
    this.bannedName = bannedName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is later added to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout attributes can be resolved against it; addView
    // below does the actual attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannedBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, which skips
    // the remaining lookups and the return. For example, if banned_button is absent,
    // banned_divider and banned_name are never searched and the message names banned_button.
    missingId: {
      id = R.id.banned_avatar;
      AvatarView bannedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bannedAvatar == null) {
        break missingId;
      }

      id = R.id.banned_button;
      TextView bannedButton = ViewBindings.findChildViewById(rootView, id);
      if (bannedButton == null) {
        break missingId;
      }

      id = R.id.banned_divider;
      View bannedDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannedDivider == null) {
        break missingId;
      }

      id = R.id.banned_name;
      FakeBoldTextView bannedName = ViewBindings.findChildViewById(rootView, id);
      if (bannedName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the root to be a FrameLayout.
      return new ItemBannedBinding((FrameLayout) rootView, bannedAvatar, bannedButton,
          bannedDivider, bannedName);
    }
    // getResourceName turns the numeric id back into its package:type/name text for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
