/*
 * Wraps the item_disk_file layout, a ConstraintLayout holding three text rows (description, name,
 * speed), a placeholder text and thumbnail, a selection image and a BackupImageView thumbnail,
 * behind public typed fields. Inflating goes through one of the inflate overloads and then bind.
 * bind resolves all seven children by id before constructing anything, so a returned binding never
 * holds a null field. Any missing child aborts with a NullPointerException naming it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;

public final class ItemDiskFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diskFileDesc;

  @NonNull
  public final TextView diskFileName;

  @NonNull
  public final TextView diskFilePlaceDesc;

  @NonNull
  public final ImageView diskFilePlaceThumb;

  @NonNull
  public final ImageView diskFileSelect;

  @NonNull
  public final TextView diskFileSpeed;

  @NonNull
  public final BackupImageView diskFileThumb;

  private ItemDiskFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diskFileDesc,
      @NonNull TextView diskFileName, @NonNull TextView diskFilePlaceDesc,
      @NonNull ImageView diskFilePlaceThumb, @NonNull ImageView diskFileSelect,
      @NonNull TextView diskFileSpeed, @NonNull BackupImageView diskFileThumb) {
    this.rootView = rootView;
    this.diskFileDesc = diskFileDesc;
    this.diskFileName = diskFileName;
    this.diskFilePlaceDesc = diskFilePlaceDesc;
    this.diskFilePlaceThumb = diskFilePlaceThumb;
    this.diskFileSelect = diskFileSelect;
    this.diskFileSpeed = diskFileSpeed;
    this.diskFileThumb = diskFileThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiskFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiskFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the new root even though attaching is false here.
    // When attachToParent is true the root is added by hand afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_disk_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiskFileBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // Leaving this labeled block with break skips the constructor call and lands on the throw
    // below, carrying the id of the failed lookup. Example: if disk_file_select cannot be found,
    // the three earlier lookups have already succeeded, disk_file_speed and disk_file_thumb are
    // never searched, and id holds R.id.disk_file_select.
    missingId: {
      id = R.id.disk_file_desc;
      TextView diskFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (diskFileDesc == null) {
        break missingId;
      }

      id = R.id.disk_file_name;
      TextView diskFileName = ViewBindings.findChildViewById(rootView, id);
      if (diskFileName == null) {
        break missingId;
      }

      id = R.id.disk_file_place_desc;
      TextView diskFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (diskFilePlaceDesc == null) {
        break missingId;
      }

      // This lookup and the next differ only in id; both are typed as ImageView, so the layout
      // must provide ImageView-compatible views for them.
      id = R.id.disk_file_place_thumb;
      ImageView diskFilePlaceThumb = ViewBindings.findChildViewById(rootView, id);
      if (diskFilePlaceThumb == null) {
        break missingId;
      }

      id = R.id.disk_file_select;
      ImageView diskFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (diskFileSelect == null) {
        break missingId;
      }

      id = R.id.disk_file_speed;
      TextView diskFileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (diskFileSpeed == null) {
        break missingId;
      }

      id = R.id.disk_file_thumb;
      BackupImageView diskFileThumb = ViewBindings.findChildViewById(rootView, id);
      if (diskFileThumb == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here. The cast requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ItemDiskFileBinding((ConstraintLayout) rootView, diskFileDesc, diskFileName,
          diskFilePlaceDesc, diskFilePlaceThumb, diskFileSelect, diskFileSpeed, diskFileThumb);
    }
    // The remembered id is turned into its full resource name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
