/*
 * Inflates or binds the search-service result card and exposes its views as typed, non-null
 * fields. inflate builds the view from the layout and always passes it to bind. bind casts the
 * root to a ConstraintLayout, then looks up eleven child views by id in a fixed order and stops at
 * the first one that is absent. On success, callers can use every field without null checks. On
 * failure, a NullPointerException names the missing id by its resource name.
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
import org.telegram.ui.Components.BackupImageView;

public final class ItemSearchServiceResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view, not a child. bind takes it by casting the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Barrier descBarrier;

  @NonNull
  public final BackupImageView ivAvatar;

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

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  private ItemSearchServiceResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull TextView desc, @NonNull Barrier descBarrier,
      @NonNull BackupImageView ivAvatar, @NonNull ImageView ivMember, @NonNull ImageView ivVerify,
      @NonNull View line, @NonNull View segment, @NonNull TextView tag,
      @NonNull TextView tvMemberCount, @NonNull FakeBoldTextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.desc = desc;
    this.descBarrier = descBarrier;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivVerify = ivVerify;
    this.line = line;
    this.segment = segment;
    this.tag = tag;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchServiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container to build layout parameters from until
    // someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchServiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and done by hand below, so bind receives the same
    // detached-or-added view either way. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_search_service_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchServiceResultBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The root doubles as the card container. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup runs.
      ConstraintLayout cardRoot = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, and each break leaves id set to the lookup that failed.
      // Only the first missing view is reported, even if later ones are also absent.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_barrier;
      Barrier descBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descBarrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BackupImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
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

      // This line is reached only when all eleven lookups found a view. The root is cast again,
      // yielding the same object already held as cardRoot.
      return new ItemSearchServiceResultBinding((ConstraintLayout) rootView, cardRoot, desc,
          descBarrier, ivAvatar, ivMember, ivVerify, line, segment, tag, tvMemberCount, tvTitle,
          tvUsername);
    }
    // This line is reached only through a break. For example, if iv_verify is absent, four lookups
    // succeed and id still holds R.id.iv_verify. The message then ends with that id's full
    // resource name, in the form package:id/iv_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
