/*
 * Binds the voice-to-text layout. inflate builds the view tree from
 * R.layout.layout_voice_to_text_ing and hands it to bind. bind looks up each required child by id
 * and passes them all to the private constructor, so every instance holds non-null references. The
 * root must be a ConstraintLayout, because bind casts it. A missing child ends in a
 * NullPointerException naming its id, and a root of another type ends in a ClassCastException.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutVoiceToTextIngBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView messageTextParent;

  @NonNull
  public final EditText messageTextView;

  @NonNull
  public final LottieAnimationView voiceAnim;

  @NonNull
  public final TextView voiceToTextIng;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides them together.
   */
  @NonNull
  public final Group voiceToTextIngGroup;

  private LayoutVoiceToTextIngBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout content, @NonNull ScrollView messageTextParent,
      @NonNull EditText messageTextView, @NonNull LottieAnimationView voiceAnim,
      @NonNull TextView voiceToTextIng, @NonNull Group voiceToTextIngGroup) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.messageTextParent = messageTextParent;
    this.messageTextView = messageTextView;
    this.voiceAnim = voiceAnim;
    this.voiceToTextIng = voiceToTextIng;
    this.voiceToTextIngGroup = voiceToTextIngGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while leaving attaching to the step below. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_voice_to_text_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in a fixed order, and id is overwritten before each lookup. For example, if arrow
    // is found but content is not, the break leaves id equal to R.id.content and the thrown
    // message names that resource.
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

      id = R.id.messageTextParent;
      ScrollView messageTextParent = ViewBindings.findChildViewById(rootView, id);
      if (messageTextParent == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      EditText messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      id = R.id.voice_to_text_ing;
      TextView voiceToTextIng = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextIng == null) {
        break missingId;
      }

      id = R.id.voice_to_text_ing_group;
      Group voiceToTextIngGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextIngGroup == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a wrong root type surfaces as
      // a ClassCastException here rather than as a missing id.
      return new LayoutVoiceToTextIngBinding((ConstraintLayout) rootView, arrow, content,
          messageTextParent, messageTextView, voiceAnim, voiceToTextIng, voiceToTextIngGroup);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
