/*
 * Binds the recent-play list screen: a filter TextView, a plain View, a loading container, a
 * SmartRefreshLayout and a RecyclerView, all under a ConstraintLayout root. Both inflate overloads
 * funnel into bind, which finds the five children in order and builds the binding only if all of
 * them are present. Otherwise bind throws a NullPointerException with the name of the first
 * missing id. Callers reach the list and refresh views directly through the final fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.telegram.messenger.R;

import skin.support.widget.SkinCompatFrameLayout;

public final class LayoutRecentPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFilterNoFinished;

  /**
   * Declared as a plain View, so no widget-specific API can be reached without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SkinCompatFrameLayout loadingContainer;

  @NonNull
  public final SmartRefreshLayout recentPlayRefresh;

  @NonNull
  public final RecyclerView rvData;

  private LayoutRecentPlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFilterNoFinished, @NonNull View line,
      @NonNull SkinCompatFrameLayout loadingContainer,
      @NonNull SmartRefreshLayout recentPlayRefresh, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.btnFilterNoFinished = btnFilterNoFinished;
    this.line = line;
    this.loadingContainer = loadingContainer;
    this.recentPlayRefresh = recentPlayRefresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding is done below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_recent_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // If rv_data is the only absent view, all four earlier lookups pass, id becomes R.id.rv_data,
    // the exception names it, and no binding is created.
    missingId: {
      id = R.id.btn_filter_noFinished;
      TextView btnFilterNoFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterNoFinished == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_container;
      SkinCompatFrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recent_play_refresh;
      SmartRefreshLayout recentPlayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRefresh == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new LayoutRecentPlayFragmentBinding((ConstraintLayout) rootView, btnFilterNoFinished,
          line, loadingContainer, recentPlayRefresh, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
