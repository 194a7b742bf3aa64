/*
 * Binds the item_banner layout, a FrameLayout root holding an ImageView and a BackupImageView, to
 * fields so callers reach both without lookups. inflate builds the layout, and bind checks both
 * ids before constructing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind checks both image fields for null before the constructor runs, so callers can use them
   * without null checks.
   */
  @NonNull
  public final ImageView bannerPlaceImage;

  @NonNull
  public final BackupImageView bannerRealImage;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerPlaceImage,
      @NonNull BackupImageView bannerRealImage) {
    this.rootView = rootView;
    this.bannerPlaceImage = bannerPlaceImage;
    this.bannerRealImage = bannerRealImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams here. Passing attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run for the placeholder image first, then the real image. If both are missing, the
    // error names banner_place_image.
    missingId: {
      id = R.id.banner_place_image;
      ImageView bannerPlaceImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceImage == null) {
        break missingId;
      }

      id = R.id.banner_real_image;
      BackupImageView bannerRealImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerRealImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout, even when both
      // child ids are found.
      return new ItemBannerBinding((FrameLayout) rootView, bannerPlaceImage, bannerRealImage);
    }
    // Reached only through break, with id holding the id that was not found. Its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
