/*
 * Holds typed references to the child views of the layout_feed_orienation layout, all found under
 * one ConstraintLayout root, so callers reach the player controls, time labels, masks and groups
 * without their own id lookups. An instance comes either from inflate, which inflates the layout
 * and may add it to a parent, or from bind on a view that is already inflated. Both paths end in
 * bind, which resolves every id in a fixed order and then calls the private constructor. All
 * references are final and set once, and bind either returns a complete binding or throws, so a
 * returned binding never holds a null field.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lanmerex.explore.feed.HorizontalVideoMenu;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.SeekbarView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.R;

/**
 * Implements ViewBinding so that getRoot hands back the ConstraintLayout under which all the
 * public fields were found.
 */
public final class LayoutFeedOrienationBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming view to that type; a root of any
   * other type fails that cast with a ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMask;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references, and
   * one call shows or hides the whole set.
   */
  @NonNull
  public final Group bottomViewGroup;

  @NonNull
  public final RoundImageView btBack;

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
  public final TextView duration;

  @NonNull
  public final ImageView exitFullScreen;

  @NonNull
  public final RoundImageView forward;

  @NonNull
  public final LinearLayout horizontalBtnContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final LottieAnimationView lockScreen;

  @NonNull
  public final ImageView menuMore;

  @NonNull
  public final HorizontalVideoMenu menuMorePop;

  @NonNull
  public final TextView mobileNetTips;

  @NonNull
  public final ImageView evravio;

  @NonNull
  public final SeekbarView seekBar;

  @NonNull
  public final FrameLayout toastContainer;

  @NonNull
  public final View topMask;

  /**
   * Also a Group, found by its own id; swapping it with bottomViewGroup would compile, since both
   * have the same type, but would toggle the other set of views.
   */
  @NonNull
  public final Group topViewGroup;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoOwner;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores references and does no lookups of its own.
   */
  private LayoutFeedOrienationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomMask, @NonNull Group bottomViewGroup, @NonNull RoundImageView btBack,
      @NonNull ImageView btPlay, @NonNull LottieAnimationView bufferLoading,
      @NonNull TextView curTime, @NonNull LottieAnimationView download,
      @NonNull LinearLayout dragTimeGroup, @NonNull TextView duration,
      @NonNull ImageView exitFullScreen, @NonNull RoundImageView forward,
      @NonNull LinearLayout horizontalBtnContainer, @NonNull AvatarView ivAvatar,
      @NonNull LottieAnimationView like, @NonNull LottieAnimationView lockScreen,
      @NonNull ImageView menuMore, @NonNull HorizontalVideoMenu menuMorePop,
      @NonNull TextView mobileNetTips, @NonNull ImageView evravio, @NonNull SeekbarView seekBar,
      @NonNull FrameLayout toastContainer, @NonNull View topMask,
      @NonNull Group topViewGroup, @NonNull TextView totalTime,
      @NonNull FrameLayout videoContainer, @NonNull TextView videoDesc,
      @NonNull TextView videoOwner) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.bottomViewGroup = bottomViewGroup;
    this.btBack = btBack;
    this.btPlay = btPlay;
    this.bufferLoading = bufferLoading;
    this.curTime = curTime;
    this.download = download;
    this.dragTimeGroup = dragTimeGroup;
    this.duration = duration;
    this.exitFullScreen = exitFullScreen;
    this.forward = forward;
    this.horizontalBtnContainer = horizontalBtnContainer;
    this.ivAvatar = ivAvatar;
    this.like = like;
    this.lockScreen = lockScreen;
    this.menuMore = menuMore;
    this.menuMorePop = menuMorePop;
    this.mobileNetTips = mobileNetTips;
    this.evravio = evravio;
    this.seekBar = seekBar;
    this.toastContainer = toastContainer;
    this.topMask = topMask;
    this.topViewGroup = topViewGroup;
    this.totalTime = totalTime;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
    this.videoOwner = videoOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind; after inflate with attachToParent true, this is the same
    // view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static LayoutFeedOrienationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes in the XML are dropped and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedOrienationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams that match the
    // parent's type without adding the view yet; the add below happens only on request, so the
    // view is never added twice.
    View root = inflater.inflate(R.layout.layout_feed_orienation, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if an id is missing, the root is already in parent when bind
    // throws.
    return bind(root);
  }

  /**
   * Does no inflation itself; it works on any root already inflated from this layout, provided
   * every id below resolves beneath it.
   */
  @NonNull
  public static LayoutFeedOrienationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found and skips all later lookups. For example, if bt_back is absent, id equals R.id.bt_back
    // when control reaches the throw.
    missingId: {
      id = R.id.bottom_mask;
      // findChildViewById searches the views below rootView; rootView itself is never matched, so
      // an id placed on the root counts as missing.
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bottom_view_group;
      // The generic return type of findChildViewById casts on assignment, so a view of another
      // class carrying this id throws a ClassCastException here rather than the missing-view
      // error.
      Group bottomViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewGroup == null) {
        break missingId;
      }

      id = R.id.bt_back;
      RoundImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exit_full_screen;
      ImageView exitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreen == null) {
        break missingId;
      }

      id = R.id.forward;
      RoundImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.horizontal_btn_container;
      LinearLayout horizontalBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtnContainer == null) {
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

      id = R.id.lock_screen;
      LottieAnimationView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.menu_more;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_more_pop;
      HorizontalVideoMenu menuMorePop = ViewBindings.findChildViewById(rootView, id);
      if (menuMorePop == null) {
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

      id = R.id.toast_container;
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.top_view_group;
      Group topViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (topViewGroup == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_owner;
      TextView videoOwner = ViewBindings.findChildViewById(rootView, id);
      if (videoOwner == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each argument meets its @NonNull
      // mark. The arguments must follow the constructor's parameter order exactly: several share a
      // type (TextView, ImageView, LottieAnimationView), so a swap would still compile.
      return new LayoutFeedOrienationBinding((ConstraintLayout) rootView, bottomMask,
          bottomViewGroup, btBack, btPlay, bufferLoading, curTime, download, dragTimeGroup,
          duration, exitFullScreen, forward, horizontalBtnContainer, ivAvatar, like, lockScreen,
          menuMore, menuMorePop, mobileNetTips, evravio, seekBar, toastContainer, topMask,
          topViewGroup, totalTime, videoContainer, videoDesc, videoOwner);
    }
    // getResourceName gives the full package:type/entry form, such as one ending in id/bt_back, so
    // the message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing required child ends here as a NullPointerException, so callers that handle a
    // failed bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
