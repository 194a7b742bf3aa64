/*
 * Gives typed access to the nine views of the item_download_audio layout under a ConstraintLayout
 * root: TextViews for name, description and speed, four ImageViews, a LineProgressView and a
 * BackupImageView. Callers either inflate with one of the overloads or pass an existing root to
 * bind, then read the public fields. bind resolves every id once, in field order, and throws on
 * the first missing one, so any binding it returns holds all nine views. The ids match those read
 * by ItemDownloadFileBinding, but here download_file_place_desc must be an ImageView.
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

public final class ItemDownloadAudioBinding implements ViewBinding {
  /**
   * Private root. getRoot is the only way to reach it and returns the same instance on every call.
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
   * Declared as ImageView for this layout. ItemDownloadFileBinding reads the same id as a
   * TextView, so check the view's type when moving it between the two layouts.
   */
  @NonNull
  public final ImageView downloadFilePlaceDesc;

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
   * Private, so every instance goes through bind, which proves each argument non-null first.
   */
  private ItemDownloadAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadFileDesc, @NonNull ImageView downloadFileIcon,
      @NonNull TextView downloadFileName, @NonNull ImageView downloadFilePlaceDesc,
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
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only, and the addView below does the attaching.
    // addView throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to the id it tried, so the code after the block
    // knows which view was absent.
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
      // findChildViewById returns a generic type that is cast on assignment. A TextView at this id
      // therefore fails with ClassCastException rather than breaking to the message below.
      ImageView downloadFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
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

      // Casts rootView to ConstraintLayout. A root of another type throws ClassCastException even
      // after all nine lookups succeed.
      return new ItemDownloadAudioBinding((ConstraintLayout) rootView, downloadFileDesc,
          downloadFileIcon, downloadFileName, downloadFilePlaceDesc, downloadFilePlaceThumb,
          downloadFileProgress, downloadFileSelect, downloadFileSpeed, downloadFileThumb);
    }
    // For example, a layout without download_file_speed passes the first seven lookups and breaks
    // with id equal to R.id.download_file_speed. It then throws with that id's full resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
