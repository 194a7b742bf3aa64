/*
 * Gives typed access to the views of the layout_record_bottom_sheet layout: a ConstraintLayout
 * root and nineteen children with ids, including image, text, animation and custom record views.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or call bind directly on a view tree inflated elsewhere. bind resolves every id once, in a
 * fixed order, and passes the results to the private constructor, so each public field is set
 * exactly once and is never null afterwards. A tree missing any of the ids makes bind throw rather
 * than return a partly filled binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.record.RecordCancelView;
import com.lanmerex.record.RecordFinishedView;
import com.lanmerex.record.RecordIngView;
import com.lanmerex.record.RecordVoice2TextView;
import com.lanmerex.view.TopIconBottomTextView;

import org.telegram.messenger.R;

public final class LayoutRecordBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the bound view to ConstraintLayout, so a
   * tree whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found for its R.id under the root. The
   * references are final, so binding a different view tree means calling bind again and using the
   * new instance.
   */
  @NonNull
  public final ImageView bottomVoice;

  @NonNull
  public final TextView bottomVoiceDesc;

  @NonNull
  public final ImageView btOnce;

  @NonNull
  public final TopIconBottomTextView cancelVoice2;

  @NonNull
  public final RecordIngView centerTip;

  @NonNull
  public final RecordFinishedView centerTipRecordFinish;

  @NonNull
  public final TextView keepRecordDesc;

  @NonNull
  public final RecordCancelView leftTip;

  @NonNull
  public final ImageView lockVoice;

  @NonNull
  public final ImageView playVoiceBt;

  @NonNull
  public final RecordVoice2TextView rightTip;

  @NonNull
  public final TextView send;

  @NonNull
  public final TopIconBottomTextView sendOrigVoice;

  @NonNull
  public final TextView voice2textTips;

  @NonNull
  public final ImageView voiceCancel;

  @NonNull
  public final TextView voiceCancelDesc;

  @NonNull
  public final LottieAnimationView voiceToText;

  @NonNull
  public final TextView voiceToTextDesc;

  @NonNull
  public final TextView voiceToTextFailureTips;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there. The arguments are stored in declaration order and nothing else is done.
   */
  private LayoutRecordBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomVoice, @NonNull TextView bottomVoiceDesc, @NonNull ImageView btOnce,
      @NonNull TopIconBottomTextView cancelVoice2, @NonNull RecordIngView centerTip,
      @NonNull RecordFinishedView centerTipRecordFinish, @NonNull TextView keepRecordDesc,
      @NonNull RecordCancelView leftTip, @NonNull ImageView lockVoice,
      @NonNull ImageView playVoiceBt, @NonNull RecordVoice2TextView rightTip,
      @NonNull TextView send, @NonNull TopIconBottomTextView sendOrigVoice,
      @NonNull TextView voice2textTips, @NonNull ImageView voiceCancel,
      @NonNull TextView voiceCancelDesc, @NonNull LottieAnimationView voiceToText,
      @NonNull TextView voiceToTextDesc, @NonNull TextView voiceToTextFailureTips) {
    this.rootView = rootView;
    this.bottomVoice = bottomVoice;
    this.bottomVoiceDesc = bottomVoiceDesc;
    this.btOnce = btOnce;
    this.cancelVoice2 = cancelVoice2;
    this.centerTip = centerTip;
    this.centerTipRecordFinish = centerTipRecordFinish;
    this.keepRecordDesc = keepRecordDesc;
    this.leftTip = leftTip;
    this.lockVoice = lockVoice;
    this.playVoiceBt = playVoiceBt;
    this.rightTip = rightTip;
    this.send = send;
    this.sendOrigVoice = sendOrigVoice;
    this.voice2textTips = voice2textTips;
    this.voiceCancel = voiceCancel;
    this.voiceCancelDesc = voiceCancelDesc;
    this.voiceToText = voiceToText;
    this.voiceToTextDesc = voiceToTextDesc;
    this.voiceToTextFailureTips = voiceToTextFailureTips;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
   * constraint-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not turned into layout
   * parameters. The caller must give the returned root suitable parameters, or accept defaults,
   * when adding it to a container.
   */
  @NonNull
  public static LayoutRecordBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot and attaches by hand below. A non-null parent still
    // supplies the root's layout parameters, but the inflater then returns the layout's own root
    // rather than parent, and that root is what bind must search.
    View root = inflater.inflate(R.layout.layout_record_bottom_sheet, parent, false);
    // Attaching happens before binding. If an id is missing, bind throws while the view is already
    // a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below and stop at the first null, so only the earliest missing view
    // is reported even when several are absent. For example, if bottom_voice and bottom_voice_desc
    // exist but bt_once does not, the third check breaks with id equal to R.id.bt_once, and the
    // remaining sixteen lookups never run.
    missingId: {
      id = R.id.bottom_voice;
      ImageView bottomVoice = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoice == null) {
        break missingId;
      }

      id = R.id.bottom_voice_desc;
      TextView bottomVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoiceDesc == null) {
        break missingId;
      }

      id = R.id.bt_once;
      ImageView btOnce = ViewBindings.findChildViewById(rootView, id);
      if (btOnce == null) {
        break missingId;
      }

      id = R.id.cancel_voice2;
      TopIconBottomTextView cancelVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelVoice2 == null) {
        break missingId;
      }

      id = R.id.centerTip;
      RecordIngView centerTip = ViewBindings.findChildViewById(rootView, id);
      if (centerTip == null) {
        break missingId;
      }

      id = R.id.centerTipRecordFinish;
      RecordFinishedView centerTipRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (centerTipRecordFinish == null) {
        break missingId;
      }

      id = R.id.keep_record_desc;
      TextView keepRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (keepRecordDesc == null) {
        break missingId;
      }

      id = R.id.leftTip;
      RecordCancelView leftTip = ViewBindings.findChildViewById(rootView, id);
      if (leftTip == null) {
        break missingId;
      }

      id = R.id.lock_voice;
      ImageView lockVoice = ViewBindings.findChildViewById(rootView, id);
      if (lockVoice == null) {
        break missingId;
      }

      id = R.id.play_voice_bt;
      ImageView playVoiceBt = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceBt == null) {
        break missingId;
      }

      id = R.id.rightTip;
      RecordVoice2TextView rightTip = ViewBindings.findChildViewById(rootView, id);
      if (rightTip == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_orig_voice;
      TopIconBottomTextView sendOrigVoice = ViewBindings.findChildViewById(rootView, id);
      if (sendOrigVoice == null) {
        break missingId;
      }

      id = R.id.voice2text_tips;
      TextView voice2textTips = ViewBindings.findChildViewById(rootView, id);
      if (voice2textTips == null) {
        break missingId;
      }

      id = R.id.voice_cancel;
      ImageView voiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancel == null) {
        break missingId;
      }

      id = R.id.voice_cancel_desc;
      TextView voiceCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancelDesc == null) {
        break missingId;
      }

      id = R.id.voice_to_text;
      LottieAnimationView voiceToText = ViewBindings.findChildViewById(rootView, id);
      if (voiceToText == null) {
        break missingId;
      }

      id = R.id.voice_to_text_desc;
      TextView voiceToTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextDesc == null) {
        break missingId;
      }

      id = R.id.voice_to_text_failure_tips;
      TextView voiceToTextFailureTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextFailureTips == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root itself is cast rather than
      // looked up, so it is not among the checked ids.
      return new LayoutRecordBottomSheetBinding((ConstraintLayout) rootView, bottomVoice,
          bottomVoiceDesc, btOnce, cancelVoice2, centerTip, centerTipRecordFinish, keepRecordDesc,
          leftTip, lockVoice, playVoiceBt, rightTip, send, sendOrigVoice, voice2textTips,
          voiceCancel, voiceCancelDesc, voiceToText, voiceToTextDesc, voiceToTextFailureTips);
    }
    // getResourceName returns the package:type/entry form, so the bt_once case above gives a
    // message ending in ":id/bt_once". The exception type is NullPointerException even though
    // nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
