/*
 * Binds the views of the contacts_widget_item_2 layout: a FrameLayout root holding an avatar
 * ImageView, a badge TextView, a FrameLayout badge background and a text TextView. inflate builds
 * the view tree and passes its root to bind. bind finds each child by id and returns all five
 * references together, or throws NullPointerException naming the first id it could not find. The
 * fields are final, so each binding stays tied to one view tree.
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

public final class ContactsWidgetItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout contactsWidgetItem2;

  @NonNull
  public final ImageView contactsWidgetItemAvatar2;

  @NonNull
  public final TextView contactsWidgetItemBadge2;

  @NonNull
  public final FrameLayout contactsWidgetItemBadgeBg2;

  @NonNull
  public final TextView contactsWidgetItemText2;

  private ContactsWidgetItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsWidgetItem2, @NonNull ImageView contactsWidgetItemAvatar2,
      @NonNull TextView contactsWidgetItemBadge2, @NonNull FrameLayout contactsWidgetItemBadgeBg2,
      @NonNull TextView contactsWidgetItemText2) {
    this.rootView = rootView;
    this.contactsWidgetItem2 = contactsWidgetItem2;
    this.contactsWidgetItemAvatar2 = contactsWidgetItemAvatar2;
    this.contactsWidgetItemBadge2 = contactsWidgetItemBadge2;
    this.contactsWidgetItemBadgeBg2 = contactsWidgetItemBadgeBg2;
    this.contactsWidgetItemText2 = contactsWidgetItemText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes layout params. A true
    // attachToParent with a null parent fails on the addView call.
    View root = inflater.inflate(R.layout.contacts_widget_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItem2Binding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout contactsWidgetItem2 = (FrameLayout) rootView;

      id = R.id.contacts_widget_item_avatar2;
      // A missing id yields null and leads to the break below. A view of a different class with
      // this id throws ClassCastException at this assignment, because the generic result is cast
      // to the declared type.
      ImageView contactsWidgetItemAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemAvatar2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge2;
      TextView contactsWidgetItemBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadge2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge_bg2;
      FrameLayout contactsWidgetItemBadgeBg2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadgeBg2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_text2;
      TextView contactsWidgetItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemText2 == null) {
        break missingId;
      }

      return new ContactsWidgetItem2Binding((FrameLayout) rootView, contactsWidgetItem2,
          contactsWidgetItemAvatar2, contactsWidgetItemBadge2, contactsWidgetItemBadgeBg2,
          contactsWidgetItemText2);
    }
    // Lookup order is avatar, badge, badge background, text, and the first miss ends the search.
    // For example, if only the text view is missing, id holds R.id.contacts_widget_item_text2 and
    // the exception message ends with that resource's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
