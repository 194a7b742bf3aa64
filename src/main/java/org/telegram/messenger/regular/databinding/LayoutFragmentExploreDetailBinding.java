/*
 * Binds the layout_fragment_explore_detail layout, exposing a FrameLayout, a SmartRefreshLayout, a
 * FilterView and a RecyclerView under a ConstraintLayout root. inflate builds the tree and
 * delegates to bind. bind resolves the four ids in order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.explore.view.FilterView;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentExploreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SmartRefreshLayout exploreRefresh;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final RecyclerView rvData;

  private LayoutFragmentExploreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull SmartRefreshLayout exploreRefresh,
      @NonNull FilterView filterView, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.container = container;
    this.exploreRefresh = exploreRefresh;
    this.filterView = filterView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no parent and no layout
    // params derived from one. The caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_explore_detail, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.explore_refresh;
      SmartRefreshLayout exploreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefresh == null) {
        break missingId;
      }

      id = R.id.filterView;
      // The field's FilterView type applies here, so a view with id filterView of another type
      // throws ClassCastException on this assignment.
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      return new LayoutFragmentExploreDetailBinding((ConstraintLayout) rootView, container,
          exploreRefresh, filterView, rvData);
    }
    // getResourceName gives the package:type/entry form, so the message names the layout id rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
