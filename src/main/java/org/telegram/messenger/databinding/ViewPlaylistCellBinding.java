/*
 * Binds the view_playlist_cell layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child by id, stops at the first one that is absent, and throws; otherwise
 * it builds the binding around a ConstraintLayout root. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;

public final class ViewPlaylistCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackupImageView ivAvatar;

  @NonNull
  public final CheckBox2 selectBox;

  @NonNull
  public final TextView tvMusicNum;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every view, so none of the
   * fields is null.
   */
  private ViewPlaylistCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackupImageView ivAvatar, @NonNull CheckBox2 selectBox,
      @NonNull TextView tvMusicNum, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.selectBox = selectBox;
    this.tvMusicNum = tvMusicNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating instead of being passed to inflate. This way
    // inflate returns the layout root itself and not the parent. parent must be non-null when
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_playlist_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistCellBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed lookup breaks out of this block to the throw below. The return inside it is the
    // only way out when all views are found.
    missingId: {
      id = R.id.iv_avatar;
      BackupImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox2 selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_music_num;
      TextView tvMusicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires rootView to be a
      // ConstraintLayout.
      return new ViewPlaylistCellBinding((ConstraintLayout) rootView, ivAvatar, selectBox,
          tvMusicNum, tvTitle);
    }
    // For example, if select_box is absent, id still holds R.id.select_box here, and the message
    // ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
