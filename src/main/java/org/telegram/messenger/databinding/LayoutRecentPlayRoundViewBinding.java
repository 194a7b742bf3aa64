/*
 * Binds a thumbnail card layout whose views are added straight into a parent that the caller
 * supplies. The card holds a rounded container, a downloaded tag, a duration label, a progress bar
 * with a background view, and an image view. The binding's root is the parent itself, so inflate
 * both fills the parent and binds it, and there is no detached inflate. bind then checks the six
 * children by id in a fixed order before it builds the binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.RoundConstraintLayout;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;

public final class LayoutRecentPlayRoundViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, that view is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout roundContainer;

  @NonNull
  public final TextView tagDownloaded;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final View videoProgressBg;

  @NonNull
  public final BackupImageView videoThumb;

  private LayoutRecentPlayRoundViewBinding(@NonNull View rootView,
      @NonNull RoundConstraintLayout roundContainer, @NonNull TextView tagDownloaded,
      @NonNull TextView videoDuration, @NonNull ProgressBar videoProgress,
      @NonNull View videoProgressBg, @NonNull BackupImageView videoThumb) {
    this.rootView = rootView;
    this.roundContainer = roundContainer;
    this.tagDownloaded = tagDownloaded;
    this.videoDuration = videoDuration;
    this.videoProgress = videoProgress;
    this.videoProgressBg = videoProgressBg;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentPlayRoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear failure for a null parent, since the children are inflated
    // into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the inflated views become
    // children of the parent, and the parent is what gets bound.
    inflater.inflate(R.layout.layout_recent_play_round_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRecentPlayRoundViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Six lookups run in declaration order; for example, if video_progress is absent,
    // roundContainer, tagDownloaded and videoDuration are found first, and id is
    // R.id.video_progress when the block breaks.
    missingId: {
      id = R.id.roundContainer;
      RoundConstraintLayout roundContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.tag_downloaded;
      TextView tagDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tagDownloaded == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_progress_bg;
      View videoProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBg == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      BackupImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new LayoutRecentPlayRoundViewBinding(rootView, roundContainer, tagDownloaded,
          videoDuration, videoProgress, videoProgressBg, videoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
