/*
 * Binds the dialog_enter_group layout, a ConstraintLayout root with two ImageView children. bind
 * finds both by id, throwing a NullPointerException that names the first one missing; inflate
 * builds the tree and delegates to bind.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogEnterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView picEnterGroup;

  private DialogEnterGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btClose,
      @NonNull ImageView picEnterGroup) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.picEnterGroup = picEnterGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by inflate, so the returned view is always
    // the layout root.
    View root = inflater.inflate(R.layout.dialog_enter_group, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the error after the block names the view that was not found.
    missingId: {
      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.pic_enter_group;
      ImageView picEnterGroup = ViewBindings.findChildViewById(rootView, id);
      if (picEnterGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogEnterGroupBinding((ConstraintLayout) rootView, btClose, picEnterGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
