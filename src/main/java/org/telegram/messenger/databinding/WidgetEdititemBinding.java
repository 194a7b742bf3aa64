/*
 * Binds the widget_edititem layout, a FrameLayout root with one required TextView. inflate creates
 * it detached and optionally adds it to the parent. bind casts the root first and then finds the
 * text view by id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class WidgetEdititemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the same cast root as rootView, so both fields point to one FrameLayout.
   */
  @NonNull
  public final FrameLayout widgetEdititem;

  @NonNull
  public final TextView widgetEdititemText;

  private WidgetEdititemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout widgetEdititem, @NonNull TextView widgetEdititemText) {
    this.rootView = rootView;
    this.widgetEdititem = widgetEdititem;
    this.widgetEdititemText = widgetEdititemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEdititemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEdititemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own FrameLayout, and a non-null parent only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.widget_edititem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEdititemBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before the id lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before the text view is ever searched.
      FrameLayout widgetEdititem = (FrameLayout) rootView;

      id = R.id.widget_edititem_text;
      TextView widgetEdititemText = ViewBindings.findChildViewById(rootView, id);
      if (widgetEdititemText == null) {
        break missingId;
      }

      return new WidgetEdititemBinding((FrameLayout) rootView, widgetEdititem, widgetEdititemText);
    }
    // Reached only when widget_edititem_text was not found, and names it by its package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
