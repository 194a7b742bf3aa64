/*
 * Binds the stub_timeline_reply layout, rooted in a ConstraintLayout, to typed fields: an avatar,
 * a name with a state image, a description, text content, a LinearLayout container and a
 * Guideline. inflate creates the tree, attaches it to a parent only on request, and always
 * finishes in bind. bind finds all seven children in a fixed order and is the only way to build an
 * instance. Any child absent from the layout stops binding with an exception that names its
 * resource, so callers can rely on every field being non-null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.EmojiStatusSupportImageView;
import com.lanmerex.explore.view.timeline.TimelineTextContentView;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class StubTimelineReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView timelineReplyAvatar;

  @NonNull
  public final LinearLayout timelineReplyContentContainer;

  @NonNull
  public final TextView timelineReplyDesc;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing. It is
   * still a child view with an ID, so bind looks it up like the rest.
   */
  @NonNull
  public final Guideline timelineReplyHeadLine;

  @NonNull
  public final FakeBoldTextView timelineReplyName;

  @NonNull
  public final EmojiStatusSupportImageView timelineReplyNameState;

  @NonNull
  public final TimelineTextContentView timelineReplyText;

  private StubTimelineReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView timelineReplyAvatar,
      @NonNull LinearLayout timelineReplyContentContainer, @NonNull TextView timelineReplyDesc,
      @NonNull Guideline timelineReplyHeadLine, @NonNull FakeBoldTextView timelineReplyName,
      @NonNull EmojiStatusSupportImageView timelineReplyNameState,
      @NonNull TimelineTextContentView timelineReplyText) {
    this.rootView = rootView;
    this.timelineReplyAvatar = timelineReplyAvatar;
    this.timelineReplyContentContainer = timelineReplyContentContainer;
    this.timelineReplyDesc = timelineReplyDesc;
    this.timelineReplyHeadLine = timelineReplyHeadLine;
    this.timelineReplyName = timelineReplyName;
    this.timelineReplyNameState = timelineReplyNameState;
    this.timelineReplyText = timelineReplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTimelineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTimelineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays under the flag below. A non-null parent still
    // supplies layout parameters, and attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.stub_timeline_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTimelineReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in declaration order, and the first null breaks out with id holding
    // that view's ID. If both the name and the text are missing, the message names
    // timeline_reply_name, because it is checked first.
    missingId: {
      id = R.id.timeline_reply_avatar;
      AvatarView timelineReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyAvatar == null) {
        break missingId;
      }

      id = R.id.timeline_reply_content_container;
      LinearLayout timelineReplyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyContentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_reply_desc;
      TextView timelineReplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyDesc == null) {
        break missingId;
      }

      id = R.id.timeline_reply_head_line;
      Guideline timelineReplyHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyHeadLine == null) {
        break missingId;
      }

      id = R.id.timeline_reply_name;
      FakeBoldTextView timelineReplyName = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyName == null) {
        break missingId;
      }

      id = R.id.timeline_reply_name_state;
      EmojiStatusSupportImageView timelineReplyNameState = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyNameState == null) {
        break missingId;
      }

      id = R.id.timeline_reply_text;
      TimelineTextContentView timelineReplyText = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new StubTimelineReplyBinding((ConstraintLayout) rootView, timelineReplyAvatar,
          timelineReplyContentContainer, timelineReplyDesc, timelineReplyHeadLine,
          timelineReplyName, timelineReplyNameState, timelineReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
