/*
 * Binds the layout_record_finished layout: a ConstraintLayout root whose seven required children
 * are resolved by id into final public fields. Those children include a nested ConstraintLayout, a
 * LinearLayout and a SeekBarWaveformView. Both inflate overloads lead to bind, which looks the ids
 * up in declaration order. It either returns a fully filled binding through the private
 * constructor or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.record.SeekBarWaveformView;

import org.telegram.messenger.R;

public final class LayoutRecordFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * content is a ConstraintLayout child inside the layout, not its root; the root is rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView emptyResult;

  @NonNull
  public final ImageView playBt;

  @NonNull
  public final LinearLayout recordFinishGroup;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SeekBarWaveformView voiceWave;

  private LayoutRecordFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout content, @NonNull TextView emptyResult, @NonNull ImageView playBt,
      @NonNull LinearLayout recordFinishGroup, @NonNull TextView timeText,
      @NonNull SeekBarWaveformView voiceWave) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.emptyResult = emptyResult;
    this.playBt = playBt;
    this.recordFinishGroup = recordFinishGroup;
    this.timeText = timeText;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that the root gets layout parameters suited to it. attachToRoot
    // stays false so the inflater returns this layout's root rather than parent, and attaching is
    // done explicitly afterwards.
    View root = inflater.inflate(R.layout.layout_record_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordFinishedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With arrow and content present but empty_result absent, the third check breaks with id
    // holding R.id.empty_result, and play_bt through voice_wave are never looked up.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_result;
      TextView emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }

      id = R.id.play_bt;
      ImageView playBt = ViewBindings.findChildViewById(rootView, id);
      if (playBt == null) {
        break missingId;
      }

      id = R.id.record_finish_group;
      LinearLayout recordFinishGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordFinishGroup == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      SeekBarWaveformView voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // The cast succeeds only if the view given to bind is a ConstraintLayout. Binding a tree
      // with another root type fails here with a ClassCastException even when every id resolves.
      return new LayoutRecordFinishedBinding((ConstraintLayout) rootView, arrow, content,
          emptyResult, playBt, recordFinishGroup, timeText, voiceWave);
    }
    // The name is looked up only on the failure path, through the bound view's Resources, so the
    // message shows a readable package:id/name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
