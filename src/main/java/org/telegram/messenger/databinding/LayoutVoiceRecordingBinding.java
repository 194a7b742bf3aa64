/*
 * Binds the layout_voice_recording resource, a ConstraintLayout root holding a nested
 * ConstraintLayout, a time label and a Lottie animation view, to typed fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind checks the three children in order
 * and builds the holder only when all are present. Otherwise it throws with the name of the first
 * missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutVoiceRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LottieAnimationView voiceAnim;

  private LayoutVoiceRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView timeText,
      @NonNull LottieAnimationView voiceAnim) {
    this.rootView = rootView;
    this.content = content;
    this.timeText = timeText;
    this.voiceAnim = voiceAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_voice_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceRecordingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Checked after content, so if both are absent only content is reported; a view under this
      // id that is not a TextView throws ClassCastException on assignment.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The resource id voice_anim maps to the field voiceAnim; both must change together if the
      // id is renamed.
      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root itself must be a ConstraintLayout
      // for this cast.
      return new LayoutVoiceRecordingBinding((ConstraintLayout) rootView, content, timeText,
          voiceAnim);
    }
    // id still holds the failing lookup's id. For example, a missing timeText gives a name ending
    // ":id/timeText" in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
