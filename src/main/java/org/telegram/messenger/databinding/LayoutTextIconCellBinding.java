/*
 * Binds the five children of layout_text_icon_cell, a plain View, two ImageViews and two text
 * views, to fields for direct use. inflate creates the tree and hands its root to bind. bind looks
 * up divide_line, left_icon, left_text, right_arrow and right_text in that order, then wraps them
 * with the root, or throws naming the first ID it could not find.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutTextIconCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FakeBoldTextView leftText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightText;

  private LayoutTextIconCellBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull ImageView leftIcon, @NonNull FakeBoldTextView leftText,
      @NonNull ImageView rightArrow, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextIconCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and the optional
    // addView below needs it non-null.
    View root = inflater.inflate(R.layout.layout_text_icon_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextIconCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divide_line;
      // A plain View type accepts any view class at this ID, so unlike the lookups below this one
      // cannot fail on a class mismatch.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new LayoutTextIconCellBinding((ConstraintLayout) rootView, divideLine, leftIcon,
          leftText, rightArrow, rightText);
    }
    // The labeled block exits here only via break, with id still set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
