/*
 * Binds the item_loadmore layout, a FrameLayout root holding the tv_loadmore TextView, to a final
 * field. inflate creates the tree and hands it to bind, which throws naming tv_loadmore if that
 * view is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLoadmore;

  private ItemLoadmoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLoadmore) {
    this.rootView = rootView;
    this.tvLoadmore = tvLoadmore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching LayoutParams; false keeps the returned view
    // the FrameLayout itself.
    View root = inflater.inflate(R.layout.item_loadmore, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the search lets the error after the block report tv_loadmore by its
      // resource name.
      id = R.id.tv_loadmore;
      TextView tvLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadmore == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed.
      return new ItemLoadmoreBinding((FrameLayout) rootView, tvLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
