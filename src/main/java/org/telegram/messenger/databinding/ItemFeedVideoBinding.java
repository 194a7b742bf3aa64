/*
 * Wraps the item_feed_video layout, a ConstraintLayout holding a single FeedPlayerView, so callers
 * reach the player through a field. The inflate overloads create the view tree and pass it to
 * bind. bind performs one lookup and either returns the binding or throws, naming the missing
 * player view.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.feed.FeedPlayerView;

import org.telegram.messenger.R;

public final class ItemFeedVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedPlayerView videoPlayer;

  private ItemFeedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedPlayerView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive the root's layout params; the view is attached explicitly
    // below, and only when a parent is supplied with a true flag.
    View root = inflater.inflate(R.layout.item_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedVideoBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // With a single child, a break here can only mean videoPlayer was not found, so the error
    // always names that id.
    missingId: {
      id = R.id.videoPlayer;
      FeedPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemFeedVideoBinding((ConstraintLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
