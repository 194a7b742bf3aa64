/*
 * Binds the layout_voice_record_cancel resource, a ConstraintLayout root holding a nested
 * ConstraintLayout and a Lottie animation view, to typed fields. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up the two children by id and throws with the
 * first missing id's resource name rather than returning a partial holder.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutVoiceRecordCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView voiceAnim;

  /**
   * Private and called only from bind, so both fields are non-null in every instance.
   */
  private LayoutVoiceRecordCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LottieAnimationView voiceAnim) {
    this.rootView = rootView;
    this.content = content;
    this.voiceAnim = voiceAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceRecordCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceRecordCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root for bind to cast;
    // attaching is done by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_voice_record_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceRecordCancelBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it below.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The resource id is voice_anim while the field is voiceAnim; renaming either side in the
      // layout needs this lookup changed too.
      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutVoiceRecordCancelBinding((ConstraintLayout) rootView, content,
          voiceAnim);
    }
    // Reports the first id that failed, in package:type/entry form, for example a name ending
    // ":id/content" when the nested layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
