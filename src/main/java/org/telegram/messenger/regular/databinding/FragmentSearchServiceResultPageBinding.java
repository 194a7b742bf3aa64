/*
 * Binds the search service result page layout: a FrameLayout root with a refresh layout, its
 * themable header, the result RecyclerView and a frame for state views. inflate creates the layout
 * and passes its root to bind, which takes pageRoot from the root itself and looks up the other
 * four by id, throwing with the name of the first one absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.regular.R;

public final class FragmentSearchServiceResultPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind casts the root rather than looking this view up.
   */
  @NonNull
  public final FrameLayout pageRoot;

  @NonNull
  public final RecyclerView resultRecycler;

  @NonNull
  public final SmartRefreshLayout resultRefresh;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final ThemableRefreshHeader timelineRefreshHead;

  private FragmentSearchServiceResultPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pageRoot, @NonNull RecyclerView resultRecycler,
      @NonNull SmartRefreshLayout resultRefresh, @NonNull FrameLayout stateContainer,
      @NonNull ThemableRefreshHeader timelineRefreshHead) {
    this.rootView = rootView;
    this.pageRoot = pageRoot;
    this.resultRecycler = resultRecycler;
    this.resultRefresh = resultRefresh;
    this.stateContainer = stateContainer;
    this.timelineRefreshHead = timelineRefreshHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchServiceResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchServiceResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-based layout params and
    // returns that root for bind; attachToParent true then adds it by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_service_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchServiceResultPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any id is recorded; no break can happen until a lookup has set
      // id, so the error path always has an id to name. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout pageRoot = (FrameLayout) rootView;

      id = R.id.result_recycler;
      RecyclerView resultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.result_refresh;
      SmartRefreshLayout resultRefresh = ViewBindings.findChildViewById(rootView, id);
      if (resultRefresh == null) {
        break missingId;
      }

      id = R.id.state_container;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.timeline_refresh_head;
      ThemableRefreshHeader timelineRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (timelineRefreshHead == null) {
        break missingId;
      }

      return new FragmentSearchServiceResultPageBinding((FrameLayout) rootView, pageRoot,
          resultRecycler, resultRefresh, stateContainer, timelineRefreshHead);
    }
    // id holds whichever lookup failed, e.g. R.id.state_container when result_recycler and
    // result_refresh were found; getResourceName renders it as a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
