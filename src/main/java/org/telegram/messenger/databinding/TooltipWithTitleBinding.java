/*
 * Wraps tooltip_with_title, whose ConstraintLayout root is exposed twice, through getRoot and as
 * rootLayout. bind does no child lookups, so it needs only a non-null ConstraintLayout root.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class TooltipWithTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private TooltipWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root comes back unattached and is added to parent only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipWithTitleBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and the binding would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException at this cast.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new TooltipWithTitleBinding((ConstraintLayout) rootView, rootLayout);
  }
}
