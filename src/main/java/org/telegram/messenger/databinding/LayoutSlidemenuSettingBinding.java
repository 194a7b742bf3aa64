/*
 * Binds layout_slidemenu_setting, whose single required child is an IconDescriptionItemView, to a
 * typed field. inflate builds the tree and forwards its root to bind. bind looks up that one ID
 * and either returns the binding or throws, naming the missing ID.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.IconDescriptionItemView;

import org.telegram.messenger.R;

public final class LayoutSlidemenuSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconDescriptionItemView telegramSetting;

  private LayoutSlidemenuSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconDescriptionItemView telegramSetting) {
    this.rootView = rootView;
    this.telegramSetting = telegramSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root; parent, if any, only shapes its
    // layout parameters, and addView below needs it non-null.
    View root = inflater.inflate(R.layout.layout_slidemenu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit; id is set before the search so the
    // error path can name it.
    missingId: {
      id = R.id.telegramSetting;
      IconDescriptionItemView telegramSetting = ViewBindings.findChildViewById(rootView, id);
      if (telegramSetting == null) {
        break missingId;
      }

      return new LayoutSlidemenuSettingBinding((ConstraintLayout) rootView, telegramSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
