/*
 * Maps the layout_timeline_content view tree to seven typed fields. These cover a RecyclerView, a
 * SmartRefreshLayout with a header and a footer view, an ImageView, a TextView and a FrameLayout
 * container. The inflate overloads build the tree and give the root to bind. bind looks up each
 * required child in a fixed order and calls the private constructor only when all seven are found,
 * after which each public field holds a non-null view for the life of the binding.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.LoadingFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.regular.R;

public final class LayoutTimelineContentBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LoadingFooter exploreRefreshFooter;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshMsgCount;

  @NonNull
  public final RecyclerView timelineRecycler;

  @NonNull
  public final SmartRefreshLayout timelineRefresh;

  @NonNull
  public final ThemableRefreshHeader timelineRefreshHead;

  /**
   * Private, so the only way to obtain a binding is through bind and its checks.
   */
  private LayoutTimelineContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LoadingFooter exploreRefreshFooter,
      @NonNull ImageView refreshIcon, @NonNull TextView refreshMsgCount,
      @NonNull RecyclerView timelineRecycler, @NonNull SmartRefreshLayout timelineRefresh,
      @NonNull ThemableRefreshHeader timelineRefreshHead) {
    this.rootView = rootView;
    this.container = container;
    this.exploreRefreshFooter = exploreRefreshFooter;
    this.refreshIcon = refreshIcon;
    this.refreshMsgCount = refreshMsgCount;
    this.timelineRecycler = timelineRecycler;
    this.timelineRefresh = timelineRefresh;
    this.timelineRefreshHead = timelineRefreshHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters computed from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means bind always receives the
    // layout's own root rather than the parent; passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_timeline_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Checks run top to bottom, so if both container and timeline_refresh_head are absent, only
      // container is reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.explore_refresh_footer;
      LoadingFooter exploreRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_msg_count;
      TextView refreshMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (refreshMsgCount == null) {
        break missingId;
      }

      id = R.id.timeline_recycler;
      RecyclerView timelineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecycler == null) {
        break missingId;
      }

      id = R.id.timeline_refresh;
      SmartRefreshLayout timelineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (timelineRefresh == null) {
        break missingId;
      }

      id = R.id.timeline_refresh_head;
      ThemableRefreshHeader timelineRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (timelineRefreshHead == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // every child was found.
      return new LayoutTimelineContentBinding((ConstraintLayout) rootView, container,
          exploreRefreshFooter, refreshIcon, refreshMsgCount, timelineRecycler, timelineRefresh,
          timelineRefreshHead);
    }
    // id holds the failed lookup; a missing timeline_refresh, for example, produces a message
    // ending in :id/timeline_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
