/*
 * Wraps the view_select_forward layout, whose root is a LinearLayout, and gives typed access to
 * its icon and title children. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * child by id and throws an exception naming the first id it cannot find.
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

public final class ViewSelectForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final LinearLayout forwardRoot;

  @NonNull
  public final TextView forwardTitle;

  private ViewSelectForwardBinding(@NonNull LinearLayout rootView, @NonNull ImageView forwardIcon,
      @NonNull LinearLayout forwardRoot, @NonNull TextView forwardTitle) {
    this.rootView = rootView;
    this.forwardIcon = forwardIcon;
    this.forwardRoot = forwardRoot;
    this.forwardTitle = forwardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the add happens
    // separately below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_select_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectForwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.forward_icon;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      // The root itself serves as forward_root, so this cast fails if the root is not a
      // LinearLayout.
      LinearLayout forwardRoot = (LinearLayout) rootView;

      id = R.id.forward_title;
      TextView forwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardTitle == null) {
        break missingId;
      }

      return new ViewSelectForwardBinding((LinearLayout) rootView, forwardIcon, forwardRoot,
          forwardTitle);
    }
    // id still holds the id of the lookup that failed; for example, a missing title gives a
    // message ending in ":id/forward_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
