/*
 * Inflates the indicator_attach_alert layout, whose root view is itself a PageIndicator, and wraps
 * it so callers reach that indicator through getRoot. Both inflate overloads build the view tree
 * and pass it to bind, which only checks for null and casts; no child views are looked up.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.guide.indicator.PageIndicator;

import org.telegram.messenger.R;

public final class IndicatorAttachAlertBinding implements ViewBinding {
  @NonNull
  private final PageIndicator rootView;

  private IndicatorAttachAlertBinding(@NonNull PageIndicator rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PageIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorAttachAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorAttachAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // that parent, and attaching is done by hand below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.indicator_attach_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorAttachAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new IndicatorAttachAlertBinding((PageIndicator) rootView);
  }
}
