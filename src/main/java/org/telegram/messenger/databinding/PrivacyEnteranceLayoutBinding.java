/*
 * Binds the privacy entrance layout, a FrameLayout root holding two ImageViews and a TextView, to
 * typed fields. The inflate overloads create the tree and delegate to bind. bind fetches the three
 * children in a fixed order and stops at the first missing one with a NullPointerException
 * carrying its resource name. Otherwise it builds the binding with the root cast to FrameLayout.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PrivacyEnteranceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvTipText;

  private PrivacyEnteranceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSecurity, @NonNull ImageView ivTips, @NonNull TextView tvTipText) {
    this.rootView = rootView;
    this.ivSecurity = ivSecurity;
    this.ivTips = ivTips;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.privacy_enterance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups search beneath rootView, so the root's own id does not count as a match for any
      // child.
      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      return new PrivacyEnteranceLayoutBinding((FrameLayout) rootView, ivSecurity, ivTips,
          tvTipText);
    }
    // Only reached through a break, so id holds the first child not found. getResourceName turns
    // it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
