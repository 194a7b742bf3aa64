/*
 * Wraps the view_explore_name layout, which consists of one BoldTextView acting as both the root
 * and exploreTitle. Both inflate overloads inflate without attaching, optionally add the result to
 * a parent, and pass it to bind. bind only checks for null and casts the root, because there are
 * no children to find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.R;

public final class ViewExploreNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView exploreTitle;

  private ViewExploreNameBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView exploreTitle) {
    this.rootView = rootView;
    this.exploreTitle = exploreTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExploreNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it.
    View root = inflater.inflate(R.layout.view_explore_name, parent, false);
    if (attachToParent) {
      // A true attachToParent combined with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreNameBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the cast and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // exploreTitle is the root itself. A root of any other type throws a ClassCastException at
    // this cast.
    BoldTextView exploreTitle = (BoldTextView) rootView;

    return new ViewExploreNameBinding((BoldTextView) rootView, exploreTitle);
  }
}
