/*
 * Wraps the item_disk_folder layout, a ConstraintLayout with a background view, a check image, an
 * icon and two text views, into an object with typed fields. The inflate overloads create the
 * views and pass the root to bind. bind finds the five children in a fixed order, and either
 * returns a binding with every field set or throws for the first child it cannot find.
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

public final class ItemDiskFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View folderBg;

  @NonNull
  public final ImageView folderCheck;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView folderNameFirst;

  private ItemDiskFolderBinding(@NonNull ConstraintLayout rootView, @NonNull View folderBg,
      @NonNull ImageView folderCheck, @NonNull ImageView folderIcon, @NonNull TextView folderName,
      @NonNull TextView folderNameFirst) {
    this.rootView = rootView;
    this.folderBg = folderBg;
    this.folderCheck = folderCheck;
    this.folderIcon = folderIcon;
    this.folderName = folderName;
    this.folderNameFirst = folderNameFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiskFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root's layout attributes are not applied against any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiskFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; attachment
    // is then decided by the flag, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_disk_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiskFolderBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // id tracks the lookup in progress. If folder_name is missing, for example, the break leaves
    // id at R.id.folder_name, folder_name_first is not searched, and the throw below reports
    // folder_name.
    missingId: {
      id = R.id.folder_bg;
      View folderBg = ViewBindings.findChildViewById(rootView, id);
      if (folderBg == null) {
        break missingId;
      }

      id = R.id.folder_check;
      ImageView folderCheck = ViewBindings.findChildViewById(rootView, id);
      if (folderCheck == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_name_first;
      TextView folderNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (folderNameFirst == null) {
        break missingId;
      }

      // Runs only after all five lookups found their views; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ItemDiskFolderBinding((ConstraintLayout) rootView, folderBg, folderCheck,
          folderIcon, folderName, folderNameFirst);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
