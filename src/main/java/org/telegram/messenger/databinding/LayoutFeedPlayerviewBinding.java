/*
 * Holds typed references to the child views of the layout_feed_playerview layout under one
 * ConstraintLayout root: the aspect-ratio video frame, thumbnail, playback controls, time labels,
 * masks and info views. An instance comes from inflate, which inflates the layout and optionally
 * adds it to a parent, or from bind on an already inflated view. Both paths finish in bind, which
 * looks up every id in turn and passes the results to the private constructor. Each field is final
 * and non-null once bind returns; if any required view is missing, bind throws instead of
 * returning a partial binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.EmptyTouchView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SeekbarView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;

/**
 * Implements ViewBinding; getRoot returns the ConstraintLayout under which every field here was
 * found.
 */
public final class LayoutFeedPlayerviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ExoPlayer's AspectRatioFrameLayout, which sizes its content to the aspect ratio set on it,
   * according to its resize mode.
   */
  @NonNull
  public final AspectRatioFrameLayout aspectLayout;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final LottieAnimationView bufferLoading;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final LottieAnimationView download;

  @NonNull
  public final LinearLayout dragTimeGroup;

  @NonNull
  public final EmptyTouchView emptyTouchView;

  @NonNull
  public final RoundImageView forward;

  @NonNull
  public final TextView horizontalBtn;

  /**
   * One of three ConstraintLayout references, along with rootView and videoContainer; each is tied
   * to a different id, so mixing them up compiles but targets another container.
   */
  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final TextView mobileNetTips;

  @NonNull
  public final ImageView evravio;

  @NonNull
  public final SeekbarView seekBar;

  @NonNull
  public final View topMask;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
   */
  @NonNull
  public final Group videoDetail;

  @NonNull
  public final FakeBoldTextView videoOwner;

  @NonNull
  public final BackupImageView videoThumb;

  /**
   * Private, so instances are built only by bind after each reference has been checked for null;
   * the constructor only stores them.
   */
  private LayoutFeedPlayerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout aspectLayout, @NonNull View bottomMask,
      @NonNull ImageView btPlay, @NonNull LottieAnimationView bufferLoading,
      @NonNull TextView curTime, @NonNull LottieAnimationView download,
      @NonNull LinearLayout dragTimeGroup, @NonNull EmptyTouchView emptyTouchView,
      @NonNull RoundImageView forward, @NonNull TextView horizontalBtn,
      @NonNull ConstraintLayout info, @NonNull AvatarView ivAvatar,
      @NonNull LottieAnimationView like, @NonNull TextView mobileNetTips,
      @NonNull ImageView evravio, @NonNull SeekbarView seekBar, @NonNull View topMask,
      @NonNull TextView totalTime, @NonNull ConstraintLayout videoContainer,
      @NonNull TextView videoDesc, @NonNull Group videoDetail,
      @NonNull FakeBoldTextView videoOwner, @NonNull BackupImageView videoThumb) {
    this.rootView = rootView;
    this.aspectLayout = aspectLayout;
    this.bottomMask = bottomMask;
    this.btPlay = btPlay;
    this.bufferLoading = bufferLoading;
    this.curTime = curTime;
    this.download = download;
    this.dragTimeGroup = dragTimeGroup;
    this.emptyTouchView = emptyTouchView;
    this.forward = forward;
    this.horizontalBtn = horizontalBtn;
    this.info = info;
    this.ivAvatar = ivAvatar;
    this.like = like;
    this.mobileNetTips = mobileNetTips;
    this.evravio = evravio;
    this.seekBar = seekBar;
    this.topMask = topMask;
    this.totalTime = totalTime;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
    this.videoDetail = videoDetail;
    this.videoOwner = videoOwner;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; when inflate attached it, this is the view now inside the
    // parent.
    return rootView;
  }

  @NonNull
  public static LayoutFeedPlayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes give no LayoutParams, and the returned view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedPlayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent shape the root's LayoutParams without adding it; the add
    // is left to the branch below, so it occurs at most once.
    View root = inflater.inflate(R.layout.layout_feed_playerview, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any add, so a missing id throws while the root is already attached to parent.
    return bind(root);
  }

  /**
   * Binds a root already inflated from this layout; all ids below must resolve beneath it.
   */
  @NonNull
  public static LayoutFeedPlayerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so a break carries the id of the first view not found.
    // For example, if empty_touch_view is missing, the lookups for aspectLayout through
    // dragTimeGroup succeed, and the message then reports empty_touch_view.
    missingId: {
      id = R.id.aspectLayout;
      // findChildViewById searches below rootView, never rootView itself; its generic result is
      // cast on assignment, so a view of the wrong class under this id throws a ClassCastException
      // rather than the missing-view error.
      AspectRatioFrameLayout aspectLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectLayout == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.buffer_loading;
      LottieAnimationView bufferLoading = ViewBindings.findChildViewById(rootView, id);
      if (bufferLoading == null) {
        break missingId;
      }

      id = R.id.curTime;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.download;
      LottieAnimationView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.drag_time_group;
      LinearLayout dragTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dragTimeGroup == null) {
        break missingId;
      }

      id = R.id.empty_touch_view;
      EmptyTouchView emptyTouchView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTouchView == null) {
        break missingId;
      }

      id = R.id.forward;
      RoundImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.horizontal_btn;
      TextView horizontalBtn = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtn == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.like;
      LottieAnimationView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.mobileNet_tips;
      TextView mobileNetTips = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetTips == null) {
        break missingId;
      }

      id = R.id.evravio;
      ImageView evravio = ViewBindings.findChildViewById(rootView, id);
      if (evravio == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekbarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_detail;
      Group videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      id = R.id.video_owner;
      FakeBoldTextView videoOwner = ViewBindings.findChildViewById(rootView, id);
      if (videoOwner == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      BackupImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to ConstraintLayout fails if the root is
      // another type, and the argument order must match the constructor, since several arguments
      // share a type.
      return new LayoutFeedPlayerviewBinding((ConstraintLayout) rootView, aspectLayout, bottomMask,
          btPlay, bufferLoading, curTime, download, dragTimeGroup, emptyTouchView, forward,
          horizontalBtn, info, ivAvatar, like, mobileNetTips, evravio, seekBar, topMask, totalTime,
          videoContainer, videoDesc, videoDetail, videoOwner, videoThumb);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always surfaces as a NullPointerException, the type callers must
    // handle if a bind can fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
