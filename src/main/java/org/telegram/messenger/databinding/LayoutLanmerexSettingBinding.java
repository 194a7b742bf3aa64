/*
 * Binds the three child views of the layout_lanmerex_setting layout to typed fields. Both inflate
 * overloads load the layout and hand its root to bind. bind looks up desc, icon and title under
 * that root, then either builds the binding or throws, naming the first id it cannot find.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * Holds the views of layout_lanmerex_setting; each field is non-null once bind returns.
 */
public final class LayoutLanmerexSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutLanmerexSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout root
    // rather than parent. A non-null parent still supplies layout params, and addView does the
    // attaching afterwards.
    View root = inflater.inflate(R.layout.layout_lanmerex_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanmerexSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutLanmerexSettingBinding((ConstraintLayout) rootView, desc, icon, title);
    }
    // getResourceName turns the numeric id into its full resource name. If both icon and title are
    // absent, the message names icon, because icon is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
