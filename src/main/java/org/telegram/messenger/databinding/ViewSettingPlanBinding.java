/*
 * Binds the view_setting_plan layout into a parent container and exposes its plan image, selection
 * box, two content check views, title, switch and switch row as typed fields. inflate adds the
 * layout's views straight into the given parent and then hands that parent to bind, so the parent
 * becomes the binding's root. bind looks up the seven children by id in a fixed order. At the
 * first one not found, it throws an exception carrying that id's resource name.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.CheckBox2;

public final class ViewSettingPlanBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlan;

  @NonNull
  public final CheckBox2 selectBox;

  @NonNull
  public final CheckContentView settingPlanRootDialog;

  @NonNull
  public final FakeBoldTextView settingPlanRootTitle;

  @NonNull
  public final CheckContentView settingPlanRootWord;

  @NonNull
  public final SwitchView settingPlanSwitch;

  @NonNull
  public final LinearLayout settingPlanSwitchRoot;

  private ViewSettingPlanBinding(@NonNull View rootView, @NonNull ImageView ivPlan,
      @NonNull CheckBox2 selectBox, @NonNull CheckContentView settingPlanRootDialog,
      @NonNull FakeBoldTextView settingPlanRootTitle,
      @NonNull CheckContentView settingPlanRootWord, @NonNull SwitchView settingPlanSwitch,
      @NonNull LinearLayout settingPlanSwitchRoot) {
    this.rootView = rootView;
    this.ivPlan = ivPlan;
    this.selectBox = selectBox;
    this.settingPlanRootDialog = settingPlanRootDialog;
    this.settingPlanRootTitle = settingPlanRootTitle;
    this.settingPlanRootWord = settingPlanRootWord;
    this.settingPlanSwitch = settingPlanSwitch;
    this.settingPlanSwitchRoot = settingPlanSwitchRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is rejected here before
    // inflation rather than failing later inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is called
    // on parent and no attach flag or single-argument overload exists.
    inflater.inflate(R.layout.view_setting_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing;
    // lookups stop at the first miss and later ids are never checked.
    missingId: {
      id = R.id.iv_plan;
      ImageView ivPlan = ViewBindings.findChildViewById(rootView, id);
      if (ivPlan == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox2 selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.setting_plan_root_dialog;
      CheckContentView settingPlanRootDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootDialog == null) {
        break missingId;
      }

      id = R.id.setting_plan_root_title;
      FakeBoldTextView settingPlanRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootTitle == null) {
        break missingId;
      }

      id = R.id.setting_plan_root_word;
      CheckContentView settingPlanRootWord = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootWord == null) {
        break missingId;
      }

      id = R.id.setting_plan_switch;
      SwitchView settingPlanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanSwitch == null) {
        break missingId;
      }

      id = R.id.setting_plan_switch_root;
      LinearLayout settingPlanSwitchRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanSwitchRoot == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views.
      return new ViewSettingPlanBinding(rootView, ivPlan, selectBox, settingPlanRootDialog,
          settingPlanRootTitle, settingPlanRootWord, settingPlanSwitch, settingPlanSwitchRoot);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so an absent selection
    // box gives a message ending in ":id/select_box".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
