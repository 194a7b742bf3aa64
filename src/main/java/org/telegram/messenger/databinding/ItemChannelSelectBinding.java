/*
 * Wraps the item_channel_select layout, a ConstraintLayout with a divider, an avatar, a mute icon,
 * a selection checkbox, a title and a username view, as one object with typed fields. The inflate
 * overloads produce the view tree and always finish in bind. bind looks up the six children by id,
 * one after another. If every lookup succeeds it returns the binding; if one fails it throws a
 * NullPointerException naming that child's resource.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  private ItemChannelSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivMute, @NonNull CheckBox selectBox,
      @NonNull FakeBoldTextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivAvatar = ivAvatar;
    this.ivMute = ivMute;
    this.selectBox = selectBox;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, so the result is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false yields layout params suited to that parent
    // without adding the view; the branch below attaches it only when asked, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.item_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSelectBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // The lookups run in field order, and id is reassigned before each one. If iv_mute is missing,
    // for instance, the break leaves id equal to R.id.iv_mute, so select_box, tv_title and
    // tv_username are not searched and the thrown message names iv_mute.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Only reachable once all six children were found; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ItemChannelSelectBinding((ConstraintLayout) rootView, divideLine, ivAvatar, ivMute,
          selectBox, tvTitle, tvUsername);
    }
    // The id left over from the failed step is resolved to its resource name so the exception says
    // which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
