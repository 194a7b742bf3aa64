/*
 * Inflates the view_create_playlist layout as a standalone tree whose root is a ConstraintLayout,
 * and exposes that root along with an avatar image and a title text. The root serves twice, as
 * rootView and as createCell, so both fields refer to the same object. inflate always builds the
 * tree without attaching it, and adds it to the parent only on request. bind then checks the two
 * children and returns the binding.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createCell;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FakeBoldTextView tvCreatePlaylist;

  private ViewCreatePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createCell, @NonNull ImageView ivAvatar,
      @NonNull FakeBoldTextView tvCreatePlaylist) {
    this.rootView = rootView;
    this.createCell = createCell;
    this.ivAvatar = ivAvatar;
    this.tvCreatePlaylist = tvCreatePlaylist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent, when it is non-null, to create layout
    // params for the root. The root is attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.view_create_playlist, parent, false);
    // When attachToParent is true a non-null parent is required, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatePlaylistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // createCell is the root itself, not a child. If the root is not a ConstraintLayout, this
      // cast throws a ClassCastException before any id is checked.
      ConstraintLayout createCell = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_create_playlist;
      FakeBoldTextView tvCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePlaylist == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and createCell.
      return new ViewCreatePlaylistBinding((ConstraintLayout) rootView, createCell, ivAvatar,
          tvCreatePlaylist);
    }
    // Only iv_avatar or tv_create_playlist can reach this point, because the root cast cannot
    // break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
