/*
 * Inflates or binds a contact card used in the timeline, exposing its avatar, phone number, title
 * and view-contact text as typed fields on a ConstraintLayout root. inflate always hands the view
 * to bind. bind resolves the four ids in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewContact;

  private ItemTimelineContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatar, @NonNull TextView phoneNum, @NonNull TextView title,
      @NonNull TextView viewContact) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.phoneNum = phoneNum;
    this.title = title;
    this.viewContact = viewContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only on request. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineContactBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The avatar is checked first, so a layout missing both it and title reports only iv_avatar.
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewContact;
      TextView viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A non-ConstraintLayout root with every
      // id present throws ClassCastException instead of the missing-id error.
      return new ItemTimelineContactBinding((ConstraintLayout) rootView, ivAvatar, phoneNum, title,
          viewContact);
    }
    // For example, if only viewContact is absent, three lookups succeed and id is left at
    // R.id.viewContact. The message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
