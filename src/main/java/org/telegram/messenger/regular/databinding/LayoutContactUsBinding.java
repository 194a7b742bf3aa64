/*
 * Binds the contact-us layout, rooted in a ConstraintLayout, to eighteen typed child fields. The
 * inflate overloads build the view tree and pass its root to bind. bind resolves each id in
 * declaration order and constructs the binding only after every view is found. A single absent id
 * makes binding fail with a NullPointerException naming it. The fields are therefore never null,
 * but removing or renaming an id in the layout turns into a runtime failure here.
 */
package org.telegram.messenger.regular.databinding;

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

import org.telegram.messenger.regular.R;

public final class LayoutContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView contactTips;

  @NonNull
  public final TextView contactTipsCopy;

  @NonNull
  public final TextView contactTipsItem;

  @NonNull
  public final LinearLayout contactTipsRoot;

  @NonNull
  public final TextView contactTipsSub;

  @NonNull
  public final ImageView copyEmail;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailGroup;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  @NonNull
  public final ImageView toLanmerexChannel;

  @NonNull
  public final ImageView toLanmerexGroup;

  @NonNull
  public final LinearLayout lanmerexChannel;

  @NonNull
  public final LinearLayout lanmerexGroup;

  /**
   * Private, so instances come only from bind. tips1 to tips4 and most other children are all
   * TextView, so the argument order in bind's call must match this parameter list exactly, because
   * a swap would compile.
   */
  private LayoutContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView channelName,
      @NonNull TextView contactTips, @NonNull TextView contactTipsCopy,
      @NonNull TextView contactTipsItem, @NonNull LinearLayout contactTipsRoot,
      @NonNull TextView contactTipsSub, @NonNull ImageView copyEmail, @NonNull TextView email,
      @NonNull LinearLayout emailGroup, @NonNull TextView groupName, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull TextView tips3, @NonNull TextView tips4,
      @NonNull ImageView toLanmerexChannel, @NonNull ImageView toLanmerexGroup,
      @NonNull LinearLayout lanmerexChannel, @NonNull LinearLayout lanmerexGroup) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.contactTips = contactTips;
    this.contactTipsCopy = contactTipsCopy;
    this.contactTipsItem = contactTipsItem;
    this.contactTipsRoot = contactTipsRoot;
    this.contactTipsSub = contactTipsSub;
    this.copyEmail = copyEmail;
    this.email = email;
    this.emailGroup = emailGroup;
    this.groupName = groupName;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.toLanmerexChannel = toLanmerexChannel;
    this.toLanmerexGroup = toLanmerexGroup;
    this.lanmerexChannel = lanmerexChannel;
    this.lanmerexGroup = lanmerexGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params and
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is always false here and happens
    // through addView below when requested.
    View root = inflater.inflate(R.layout.layout_contact_us, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be reported by name.
    int id;
    // Each break leaves id holding the view that was not found, so exactly one id, the first
    // missing, is reported. If email_group is absent, channel_name through email succeed, id is
    // R.id.email_group, and the nine lookups after it are skipped.
    missingId: {
      id = R.id.channel_name;
      // Searches below rootView; a match of the wrong class throws ClassCastException instead of
      // breaking out.
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.contact_tips;
      TextView contactTips = ViewBindings.findChildViewById(rootView, id);
      if (contactTips == null) {
        break missingId;
      }

      id = R.id.contact_tips_copy;
      TextView contactTipsCopy = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsCopy == null) {
        break missingId;
      }

      id = R.id.contact_tips_item;
      TextView contactTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsItem == null) {
        break missingId;
      }

      id = R.id.contact_tips_root;
      LinearLayout contactTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsRoot == null) {
        break missingId;
      }

      id = R.id.contact_tips_sub;
      TextView contactTipsSub = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsSub == null) {
        break missingId;
      }

      id = R.id.copy_email;
      ImageView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_group;
      LinearLayout emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tips1;
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      TextView tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      id = R.id.to_lanmerex_channel;
      ImageView toLanmerexChannel = ViewBindings.findChildViewById(rootView, id);
      if (toLanmerexChannel == null) {
        break missingId;
      }

      id = R.id.to_lanmerex_group;
      ImageView toLanmerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (toLanmerexGroup == null) {
        break missingId;
      }

      id = R.id.lanmerex_channel;
      LinearLayout lanmerexChannel = ViewBindings.findChildViewById(rootView, id);
      if (lanmerexChannel == null) {
        break missingId;
      }

      id = R.id.lanmerex_group;
      LinearLayout lanmerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (lanmerexGroup == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other type throws ClassCastException here.
      return new LayoutContactUsBinding((ConstraintLayout) rootView, channelName, contactTips,
          contactTipsCopy, contactTipsItem, contactTipsRoot, contactTipsSub, copyEmail, email,
          emailGroup, groupName, tips1, tips2, tips3, tips4, toLanmerexChannel, toLanmerexGroup,
          lanmerexChannel, lanmerexGroup);
    }
    // Reached only by a break; converts the id to its qualified resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
