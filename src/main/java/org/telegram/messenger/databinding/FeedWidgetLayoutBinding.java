/*
 * Binds the feed_widget_layout tree: a LinearLayout root holding a ListView and a TextView called
 * emptyView. inflate builds the tree and passes it to bind. bind needs both children, checking
 * emptyView first and then listView, and throws naming the first one it cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class FeedWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate view from listView, found under its own id. This binding does not link the two, so
   * any pairing of them, such as showing it when the list has no rows, is up to the caller.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView listView;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private FeedWidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedWidgetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Checks emptyView and then listView. Example: if both are absent, the break happens at
    // empty_view, so only that name appears in the message.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root only, and only after both children are found.
      return new FeedWidgetLayoutBinding((LinearLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
