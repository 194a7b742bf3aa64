/*
 * Binds dialog_add_edt_ai_key: a LinearLayout root holding an EditTextBoldCursor (et_AiKey), an
 * ImageView (iv_add_key) and a TextView (tv_add_key_title). inflate creates the view tree and
 * passes its root to bind. bind finds the three children by id and returns them with the root, or
 * throws NullPointerException naming the first one it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAddEdtAiKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextBoldCursor etAiKey;

  @NonNull
  public final ImageView ivAddKey;

  @NonNull
  public final TextView tvAddKeyTitle;

  private DialogAddEdtAiKeyBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextBoldCursor etAiKey, @NonNull ImageView ivAddKey,
      @NonNull TextView tvAddKeyTitle) {
    this.rootView = rootView;
    this.etAiKey = etAiKey;
    this.ivAddKey = ivAddKey;
    this.tvAddKeyTitle = tvAddKeyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_edt_ai_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_AiKey;
      // The view with this id must be an EditTextBoldCursor; a view of any other class throws
      // ClassCastException at this assignment, because the generic result is cast here.
      EditTextBoldCursor etAiKey = ViewBindings.findChildViewById(rootView, id);
      if (etAiKey == null) {
        break missingId;
      }

      id = R.id.iv_add_key;
      ImageView ivAddKey = ViewBindings.findChildViewById(rootView, id);
      if (ivAddKey == null) {
        break missingId;
      }

      id = R.id.tv_add_key_title;
      TextView tvAddKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyTitle == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root throws ClassCastException only after all
      // three children were found.
      return new DialogAddEdtAiKeyBinding((LinearLayout) rootView, etAiKey, ivAddKey,
          tvAddKeyTitle);
    }
    // Lookup order is et_AiKey, iv_add_key, tv_add_key_title. For example, if only the title is
    // missing, id holds R.id.tv_add_key_title and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
