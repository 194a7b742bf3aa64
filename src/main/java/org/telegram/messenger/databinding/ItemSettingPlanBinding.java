/*
 * Wraps the item_setting_plan layout, whose root view is itself the SettingPlanView. bind finds no
 * children; it checks for null and casts the root, and the binding exposes that same object both
 * as the root and through planview.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.shield.SettingPlanView;

import org.telegram.messenger.R;

public final class ItemSettingPlanBinding implements ViewBinding {
  @NonNull
  private final SettingPlanView rootView;

  @NonNull
  public final SettingPlanView planview;

  private ItemSettingPlanBinding(@NonNull SettingPlanView rootView,
      @NonNull SettingPlanView planview) {
    this.rootView = rootView;
    this.planview = planview;
  }

  @Override
  @NonNull
  public SettingPlanView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPlanBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes before casting.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up: planview is the root itself, so rootView and planview point to one
    // object, and a root of another type throws ClassCastException here.
    SettingPlanView planview = (SettingPlanView) rootView;

    return new ItemSettingPlanBinding((SettingPlanView) rootView, planview);
  }
}
