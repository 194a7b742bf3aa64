/*
 * Binds one feed_widget_item row: an image, a text, and the row's own root layout. bind looks up
 * the image and text by id. It does not look up the root but uses it directly as
 * shortcutWidgetItem, so getRoot and shortcutWidgetItem return the same object.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class FeedWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedWidgetItemImage;

  @NonNull
  public final TextView feedWidgetItemText;

  /**
   * The same LinearLayout instance as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout shortcutWidgetItem;

  /**
   * Private. bind passes the root twice, once as rootView and once as shortcutWidgetItem.
   */
  private FeedWidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedWidgetItemImage, @NonNull TextView feedWidgetItemText,
      @NonNull LinearLayout shortcutWidgetItem) {
    this.rootView = rootView;
    this.feedWidgetItemImage = feedWidgetItemImage;
    this.feedWidgetItemText = feedWidgetItemText;
    this.shortcutWidgetItem = shortcutWidgetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.feed_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedWidgetItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Only the image and text are checked. If either is missing, id holds that view's id when the
    // block breaks out.
    missingId: {
      id = R.id.feed_widget_item_image;
      ImageView feedWidgetItemImage = ViewBindings.findChildViewById(rootView, id);
      if (feedWidgetItemImage == null) {
        break missingId;
      }

      id = R.id.feed_widget_item_text;
      TextView feedWidgetItemText = ViewBindings.findChildViewById(rootView, id);
      if (feedWidgetItemText == null) {
        break missingId;
      }

      // The root is used as-is instead of being searched for, because the lookup helper searches
      // only the views under rootView. The cast requires the root to be a LinearLayout.
      LinearLayout shortcutWidgetItem = (LinearLayout) rootView;

      return new FeedWidgetItemBinding((LinearLayout) rootView, feedWidgetItemImage,
          feedWidgetItemText, shortcutWidgetItem);
    }
    // Reached only by a break, and names the missing view's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
