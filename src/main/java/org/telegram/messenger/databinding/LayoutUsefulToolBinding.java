/*
 * Holds direct references to the views of the layout_useful_tool layout, so callers reach each one
 * as a field instead of searching the view tree. Both inflate overloads turn the layout resource
 * into a view tree and pass its root to bind. bind looks up every required descendant by resource
 * id in a fixed order, and calls the private constructor only when all of them are found. If any
 * lookup returns null, bind stops at that id and throws with the id's resource name, so every
 * returned instance has all fields filled. The root must be a ScrollView, because bind casts it
 * before construction, and getRoot hands that same view back to callers.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.UsefulToolsBgView;

/**
 * Meets the ViewBinding contract by returning the stored ScrollView from getRoot; all other state
 * is the public final view fields, which are set once in the constructor and never reassigned.
 */
public final class LayoutUsefulToolBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as ScrollView because bind casts the
   * root it receives to that class, so a root of any other type makes bind fail with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Found by R.id.fileTools, the first id bind checks, so when this view is absent the exception
   * names it even if later views are missing too.
   */
  @NonNull
  public final TextView fileTools;

  /**
   * The ImageView fields start here. Like every view field, each is non-null in any instance bind
   * returns, because bind reaches the constructor only after every lookup has returned a view.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChannelFlow;

  @NonNull
  public final ImageView ivChatManager;

  @NonNull
  public final ImageView ivCloudDrive;

  @NonNull
  public final ImageView ivCustomSize;

  @NonNull
  public final ImageView ivDownloadAcc;

  @NonNull
  public final ImageView ivFunction;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivMessageBlock;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPpBot;

  @NonNull
  public final ImageView ivPrivacyDetection;

  @NonNull
  public final ImageView ivRateUs;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivVideoFlow;

  @NonNull
  public final ImageView ivVideoHistory;

  /**
   * The LinearLayout fields start here. The binding stores each view on its own and records no
   * parent-child link between, say, llBack and ivBack, so any nesting comes from the layout
   * resource alone.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChannelFlow;

  @NonNull
  public final LinearLayout llChatManager;

  @NonNull
  public final LinearLayout llCloudDrive;

  @NonNull
  public final LinearLayout llCustomSize;

  @NonNull
  public final LinearLayout llDownloadAcc;

  @NonNull
  public final LinearLayout llFileTools;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llMessageBlock;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llPpBot;

  @NonNull
  public final LinearLayout llPrivacyDetection;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareTips;

  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final LinearLayout llUsefulToolsBottom;

  @NonNull
  public final LinearLayout llUsefulToolsTop;

  @NonNull
  public final LinearLayout llVideoFlow;

  @NonNull
  public final LinearLayout llVideoHistory;

  /**
   * The only RelativeLayout field. The looked-up view is cast to this type on assignment in bind,
   * so the layout must declare a RelativeLayout, or a subclass, at rl_title.
   */
  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as the app's own UsefulToolsBgView, so the layout must declare that class, or a
   * subclass, at src_content for the assignment in bind to succeed.
   */
  @NonNull
  public final UsefulToolsBgView srcContent;

  /**
   * The TextView fields start here. They follow the same non-null rule as the other fields, and
   * their lookups come last in bind, so a missing TextView is reported only when every ImageView
   * and layout was found.
   */
  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvBlockMessage;

  @NonNull
  public final TextView tvChannelFlow;

  @NonNull
  public final TextView tvChatFolders;

  @NonNull
  public final TextView tvCloudDrive;

  @NonNull
  public final TextView tvCustomSize;

  @NonNull
  public final TextView tvDownloadAcc;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvNewFeature;

  @NonNull
  public final TextView tvPpBot;

  @NonNull
  public final TextView tvPrivacyDetection;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvShareTips;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvLanmerexGroup;

  @NonNull
  public final TextView tvVideoFlow;

  @NonNull
  public final TextView tvVideoHistory;

  /**
   * Found by the last id bind checks; a non-null result here means every earlier lookup succeeded
   * and construction follows.
   */
  @NonNull
  public final TextView usefulTools;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all lookups
   * succeed. Arguments are positional and many share a type: swapping two TextView arguments in
   * bind's call would still compile but wire each field to the other's view, so that call and this
   * list must stay in the same order.
   */
  private LayoutUsefulToolBinding(@NonNull ScrollView rootView, @NonNull TextView fileTools,
      @NonNull ImageView ivBack, @NonNull ImageView ivChannelFlow, @NonNull ImageView ivChatManager,
      @NonNull ImageView ivCloudDrive, @NonNull ImageView ivCustomSize,
      @NonNull ImageView ivDownloadAcc, @NonNull ImageView ivFunction, @NonNull ImageView ivGroup,
      @NonNull ImageView ivMessageBlock, @NonNull ImageView ivMusic, @NonNull ImageView ivPpBot,
      @NonNull ImageView ivPrivacyDetection, @NonNull ImageView ivRateUs, @NonNull ImageView ivShare,
      @NonNull ImageView ivTranslate, @NonNull ImageView ivVideoFlow,
      @NonNull ImageView ivVideoHistory, @NonNull LinearLayout llAbout, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llChannelFlow, @NonNull LinearLayout llChatManager,
      @NonNull LinearLayout llCloudDrive, @NonNull LinearLayout llCustomSize,
      @NonNull LinearLayout llDownloadAcc, @NonNull LinearLayout llFileTools,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llMessageBlock, @NonNull LinearLayout llMusic,
      @NonNull LinearLayout llPpBot, @NonNull LinearLayout llPrivacyDetection,
      @NonNull LinearLayout llRateUs, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShareTips, @NonNull LinearLayout llTranslate,
      @NonNull LinearLayout llUsefulToolsBottom, @NonNull LinearLayout llUsefulToolsTop,
      @NonNull LinearLayout llVideoFlow, @NonNull LinearLayout llVideoHistory,
      @NonNull RelativeLayout rlTitle, @NonNull UsefulToolsBgView srcContent,
      @NonNull TextView tvAbout, @NonNull TextView tvBlockMessage, @NonNull TextView tvChannelFlow,
      @NonNull TextView tvChatFolders, @NonNull TextView tvCloudDrive,
      @NonNull TextView tvCustomSize, @NonNull TextView tvDownloadAcc, @NonNull TextView tvMusic,
      @NonNull TextView tvNewFeature, @NonNull TextView tvPpBot,
      @NonNull TextView tvPrivacyDetection, @NonNull TextView tvRateUs,
      @NonNull TextView tvShareTips, @NonNull TextView tvTranslate,
      @NonNull TextView tvLanmerexGroup, @NonNull TextView tvVideoFlow,
      @NonNull TextView tvVideoHistory, @NonNull TextView usefulTools) {
    // Each parameter is copied into the field of the same name. Nothing is checked here; the
    // non-null promise rests entirely on the null checks bind makes before the call.
    this.rootView = rootView;
    this.fileTools = fileTools;
    this.ivBack = ivBack;
    this.ivChannelFlow = ivChannelFlow;
    this.ivChatManager = ivChatManager;
    this.ivCloudDrive = ivCloudDrive;
    this.ivCustomSize = ivCustomSize;
    this.ivDownloadAcc = ivDownloadAcc;
    this.ivFunction = ivFunction;
    this.ivGroup = ivGroup;
    this.ivMessageBlock = ivMessageBlock;
    this.ivMusic = ivMusic;
    this.ivPpBot = ivPpBot;
    this.ivPrivacyDetection = ivPrivacyDetection;
    this.ivRateUs = ivRateUs;
    this.ivShare = ivShare;
    this.ivTranslate = ivTranslate;
    this.ivVideoFlow = ivVideoFlow;
    this.ivVideoHistory = ivVideoHistory;
    this.llAbout = llAbout;
    this.llBack = llBack;
    this.llChannelFlow = llChannelFlow;
    this.llChatManager = llChatManager;
    this.llCloudDrive = llCloudDrive;
    this.llCustomSize = llCustomSize;
    this.llDownloadAcc = llDownloadAcc;
    this.llFileTools = llFileTools;
    this.llFunction = llFunction;
    this.llGroup = llGroup;
    this.llMessageBlock = llMessageBlock;
    this.llMusic = llMusic;
    this.llPpBot = llPpBot;
    this.llPrivacyDetection = llPrivacyDetection;
    this.llRateUs = llRateUs;
    this.llShare = llShare;
    this.llShareTips = llShareTips;
    this.llTranslate = llTranslate;
    this.llUsefulToolsBottom = llUsefulToolsBottom;
    this.llUsefulToolsTop = llUsefulToolsTop;
    this.llVideoFlow = llVideoFlow;
    this.llVideoHistory = llVideoHistory;
    this.rlTitle = rlTitle;
    this.srcContent = srcContent;
    this.tvAbout = tvAbout;
    this.tvBlockMessage = tvBlockMessage;
    this.tvChannelFlow = tvChannelFlow;
    this.tvChatFolders = tvChatFolders;
    this.tvCloudDrive = tvCloudDrive;
    this.tvCustomSize = tvCustomSize;
    this.tvDownloadAcc = tvDownloadAcc;
    this.tvMusic = tvMusic;
    this.tvNewFeature = tvNewFeature;
    this.tvPpBot = tvPpBot;
    this.tvPrivacyDetection = tvPrivacyDetection;
    this.tvRateUs = tvRateUs;
    this.tvShareTips = tvShareTips;
    this.tvTranslate = tvTranslate;
    this.tvLanmerexGroup = tvLanmerexGroup;
    this.tvVideoFlow = tvVideoFlow;
    this.tvVideoHistory = tvVideoHistory;
    this.usefulTools = usefulTools;
  }

  /**
   * Returns the ScrollView that was passed to bind, the top of the tree. Every other field holds a
   * descendant that was found beneath it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached. The caller must add getRoot() to a container or show it some other way.
   */
  @NonNull
  public static LayoutUsefulToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, because the method calls parent.addView
   * directly and that call throws NullPointerException on null.
   */
  @NonNull
  public static LayoutUsefulToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. A non-null parent still lets the
    // inflater build the root's layout params from it. Attaching through the inflater would make
    // it return the parent instead of the inflated root, so the root is added explicitly below.
    View root = inflater.inflate(R.layout.layout_useful_tool, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params inflation already
      // derived from that parent.
      parent.addView(root);
    }
    // bind runs after attaching, so when a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from layout_useful_tool, not only one from inflate. rootView must be
   * the ScrollView at its top.
   */
  @NonNull
  public static LayoutUsefulToolBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labelled block so that
    // after a break it still names the view that was not found.
    int id;
    // Each failed check breaks out of this labelled block, and its only normal exit is the return
    // at the end. Control therefore reaches the throw below only when some lookup returned null.
    missingId: {
      id = R.id.fileTools;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id
      // carried only by the root would not match. A null result means no descendant has the id.
      TextView fileTools = ViewBindings.findChildViewById(rootView, id);
      if (fileTools == null) {
        break missingId;
      }

      // Every step follows the same order: set id, look up, break on null. Setting id before the
      // lookup is what makes the error message name the view that failed.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_channel_flow;
      ImageView ivChannelFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelFlow == null) {
        break missingId;
      }

      id = R.id.iv_chat_manager;
      ImageView ivChatManager = ViewBindings.findChildViewById(rootView, id);
      if (ivChatManager == null) {
        break missingId;
      }

      id = R.id.iv_cloud_drive;
      ImageView ivCloudDrive = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudDrive == null) {
        break missingId;
      }

      id = R.id.iv_custom_size;
      ImageView ivCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomSize == null) {
        break missingId;
      }

      id = R.id.iv_download_acc;
      ImageView ivDownloadAcc = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadAcc == null) {
        break missingId;
      }

      id = R.id.iv_function;
      ImageView ivFunction = ViewBindings.findChildViewById(rootView, id);
      if (ivFunction == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_message_block;
      ImageView ivMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageBlock == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_pp_bot;
      ImageView ivPpBot = ViewBindings.findChildViewById(rootView, id);
      if (ivPpBot == null) {
        break missingId;
      }

      id = R.id.iv_privacy_detection;
      ImageView ivPrivacyDetection = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyDetection == null) {
        break missingId;
      }

      id = R.id.iv_rate_us;
      ImageView ivRateUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRateUs == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_video_flow;
      ImageView ivVideoFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFlow == null) {
        break missingId;
      }

      id = R.id.iv_video_history;
      ImageView ivVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHistory == null) {
        break missingId;
      }

      // Lookups follow the field declaration order: ImageViews, then LinearLayouts, then the rest.
      // When several views are absent only the earliest is reported; for example, if both ll_about
      // and tv_about are missing, the message names ll_about.
      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_channel_flow;
      LinearLayout llChannelFlow = ViewBindings.findChildViewById(rootView, id);
      if (llChannelFlow == null) {
        break missingId;
      }

      id = R.id.ll_chat_manager;
      LinearLayout llChatManager = ViewBindings.findChildViewById(rootView, id);
      if (llChatManager == null) {
        break missingId;
      }

      id = R.id.ll_cloud_drive;
      LinearLayout llCloudDrive = ViewBindings.findChildViewById(rootView, id);
      if (llCloudDrive == null) {
        break missingId;
      }

      id = R.id.ll_custom_size;
      LinearLayout llCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (llCustomSize == null) {
        break missingId;
      }

      id = R.id.ll_download_acc;
      LinearLayout llDownloadAcc = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadAcc == null) {
        break missingId;
      }

      id = R.id.ll_file_tools;
      LinearLayout llFileTools = ViewBindings.findChildViewById(rootView, id);
      if (llFileTools == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_message_block;
      LinearLayout llMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBlock == null) {
        break missingId;
      }

      id = R.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = R.id.ll_pp_bot;
      LinearLayout llPpBot = ViewBindings.findChildViewById(rootView, id);
      if (llPpBot == null) {
        break missingId;
      }

      id = R.id.ll_privacy_detection;
      LinearLayout llPrivacyDetection = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyDetection == null) {
        break missingId;
      }

      id = R.id.ll_rate_us;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_tips;
      LinearLayout llShareTips = ViewBindings.findChildViewById(rootView, id);
      if (llShareTips == null) {
        break missingId;
      }

      id = R.id.ll_translate;
      LinearLayout llTranslate = ViewBindings.findChildViewById(rootView, id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.ll_useful_tools_bottom;
      LinearLayout llUsefulToolsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llUsefulToolsBottom == null) {
        break missingId;
      }

      id = R.id.ll_useful_tools_top;
      LinearLayout llUsefulToolsTop = ViewBindings.findChildViewById(rootView, id);
      if (llUsefulToolsTop == null) {
        break missingId;
      }

      id = R.id.ll_video_flow;
      LinearLayout llVideoFlow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoFlow == null) {
        break missingId;
      }

      id = R.id.ll_video_history;
      LinearLayout llVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (llVideoHistory == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Assigning the result to a RelativeLayout local inserts a cast. A different view class at
      // rl_title therefore throws ClassCastException here rather than the missing-id exception.
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.src_content;
      // The same cast applies for UsefulToolsBgView. A view of another class at src_content throws
      // ClassCastException at this line, not the missing-id exception.
      UsefulToolsBgView srcContent = ViewBindings.findChildViewById(rootView, id);
      if (srcContent == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_block_message;
      TextView tvBlockMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockMessage == null) {
        break missingId;
      }

      id = R.id.tv_channel_flow;
      TextView tvChannelFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelFlow == null) {
        break missingId;
      }

      id = R.id.tv_chat_folders;
      TextView tvChatFolders = ViewBindings.findChildViewById(rootView, id);
      if (tvChatFolders == null) {
        break missingId;
      }

      id = R.id.tv_cloud_drive;
      TextView tvCloudDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudDrive == null) {
        break missingId;
      }

      id = R.id.tv_custom_size;
      TextView tvCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSize == null) {
        break missingId;
      }

      id = R.id.tv_download_acc;
      TextView tvDownloadAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAcc == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_new_feature;
      TextView tvNewFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFeature == null) {
        break missingId;
      }

      id = R.id.tv_pp_bot;
      TextView tvPpBot = ViewBindings.findChildViewById(rootView, id);
      if (tvPpBot == null) {
        break missingId;
      }

      id = R.id.tv_privacy_detection;
      TextView tvPrivacyDetection = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDetection == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_share_tips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tv_lanmerex_group;
      TextView tvLanmerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvLanmerexGroup == null) {
        break missingId;
      }

      id = R.id.tv_video_flow;
      TextView tvVideoFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFlow == null) {
        break missingId;
      }

      id = R.id.tv_video_history;
      TextView tvVideoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHistory == null) {
        break missingId;
      }

      // The final lookup. Field names mirror their ids in camelCase, for example iv_back becomes
      // ivBack, while fileTools and usefulTools are already camelCase in the resource.
      id = R.id.usefulTools;
      TextView usefulTools = ViewBindings.findChildViewById(rootView, id);
      if (usefulTools == null) {
        break missingId;
      }

      // Reached only when every local above is non-null. The cast of rootView to ScrollView
      // happens here, after all lookups, so a wrong root type surfaces as ClassCastException only
      // once all descendants were found.
      return new LayoutUsefulToolBinding((ScrollView) rootView, fileTools, ivBack, ivChannelFlow,
          ivChatManager, ivCloudDrive, ivCustomSize, ivDownloadAcc, ivFunction, ivGroup,
          ivMessageBlock, ivMusic, ivPpBot, ivPrivacyDetection, ivRateUs, ivShare, ivTranslate,
          ivVideoFlow, ivVideoHistory, llAbout, llBack, llChannelFlow, llChatManager, llCloudDrive,
          llCustomSize, llDownloadAcc, llFileTools, llFunction, llGroup, llMessageBlock, llMusic,
          llPpBot, llPrivacyDetection, llRateUs, llShare, llShareTips, llTranslate,
          llUsefulToolsBottom, llUsefulToolsTop, llVideoFlow, llVideoHistory, rlTitle, srcContent,
          tvAbout, tvBlockMessage, tvChannelFlow, tvChatFolders, tvCloudDrive, tvCustomSize,
          tvDownloadAcc, tvMusic, tvNewFeature, tvPpBot, tvPrivacyDetection, tvRateUs, tvShareTips,
          tvTranslate, tvLanmerexGroup, tvVideoFlow, tvVideoHistory, usefulTools);
    }
    // Reached only by a break. getResourceName turns the stored id into its full
    // package:type/entry name; for example, a missing iv_back yields a message ending in
    // ":id/iv_back", preceded by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException passes unchanged out of both inflate overloads, since neither
    // catches it. A caller that wants to survive a mismatched layout must catch it around the
    // inflate or bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
