/*
 * Binds the wait-download layout: a ConstraintLayout root with a clear-all text, a size text, a
 * RecyclerView for waiting items and a SkinCompatFrameLayout loading container. inflate builds the
 * layout and passes its root to bind, which looks up the four children by id and throws naming the
 * first missing one, so a returned binding has no null fields.
 */
package org.telegram.messenger.regular.databinding;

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

import org.telegram.messenger.regular.R;

import skin.support.widget.SkinCompatFrameLayout;

public final class FragmentWaitDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearAll;

  @NonNull
  public final SkinCompatFrameLayout loadingContainer;

  @NonNull
  public final RecyclerView waitDownloadRecycler;

  @NonNull
  public final TextView waitDownloadSize;

  private FragmentWaitDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearAll, @NonNull SkinCompatFrameLayout loadingContainer,
      @NonNull RecyclerView waitDownloadRecycler, @NonNull TextView waitDownloadSize) {
    this.rootView = rootView;
    this.clearAll = clearAll;
    this.loadingContainer = loadingContainer;
    this.waitDownloadRecycler = waitDownloadRecycler;
    this.waitDownloadSize = waitDownloadSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaitDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root's layout params for parent but returns
    // the root itself for bind; attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wait_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clear_all;
      // The typed assignment casts the found view, so a view with this id of a class that is not a
      // TextView throws ClassCastException here rather than breaking out.
      TextView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.loading_container;
      SkinCompatFrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.wait_download_recycler;
      RecyclerView waitDownloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waitDownloadRecycler == null) {
        break missingId;
      }

      id = R.id.wait_download_size;
      TextView waitDownloadSize = ViewBindings.findChildViewById(rootView, id);
      if (waitDownloadSize == null) {
        break missingId;
      }

      // The root cast is last; it throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new FragmentWaitDownloadBinding((ConstraintLayout) rootView, clearAll,
          loadingContainer, waitDownloadRecycler, waitDownloadSize);
    }
    // id still names the failed check, e.g. R.id.wait_download_size when the other three views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
