/*
 * Gives typed access to the icon and title views of the activity_authority layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * and throws if one is absent. The resulting object holds the root and both children in final
 * fields, so callers reach the views without further lookups.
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

public final class ActivityAuthorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorityIcon;

  @NonNull
  public final TextView authorityTitle;

  private ActivityAuthorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorityIcon, @NonNull TextView authorityTitle) {
    this.rootView = rootView;
    this.authorityIcon = authorityIcon;
    this.authorityTitle = authorityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout parameters against, so
    // layout_* attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout parameters.
    // Attaching happens through addView below, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.authority_icon;
      ImageView authorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorityIcon == null) {
        break missingId;
      }

      id = R.id.authority_title;
      TextView authorityTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorityTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityAuthorityBinding((ConstraintLayout) rootView, authorityIcon,
          authorityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
