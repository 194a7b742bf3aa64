/*
 * Gives typed access to the nine views of the item_download_file layout, rooted in a
 * ConstraintLayout: TextViews for name, description, placeholder description and speed, ImageViews
 * for icon, placeholder thumb and select, plus a LineProgressView and a BackupImageView. The
 * inflate overloads create the view tree and pass it to bind, which fetches each child by id in
 * field order and throws on the first that is absent. A returned binding therefore holds all nine
 * views, and its final fields stay fixed for its lifetime. It reads the same ids as
 * ItemDownloadAudioBinding, differing only in download_file_place_desc being a TextView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LineProgressView;

public final class ItemDownloadFileBinding implements ViewBinding {
  /**
   * Root handed out by getRoot, kept private so the public fields below are the only other access
   * points.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadFileDesc;

  @NonNull
  public final ImageView downloadFileIcon;

  @NonNull
  public final TextView downloadFileName;

  /**
   * A TextView here, unlike the ImageView read from the same id for the audio item. A layout that
   * puts an ImageView at this id fails in bind.
   */
  @NonNull
  public final TextView downloadFilePlaceDesc;

  @NonNull
  public final ImageView downloadFilePlaceThumb;

  @NonNull
  public final LineProgressView downloadFileProgress;

  @NonNull
  public final ImageView downloadFileSelect;

  @NonNull
  public final TextView downloadFileSpeed;

  @NonNull
  public final BackupImageView downloadFileThumb;

  /**
   * Private, so bind is the single path to an instance, and it runs only after every argument has
   * been found.
   */
  private ItemDownloadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadFileDesc, @NonNull ImageView downloadFileIcon,
      @NonNull TextView downloadFileName, @NonNull TextView downloadFilePlaceDesc,
      @NonNull ImageView downloadFilePlaceThumb, @NonNull LineProgressView downloadFileProgress,
      @NonNull ImageView downloadFileSelect, @NonNull TextView downloadFileSpeed,
      @NonNull BackupImageView downloadFileThumb) {
    this.rootView = rootView;
    this.downloadFileDesc = downloadFileDesc;
    this.downloadFileIcon = downloadFileIcon;
    this.downloadFileName = downloadFileName;
    this.downloadFilePlaceDesc = downloadFilePlaceDesc;
    this.downloadFilePlaceThumb = downloadFilePlaceThumb;
    this.downloadFileProgress = downloadFileProgress;
    this.downloadFileSelect = downloadFileSelect;
    this.downloadFileSpeed = downloadFileSpeed;
    this.downloadFileThumb = downloadFileThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams, and the addView below does the attaching. That step
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block in place of nested ifs: each break leaves id at the lookup that failed.
    missingId: {
      id = R.id.download_file_desc;
      TextView downloadFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileDesc == null) {
        break missingId;
      }

      id = R.id.download_file_icon;
      ImageView downloadFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileIcon == null) {
        break missingId;
      }

      id = R.id.download_file_name;
      TextView downloadFileName = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileName == null) {
        break missingId;
      }

      id = R.id.download_file_place_desc;
      // Assigning to TextView casts the generic result. A view of another type at this id throws
      // ClassCastException here rather than breaking to the message below.
      TextView downloadFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (downloadFilePlaceDesc == null) {
        break missingId;
      }

      id = R.id.download_file_place_thumb;
      ImageView downloadFilePlaceThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadFilePlaceThumb == null) {
        break missingId;
      }

      id = R.id.download_file_progress;
      LineProgressView downloadFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileProgress == null) {
        break missingId;
      }

      id = R.id.download_file_select;
      ImageView downloadFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileSelect == null) {
        break missingId;
      }

      id = R.id.download_file_speed;
      TextView downloadFileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileSpeed == null) {
        break missingId;
      }

      id = R.id.download_file_thumb;
      BackupImageView downloadFileThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileThumb == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, even though every
      // child was found.
      return new ItemDownloadFileBinding((ConstraintLayout) rootView, downloadFileDesc,
          downloadFileIcon, downloadFileName, downloadFilePlaceDesc, downloadFilePlaceThumb,
          downloadFileProgress, downloadFileSelect, downloadFileSpeed, downloadFileThumb);
    }
    // For example, if download_file_desc is absent, the very first lookup breaks at once and the
    // message carries the full resource name of download_file_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
