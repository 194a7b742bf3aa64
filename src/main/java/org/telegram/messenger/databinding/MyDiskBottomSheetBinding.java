/*
 * Binds the bottom sheet inflated from R.layout.my_disk_bottom_sheet. inflate creates the tree and
 * calls bind, which resolves the four text views and the group by id. The private constructor then
 * stores them together with the root. bind fails fast with a NullPointerException naming the first
 * id it cannot find, and it expects a ConstraintLayout root, which it casts.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class MyDiskBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final TextView saveToMyDisk;

  /**
   * As a ConstraintLayout Group, setting its visibility shows or hides every view it references
   * together.
   */
  @NonNull
  public final Group shareLinkGroup;

  @NonNull
  public final TextView shareToChat;

  @NonNull
  public final TextView title;

  private MyDiskBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyLink,
      @NonNull TextView saveToMyDisk, @NonNull Group shareLinkGroup, @NonNull TextView shareToChat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.saveToMyDisk = saveToMyDisk;
    this.shareLinkGroup = shareLinkGroup;
    this.shareToChat = shareToChat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDiskBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDiskBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent to get layout params but is not attached here. Attaching,
    // if asked, happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_disk_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDiskBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in a fixed order and only the first failure is reported. If copy_link and title
    // are both absent, the break happens at copy_link and the message names only copy_link.
    missingId: {
      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.save_to_my_disk;
      TextView saveToMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (saveToMyDisk == null) {
        break missingId;
      }

      id = R.id.share_link_group;
      Group shareLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkGroup == null) {
        break missingId;
      }

      id = R.id.share_to_chat;
      TextView shareToChat = ViewBindings.findChildViewById(rootView, id);
      if (shareToChat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new MyDiskBottomSheetBinding((ConstraintLayout) rootView, copyLink, saveToMyDisk,
          shareLinkGroup, shareToChat, title);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
