/*
 * Holds typed references to the seven child views of the view_music_cell layout: two ImageView
 * fields, two TextView fields, a MusicAvatarView, a CheckBox2 and a ConstraintLayout Barrier.
 * inflate inflates the layout into a caller-supplied parent and binds that parent as the root.
 * bind resolves the seven ids in field order, stops at the first one missing and throws with its
 * resource name; otherwise every field is set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.music.view.MusicAvatarView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.CheckBox2;

public final class ViewMusicCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView musicAdd;

  @NonNull
  public final MusicAvatarView musicAvatar;

  /**
   * A Barrier is a ConstraintLayout helper that only positions other views, yet it is bound like
   * the rest, so it too must be present under the root.
   */
  @NonNull
  public final Barrier musicBarrier;

  @NonNull
  public final CheckBox2 musicCheck;

  @NonNull
  public final TextView musicDesc;

  @NonNull
  public final ImageView musicLike;

  @NonNull
  public final TextView musicTitle;

  private ViewMusicCellBinding(@NonNull View rootView, @NonNull ImageView musicAdd,
      @NonNull MusicAvatarView musicAvatar, @NonNull Barrier musicBarrier,
      @NonNull CheckBox2 musicCheck, @NonNull TextView musicDesc, @NonNull ImageView musicLike,
      @NonNull TextView musicTitle) {
    this.rootView = rootView;
    this.musicAdd = musicAdd;
    this.musicAvatar = musicAvatar;
    this.musicBarrier = musicBarrier;
    this.musicCheck = musicCheck;
    this.musicDesc = musicDesc;
    this.musicLike = musicLike;
    this.musicTitle = musicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent passed in, which may hold other children besides the seven
    // bound views.
    return rootView;
  }

  @NonNull
  public static ViewMusicCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_music_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMusicCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order from music_add to music_title; the check box is searched fourth,
    // so a layout lacking both music_check and music_title reports music_check.
    missingId: {
      id = R.id.music_add;
      ImageView musicAdd = ViewBindings.findChildViewById(rootView, id);
      if (musicAdd == null) {
        break missingId;
      }

      id = R.id.music_avatar;
      MusicAvatarView musicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (musicAvatar == null) {
        break missingId;
      }

      id = R.id.music_barrier;
      Barrier musicBarrier = ViewBindings.findChildViewById(rootView, id);
      if (musicBarrier == null) {
        break missingId;
      }

      id = R.id.music_check;
      CheckBox2 musicCheck = ViewBindings.findChildViewById(rootView, id);
      if (musicCheck == null) {
        break missingId;
      }

      id = R.id.music_desc;
      TextView musicDesc = ViewBindings.findChildViewById(rootView, id);
      if (musicDesc == null) {
        break missingId;
      }

      id = R.id.music_like;
      ImageView musicLike = ViewBindings.findChildViewById(rootView, id);
      if (musicLike == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views, so the constructor receives no null
      // argument.
      return new ViewMusicCellBinding(rootView, musicAdd, musicAvatar, musicBarrier, musicCheck,
          musicDesc, musicLike, musicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
