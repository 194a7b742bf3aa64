/*
 * Binds the six required children of the friend_cell layout, under a ConstraintLayout root, to
 * typed final fields. inflate builds the view tree and hands it to bind, which looks up each child
 * by id in order. bind builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id. After that, callers read the public fields
 * directly and use getRoot to place the root.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * Instances exist only through bind; the private constructor just stores what bind found.
 */
public final class FriendCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellDes;

  @NonNull
  public final ImageView cellEnter;

  @NonNull
  public final ImageView cellIcon;

  /**
   * Typed as FakeBoldTextView, so the cell_title view must be that class or a subclass, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final FakeBoldTextView cellTitle;

  /**
   * Typed as plain View, so any view class under the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llContent;

  private FriendCellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cellDes,
      @NonNull ImageView cellEnter, @NonNull ImageView cellIcon, @NonNull FakeBoldTextView cellTitle,
      @NonNull View divider, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.cellDes = cellDes;
    this.cellEnter = cellEnter;
    this.cellIcon = cellIcon;
    this.cellTitle = cellTitle;
    this.divider = divider;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent only supplies layout params, and the conditional
    // addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.friend_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as it is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With cell_des and cell_enter present but cell_icon absent, the block exits with id set to
    // R.id.cell_icon, and cell_title, divider and ll_content are never looked up.
    missingId: {
      id = R.id.cell_des;
      TextView cellDes = ViewBindings.findChildViewById(rootView, id);
      if (cellDes == null) {
        break missingId;
      }

      id = R.id.cell_enter;
      ImageView cellEnter = ViewBindings.findChildViewById(rootView, id);
      if (cellEnter == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_title;
      FakeBoldTextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Reached only when all six children were found. Casting the root requires it to be a
      // ConstraintLayout.
      return new FriendCellBinding((ConstraintLayout) rootView, cellDes, cellEnter, cellIcon,
          cellTitle, divider, llContent);
    }
    // The resource name replaces the raw integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
