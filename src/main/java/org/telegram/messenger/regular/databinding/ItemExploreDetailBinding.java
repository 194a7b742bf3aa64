/*
 * Binds the views of the item_explore_detail layout to typed final fields, so callers reach a
 * card's images, texts, divider views and tag group without repeated lookups. Callers either
 * inflate, which builds the view tree and passes its root to bind, or call bind on a tree they
 * already hold. Both paths return a new binding whose fields never change afterwards. bind checks
 * twelve child ids in a fixed order and throws with the name of the first one it cannot find, so
 * the layout must contain every one of them.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemExploreDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same view bind casts to ConstraintLayout; it is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final View line;

  @NonNull
  public final View segment;

  @NonNull
  public final TextView tag;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references in the layout,
   * rather than drawing anything itself.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, so an instance can only come from bind, which passes a value only after finding it in
   * the tree.
   */
  private ItemExploreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull TextView desc, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMember, @NonNull ImageView ivVerify, @NonNull View line,
      @NonNull View segment, @NonNull TextView tag, @NonNull Group tagGroup,
      @NonNull TextView tvMemberCount, @NonNull FakeBoldTextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.desc = desc;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivVerify = ivVerify;
    this.line = line;
    this.segment = segment;
    this.tag = tag;
    this.tagGroup = tagGroup;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the root produce no
   * LayoutParams until a container adds the view.
   */
  @NonNull
  public static ItemExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from it, and false keeps the call
    // returning the layout's own root instead of parent; attaching by hand afterwards means bind
    // always receives that root.
    View root = inflater.inflate(R.layout.item_explore_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the view that was absent, without a separate flag or nested ifs.
    missingId: {
      id = R.id.card_root;
      // findChildViewById searches the descendants of rootView, and null means no descendant
      // carries this id; the generic result is cast to the declared type on assignment.
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.segment;
      View segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_group;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-id message.
      return new ItemExploreDetailBinding((ConstraintLayout) rootView, cardRoot, desc, ivAvatar,
          ivMember, ivVerify, line, segment, tag, tagGroup, tvMemberCount, tvTitle, tvUsername);
    }
    // Example: if card_root through tv_member_count are all found but tv_title is not, id still
    // holds the tv_title id, and getResourceName yields its full package:id/tv_title form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets the result be @NonNull with every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
