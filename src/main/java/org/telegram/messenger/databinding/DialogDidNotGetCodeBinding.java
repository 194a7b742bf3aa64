/*
 * Binds the dialog_did_not_get_code layout: a LinearLayout root holding an image, a message and a
 * title. bind finds the three children by id in that order and builds the binding only if all
 * exist; otherwise it throws a NullPointerException naming the first one missing. Both inflate
 * overloads create the view tree and then delegate to bind.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogDidNotGetCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notGetCodeImage;

  @NonNull
  public final TextView notGetCodeMsg;

  @NonNull
  public final FakeBoldTextView notGetCodeTitle;

  private DialogDidNotGetCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notGetCodeImage, @NonNull TextView notGetCodeMsg,
      @NonNull FakeBoldTextView notGetCodeTitle) {
    this.rootView = rootView;
    this.notGetCodeImage = notGetCodeImage;
    this.notGetCodeMsg = notGetCodeMsg;
    this.notGetCodeTitle = notGetCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDidNotGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDidNotGetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.dialog_did_not_get_code, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDidNotGetCodeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes to the throw, with id set
    // to the view that was not found.
    missingId: {
      id = R.id.not_get_code_image;
      ImageView notGetCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (notGetCodeImage == null) {
        break missingId;
      }

      id = R.id.not_get_code_msg;
      TextView notGetCodeMsg = ViewBindings.findChildViewById(rootView, id);
      if (notGetCodeMsg == null) {
        break missingId;
      }

      id = R.id.not_get_code_title;
      FakeBoldTextView notGetCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (notGetCodeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogDidNotGetCodeBinding((LinearLayout) rootView, notGetCodeImage, notGetCodeMsg,
          notGetCodeTitle);
    }
    // Example: with not_get_code_msg absent, id holds R.id.not_get_code_msg and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
