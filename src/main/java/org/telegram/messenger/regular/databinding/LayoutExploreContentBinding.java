/*
 * Binds the explore screen's content, whose views are inflated straight into a caller-supplied
 * container rather than under a root of their own. inflate requires that container, attaches the
 * layout's views to it, then binds the container itself. The container therefore becomes the root
 * returned by getRoot. bind resolves all seven child ids in order and fails on the first one
 * missing, so every field is non-null once construction succeeds.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.ThemableRefreshFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.regular.R;

public final class LayoutExploreContentBinding implements ViewBinding {
  /**
   * The container passed to bind, of any View type; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView exploreRecycler;

  @NonNull
  public final SmartRefreshLayout exploreRefresh;

  @NonNull
  public final FrameLayout exploreRefreshContainer;

  @NonNull
  public final ThemableRefreshFooter exploreRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader exploreRefreshHead;

  @NonNull
  public final TextView exploreSearch;

  @NonNull
  public final FrameLayout exploreSearchWarp;

  private LayoutExploreContentBinding(@NonNull View rootView, @NonNull RecyclerView exploreRecycler,
      @NonNull SmartRefreshLayout exploreRefresh, @NonNull FrameLayout exploreRefreshContainer,
      @NonNull ThemableRefreshFooter exploreRefreshFooter,
      @NonNull ThemableRefreshHeader exploreRefreshHead, @NonNull TextView exploreSearch,
      @NonNull FrameLayout exploreSearchWarp) {
    this.rootView = rootView;
    this.exploreRecycler = exploreRecycler;
    this.exploreRefresh = exploreRefresh;
    this.exploreRefreshContainer = exploreRefreshContainer;
    this.exploreRefreshFooter = exploreRefreshFooter;
    this.exploreRefreshHead = exploreRefreshHead;
    this.exploreSearch = exploreSearch;
    this.exploreSearchWarp = exploreSearchWarp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExploreContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this check fails early with the
    // message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the layout's views end up inside
    // parent.
    inflater.inflate(R.layout.layout_explore_content, parent);
    // Binds parent rather than the inflate result, since the lookups must search the container
    // that now holds the inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutExploreContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be reported by name.
    int id;
    // On a missing view, id keeps that view's id when breaking out. If explore_refresh_footer is
    // absent, the three earlier lookups succeed and the last three never run.
    missingId: {
      id = R.id.explore_recycler;
      RecyclerView exploreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecycler == null) {
        break missingId;
      }

      id = R.id.explore_refresh;
      SmartRefreshLayout exploreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefresh == null) {
        break missingId;
      }

      id = R.id.explore_refresh_container;
      FrameLayout exploreRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshContainer == null) {
        break missingId;
      }

      id = R.id.explore_refresh_footer;
      ThemableRefreshFooter exploreRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshFooter == null) {
        break missingId;
      }

      id = R.id.explore_refresh_head;
      ThemableRefreshHeader exploreRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshHead == null) {
        break missingId;
      }

      id = R.id.explore_search;
      TextView exploreSearch = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearch == null) {
        break missingId;
      }

      id = R.id.explore_search_warp;
      FrameLayout exploreSearchWarp = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearchWarp == null) {
        break missingId;
      }

      // rootView is stored as-is without a cast, so any View holding these children can serve as
      // the root.
      return new LayoutExploreContentBinding(rootView, exploreRecycler, exploreRefresh,
          exploreRefreshContainer, exploreRefreshFooter, exploreRefreshHead, exploreSearch,
          exploreSearchWarp);
    }
    // Reached only via break; the qualified resource name of the missing id is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
