/*
 * Binds the horizontal video menu layout by finding a speed-setting view and seven TextIconCell
 * entries by id and exposing them as final public fields. The inflate overloads inflate
 * layout_horizontal_video_menu without attaching it, attach it to parent only on request, and then
 * call bind. bind looks up the eight children in declaration order, builds the holder once all are
 * present, and otherwise throws a NullPointerException with the readable name of the first id not
 * found.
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

import com.lanmerex.video.VideoSpeedSettingView;
import com.lanmerex.view.TextIconCell;

import org.telegram.messenger.R;

public final class LayoutHorizontalVideoMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child of its own type here. Every other field is a TextIconCell.
   */
  @NonNull
  public final VideoSpeedSettingView speedView;

  @NonNull
  public final TextIconCell videoOpCollect;

  @NonNull
  public final TextIconCell videoOpJumpToGroup;

  @NonNull
  public final TextIconCell videoOpLoadSpeed;

  @NonNull
  public final TextIconCell videoOpOtherApp;

  @NonNull
  public final TextIconCell videoOpSave;

  @NonNull
  public final TextIconCell videoOpShareFile;

  @NonNull
  public final TextIconCell videominiwindow;

  private LayoutHorizontalVideoMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoSpeedSettingView speedView, @NonNull TextIconCell videoOpCollect,
      @NonNull TextIconCell videoOpJumpToGroup, @NonNull TextIconCell videoOpLoadSpeed,
      @NonNull TextIconCell videoOpOtherApp, @NonNull TextIconCell videoOpSave,
      @NonNull TextIconCell videoOpShareFile, @NonNull TextIconCell videominiwindow) {
    this.rootView = rootView;
    this.speedView = speedView;
    this.videoOpCollect = videoOpCollect;
    this.videoOpJumpToGroup = videoOpJumpToGroup;
    this.videoOpLoadSpeed = videoOpLoadSpeed;
    this.videoOpOtherApp = videoOpOtherApp;
    this.videoOpSave = videoOpSave;
    this.videoOpShareFile = videoOpShareFile;
    this.videominiwindow = videominiwindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. Even so, a given parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_horizontal_video_menu, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException,
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before the lookup, so the value left when the block is exited is the one
    // that failed.
    missingId: {
      id = R.id.speed_view;
      VideoSpeedSettingView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.videoOpCollect;
      TextIconCell videoOpCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoOpCollect == null) {
        break missingId;
      }

      id = R.id.videoOpJumpToGroup;
      TextIconCell videoOpJumpToGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoOpJumpToGroup == null) {
        break missingId;
      }

      id = R.id.videoOpLoadSpeed;
      TextIconCell videoOpLoadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpLoadSpeed == null) {
        break missingId;
      }

      id = R.id.videoOpOtherApp;
      TextIconCell videoOpOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (videoOpOtherApp == null) {
        break missingId;
      }

      id = R.id.videoOpSave;
      TextIconCell videoOpSave = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSave == null) {
        break missingId;
      }

      id = R.id.videoOpShareFile;
      TextIconCell videoOpShareFile = ViewBindings.findChildViewById(rootView, id);
      if (videoOpShareFile == null) {
        break missingId;
      }

      // This is the last lookup. If only this view is missing, the seven before it are found and
      // then discarded when the exception is thrown.
      id = R.id.videominiwindow;
      TextIconCell videominiwindow = ViewBindings.findChildViewById(rootView, id);
      if (videominiwindow == null) {
        break missingId;
      }

      // Seven arguments share the TextIconCell type, so their order must match the constructor's
      // parameters. The compiler cannot catch a swap between them.
      return new LayoutHorizontalVideoMenuBinding((ConstraintLayout) rootView, speedView,
          videoOpCollect, videoOpJumpToGroup, videoOpLoadSpeed, videoOpOtherApp, videoOpSave,
          videoOpShareFile, videominiwindow);
    }
    // The numeric id from the failed step is turned into its package:type/entry name, so the
    // message ends in id/ followed by the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
