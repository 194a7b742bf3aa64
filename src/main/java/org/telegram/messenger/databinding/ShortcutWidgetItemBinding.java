/*
 * Binds the shortcut widget item layout to typed fields: a FrameLayout root that holds an avatar
 * ImageView, a divider FrameLayout and four TextViews for badge, message, text and time. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id in a fixed order
 * and stops at the first one it cannot find, so a binding that is returned has every field set.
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

public final class ShortcutWidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root to FrameLayout instead of finding it as a
   * child.
   */
  @NonNull
  public final FrameLayout shortcutWidgetItem;

  @NonNull
  public final ImageView shortcutWidgetItemAvatar;

  @NonNull
  public final TextView shortcutWidgetItemBadge;

  @NonNull
  public final FrameLayout shortcutWidgetItemDivider;

  @NonNull
  public final TextView shortcutWidgetItemMessage;

  @NonNull
  public final TextView shortcutWidgetItemText;

  @NonNull
  public final TextView shortcutWidgetItemTime;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ShortcutWidgetItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shortcutWidgetItem, @NonNull ImageView shortcutWidgetItemAvatar,
      @NonNull TextView shortcutWidgetItemBadge, @NonNull FrameLayout shortcutWidgetItemDivider,
      @NonNull TextView shortcutWidgetItemMessage, @NonNull TextView shortcutWidgetItemText,
      @NonNull TextView shortcutWidgetItemTime) {
    this.rootView = rootView;
    this.shortcutWidgetItem = shortcutWidgetItem;
    this.shortcutWidgetItemAvatar = shortcutWidgetItemAvatar;
    this.shortcutWidgetItemBadge = shortcutWidgetItemBadge;
    this.shortcutWidgetItemDivider = shortcutWidgetItemDivider;
    this.shortcutWidgetItemMessage = shortcutWidgetItemMessage;
    this.shortcutWidgetItemText = shortcutWidgetItemText;
    this.shortcutWidgetItemTime = shortcutWidgetItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and bind receives that root. Attaching is done by hand below; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.shortcut_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to one error path, and id still holds the id that failed. If
    // the badge is absent, for example, id is R.id.shortcut_widget_item_badge when the break
    // happens.
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child lookup
      // runs.
      FrameLayout shortcutWidgetItem = (FrameLayout) rootView;

      id = R.id.shortcut_widget_item_avatar;
      ImageView shortcutWidgetItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemAvatar == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_badge;
      TextView shortcutWidgetItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemBadge == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_divider;
      FrameLayout shortcutWidgetItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemDivider == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_message;
      TextView shortcutWidgetItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemMessage == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_text;
      TextView shortcutWidgetItemText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemText == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_time;
      TextView shortcutWidgetItemTime = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemTime == null) {
        break missingId;
      }

      return new ShortcutWidgetItemBinding((FrameLayout) rootView, shortcutWidgetItem,
          shortcutWidgetItemAvatar, shortcutWidgetItemBadge, shortcutWidgetItemDivider,
          shortcutWidgetItemMessage, shortcutWidgetItemText, shortcutWidgetItemTime);
    }
    // Reached only through a break. The failing id is turned into its resource name for the
    // message, and getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
