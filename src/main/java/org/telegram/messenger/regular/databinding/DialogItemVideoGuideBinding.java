/*
 * Binds the dialog_item_video_guide layout, whose root is a ConstraintLayout, to a Barrier, an
 * ImageView, a FakeBoldTextView and two TextViews. Calls go through inflate, which inflates the
 * layout and then calls bind, or straight to bind on an existing view. bind resolves the five ids
 * in order and returns a binding only when all are found; otherwise it throws naming the first
 * missing one.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class DialogItemVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a View, so it must be present in the layout like the visible children or bind
   * throws.
   */
  @NonNull
  public final Barrier dialogItemBarrier;

  @NonNull
  public final TextView dialogItemBtn;

  @NonNull
  public final TextView dialogItemDes;

  @NonNull
  public final ImageView dialogItemIcon;

  @NonNull
  public final FakeBoldTextView dialogItemTitle;

  private DialogItemVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier dialogItemBarrier, @NonNull TextView dialogItemBtn,
      @NonNull TextView dialogItemDes, @NonNull ImageView dialogItemIcon,
      @NonNull FakeBoldTextView dialogItemTitle) {
    this.rootView = rootView;
    this.dialogItemBarrier = dialogItemBarrier;
    this.dialogItemBtn = dialogItemBtn;
    this.dialogItemDes = dialogItemDes;
    this.dialogItemIcon = dialogItemIcon;
    this.dialogItemTitle = dialogItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the return value is the new root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_item_video_guide, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemVideoGuideBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.dialog_item_barrier;
      Barrier dialogItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_item_btn;
      TextView dialogItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemBtn == null) {
        break missingId;
      }

      id = R.id.dialog_item_des;
      TextView dialogItemDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemDes == null) {
        break missingId;
      }

      id = R.id.dialog_item_icon;
      ImageView dialogItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_item_title;
      FakeBoldTextView dialogItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new DialogItemVideoGuideBinding((ConstraintLayout) rootView, dialogItemBarrier,
          dialogItemBtn, dialogItemDes, dialogItemIcon, dialogItemTitle);
    }
    // Reports only the first missing id; if dialog_item_des is absent, id holds
    // R.id.dialog_item_des and the icon and title lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
