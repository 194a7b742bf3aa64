/*
 * Binds one privacy option row to typed fields. The row is a ConstraintLayout root with title,
 * description and tag texts, icon and radio images, and a divider. inflate builds the row, and
 * bind resolves all six children by id in alphabetical order of their ids, aborting with a
 * NullPointerException at the first absent one. The binding only holds references and sets no text
 * or state on the views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PrivacyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyDescriptionText;

  /**
   * Typed as plain View, so a view of any class carrying the privacy_divider id satisfies the
   * lookup.
   */
  @NonNull
  public final View privacyDivider;

  /**
   * Both images are declared as AppCompatImageView, so a plain ImageView under these ids fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView privacyIconImage;

  @NonNull
  public final AppCompatImageView privacyRadioImage;

  @NonNull
  public final TextView privacyTagText;

  @NonNull
  public final TextView privacyTitleText;

  private PrivacyItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyDescriptionText, @NonNull View privacyDivider,
      @NonNull AppCompatImageView privacyIconImage, @NonNull AppCompatImageView privacyRadioImage,
      @NonNull TextView privacyTagText, @NonNull TextView privacyTitleText) {
    this.rootView = rootView;
    this.privacyDescriptionText = privacyDescriptionText;
    this.privacyDivider = privacyDivider;
    this.privacyIconImage = privacyIconImage;
    this.privacyRadioImage = privacyRadioImage;
    this.privacyTagText = privacyTagText;
    this.privacyTitleText = privacyTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is the row's own root, never parent, because attachment is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.privacy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.privacy_description_text;
      TextView privacyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescriptionText == null) {
        break missingId;
      }

      id = R.id.privacy_divider;
      View privacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyDivider == null) {
        break missingId;
      }

      id = R.id.privacy_icon_image;
      // Lookup and cast happen together: a view with this id that is not an AppCompatImageView
      // throws ClassCastException at this assignment rather than returning null.
      AppCompatImageView privacyIconImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyIconImage == null) {
        break missingId;
      }

      id = R.id.privacy_radio_image;
      AppCompatImageView privacyRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyRadioImage == null) {
        break missingId;
      }

      id = R.id.privacy_tag_text;
      TextView privacyTagText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTagText == null) {
        break missingId;
      }

      id = R.id.privacy_title_text;
      TextView privacyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleText == null) {
        break missingId;
      }

      // Reached only with all six children non-null, matching the @NonNull contract of every
      // field.
      return new PrivacyItemLayoutBinding((ConstraintLayout) rootView, privacyDescriptionText,
          privacyDivider, privacyIconImage, privacyRadioImage, privacyTagText, privacyTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
