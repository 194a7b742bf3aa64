/*
 * Wraps the shortcut_widget_layout_preview layout and exposes only its LinearLayout root, with no
 * child lookups, so any LinearLayout root yields a binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class ShortcutWidgetLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShortcutWidgetLayoutPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.shortcut_widget_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShortcutWidgetLayoutPreviewBinding((LinearLayout) rootView);
  }
}
