/*
 * Wraps the item_recent_play layout, giving typed access to its ConstraintLayout root, an
 * ImageView, a RecentPlayRoundView and four TextViews. Both inflate methods end in bind, which
 * resolves the six children by id one after another. The first failed lookup ends the search and
 * is reported by id in a NullPointerException. A binding is therefore either built with every view
 * present or not built at all.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.RecentPlayRoundView;

import org.telegram.messenger.R;

public final class ItemRecentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileSelect;

  @NonNull
  public final RecentPlayRoundView recentPlayRoundView;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoProgressDesc;

  @NonNull
  public final TextView videoWatchTime;

  private ItemRecentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fileSelect,
      @NonNull RecentPlayRoundView recentPlayRoundView, @NonNull TextView videoDesc,
      @NonNull TextView videoName, @NonNull TextView videoProgressDesc,
      @NonNull TextView videoWatchTime) {
    this.rootView = rootView;
    this.fileSelect = fileSelect;
    this.recentPlayRoundView = recentPlayRoundView;
    this.videoDesc = videoDesc;
    this.videoName = videoName;
    this.videoProgressDesc = videoProgressDesc;
    this.videoWatchTime = videoWatchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root; attaching is left to addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentPlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // file_select is checked first, so a layout missing both file_select and video_name reports
      // file_select.
      id = R.id.file_select;
      ImageView fileSelect = ViewBindings.findChildViewById(rootView, id);
      if (fileSelect == null) {
        break missingId;
      }

      id = R.id.recent_play_round_view;
      // The assignment casts the found view to RecentPlayRoundView; a view of another type under
      // this id throws ClassCastException rather than the missing-view error.
      RecentPlayRoundView recentPlayRoundView = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRoundView == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_progress_desc;
      TextView videoProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressDesc == null) {
        break missingId;
      }

      id = R.id.video_watch_time;
      // This is the last lookup; if it fails, id equals video_watch_time when the error is built.
      TextView videoWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (videoWatchTime == null) {
        break missingId;
      }

      // The constructor takes the children in the same order as the lookups; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemRecentPlayBinding((ConstraintLayout) rootView, fileSelect, recentPlayRoundView,
          videoDesc, videoName, videoProgressDesc, videoWatchTime);
    }
    // id holds the id of the lookup that broke out, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
