/*
 * Binds the explore search list layout, whose root is a FrameLayout, to fields for its
 * verified-filter text, toolbar frame and result RecyclerView. inflate builds the layout and
 * passes the root to bind; bind resolves the three children and throws if any is absent, so a
 * returned binding never holds a null field.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ExploreSearchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFilterVerified;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final RecyclerView searchResult;

  private ExploreSearchListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnFilterVerified, @NonNull FrameLayout frameToolbar,
      @NonNull RecyclerView searchResult) {
    this.rootView = rootView;
    this.btnFilterVerified = btnFilterVerified;
    this.frameToolbar = frameToolbar;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent and
    // still returns the root itself for bind; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.explore_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSearchListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, so when several views are
    // absent only the first in the order btn_filter_verified, frame_toolbar, search_result is
    // named.
    missingId: {
      id = R.id.btn_filter_verified;
      TextView btnFilterVerified = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterVerified == null) {
        break missingId;
      }

      id = R.id.frame_toolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout, and it
      // runs only after all three children were found.
      return new ExploreSearchListBinding((FrameLayout) rootView, btnFilterVerified, frameToolbar,
          searchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
