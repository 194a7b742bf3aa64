/*
 * Inflates or binds the timeline item layout and exposes its fifteen required child views as typed
 * fields on a ConstraintLayout root. inflate always goes through bind. bind resolves each id in a
 * fixed order, stops at the first one not found, and reports that id by resource name. Layout
 * helpers such as the barrier, the guideline and the view stub are required like any visible view.
 * A layout that drops one of them therefore fails when bind runs rather than later.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.EmojiStatusSupportImageView;
import com.lanmerex.explore.view.timeline.FloatShowView;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final AvatarView timelineAvatar;

  @NonNull
  public final Barrier timelineBottomBarrier;

  @NonNull
  public final ImageView timelineCollect;

  /**
   * This field is typed as FloatShowView, so the view at timeline_content_container must be that
   * type, or the assignment from the lookup fails.
   */
  @NonNull
  public final FloatShowView timelineContentContainer;

  @NonNull
  public final TextView timelineDesc;

  @NonNull
  public final Guideline timelineHeadLine;

  @NonNull
  public final ImageView timelineLink;

  @NonNull
  public final ImageView timelineMore;

  @NonNull
  public final FakeBoldTextView timelineName;

  @NonNull
  public final EmojiStatusSupportImageView timelineNameState;

  /**
   * This field holds the stub itself, not what it inflates. Once a ViewStub is inflated it is
   * removed from its parent, so the inflated content must be taken from the stub's inflate result,
   * not from this field.
   */
  @NonNull
  public final ViewStub timelineReplayStub;

  @NonNull
  public final TextView timelineReplyCount;

  @NonNull
  public final TextView timelineStateDesc;

  @NonNull
  public final View timelineViewsFooter;

  private ItemTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView comment,
      @NonNull AvatarView timelineAvatar, @NonNull Barrier timelineBottomBarrier,
      @NonNull ImageView timelineCollect, @NonNull FloatShowView timelineContentContainer,
      @NonNull TextView timelineDesc, @NonNull Guideline timelineHeadLine,
      @NonNull ImageView timelineLink, @NonNull ImageView timelineMore,
      @NonNull FakeBoldTextView timelineName, @NonNull EmojiStatusSupportImageView timelineNameState,
      @NonNull ViewStub timelineReplayStub, @NonNull TextView timelineReplyCount,
      @NonNull TextView timelineStateDesc, @NonNull View timelineViewsFooter) {
    this.rootView = rootView;
    this.comment = comment;
    this.timelineAvatar = timelineAvatar;
    this.timelineBottomBarrier = timelineBottomBarrier;
    this.timelineCollect = timelineCollect;
    this.timelineContentContainer = timelineContentContainer;
    this.timelineDesc = timelineDesc;
    this.timelineHeadLine = timelineHeadLine;
    this.timelineLink = timelineLink;
    this.timelineMore = timelineMore;
    this.timelineName = timelineName;
    this.timelineNameState = timelineNameState;
    this.timelineReplayStub = timelineReplayStub;
    this.timelineReplyCount = timelineReplyCount;
    this.timelineStateDesc = timelineStateDesc;
    this.timelineViewsFooter = timelineViewsFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the addView call below. attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Unlike the result card binding, the root is not cast before the lookups. It is cast only
      // when the binding is built.
      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.timeline_avatar;
      AvatarView timelineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timelineAvatar == null) {
        break missingId;
      }

      id = R.id.timeline_bottom_barrier;
      Barrier timelineBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottomBarrier == null) {
        break missingId;
      }

      id = R.id.timeline_collect;
      ImageView timelineCollect = ViewBindings.findChildViewById(rootView, id);
      if (timelineCollect == null) {
        break missingId;
      }

      id = R.id.timeline_content_container;
      FloatShowView timelineContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_desc;
      TextView timelineDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineDesc == null) {
        break missingId;
      }

      id = R.id.timeline_head_line;
      Guideline timelineHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeadLine == null) {
        break missingId;
      }

      id = R.id.timeline_link;
      ImageView timelineLink = ViewBindings.findChildViewById(rootView, id);
      if (timelineLink == null) {
        break missingId;
      }

      id = R.id.timeline_more;
      ImageView timelineMore = ViewBindings.findChildViewById(rootView, id);
      if (timelineMore == null) {
        break missingId;
      }

      id = R.id.timeline_name;
      FakeBoldTextView timelineName = ViewBindings.findChildViewById(rootView, id);
      if (timelineName == null) {
        break missingId;
      }

      id = R.id.timeline_name_state;
      EmojiStatusSupportImageView timelineNameState = ViewBindings.findChildViewById(rootView, id);
      if (timelineNameState == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. Binding a root whose stub was already
      // inflated fails here, because the inflated stub is no longer among the root's views.
      id = R.id.timeline_replay_stub;
      ViewStub timelineReplayStub = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplayStub == null) {
        break missingId;
      }

      id = R.id.timeline_reply_count;
      TextView timelineReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyCount == null) {
        break missingId;
      }

      id = R.id.timeline_state_desc;
      TextView timelineStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineStateDesc == null) {
        break missingId;
      }

      id = R.id.timeline_views_footer;
      View timelineViewsFooter = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewsFooter == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all fifteen lookups succeed. A root of
      // another type that has every id present throws ClassCastException here rather than the
      // missing-id error.
      return new ItemTimelineBinding((ConstraintLayout) rootView, comment, timelineAvatar,
          timelineBottomBarrier, timelineCollect, timelineContentContainer, timelineDesc,
          timelineHeadLine, timelineLink, timelineMore, timelineName, timelineNameState,
          timelineReplayStub, timelineReplyCount, timelineStateDesc, timelineViewsFooter);
    }
    // For example, if timeline_name is the first absent id, nine lookups succeed and id is left at
    // R.id.timeline_name, so the message names it. Any later missing ids, such as
    // timeline_reply_count, go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
