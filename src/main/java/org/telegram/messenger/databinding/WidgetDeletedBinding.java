/*
 * Binds the widget_deleted layout, whose top view is a FrameLayout holding one required TextView.
 * inflate creates the layout detached and adds it to the parent only on request. bind then casts
 * the root and looks up the text view.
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

public final class WidgetDeletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetDeletedText;

  /**
   * bind assigns the cast root here as well, so this field and rootView refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout widgetEdititem;

  private WidgetDeletedBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetDeletedText,
      @NonNull FrameLayout widgetEdititem) {
    this.rootView = rootView;
    this.widgetDeletedText = widgetDeletedText;
    this.widgetEdititem = widgetEdititem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated layout itself rather than parent, while parent, when
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.widget_deleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeletedBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.widget_deleted_text;
      TextView widgetDeletedText = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeletedText == null) {
        break missingId;
      }

      // The cast runs only after the text lookup succeeds, so a missing text view is reported
      // before a root of the wrong type could raise ClassCastException.
      FrameLayout widgetEdititem = (FrameLayout) rootView;

      return new WidgetDeletedBinding((FrameLayout) rootView, widgetDeletedText, widgetEdititem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
