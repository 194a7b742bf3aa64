/*
 * Binds the slide-menu layout by inflating layout_fragment_slide_menu, or taking a root that is
 * already inflated, and finding each required child by id so callers can use them through final
 * public fields. Both inflate overloads end in bind. bind checks the ids in a fixed order and then
 * either builds the holder through the private constructor or throws a NullPointerException that
 * names the first missing id. Four children are included layouts and are wrapped in their own
 * binding classes, whose bind calls run partway through the lookup sequence.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RLottieImageView;

/**
 * An instance holds only the references set once in the constructor, and one can be obtained only
 * through inflate or bind.
 */
public final class LayoutFragmentSlideMenuBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the passed root to ConstraintLayout after all lookups
   * succeed, so a root of another class fails with a ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animGroup;

  @NonNull
  public final ImageView blackArrow;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final RLottieImageView btnSwitchTheme;

  @NonNull
  public final ImageView ivSlideMenuBg;

  /**
   * This is a binding object, not a view. The views inside the included layout are reached through
   * its own fields, built from the view found at layout_big_icon.
   */
  @NonNull
  public final LayoutSlideMenuBigIconBinding layoutBigIcon;

  @NonNull
  public final FakeBoldTextView layoutHistory;

  @NonNull
  public final ImageView layoutHistoryIcon;

  @NonNull
  public final LinearLayout layoutHistoryLikeRoot;

  @NonNull
  public final LinearLayout layoutHistoryRoot;

  @NonNull
  public final FakeBoldTextView layoutLike;

  @NonNull
  public final ImageView layoutLikeIcon;

  @NonNull
  public final LinearLayout layoutLikeRoot;

  /**
   * This is also the binding of an included layout rather than a view, created from the view found
   * at layout_slide_menu_music.
   */
  @NonNull
  public final LayoutSlideMenuMusicBinding layoutSlideMenuMusic;

  @NonNull
  public final LayoutLanmerexSettingGroupBinding layoutLanmerexSettingGroup;

  @NonNull
  public final TextView myStory;

  @NonNull
  public final ImageView myStoryArrow;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final ConstraintLayout settingGroup;

  /**
   * This is the binding of the included layout found at setting_items. The ConstraintLayout
   * settingGroup is a separate view.
   */
  @NonNull
  public final LayoutSlidemenuSettingBinding settingItems;

  @NonNull
  public final ConstraintLayout storyGroup;

  @NonNull
  public final RecyclerView storyRecycle;

  @NonNull
  public final FakeBoldTextView storyTitle;

  @NonNull
  public final FakeBoldTextView titleVideo;

  @NonNull
  public final FrameLayout toastContainer;

  /**
   * Private, so instances come only from bind after every reference has been checked as non-null.
   * The constructor itself stores the arguments without checking them.
   */
  private LayoutFragmentSlideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animGroup, @NonNull ImageView blackArrow, @NonNull ImageView btClose,
      @NonNull RLottieImageView btnSwitchTheme, @NonNull ImageView ivSlideMenuBg,
      @NonNull LayoutSlideMenuBigIconBinding layoutBigIcon,
      @NonNull FakeBoldTextView layoutHistory, @NonNull ImageView layoutHistoryIcon,
      @NonNull LinearLayout layoutHistoryLikeRoot, @NonNull LinearLayout layoutHistoryRoot,
      @NonNull FakeBoldTextView layoutLike, @NonNull ImageView layoutLikeIcon,
      @NonNull LinearLayout layoutLikeRoot, @NonNull LayoutSlideMenuMusicBinding layoutSlideMenuMusic,
      @NonNull LayoutLanmerexSettingGroupBinding layoutLanmerexSettingGroup, @NonNull TextView myStory,
      @NonNull ImageView myStoryArrow, @NonNull View redPoint,
      @NonNull ConstraintLayout settingGroup, @NonNull LayoutSlidemenuSettingBinding settingItems,
      @NonNull ConstraintLayout storyGroup, @NonNull RecyclerView storyRecycle,
      @NonNull FakeBoldTextView storyTitle, @NonNull FakeBoldTextView titleVideo,
      @NonNull FrameLayout toastContainer) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.blackArrow = blackArrow;
    this.btClose = btClose;
    this.btnSwitchTheme = btnSwitchTheme;
    this.ivSlideMenuBg = ivSlideMenuBg;
    this.layoutBigIcon = layoutBigIcon;
    this.layoutHistory = layoutHistory;
    this.layoutHistoryIcon = layoutHistoryIcon;
    this.layoutHistoryLikeRoot = layoutHistoryLikeRoot;
    this.layoutHistoryRoot = layoutHistoryRoot;
    this.layoutLike = layoutLike;
    this.layoutLikeIcon = layoutLikeIcon;
    this.layoutLikeRoot = layoutLikeRoot;
    this.layoutSlideMenuMusic = layoutSlideMenuMusic;
    this.layoutLanmerexSettingGroup = layoutLanmerexSettingGroup;
    this.myStory = myStory;
    this.myStoryArrow = myStoryArrow;
    this.redPoint = redPoint;
    this.settingGroup = settingGroup;
    this.settingItems = settingItems;
    this.storyGroup = storyGroup;
    this.storyRecycle = storyRecycle;
    this.storyTitle = storyTitle;
    this.titleVideo = titleVideo;
    this.toastContainer = toastContainer;
  }

  /**
   * Narrows ViewBinding's return type, so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container, and the caller must
    // add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. A non-null parent then serves
    // only to give the root matching layout params, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.layout_fragment_slide_menu, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The one-argument overload passes false, so it never enters this
    // branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if an id is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Looks only below rootView, using ViewBindings.findChildViewById on its children, so an id
   * carried by rootView itself is not matched.
   */
  @NonNull
  public static LayoutFragmentSlideMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first failure, so when several views are absent, only the first one in
    // this order is reported.
    missingId: {
      id = R.id.anim_group;
      ConstraintLayout animGroup = ViewBindings.findChildViewById(rootView, id);
      if (animGroup == null) {
        break missingId;
      }

      id = R.id.black_arrow;
      ImageView blackArrow = ViewBindings.findChildViewById(rootView, id);
      if (blackArrow == null) {
        break missingId;
      }

      // Example: if anim_group and black_arrow are found but bt_close is not, id still holds
      // R.id.bt_close when the block is left. The message then ends with that id's name, for
      // example something/id/bt_close.
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btn_switch_theme;
      RLottieImageView btnSwitchTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTheme == null) {
        break missingId;
      }

      id = R.id.iv_slide_menu_bg;
      ImageView ivSlideMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideMenuBg == null) {
        break missingId;
      }

      id = R.id.layout_big_icon;
      // The included layout is found as a plain View, and only after the null check is it handed
      // to its own binding class.
      View layoutBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBigIcon == null) {
        break missingId;
      }
      // The nested bind checks the views inside the included layout. A view missing in there
      // throws from that class before any later id in this method is looked up.
      LayoutSlideMenuBigIconBinding binding_layoutBigIcon = LayoutSlideMenuBigIconBinding.bind(layoutBigIcon);

      id = R.id.layout_history;
      FakeBoldTextView layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_history_icon;
      ImageView layoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryIcon == null) {
        break missingId;
      }

      id = R.id.layout_history_like_root;
      LinearLayout layoutHistoryLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryLikeRoot == null) {
        break missingId;
      }

      id = R.id.layout_history_root;
      LinearLayout layoutHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryRoot == null) {
        break missingId;
      }

      id = R.id.layout_like;
      FakeBoldTextView layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_like_icon;
      ImageView layoutLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeIcon == null) {
        break missingId;
      }

      id = R.id.layout_like_root;
      LinearLayout layoutLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeRoot == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu_music;
      View layoutSlideMenuMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideMenuMusic == null) {
        break missingId;
      }
      LayoutSlideMenuMusicBinding binding_layoutSlideMenuMusic = LayoutSlideMenuMusicBinding.bind(layoutSlideMenuMusic);

      id = R.id.layout_lanmerex_setting_group;
      View layoutLanmerexSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanmerexSettingGroup == null) {
        break missingId;
      }
      // The included view is looked up and null-checked here like any other child, and then bound
      // through its own binding class.
      LayoutLanmerexSettingGroupBinding binding_layoutLanmerexSettingGroup = LayoutLanmerexSettingGroupBinding.bind(layoutLanmerexSettingGroup);

      id = R.id.my_story;
      TextView myStory = ViewBindings.findChildViewById(rootView, id);
      if (myStory == null) {
        break missingId;
      }

      id = R.id.my_story_arrow;
      ImageView myStoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (myStoryArrow == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.setting_group;
      ConstraintLayout settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.setting_items;
      View settingItems = ViewBindings.findChildViewById(rootView, id);
      if (settingItems == null) {
        break missingId;
      }
      LayoutSlidemenuSettingBinding binding_settingItems = LayoutSlidemenuSettingBinding.bind(settingItems);

      id = R.id.story_group;
      ConstraintLayout storyGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyGroup == null) {
        break missingId;
      }

      id = R.id.story_recycle;
      RecyclerView storyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (storyRecycle == null) {
        break missingId;
      }

      id = R.id.story_title;
      FakeBoldTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.title_video;
      FakeBoldTextView titleVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.toast_container;
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. Several arguments share a type (ImageView,
      // LinearLayout, FakeBoldTextView), so a swapped argument would still compile but bind the
      // wrong view.
      return new LayoutFragmentSlideMenuBinding((ConstraintLayout) rootView, animGroup, blackArrow,
          btClose, btnSwitchTheme, ivSlideMenuBg, binding_layoutBigIcon, layoutHistory,
          layoutHistoryIcon, layoutHistoryLikeRoot, layoutHistoryRoot, layoutLike, layoutLikeIcon,
          layoutLikeRoot, binding_layoutSlideMenuMusic, binding_layoutLanmerexSettingGroup, myStory,
          myStoryArrow, redPoint, settingGroup, binding_settingItems, storyGroup, storyRecycle,
          storyTitle, titleVideo, toastContainer);
    }
    // getResourceName turns the numeric id kept from the failed step into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking a required view must catch
    // NullPointerException, because that is the type thrown here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
