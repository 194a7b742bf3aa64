/*
 * Binds the views of the contacts_widget_item_1 layout: a FrameLayout root holding an avatar
 * ImageView, a badge TextView, a FrameLayout badge background and a text TextView. inflate builds
 * the view tree from the layout and hands its root to bind. bind looks up each child by id and
 * either returns one object holding all five references or throws, naming the first id it could
 * not find. The fields are final, so a binding keeps the same views for its whole life.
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

public final class ContactsWidgetItem1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the root view, cast to FrameLayout, for both.
   */
  @NonNull
  public final FrameLayout contactsWidgetItem1;

  @NonNull
  public final ImageView contactsWidgetItemAvatar1;

  @NonNull
  public final TextView contactsWidgetItemBadge1;

  @NonNull
  public final FrameLayout contactsWidgetItemBadgeBg1;

  @NonNull
  public final TextView contactsWidgetItemText1;

  private ContactsWidgetItem1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsWidgetItem1, @NonNull ImageView contactsWidgetItemAvatar1,
      @NonNull TextView contactsWidgetItemBadge1, @NonNull FrameLayout contactsWidgetItemBadgeBg1,
      @NonNull TextView contactsWidgetItemText1) {
    this.rootView = rootView;
    this.contactsWidgetItem1 = contactsWidgetItem1;
    this.contactsWidgetItemAvatar1 = contactsWidgetItemAvatar1;
    this.contactsWidgetItemBadge1 = contactsWidgetItemBadge1;
    this.contactsWidgetItemBadgeBg1 = contactsWidgetItemBadgeBg1;
    this.contactsWidgetItemText1 = contactsWidgetItemText1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attaching happens below, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.contacts_widget_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItem1Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root itself must be a FrameLayout; any other view type makes this cast throw
      // ClassCastException before any child is searched.
      FrameLayout contactsWidgetItem1 = (FrameLayout) rootView;

      id = R.id.contacts_widget_item_avatar1;
      // findChildViewById returns null when no descendant has the id. The result type comes from
      // the assignment, so a view of another class with this id throws ClassCastException here.
      ImageView contactsWidgetItemAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemAvatar1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge1;
      TextView contactsWidgetItemBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadge1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge_bg1;
      FrameLayout contactsWidgetItemBadgeBg1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadgeBg1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_text1;
      TextView contactsWidgetItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemText1 == null) {
        break missingId;
      }

      return new ContactsWidgetItem1Binding((FrameLayout) rootView, contactsWidgetItem1,
          contactsWidgetItemAvatar1, contactsWidgetItemBadge1, contactsWidgetItemBadgeBg1,
          contactsWidgetItemText1);
    }
    // Children are checked in the order avatar, badge, badge background, text, so only the first
    // absent one is reported. For example, with the avatar present and the badge missing, id still
    // holds R.id.contacts_widget_item_badge1, and the message names that resource in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
