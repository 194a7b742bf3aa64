/*
 * Wraps the item_privacy_detection layout, giving typed access to its ConstraintLayout root and
 * the five child views it declares. The two inflate methods both end in bind, which looks the
 * children up by id in a fixed order and stops at the first one that is missing. The private
 * constructor sets each final field once, so a binding never changes which views it points to.
 * Callers reach the children through the public fields and reach the root through getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.TmExApp.ui.view.DrawableTopTextView;

import org.telegram.messenger.R;

public final class ItemPrivacyDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flStatus;

  @NonNull
  public final LottieAnimationView itemIcon;

  @NonNull
  public final DrawableTopTextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CheckBox riskSelectBox;

  private ItemPrivacyDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flStatus, @NonNull LottieAnimationView itemIcon,
      @NonNull DrawableTopTextView itemSubtitle, @NonNull TextView itemTitle,
      @NonNull CheckBox riskSelectBox) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.itemIcon = itemIcon;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.riskSelectBox = riskSelectBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; addView below does the attaching and
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_privacy_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyDetectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so when several children are missing, only the first one
      // tried (here fl_status) appears in the error.
      id = R.id.fl_status;
      LinearLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      // findChildViewById is generic, so the assignment casts the result; a view with this id but
      // of another type throws ClassCastException instead of being reported as missing.
      LottieAnimationView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemSubtitle;
      DrawableTopTextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.risk_select_box;
      CheckBox riskSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (riskSelectBox == null) {
        break missingId;
      }

      // This is reached only after all five lookups returned non-null views; the root must also be
      // a ConstraintLayout for the cast to succeed.
      return new ItemPrivacyDetectionBinding((ConstraintLayout) rootView, flStatus, itemIcon,
          itemSubtitle, itemTitle, riskSelectBox);
    }
    // id still holds the last id that was tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
