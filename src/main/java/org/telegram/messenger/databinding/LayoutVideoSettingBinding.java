/*
 * Binds the layout_video_setting resource to typed references for the 33 child views under its
 * ScrollView root. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * child by id in a fixed order and builds the holder only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first id it could not find. The resulting object holds only
 * final references and offers no behaviour beyond getRoot and the public fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.CheckView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SelectShowView;
import com.lanmerex.view.SwitchView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.SlideChooseView;

/**
 * Implements ViewBinding so code holding any binding can reach the inflated hierarchy through
 * getRoot alone, while code that knows this class can use the typed fields directly.
 */
public final class LayoutVideoSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to ScrollView
   * before it is stored here, so a root of any other class fails before construction.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once from a view that bind found under the root, so none holds
   * null. Field names follow the R.id names they are looked up by, so renaming an id in the layout
   * means renaming the field, its lookup and its constructor parameter together.
   */
  @NonNull
  public final ConstraintLayout cacheClearConfigRoot;

  @NonNull
  public final FrameLayout cacheClearConfigRootBg;

  /**
   * The lookup in bind casts to this class, so the layout must declare a view of this type, or a
   * subclass of it, under this id.
   */
  @NonNull
  public final SlideChooseView cacheClearConfigSizeChoose;

  @NonNull
  public final TextView cacheClearConfigSizeDes;

  @NonNull
  public final TextView cacheClearConfigSizeTitle;

  @NonNull
  public final CheckContentView cacheClearConfigTime;

  @NonNull
  public final SwitchView cacheClearSwitch;

  @NonNull
  public final LinearLayout cacheSetting;

  @NonNull
  public final TextView cacheSettingBtn;

  @NonNull
  public final FakeBoldTextView cacheSettingBtnDes;

  @NonNull
  public final ImageView cacheSettingBtnRefesh;

  @NonNull
  public final FrameLayout cacheSettingGroup;

  @NonNull
  public final SettingTitleView cacheSettingTitle;

  @NonNull
  public final SettingTitleView networkSettingTitle;

  @NonNull
  public final SwitchView networkVideoHeader;

  @NonNull
  public final SwitchView networkWifiVideoHeader;

  @NonNull
  public final CheckView playModelLooper;

  @NonNull
  public final CheckView playModelNext;

  @NonNull
  public final SettingTitleView playModelSettingTitle;

  @NonNull
  public final FakeBoldTextView selectSettingBtn;

  @NonNull
  public final SelectShowView selectSettingGroup;

  @NonNull
  public final LinearLayout selectSettingRoot;

  @NonNull
  public final SettingTitleView selectSettingTitle;

  @NonNull
  public final SwitchView thriftCloseVideo;

  @NonNull
  public final TextView thriftTips;

  @NonNull
  public final LinearLayout videoFlowSetting;

  @NonNull
  public final TextView videoFlowSettingBtn;

  @NonNull
  public final FakeBoldTextView videoFlowSettingBtnDes;

  @NonNull
  public final ImageView videoFlowSettingBtnRefesh;

  @NonNull
  public final FrameLayout videoFlowSettingGroup;

  @NonNull
  public final SettingTitleView videoFlowSettingTitle;

  @NonNull
  public final SwitchView voiceSetting;

  @NonNull
  public final SettingTitleView voiceSettingTitle;

  /**
   * Private, so bind is the only way to get an instance and every instance has passed all 33 null
   * checks. The argument order must match the call in bind exactly. Several neighbouring
   * parameters share a type, such as the runs of SettingTitleView and SwitchView, so swapping two
   * of them would still compile but bind each field to the wrong view.
   */
  private LayoutVideoSettingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout cacheClearConfigRoot,
      @NonNull FrameLayout cacheClearConfigRootBg,
      @NonNull SlideChooseView cacheClearConfigSizeChoose,
      @NonNull TextView cacheClearConfigSizeDes, @NonNull TextView cacheClearConfigSizeTitle,
      @NonNull CheckContentView cacheClearConfigTime, @NonNull SwitchView cacheClearSwitch,
      @NonNull LinearLayout cacheSetting, @NonNull TextView cacheSettingBtn,
      @NonNull FakeBoldTextView cacheSettingBtnDes, @NonNull ImageView cacheSettingBtnRefesh,
      @NonNull FrameLayout cacheSettingGroup, @NonNull SettingTitleView cacheSettingTitle,
      @NonNull SettingTitleView networkSettingTitle, @NonNull SwitchView networkVideoHeader,
      @NonNull SwitchView networkWifiVideoHeader, @NonNull CheckView playModelLooper,
      @NonNull CheckView playModelNext, @NonNull SettingTitleView playModelSettingTitle,
      @NonNull FakeBoldTextView selectSettingBtn, @NonNull SelectShowView selectSettingGroup,
      @NonNull LinearLayout selectSettingRoot, @NonNull SettingTitleView selectSettingTitle,
      @NonNull SwitchView thriftCloseVideo, @NonNull TextView thriftTips,
      @NonNull LinearLayout videoFlowSetting, @NonNull TextView videoFlowSettingBtn,
      @NonNull FakeBoldTextView videoFlowSettingBtnDes, @NonNull ImageView videoFlowSettingBtnRefesh,
      @NonNull FrameLayout videoFlowSettingGroup, @NonNull SettingTitleView videoFlowSettingTitle,
      @NonNull SwitchView voiceSetting, @NonNull SettingTitleView voiceSettingTitle) {
    this.rootView = rootView;
    this.cacheClearConfigRoot = cacheClearConfigRoot;
    this.cacheClearConfigRootBg = cacheClearConfigRootBg;
    this.cacheClearConfigSizeChoose = cacheClearConfigSizeChoose;
    this.cacheClearConfigSizeDes = cacheClearConfigSizeDes;
    this.cacheClearConfigSizeTitle = cacheClearConfigSizeTitle;
    this.cacheClearConfigTime = cacheClearConfigTime;
    this.cacheClearSwitch = cacheClearSwitch;
    this.cacheSetting = cacheSetting;
    this.cacheSettingBtn = cacheSettingBtn;
    this.cacheSettingBtnDes = cacheSettingBtnDes;
    this.cacheSettingBtnRefesh = cacheSettingBtnRefesh;
    this.cacheSettingGroup = cacheSettingGroup;
    this.cacheSettingTitle = cacheSettingTitle;
    this.networkSettingTitle = networkSettingTitle;
    this.networkVideoHeader = networkVideoHeader;
    this.networkWifiVideoHeader = networkWifiVideoHeader;
    this.playModelLooper = playModelLooper;
    this.playModelNext = playModelNext;
    this.playModelSettingTitle = playModelSettingTitle;
    this.selectSettingBtn = selectSettingBtn;
    this.selectSettingGroup = selectSettingGroup;
    this.selectSettingRoot = selectSettingRoot;
    this.selectSettingTitle = selectSettingTitle;
    this.thriftCloseVideo = thriftCloseVideo;
    this.thriftTips = thriftTips;
    this.videoFlowSetting = videoFlowSetting;
    this.videoFlowSettingBtn = videoFlowSettingBtn;
    this.videoFlowSettingBtnDes = videoFlowSettingBtnDes;
    this.videoFlowSettingBtnRefesh = videoFlowSettingBtnRefesh;
    this.videoFlowSettingGroup = videoFlowSettingGroup;
    this.videoFlowSettingTitle = videoFlowSettingTitle;
    this.voiceSetting = voiceSetting;
    this.voiceSettingTitle = voiceSettingTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the root gets no layout params from a container and
   * the caller must add it to one itself.
   */
  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent, which is what the ScrollView
    // cast in bind needs.
    View root = inflater.inflate(R.layout.layout_video_setting, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout. If it is not, the cast in the constructor
   * call throws ClassCastException, and that happens only after every child lookup has succeeded.
   */
  @NonNull
  public static LayoutVideoSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    // The end of this block is reached only through a break, because its last statement returns. A
    // break leaves id holding the failing lookup's id for the code below the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If two views are absent, only the
      // earlier one in this sequence is reported.
      id = R.id.cacheClearConfigRoot;
      // findChildViewById searches only the views below rootView. Its generic result is cast to
      // the declared variable type on assignment, so a view with the right id but the wrong class
      // throws ClassCastException here instead of taking the missing-id path.
      ConstraintLayout cacheClearConfigRoot = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigRoot == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigRootBg;
      FrameLayout cacheClearConfigRootBg = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigRootBg == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeChoose;
      SlideChooseView cacheClearConfigSizeChoose = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeChoose == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeDes;
      TextView cacheClearConfigSizeDes = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeDes == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeTitle;
      TextView cacheClearConfigSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeTitle == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigTime;
      CheckContentView cacheClearConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigTime == null) {
        break missingId;
      }

      id = R.id.cacheClearSwitch;
      SwitchView cacheClearSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearSwitch == null) {
        break missingId;
      }

      id = R.id.cacheSetting;
      LinearLayout cacheSetting = ViewBindings.findChildViewById(rootView, id);
      if (cacheSetting == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtn;
      TextView cacheSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtn == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtnDes;
      FakeBoldTextView cacheSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtnDes == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtnRefesh;
      ImageView cacheSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtnRefesh == null) {
        break missingId;
      }

      id = R.id.cacheSettingGroup;
      FrameLayout cacheSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingGroup == null) {
        break missingId;
      }

      id = R.id.cacheSettingTitle;
      SettingTitleView cacheSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingTitle == null) {
        break missingId;
      }

      id = R.id.networkSettingTitle;
      SettingTitleView networkSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingTitle == null) {
        break missingId;
      }

      id = R.id.networkVideoHeader;
      SwitchView networkVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkVideoHeader == null) {
        break missingId;
      }

      id = R.id.networkWifiVideoHeader;
      SwitchView networkWifiVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkWifiVideoHeader == null) {
        break missingId;
      }

      id = R.id.playModelLooper;
      CheckView playModelLooper = ViewBindings.findChildViewById(rootView, id);
      if (playModelLooper == null) {
        break missingId;
      }

      id = R.id.playModelNext;
      CheckView playModelNext = ViewBindings.findChildViewById(rootView, id);
      if (playModelNext == null) {
        break missingId;
      }

      id = R.id.playModelSettingTitle;
      SettingTitleView playModelSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (playModelSettingTitle == null) {
        break missingId;
      }

      id = R.id.selectSettingBtn;
      FakeBoldTextView selectSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingBtn == null) {
        break missingId;
      }

      id = R.id.selectSettingGroup;
      SelectShowView selectSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingGroup == null) {
        break missingId;
      }

      id = R.id.selectSettingRoot;
      LinearLayout selectSettingRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingRoot == null) {
        break missingId;
      }

      id = R.id.selectSettingTitle;
      SettingTitleView selectSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingTitle == null) {
        break missingId;
      }

      id = R.id.thriftCloseVideo;
      SwitchView thriftCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (thriftCloseVideo == null) {
        break missingId;
      }

      id = R.id.thriftTips;
      TextView thriftTips = ViewBindings.findChildViewById(rootView, id);
      if (thriftTips == null) {
        break missingId;
      }

      id = R.id.videoFlowSetting;
      LinearLayout videoFlowSetting = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSetting == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtn;
      TextView videoFlowSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtn == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtnDes;
      FakeBoldTextView videoFlowSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtnDes == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtnRefesh;
      ImageView videoFlowSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtnRefesh == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingGroup;
      FrameLayout videoFlowSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingGroup == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingTitle;
      SettingTitleView videoFlowSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingTitle == null) {
        break missingId;
      }

      id = R.id.voiceSetting;
      SwitchView voiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceSetting == null) {
        break missingId;
      }

      id = R.id.voiceSettingTitle;
      SettingTitleView voiceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceSettingTitle == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view. This is the one place the root is cast to
      // ScrollView.
      return new LayoutVideoSettingBinding((ScrollView) rootView, cacheClearConfigRoot,
          cacheClearConfigRootBg, cacheClearConfigSizeChoose, cacheClearConfigSizeDes,
          cacheClearConfigSizeTitle, cacheClearConfigTime, cacheClearSwitch, cacheSetting,
          cacheSettingBtn, cacheSettingBtnDes, cacheSettingBtnRefesh, cacheSettingGroup,
          cacheSettingTitle, networkSettingTitle, networkVideoHeader, networkWifiVideoHeader,
          playModelLooper, playModelNext, playModelSettingTitle, selectSettingBtn,
          selectSettingGroup, selectSettingRoot, selectSettingTitle, thriftCloseVideo, thriftTips,
          videoFlowSetting, videoFlowSettingBtn, videoFlowSettingBtnDes, videoFlowSettingBtnRefesh,
          videoFlowSettingGroup, videoFlowSettingTitle, voiceSetting, voiceSettingTitle);
    }
    // getResourceName gives the package:type/entry form. For example, if the layout lacks
    // cacheSettingBtn, id still holds R.id.cacheSettingBtn from its lookup, and the message ends
    // with ":id/cacheSettingBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that no longer matches this class fails at
    // bind time and names the view it lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
