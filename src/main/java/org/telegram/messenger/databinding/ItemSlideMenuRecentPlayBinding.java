/*
 * Wraps the item_slide_menu_recent_play layout, giving typed access to its ConstraintLayout root,
 * a RecentPlayRoundView and a TextView. Both inflate methods end in bind, which looks up the two
 * children by id in order and throws NullPointerException naming the first missing one. It uses
 * the same ids, recent_play_round_view and video_name, as ItemRecentPlayBinding, but each lookup
 * searches only under the root passed in, so views from the two layouts cannot be mixed up.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.RecentPlayRoundView;

import org.telegram.messenger.R;

public final class ItemSlideMenuRecentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecentPlayRoundView recentPlayRoundView;

  @NonNull
  public final TextView videoName;

  private ItemSlideMenuRecentPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecentPlayRoundView recentPlayRoundView, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.recentPlayRoundView = recentPlayRoundView;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_slide_menu_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.recent_play_round_view;
      // Checked before video_name, so a layout lacking both reports recent_play_round_view; a view
      // of another type under this id throws ClassCastException when it is assigned.
      RecentPlayRoundView recentPlayRoundView = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRoundView == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // This is reached only once both lookups have succeeded; the root must be a
      // ConstraintLayout.
      return new ItemSlideMenuRecentPlayBinding((ConstraintLayout) rootView, recentPlayRoundView,
          videoName);
    }
    // id is the id of the lookup that returned null, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
