/*
 * Binds the activity_disk layout: a FrameLayout root holding a RecyclerView, a SmartRefreshLayout
 * and themed refresh header and footer views. inflate creates the tree and hands it to bind. bind
 * resolves each child by id in a fixed order and either returns a fully populated instance or
 * throws, never returning a partial one.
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

public final class ActivityDiskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final SmartRefreshLayout folderRefresh;

  @NonNull
  public final ThemableRefreshFooter folderRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader folderRefreshHead;

  private ActivityDiskBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView folderRecycler, @NonNull SmartRefreshLayout folderRefresh,
      @NonNull ThemableRefreshFooter folderRefreshFooter,
      @NonNull ThemableRefreshHeader folderRefreshHead) {
    this.rootView = rootView;
    this.folderRecycler = folderRecycler;
    this.folderRefresh = folderRefresh;
    this.folderRefreshFooter = folderRefreshFooter;
    this.folderRefreshHead = folderRefreshHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent-derived layout parameters while leaving
    // attachment to the explicit addView. That call throws NullPointerException if parent is null
    // and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiskBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Checks run in declaration order, so the error names the earliest missing view. If both
    // folder_refresh_footer and folder_refresh_head are absent, the message reports
    // folder_refresh_footer.
    missingId: {
      id = R.id.folder_recycler;
      RecyclerView folderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.folder_refresh;
      SmartRefreshLayout folderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderRefresh == null) {
        break missingId;
      }

      id = R.id.folder_refresh_footer;
      ThemableRefreshFooter folderRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (folderRefreshFooter == null) {
        break missingId;
      }

      id = R.id.folder_refresh_head;
      ThemableRefreshHeader folderRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (folderRefreshHead == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded; the root cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityDiskBinding((FrameLayout) rootView, folderRecycler, folderRefresh,
          folderRefreshFooter, folderRefreshHead);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
