/*
 * Gives typed access to the views of the disk fragment layout: a FrameLayout root holding a
 * RecyclerView and a SmartRefreshLayout with its themable header and footer. Both inflate
 * overloads inflate R.layout.layout_fragment_disk and pass the root to bind, which can also be
 * called on a view already inflated from that layout. An instance exists only if bind found every
 * child, so all public fields are non-null.
 */
package org.telegram.messenger.databinding;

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
import com.lanmerex.view.ThemableRefreshFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.R;

public final class LayoutFragmentDiskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView diskRecycler;

  @NonNull
  public final SmartRefreshLayout diskRefresh;

  @NonNull
  public final ThemableRefreshFooter diskRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader diskRefreshHead;

  private LayoutFragmentDiskBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView diskRecycler, @NonNull SmartRefreshLayout diskRefresh,
      @NonNull ThemableRefreshFooter diskRefreshFooter,
      @NonNull ThemableRefreshHeader diskRefreshHead) {
    this.rootView = rootView;
    this.diskRecycler = diskRecycler;
    this.diskRefresh = diskRefresh;
    this.diskRefreshFooter = diskRefreshFooter;
    this.diskRefreshHead = diskRefreshHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params. Attaching is
    // done by hand below, which means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDiskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that was not found.
    // Lookups run in the listed order, and the first absent view is the one reported.
    missingId: {
      id = R.id.disk_recycler;
      RecyclerView diskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (diskRecycler == null) {
        break missingId;
      }

      id = R.id.disk_refresh;
      SmartRefreshLayout diskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (diskRefresh == null) {
        break missingId;
      }

      id = R.id.disk_refresh_footer;
      ThemableRefreshFooter diskRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (diskRefreshFooter == null) {
        break missingId;
      }

      id = R.id.disk_refresh_head;
      ThemableRefreshHeader diskRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (diskRefreshHead == null) {
        break missingId;
      }

      // The root must actually be a FrameLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new LayoutFragmentDiskBinding((FrameLayout) rootView, diskRecycler, diskRefresh,
          diskRefreshFooter, diskRefreshHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing disk_refresh gives a message ending in its full resource name, of the
    // form package:id/disk_refresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
